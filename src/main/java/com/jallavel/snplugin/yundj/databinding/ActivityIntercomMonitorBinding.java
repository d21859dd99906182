/*
 * Binds the views of R.layout.activity_intercom_monitor to typed final fields, in the same way as
 * the other bindings. bind checks nineteen ids in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that names it. The root itself is cast to LinearLayout
 * and exposed both as getRoot and as all. Instances come only from bind, so every field of a
 * returned binding is non-null.
 */
package com.jallavel.snplugin.yundj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallavel.snplugin.yundj.R;

public final class ActivityIntercomMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBarSpace;

  @NonNull
  public final TextView actionbarTitleEdit;

  @NonNull
  public final TextView actionbarTitleTextview;

  @NonNull
  public final LinearLayout all;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView defaultimage;

  @NonNull
  public final FrameLayout displayFl;

  @NonNull
  public final TextView intercomMonitorConnecting;

  @NonNull
  public final RelativeLayout intercomMonitorLl;

  @NonNull
  public final TextView intercomMonitorMonitoringTxt;

  @NonNull
  public final Button intercomMonitorPortraitCapture;

  @NonNull
  public final Button intercomMonitorPortraitTalk;

  @NonNull
  public final RelativeLayout intercomMonitorTopRl;

  @NonNull
  public final LinearLayout llActionbarCenter;

  @NonNull
  public final LinearLayout llActionbarLeft;

  @NonNull
  public final LinearLayout llActionbarRight;

  @NonNull
  public final LinearLayout monitorcontrol;

  @NonNull
  public final Button unlockButton;

  @NonNull
  public final LinearLayout videolayout;

  /**
   * Private and reached only from bind; the parameter order must match the argument order in
   * bind's constructor call, since several parameters share a type and a swap would still compile.
   */
  private ActivityIntercomMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBarSpace, @NonNull TextView actionbarTitleEdit,
      @NonNull TextView actionbarTitleTextview, @NonNull LinearLayout all,
      @NonNull ImageButton back, @NonNull ImageView defaultimage, @NonNull FrameLayout displayFl,
      @NonNull TextView intercomMonitorConnecting, @NonNull RelativeLayout intercomMonitorLl,
      @NonNull TextView intercomMonitorMonitoringTxt,
      @NonNull Button intercomMonitorPortraitCapture, @NonNull Button intercomMonitorPortraitTalk,
      @NonNull RelativeLayout intercomMonitorTopRl, @NonNull LinearLayout llActionbarCenter,
      @NonNull LinearLayout llActionbarLeft, @NonNull LinearLayout llActionbarRight,
      @NonNull LinearLayout monitorcontrol, @NonNull Button unlockButton,
      @NonNull LinearLayout videolayout) {
    this.rootView = rootView;
    this.actionBarSpace = actionBarSpace;
    this.actionbarTitleEdit = actionbarTitleEdit;
    this.actionbarTitleTextview = actionbarTitleTextview;
    this.all = all;
    this.back = back;
    this.defaultimage = defaultimage;
    this.displayFl = displayFl;
    this.intercomMonitorConnecting = intercomMonitorConnecting;
    this.intercomMonitorLl = intercomMonitorLl;
    this.intercomMonitorMonitoringTxt = intercomMonitorMonitoringTxt;
    this.intercomMonitorPortraitCapture = intercomMonitorPortraitCapture;
    this.intercomMonitorPortraitTalk = intercomMonitorPortraitTalk;
    this.intercomMonitorTopRl = intercomMonitorTopRl;
    this.llActionbarCenter = llActionbarCenter;
    this.llActionbarLeft = llActionbarLeft;
    this.llActionbarRight = llActionbarRight;
    this.monitorcontrol = monitorcontrol;
    this.unlockButton = unlockButton;
    this.videolayout = videolayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercomMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller attaches it, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercomMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false and attached by hand only when
    // requested. A true flag with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_intercom_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercomMonitorBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first in this
    // sequence, starting with actionBarSpace, is reported.
    missingId: {
      id = R.id.actionBarSpace;
      RelativeLayout actionBarSpace = (RelativeLayout) rootView.findViewById(id);
      if (actionBarSpace == null) {
        break missingId;
      }

      id = R.id.actionbar_title_edit;
      TextView actionbarTitleEdit = (TextView) rootView.findViewById(id);
      if (actionbarTitleEdit == null) {
        break missingId;
      }

      id = R.id.actionbar_title_textview;
      TextView actionbarTitleTextview = (TextView) rootView.findViewById(id);
      if (actionbarTitleTextview == null) {
        break missingId;
      }

      // Here the root cast happens only after three lookups, so a root of the wrong type fails
      // with ClassCastException only when those three ids are present.
      LinearLayout all = (LinearLayout) rootView;

      id = R.id.back;
      ImageButton back = (ImageButton) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.defaultimage;
      ImageView defaultimage = (ImageView) rootView.findViewById(id);
      if (defaultimage == null) {
        break missingId;
      }

      id = R.id.displayFl;
      FrameLayout displayFl = (FrameLayout) rootView.findViewById(id);
      if (displayFl == null) {
        break missingId;
      }

      id = R.id.intercom_monitor_connecting;
      TextView intercomMonitorConnecting = (TextView) rootView.findViewById(id);
      if (intercomMonitorConnecting == null) {
        break missingId;
      }

      id = R.id.intercom_monitor_ll;
      RelativeLayout intercomMonitorLl = (RelativeLayout) rootView.findViewById(id);
      if (intercomMonitorLl == null) {
        break missingId;
      }

      id = R.id.intercom_monitor_monitoring_txt;
      TextView intercomMonitorMonitoringTxt = (TextView) rootView.findViewById(id);
      if (intercomMonitorMonitoringTxt == null) {
        break missingId;
      }

      id = R.id.intercom_monitor_portrait_capture;
      Button intercomMonitorPortraitCapture = (Button) rootView.findViewById(id);
      if (intercomMonitorPortraitCapture == null) {
        break missingId;
      }

      id = R.id.intercom_monitor_portrait_talk;
      Button intercomMonitorPortraitTalk = (Button) rootView.findViewById(id);
      if (intercomMonitorPortraitTalk == null) {
        break missingId;
      }

      id = R.id.intercom_monitor_top_rl;
      RelativeLayout intercomMonitorTopRl = (RelativeLayout) rootView.findViewById(id);
      if (intercomMonitorTopRl == null) {
        break missingId;
      }

      id = R.id.ll_actionbar_center;
      LinearLayout llActionbarCenter = (LinearLayout) rootView.findViewById(id);
      if (llActionbarCenter == null) {
        break missingId;
      }

      id = R.id.ll_actionbar_left;
      LinearLayout llActionbarLeft = (LinearLayout) rootView.findViewById(id);
      if (llActionbarLeft == null) {
        break missingId;
      }

      id = R.id.ll_actionbar_right;
      LinearLayout llActionbarRight = (LinearLayout) rootView.findViewById(id);
      if (llActionbarRight == null) {
        break missingId;
      }

      id = R.id.monitorcontrol;
      LinearLayout monitorcontrol = (LinearLayout) rootView.findViewById(id);
      if (monitorcontrol == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      Button unlockButton = (Button) rootView.findViewById(id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.videolayout;
      // The cast matches the LinearLayout field type; if the XML changes this view's class, the
      // cast throws ClassCastException instead of returning null.
      LinearLayout videolayout = (LinearLayout) rootView.findViewById(id);
      if (videolayout == null) {
        break missingId;
      }

      return new ActivityIntercomMonitorBinding((LinearLayout) rootView, actionBarSpace,
          actionbarTitleEdit, actionbarTitleTextview, all, back, defaultimage, displayFl,
          intercomMonitorConnecting, intercomMonitorLl, intercomMonitorMonitoringTxt,
          intercomMonitorPortraitCapture, intercomMonitorPortraitTalk, intercomMonitorTopRl,
          llActionbarCenter, llActionbarLeft, llActionbarRight, monitorcontrol, unlockButton,
          videolayout);
    }
    // Turns the integer id into its full resource name, package:id/entry, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
