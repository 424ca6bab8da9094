/*
 * Wraps the inflated activity_simpo layout in a binding that exposes only its ConstraintLayout
 * root; bind looks up no child views, so it fails only when the root has another type.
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
 * Binding for activity_simpo, with a ConstraintLayout root and no bound child views.
 */
public final class ActivitySimpoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySimpoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the root when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simpo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpoBinding bind(@NonNull View rootView) {
    // Any root that is not a ConstraintLayout makes this cast throw.
    return new ActivitySimpoBinding((ConstraintLayout) rootView);
  }
}
