/*
 * Binds the activity_membership layout's one image and two text views to final fields of a binding
 * whose root is a ConstraintLayout. inflate inflates the layout and hands the root to bind, which
 * looks up the three ids in order and either builds the binding or throws for the first absent
 * one.
 */
package com.zenvira.aiamtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvira.aiamtalk.R;

public final class ActivityMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMembership;

  @NonNull
  public final TextView tvMembership;

  @NonNull
  public final TextView tvTitleMembership;

  private ActivityMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMembership, @NonNull TextView tvMembership,
      @NonNull TextView tvTitleMembership) {
    this.rootView = rootView;
    this.ivMembership = ivMembership;
    this.tvMembership = tvMembership;
    this.tvTitleMembership = tvTitleMembership;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the inflated root,
    // not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout still passes all three lookups and then fails the cast
   * in the return with ClassCastException.
   */
  @NonNull
  public static ActivityMembershipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_membership;
      ImageView ivMembership = ViewBindings.findChildViewById(rootView, id);
      if (ivMembership == null) {
        break missingId;
      }

      id = R.id.tv_membership;
      TextView tvMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvMembership == null) {
        break missingId;
      }

      id = R.id.tv_title_membership;
      TextView tvTitleMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMembership == null) {
        break missingId;
      }

      return new ActivityMembershipBinding((ConstraintLayout) rootView, ivMembership, tvMembership,
          tvTitleMembership);
    }
    // For example, with iv_membership present and tv_membership absent, id holds
    // R.id.tv_membership and tv_title_membership is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
