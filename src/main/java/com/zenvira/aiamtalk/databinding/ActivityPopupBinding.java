/*
 * Binds the activity_popup layout's two buttons, two edit fields and one image to final fields of
 * a ConstraintLayout-rooted binding. inflate hands the inflated root to bind, which checks the
 * five ids in order, throws naming the first absent one, and otherwise builds the binding.
 */
package com.zenvira.aiamtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvira.aiamtalk.R;

/**
 * Created only by bind, so each field holds a view found under the bound root.
 */
public final class ActivityPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister1;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView imageView5;

  private ActivityPopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister1, @NonNull EditText etEmail, @NonNull EditText etPwd,
      @NonNull ImageView imageView5) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister1 = btnRegister1;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
    this.imageView5 = imageView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the explicit addView below keeps the inflated
    // root, not parent, as what bind receives, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any inflated activity_popup root works; a root that is not a ConstraintLayout passes the
   * lookups and then fails the cast in the return.
   */
  @NonNull
  public static ActivityPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register1;
      Button btnRegister1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister1 == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new ActivityPopupBinding((ConstraintLayout) rootView, btnLogin, btnRegister1, etEmail,
          etPwd, imageView5);
    }
    // id is left at the failed lookup, so the message names exactly the missing view, such as
    // com.zenvira.aiamtalk:id/et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return; a view found under one of
    // these ids but of another class fails its cast with ClassCastException before reaching here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
