/*
 * Binds R.layout.ui_dialog_1, whose root is a RelativeLayout holding one required TextView,
 * dialogTips. inflate passes the inflated root to bind. bind throws a NullPointerException naming
 * the id if that view is missing, and otherwise returns a binding with both fields set.
 */
package com.jallavel.snplugin.yundj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallavel.snplugin.yundj.R;

public final class UiDialog1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTips;

  private UiDialog1Binding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTips) {
    this.rootView = rootView;
    this.dialogTips = dialogTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When attachToParent is true the root is added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_dialog_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDialog1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogTips;
      // dialogTips is the only lookup, so it is the only id this method can report as missing.
      TextView dialogTips = (TextView) rootView.findViewById(id);
      if (dialogTips == null) {
        break missingId;
      }

      // The root cast happens after the lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new UiDialog1Binding((RelativeLayout) rootView, dialogTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, package:id/dialogTips, from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
