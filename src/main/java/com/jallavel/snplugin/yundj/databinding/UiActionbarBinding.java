/*
 * Binds the views of R.layout.ui_actionbar to typed final fields. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up nine ids in order and throws a
 * NullPointerException naming the first id it cannot find. The root is cast to LinearLayout and is
 * reachable only through getRoot. Instances come only from bind, so no field of a returned binding
 * is null.
 */
package com.jallavel.snplugin.yundj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallavel.snplugin.yundj.R;

public final class UiActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBarSpace;

  @NonNull
  public final ImageButton actionbarBack;

  @NonNull
  public final TextView actionbarCancel;

  @NonNull
  public final TextView actionbarTitleEdit;

  @NonNull
  public final TextView actionbarTitleTextview;

  @NonNull
  public final LinearLayout llActionbarCenter;

  @NonNull
  public final LinearLayout llActionbarLeft;

  @NonNull
  public final LinearLayout llActionbarRight;

  /**
   * Declared as a plain View, so any view class in the XML binds here without a cast failure.
   */
  @NonNull
  public final View statusBarSpace;

  /**
   * Private and called only from bind once all nine lookups are non-null; its argument order must
   * match bind's call.
   */
  private UiActionbarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionBarSpace,
      @NonNull ImageButton actionbarBack, @NonNull TextView actionbarCancel,
      @NonNull TextView actionbarTitleEdit, @NonNull TextView actionbarTitleTextview,
      @NonNull LinearLayout llActionbarCenter, @NonNull LinearLayout llActionbarLeft,
      @NonNull LinearLayout llActionbarRight, @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.actionBarSpace = actionBarSpace;
    this.actionbarBack = actionbarBack;
    this.actionbarCancel = actionbarCancel;
    this.actionbarTitleEdit = actionbarTitleEdit;
    this.actionbarTitleTextview = actionbarTitleTextview;
    this.llActionbarCenter = llActionbarCenter;
    this.llActionbarLeft = llActionbarLeft;
    this.llActionbarRight = llActionbarRight;
    this.statusBarSpace = statusBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result's root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens only through the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActionbarBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress, so the error after a break names the right view.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the throw.
    missingId: {
      id = R.id.actionBarSpace;
      RelativeLayout actionBarSpace = (RelativeLayout) rootView.findViewById(id);
      if (actionBarSpace == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      ImageButton actionbarBack = (ImageButton) rootView.findViewById(id);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_cancel;
      TextView actionbarCancel = (TextView) rootView.findViewById(id);
      if (actionbarCancel == null) {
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

      id = R.id.statusBarSpace;
      // No cast, unlike every other lookup, since the field is a plain View.
      View statusBarSpace = rootView.findViewById(id);
      if (statusBarSpace == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds; a non-LinearLayout root therefore
      // passes all id checks and then throws ClassCastException.
      return new UiActionbarBinding((LinearLayout) rootView, actionBarSpace, actionbarBack,
          actionbarCancel, actionbarTitleEdit, actionbarTitleTextview, llActionbarCenter,
          llActionbarLeft, llActionbarRight, statusBarSpace);
    }
    // Converts the id to its full name, package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
