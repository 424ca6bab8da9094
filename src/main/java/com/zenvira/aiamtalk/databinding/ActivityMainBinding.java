/*
 * Binds the views of the activity_main layout to typed fields, so callers reach each widget
 * without their own findViewById calls. Either inflate overload inflates the layout and passes its
 * root to bind, or callers hand bind a root they inflated themselves. bind looks up each required
 * id under that root in a fixed order. It stops at the first absent id and throws, and otherwise
 * passes every view to the private constructor. The root is a DrawerLayout that doubles as the
 * layoutDrawer field, and getRoot returns it.
 */
package com.zenvira.aiamtalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zenvira.aiamtalk.R;

/**
 * Instances come only from bind, and all public fields are final, so a binding's view references
 * never change after construction.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as layoutDrawer; both come from the root passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnEnglish;

  @NonNull
  public final Button btnFreetalking;

  @NonNull
  public final Button btnHackjansory;

  @NonNull
  public final Button btnZenviraMessage;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnNature;

  /**
   * Typed as ImageView despite the btn prefix, so only ImageView and View methods are reachable
   * without a cast.
   */
  @NonNull
  public final ImageView btnNavi;

  @NonNull
  public final Button btnSes;

  @NonNull
  public final Button btnSes2;

  @NonNull
  public final Button btnSimpo;

  @NonNull
  public final Button btnSpeaker;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnToday;

  @NonNull
  public final Button btnTotal;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final CheckBox ckCircle;

  @NonNull
  public final CheckBox ckHeart;

  @NonNull
  public final CheckBox ckInform;

  @NonNull
  public final CheckBox ckSes;

  @NonNull
  public final CheckBox ckSound;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivZenvira;

  @NonNull
  public final ImageView ivSpeaker;

  /**
   * Not looked up by id: bind casts the root itself, so this is the drawer the whole layout sits
   * in.
   */
  @NonNull
  public final DrawerLayout layoutDrawer;

  @NonNull
  public final NavigationView naviView;

  @NonNull
  public final LinearLayout subMenuLayout;

  @NonNull
  public final TextView tvCafe;

  @NonNull
  public final TextView tvPatent;

  @NonNull
  public final TextView tvSponsor;

  @NonNull
  public final TextView tvVersion;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnEnglish, @NonNull Button btnFreetalking, @NonNull Button btnHackjansory,
      @NonNull Button btnZenviraMessage, @NonNull Button btnLogout, @NonNull Button btnNature,
      @NonNull ImageView btnNavi, @NonNull Button btnSes, @NonNull Button btnSes2,
      @NonNull Button btnSimpo, @NonNull Button btnSpeaker, @NonNull Button btnStart,
      @NonNull Button btnToday, @NonNull Button btnTotal, @NonNull Button btnUpdate,
      @NonNull CheckBox ckCircle, @NonNull CheckBox ckHeart, @NonNull CheckBox ckInform,
      @NonNull CheckBox ckSes, @NonNull CheckBox ckSound, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView ivZenvira, @NonNull ImageView ivSpeaker,
      @NonNull DrawerLayout layoutDrawer, @NonNull NavigationView naviView,
      @NonNull LinearLayout subMenuLayout, @NonNull TextView tvCafe, @NonNull TextView tvPatent,
      @NonNull TextView tvSponsor, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnEnglish = btnEnglish;
    this.btnFreetalking = btnFreetalking;
    this.btnHackjansory = btnHackjansory;
    this.btnZenviraMessage = btnZenviraMessage;
    this.btnLogout = btnLogout;
    this.btnNature = btnNature;
    this.btnNavi = btnNavi;
    this.btnSes = btnSes;
    this.btnSes2 = btnSes2;
    this.btnSimpo = btnSimpo;
    this.btnSpeaker = btnSpeaker;
    this.btnStart = btnStart;
    this.btnToday = btnToday;
    this.btnTotal = btnTotal;
    this.btnUpdate = btnUpdate;
    this.ckCircle = ckCircle;
    this.ckHeart = ckHeart;
    this.ckInform = ckInform;
    this.ckSes = ckSes;
    this.ckSound = ckSound;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ivZenvira = ivZenvira;
    this.ivSpeaker = ivSpeaker;
    this.layoutDrawer = layoutDrawer;
    this.naviView = naviView;
    this.subMenuLayout = subMenuLayout;
    this.tvCafe = tvCafe;
    this.tvPatent = tvPatent;
    this.tvSponsor = tvSponsor;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with no attach: the root gets no layout params from a parent and
   * is left detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the inflated root; with true it would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; adding here
    // keeps the returned root and the bound root the same.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated activity_main root, not only one from inflate. Views are looked up in
   * field declaration order and the first absent id ends the search, so with both ck_heart and
   * tv_cafe missing the message names ck_heart and tv_cafe is never looked up.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every break leaves the block without reaching the return, so control falls through to the
    // throw below; the block itself never completes normally.
    missingId: {
      id = R.id.btn_apply;
      // The view type is inferred from the variable, so a view found under this id but of another
      // class fails with ClassCastException here rather than the missing-view exception.
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_english;
      Button btnEnglish = ViewBindings.findChildViewById(rootView, id);
      if (btnEnglish == null) {
        break missingId;
      }

      id = R.id.btn_freetalking;
      Button btnFreetalking = ViewBindings.findChildViewById(rootView, id);
      if (btnFreetalking == null) {
        break missingId;
      }

      id = R.id.btn_hackjansory;
      Button btnHackjansory = ViewBindings.findChildViewById(rootView, id);
      if (btnHackjansory == null) {
        break missingId;
      }

      id = R.id.btn_zenvira_message;
      Button btnZenviraMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnZenviraMessage == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_nature;
      Button btnNature = ViewBindings.findChildViewById(rootView, id);
      if (btnNature == null) {
        break missingId;
      }

      id = R.id.btn_navi;
      ImageView btnNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.btn_ses;
      Button btnSes = ViewBindings.findChildViewById(rootView, id);
      if (btnSes == null) {
        break missingId;
      }

      id = R.id.btn_ses2;
      Button btnSes2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSes2 == null) {
        break missingId;
      }

      id = R.id.btn_simpo;
      Button btnSimpo = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpo == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      Button btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_today;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btn_total;
      Button btnTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnTotal == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ck_circle;
      CheckBox ckCircle = ViewBindings.findChildViewById(rootView, id);
      if (ckCircle == null) {
        break missingId;
      }

      id = R.id.ck_heart;
      CheckBox ckHeart = ViewBindings.findChildViewById(rootView, id);
      if (ckHeart == null) {
        break missingId;
      }

      id = R.id.ck_inform;
      CheckBox ckInform = ViewBindings.findChildViewById(rootView, id);
      if (ckInform == null) {
        break missingId;
      }

      id = R.id.ck_ses;
      CheckBox ckSes = ViewBindings.findChildViewById(rootView, id);
      if (ckSes == null) {
        break missingId;
      }

      id = R.id.ck_sound;
      CheckBox ckSound = ViewBindings.findChildViewById(rootView, id);
      if (ckSound == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_zenvira;
      ImageView ivZenvira = ViewBindings.findChildViewById(rootView, id);
      if (ivZenvira == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      // The root is reused rather than looked up; a root that is not a DrawerLayout fails this
      // cast with ClassCastException before the remaining lookups run.
      DrawerLayout layoutDrawer = (DrawerLayout) rootView;

      id = R.id.naviView;
      NavigationView naviView = ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.subMenuLayout;
      LinearLayout subMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (subMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_cafe;
      TextView tvCafe = ViewBindings.findChildViewById(rootView, id);
      if (tvCafe == null) {
        break missingId;
      }

      id = R.id.tv_patent;
      TextView tvPatent = ViewBindings.findChildViewById(rootView, id);
      if (tvPatent == null) {
        break missingId;
      }

      id = R.id.tv_sponsor;
      TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again here, so rootView and
      // layoutDrawer end up as the same DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, btnApply, btnEnglish, btnFreetalking,
          btnHackjansory, btnZenviraMessage, btnLogout, btnNature, btnNavi, btnSes, btnSes2,
          btnSimpo, btnSpeaker, btnStart, btnToday, btnTotal, btnUpdate, ckCircle, ckHeart,
          ckInform, ckSes, ckSound, imageView, imageView2, ivZenvira, ivSpeaker, layoutDrawer,
          naviView, subMenuLayout, tvCafe, tvPatent, tvSponsor, tvVersion);
    }
    // id still holds the value from the failed lookup, so the message names that view. For
    // example, an absent btn_apply gives "Missing required view with ID:
    // com.zenvira.aiamtalk:id/btn_apply".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract; a break from the labeled
    // block is the only way to reach this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
