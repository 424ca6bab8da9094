/*
 * Wraps the inflated activity_proverb layout in a binding that holds just the ConstraintLayout
 * root; inflate builds the tree and bind wraps it without looking up any child view, so the only
 * failure is a root of the wrong type.
 */
package com.zenvira.aiamtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvira.aiamtalk.R;

/**
 * Binding for activity_proverb, with a ConstraintLayout root and no bound child views.
 */
public final class ActivityProverbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityProverbBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProverbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProverbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent, with attachment done below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_proverb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProverbBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityProverbBinding((ConstraintLayout) rootView);
  }
}
