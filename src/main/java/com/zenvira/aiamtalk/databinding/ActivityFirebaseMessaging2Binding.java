/*
 * Wraps the activity_firebase_messaging2 layout: inflate builds the view tree from that layout and
 * hands it to bind, which looks up ten child views by id and stores them in final fields beside
 * the root ConstraintLayout. Callers then reach the views through the public fields and getRoot
 * without further lookups. Construction only happens through bind, so a finished object always
 * holds every view, and a layout lacking any of them fails at bind time with an exception instead.
 */
package com.zenvira.aiamtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvira.aiamtalk.R;

public final class ActivityFirebaseMessaging2Binding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts it to ConstraintLayout, so a layout with another root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once built, since the constructor is reached only after
   * every lookup in bind returned a view.
   */
  @NonNull
  public final Button btnGudok;

  @NonNull
  public final Button btnKimssamtranslate;

  @NonNull
  public final Button btnMainapp;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final EditText etExpression;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivKimssammessage;

  @NonNull
  public final TextView tvZenviraTitle;

  @NonNull
  public final TextView tvKimssammessage;

  @NonNull
  public final TextView tvResult;

  /**
   * Private so that the only way in is bind, which supplies all ten views already checked for
   * null.
   */
  private ActivityFirebaseMessaging2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGudok, @NonNull Button btnKimssamtranslate, @NonNull Button btnMainapp,
      @NonNull Button btnMessage, @NonNull EditText etExpression, @NonNull EditText etMessage,
      @NonNull ImageView ivKimssammessage, @NonNull TextView tvZenviraTitle,
      @NonNull TextView tvKimssammessage, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnGudok = btnGudok;
    this.btnKimssamtranslate = btnKimssamtranslate;
    this.btnMainapp = btnMainapp;
    this.btnMessage = btnMessage;
    this.etExpression = etExpression;
    this.etMessage = etMessage;
    this.ivKimssammessage = ivKimssammessage;
    this.tvZenviraTitle = tvZenviraTitle;
    this.tvKimssammessage = tvKimssammessage;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached instance: with no parent, the inflated root gets no parent-derived layout
   * params and is not added anywhere.
   */
  @NonNull
  public static ActivityFirebaseMessaging2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirebaseMessaging2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, and adds the root by hand
    // below; the parent is still passed so the root's layout params are built for it. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_firebase_messaging2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirebaseMessaging2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if the layout lacked btn_mainapp, the first two lookups succeed, the third
    // breaks out with id set to R.id.btn_mainapp, and the code after the block reports that id.
    missingId: {
      id = R.id.btn_gudok;
      Button btnGudok = ViewBindings.findChildViewById(rootView, id);
      if (btnGudok == null) {
        break missingId;
      }

      id = R.id.btn_kimssamtranslate;
      Button btnKimssamtranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnKimssamtranslate == null) {
        break missingId;
      }

      id = R.id.btn_mainapp;
      Button btnMainapp = ViewBindings.findChildViewById(rootView, id);
      if (btnMainapp == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.et_expression;
      EditText etExpression = ViewBindings.findChildViewById(rootView, id);
      if (etExpression == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_kimssammessage;
      ImageView ivKimssammessage = ViewBindings.findChildViewById(rootView, id);
      if (ivKimssammessage == null) {
        break missingId;
      }

      id = R.id.tv_zenvira_title;
      TextView tvZenviraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZenviraTitle == null) {
        break missingId;
      }

      id = R.id.tv_kimssammessage;
      TextView tvKimssammessage = ViewBindings.findChildViewById(rootView, id);
      if (tvKimssammessage == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityFirebaseMessaging2Binding((ConstraintLayout) rootView, btnGudok,
          btnKimssamtranslate, btnMainapp, btnMessage, etExpression, etMessage, ivKimssammessage,
          tvZenviraTitle, tvKimssammessage, tvResult);
    }
    // Turns the numeric id into its resource name, such as "com.zenvira.aiamtalk:id/btn_gudok", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
