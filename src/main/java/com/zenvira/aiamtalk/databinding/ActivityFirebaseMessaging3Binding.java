/*
 * Binds the activity_firebase_messaging3 layout, a screen with eleven buttons, an edit field, an
 * image, five text views and a ViewPager, to typed final fields. inflate builds the tree from the
 * layout and always ends in bind, which finds each view by id beneath the root in a fixed order
 * and passes all nineteen to the private constructor. Any absent id stops the search at that view
 * and the method throws instead of returning a partial object, so code holding an instance can use
 * every field without null checks.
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
import androidx.viewpager.widget.ViewPager;

import com.zenvira.aiamtalk.R;

public final class ActivityFirebaseMessaging3Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final Button btnNewmission;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSimpomission;

  @NonNull
  public final Button btnSimpoto;

  @NonNull
  public final Button btnSpeed;

  @NonNull
  public final Button btnSpeed2;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnTranslate;

  @NonNull
  public final EditText etEnglish;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvKissamsay;

  @NonNull
  public final TextView tvStory;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtJumsu;

  @NonNull
  public final TextView txtJumsu2;

  /**
   * The androidx ViewPager from the layout; like the other fields it is set once in the
   * constructor and never reassigned, since every field is final.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only stores references; all null checks and the root cast happen in bind before this is
   * called, so arguments arrive in the same order the lookups run.
   */
  private ActivityFirebaseMessaging3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMain, @NonNull Button btnNewmission, @NonNull Button btnPause,
      @NonNull Button btnSend, @NonNull Button btnSimpomission, @NonNull Button btnSimpoto,
      @NonNull Button btnSpeed, @NonNull Button btnSpeed2, @NonNull Button btnStop,
      @NonNull Button btnText, @NonNull Button btnTranslate, @NonNull EditText etEnglish,
      @NonNull ImageView ivPhoto, @NonNull TextView tvKissamsay, @NonNull TextView tvStory,
      @NonNull TextView txtDay, @NonNull TextView txtJumsu, @NonNull TextView txtJumsu2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnNewmission = btnNewmission;
    this.btnPause = btnPause;
    this.btnSend = btnSend;
    this.btnSimpomission = btnSimpomission;
    this.btnSimpoto = btnSimpoto;
    this.btnSpeed = btnSpeed;
    this.btnSpeed2 = btnSpeed2;
    this.btnStop = btnStop;
    this.btnText = btnText;
    this.btnTranslate = btnTranslate;
    this.etEnglish = etEnglish;
    this.ivPhoto = ivPhoto;
    this.tvKissamsay = tvKissamsay;
    this.tvStory = tvStory;
    this.txtDay = txtDay;
    this.txtJumsu = txtJumsu;
    this.txtJumsu2 = txtJumsu2;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout to meet the
   * ViewBinding contract with a narrower return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirebaseMessaging3Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirebaseMessaging3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read the root's layout attributes against
    // that parent without adding it; the explicit addView below does the attaching, so bind runs
    // on a view that is already in the parent when attachToParent is true. A true flag with a null
    // parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_firebase_messaging3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirebaseMessaging3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; the lookups run
    // from btnMain through viewPager, so with several views absent the message names the earliest
    // in that order, e.g. btn_pause missing together with tv_story reports btn_pause.
    missingId: {
      id = R.id.btn_main;
      // findChildViewById returns the view cast to the local's type; a view with this id but of
      // another class fails here with a ClassCastException rather than taking the null path.
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_newmission;
      Button btnNewmission = ViewBindings.findChildViewById(rootView, id);
      if (btnNewmission == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_simpomission;
      Button btnSimpomission = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpomission == null) {
        break missingId;
      }

      id = R.id.btn_simpoto;
      Button btnSimpoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpoto == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      Button btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_speed2;
      Button btnSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed2 == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_text;
      Button btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_translate;
      Button btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.et_english;
      EditText etEnglish = ViewBindings.findChildViewById(rootView, id);
      if (etEnglish == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_kissamsay;
      TextView tvKissamsay = ViewBindings.findChildViewById(rootView, id);
      if (tvKissamsay == null) {
        break missingId;
      }

      id = R.id.tv_story;
      TextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_jumsu;
      TextView txtJumsu = ViewBindings.findChildViewById(rootView, id);
      if (txtJumsu == null) {
        break missingId;
      }

      id = R.id.txt_jumsu2;
      TextView txtJumsu2 = ViewBindings.findChildViewById(rootView, id);
      if (txtJumsu2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFirebaseMessaging3Binding((ConstraintLayout) rootView, btnMain,
          btnNewmission, btnPause, btnSend, btnSimpomission, btnSimpoto, btnSpeed, btnSpeed2,
          btnStop, btnText, btnTranslate, etEnglish, ivPhoto, tvKissamsay, tvStory, txtDay, txtJumsu,
          txtJumsu2, viewPager);
    }
    // Resolves the int id to its resource name, e.g. "com.zenvira.aiamtalk:id/view_pager_id" style
    // text, so the error says which view is absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // catching a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
