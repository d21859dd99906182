/*
 * Binds the views of R.layout.activity_intercom_call to typed final fields, so callers skip
 * findViewById and casts. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up every required id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. Only bind can construct an instance, so
 * every field of a returned binding is non-null.
 */
package com.jallavel.snplugin.yundj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallavel.snplugin.yundj.R;

public final class ActivityIntercomCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout all;

  @NonNull
  public final Button answer;

  @NonNull
  public final LinearLayout callcontrol;

  @NonNull
  public final Button captureImage;

  @NonNull
  public final Button connecthangup;

  @NonNull
  public final ImageView defaultimage;

  @NonNull
  public final FrameLayout display;

  @NonNull
  public final Button hangup;

  @NonNull
  public final TextView intercomDeviceName;

  @NonNull
  public final LinearLayout intercomLinear;

  @NonNull
  public final Button speaker;

  @NonNull
  public final TextView tvNoWifi;

  @NonNull
  public final Button unlock;

  @NonNull
  public final Button video;

  @NonNull
  public final FrameLayout videolayout;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ActivityIntercomCallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all,
      @NonNull Button answer, @NonNull LinearLayout callcontrol, @NonNull Button captureImage,
      @NonNull Button connecthangup, @NonNull ImageView defaultimage,
      @NonNull FrameLayout display, @NonNull Button hangup, @NonNull TextView intercomDeviceName,
      @NonNull LinearLayout intercomLinear, @NonNull Button speaker, @NonNull TextView tvNoWifi,
      @NonNull Button unlock, @NonNull Button video, @NonNull FrameLayout videolayout) {
    this.rootView = rootView;
    this.all = all;
    this.answer = answer;
    this.callcontrol = callcontrol;
    this.captureImage = captureImage;
    this.connecthangup = connecthangup;
    this.defaultimage = defaultimage;
    this.display = display;
    this.hangup = hangup;
    this.intercomDeviceName = intercomDeviceName;
    this.intercomLinear = intercomLinear;
    this.speaker = speaker;
    this.tvNoWifi = tvNoWifi;
    this.unlock = unlock;
    this.video = video;
    this.videolayout = videolayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntercomCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and the caller
    // must add it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntercomCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToParent is false here, presumably so the root's
    // layout params can be resolved against it. It is then attached by hand only when requested,
    // and if attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_intercom_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntercomCallBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so on failure it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. Only the
    // first missing id is reported, even when several are absent.
    missingId: {
      // The root has no id lookup; if the layout's root is not a LinearLayout, this cast throws
      // ClassCastException before any id is checked.
      LinearLayout all = (LinearLayout) rootView;

      id = R.id.answer;
      Button answer = (Button) rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.callcontrol;
      LinearLayout callcontrol = (LinearLayout) rootView.findViewById(id);
      if (callcontrol == null) {
        break missingId;
      }

      id = R.id.captureImage;
      Button captureImage = (Button) rootView.findViewById(id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.connecthangup;
      Button connecthangup = (Button) rootView.findViewById(id);
      if (connecthangup == null) {
        break missingId;
      }

      id = R.id.defaultimage;
      ImageView defaultimage = (ImageView) rootView.findViewById(id);
      if (defaultimage == null) {
        break missingId;
      }

      id = R.id.display;
      FrameLayout display = (FrameLayout) rootView.findViewById(id);
      if (display == null) {
        break missingId;
      }

      id = R.id.hangup;
      Button hangup = (Button) rootView.findViewById(id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.intercom_device_name;
      TextView intercomDeviceName = (TextView) rootView.findViewById(id);
      if (intercomDeviceName == null) {
        break missingId;
      }

      id = R.id.intercom_linear;
      LinearLayout intercomLinear = (LinearLayout) rootView.findViewById(id);
      if (intercomLinear == null) {
        break missingId;
      }

      id = R.id.speaker;
      Button speaker = (Button) rootView.findViewById(id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi;
      TextView tvNoWifi = (TextView) rootView.findViewById(id);
      if (tvNoWifi == null) {
        break missingId;
      }

      id = R.id.unlock;
      Button unlock = (Button) rootView.findViewById(id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.video;
      Button video = (Button) rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.videolayout;
      FrameLayout videolayout = (FrameLayout) rootView.findViewById(id);
      if (videolayout == null) {
        break missingId;
      }

      return new ActivityIntercomCallBinding((LinearLayout) rootView, all, answer, callcontrol,
          captureImage, connecthangup, defaultimage, display, hangup, intercomDeviceName,
          intercomLinear, speaker, tvNoWifi, unlock, video, videolayout);
    }
    // getResourceName gives the full resource name, in the form package:id/entry, so a missing
    // answer button is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
