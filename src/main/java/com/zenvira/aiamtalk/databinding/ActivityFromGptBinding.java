/*
 * Holds typed references into the activity_from_gpt layout: nine buttons, a CheckBox, an EditText
 * and three text views under a ConstraintLayout root. Either inflate method parses that layout and
 * passes the result to bind, which is also usable alone on a view tree inflated elsewhere. bind
 * resolves the fourteen child views in a fixed order and throws on the first id it cannot find, so
 * an instance exists only when the layout carries every one of them.
 */
package com.zenvira.aiamtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvira.aiamtalk.R;

public final class ActivityFromGptBinding implements ViewBinding {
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
  public final Button btnStop;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnTranslate;

  /**
   * Typed as CheckBox, so the layout's ck_katalkEng element must be a CheckBox or subclass for
   * bind to succeed.
   */
  @NonNull
  public final CheckBox ckKatalkEng;

  @NonNull
  public final EditText etEnglish;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtDiary;

  @NonNull
  public final TextView txtJumsu;

  /**
   * Takes the root and fourteen views in lookup order; the fields stay final, so a binding never
   * points at a different view after construction.
   */
  private ActivityFromGptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMain,
      @NonNull Button btnNewmission, @NonNull Button btnPause, @NonNull Button btnSend,
      @NonNull Button btnSimpomission, @NonNull Button btnSimpoto, @NonNull Button btnStop,
      @NonNull Button btnText, @NonNull Button btnTranslate, @NonNull CheckBox ckKatalkEng,
      @NonNull EditText etEnglish, @NonNull TextView txtDay, @NonNull TextView txtDiary,
      @NonNull TextView txtJumsu) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnNewmission = btnNewmission;
    this.btnPause = btnPause;
    this.btnSend = btnSend;
    this.btnSimpomission = btnSimpomission;
    this.btnSimpoto = btnSimpoto;
    this.btnStop = btnStop;
    this.btnText = btnText;
    this.btnTranslate = btnTranslate;
    this.ckKatalkEng = ckKatalkEng;
    this.etEnglish = etEnglish;
    this.txtDay = txtDay;
    this.txtDiary = txtDiary;
    this.txtJumsu = txtJumsu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, for a root that a
   * caller places itself.
   */
  @NonNull
  public static ActivityFromGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFromGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, when asked for, is done by addView on
    // the next lines, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_from_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from activity_from_gpt by any means; the root must be a
   * ConstraintLayout because the constructor call casts it, and a root of another type fails with
   * a ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityFromGptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return at its end or by a break; only the break path reaches
    // the code that throws, and id then holds the failed lookup's value. Missing ck_katalkEng
    // alone, for instance, lets the first nine button lookups pass and breaks at the tenth step.
    missingId: {
      id = R.id.btn_main;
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

      id = R.id.ck_katalkEng;
      CheckBox ckKatalkEng = ViewBindings.findChildViewById(rootView, id);
      if (ckKatalkEng == null) {
        break missingId;
      }

      id = R.id.et_english;
      EditText etEnglish = ViewBindings.findChildViewById(rootView, id);
      if (etEnglish == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txt_diary;
      TextView txtDiary = ViewBindings.findChildViewById(rootView, id);
      if (txtDiary == null) {
        break missingId;
      }

      id = R.id.txt_jumsu;
      TextView txtJumsu = ViewBindings.findChildViewById(rootView, id);
      if (txtJumsu == null) {
        break missingId;
      }

      // Every local passed here is non-null at this point, which is what lets the fields be marked
      // NonNull.
      return new ActivityFromGptBinding((ConstraintLayout) rootView, btnMain, btnNewmission,
          btnPause, btnSend, btnSimpomission, btnSimpoto, btnStop, btnText, btnTranslate,
          ckKatalkEng, etEnglish, txtDay, txtDiary, txtJumsu);
    }
    // Converts the id to its resource name, e.g. "com.zenvira.aiamtalk:id/txt_diary", so the
    // thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
