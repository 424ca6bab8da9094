/*
 * Binds the activity_nature layout's buttons, text views, edit field, image and ViewPager to final
 * fields of a ConstraintLayout-rooted binding. inflate passes the inflated root to bind. bind
 * first takes the root itself as activityRoot, then looks up each required id in declaration
 * order. It throws for the first absent id and otherwise passes all views to the private
 * constructor. getRoot and activityRoot give the same object.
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

/**
 * Only bind calls the constructor, so every field of an instance refers to a view that was found
 * under the bound root.
 */
public final class ActivityNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root by a cast, not by an id lookup, so it is always the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final Button btnNewmission;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSimpoedit;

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

  /**
   * Typed as EditText, a TextView subclass, so its editable text is reachable without a cast.
   */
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
   * Typed as androidx.viewpager's ViewPager; a view of another class under this id fails the
   * inferred cast in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the root twice, as rootView and as activityRoot, since bind passes the same cast root
   * for both parameters.
   */
  private ActivityNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull Button btnMain,
      @NonNull Button btnNewmission, @NonNull Button btnPause, @NonNull Button btnSend,
      @NonNull Button btnSimpoedit, @NonNull Button btnSimpomission, @NonNull Button btnSimpoto,
      @NonNull Button btnSpeed, @NonNull Button btnSpeed2, @NonNull Button btnStop,
      @NonNull Button btnText, @NonNull Button btnTranslate, @NonNull EditText etEnglish,
      @NonNull ImageView ivPhoto, @NonNull TextView tvKissamsay, @NonNull TextView tvStory,
      @NonNull TextView txtDay, @NonNull TextView txtJumsu, @NonNull TextView txtJumsu2,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.btnMain = btnMain;
    this.btnNewmission = btnNewmission;
    this.btnPause = btnPause;
    this.btnSend = btnSend;
    this.btnSimpoedit = btnSimpoedit;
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
   * Narrows the return type to ConstraintLayout, the same object held in activityRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; with attach true the
    // inflater would return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_nature, parent, false);
    // A true flag requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated activity_nature root. Unlike the other files' bind methods, the root
   * cast runs first, so a root of the wrong class fails with ClassCastException before any id is
   * checked.
   */
  @NonNull
  public static ActivityNatureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.btn_main;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // sends control to the throw below with id already set.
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

      id = R.id.btn_simpoedit;
      Button btnSimpoedit = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpoedit == null) {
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

      // Reached only after all 20 id lookups succeed, in order from btn_main through viewPager.
      return new ActivityNatureBinding((ConstraintLayout) rootView, activityRoot, btnMain,
          btnNewmission, btnPause, btnSend, btnSimpoedit, btnSimpomission, btnSimpoto, btnSpeed,
          btnSpeed2, btnStop, btnText, btnTranslate, etEnglish, ivPhoto, tvKissamsay, tvStory, txtDay,
          txtJumsu, txtJumsu2, viewPager);
    }
    // id still holds the failed lookup. For example, an absent view_pager entry gives "Missing
    // required view with ID: com.zenvira.aiamtalk:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract; with btn_speed present and btn_speed2 absent, the
    // message names btn_speed2, and btn_stop onward are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
