/*
 * Gives callers direct, typed access to the views of the activity_from_korea layout. inflate turns
 * the layout into a view tree and calls bind, and bind looks up thirteen children by id, one after
 * another, storing them with the ConstraintLayout root in final fields. A missing child stops the
 * lookups and raises an exception naming it, so a returned instance always has all thirteen fields
 * set.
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

public final class ActivityFromKoreaBinding implements ViewBinding {
  /**
   * The layout's outermost view, typed ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMain;

  /**
   * Present in this layout beside btnNewmission; both are required, so dropping either from the
   * layout makes bind throw.
   */
  @NonNull
  public final Button btnNewmessage;

  @NonNull
  public final Button btnNewmission;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSimpoto;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnTranslate;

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
   * Only bind calls this, passing views in the same order they were looked up; the constructor
   * performs no checks of its own.
   */
  private ActivityFromKoreaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMain,
      @NonNull Button btnNewmessage, @NonNull Button btnNewmission, @NonNull Button btnSend,
      @NonNull Button btnSimpoto, @NonNull Button btnStop, @NonNull Button btnText,
      @NonNull Button btnTranslate, @NonNull CheckBox ckKatalkEng, @NonNull EditText etEnglish,
      @NonNull TextView txtDay, @NonNull TextView txtDiary, @NonNull TextView txtJumsu) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnNewmessage = btnNewmessage;
    this.btnNewmission = btnNewmission;
    this.btnSend = btnSend;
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

  /**
   * Returning the stored root rather than looking it up keeps getRoot cheap and always the view
   * given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFromKoreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the caller gets the root unattached and must add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFromKoreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToParent true the root is added to parent
    // explicitly, which requires a non-null parent, and only then is bind run on it.
    View root = inflater.inflate(R.layout.activity_from_korea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFromKoreaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow the field order from btnMain to txtJumsu; e.g. if btn_send and txt_day were
    // both absent, the fourth lookup breaks first and only btn_send is reported.
    missingId: {
      id = R.id.btn_main;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_newmessage;
      Button btnNewmessage = ViewBindings.findChildViewById(rootView, id);
      if (btnNewmessage == null) {
        break missingId;
      }

      id = R.id.btn_newmission;
      Button btnNewmission = ViewBindings.findChildViewById(rootView, id);
      if (btnNewmission == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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
      // A view found under ck_katalkEng that is not a CheckBox fails with a ClassCastException on
      // this assignment instead of taking the break.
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

      return new ActivityFromKoreaBinding((ConstraintLayout) rootView, btnMain, btnNewmessage,
          btnNewmission, btnSend, btnSimpoto, btnStop, btnText, btnTranslate, ckKatalkEng,
          etEnglish, txtDay, txtDiary, txtJumsu);
    }
    // Maps the numeric id to a name like "com.zenvira.aiamtalk:id/btn_newmessage" for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id here always names a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
