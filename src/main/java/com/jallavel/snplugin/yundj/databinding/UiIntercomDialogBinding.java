/*
 * Binds R.layout.ui_intercom_dialog, a RelativeLayout root with one required TextView, dialogTips.
 * It has the same shape and checks as UiDialog1Binding but reads a different layout file, so the
 * two can change independently. A missing dialogTips makes bind throw a NullPointerException
 * naming it.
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

public final class UiIntercomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTips;

  private UiIntercomDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTips) {
    this.rootView = rootView;
    this.dialogTips = dialogTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIntercomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIntercomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. addView runs only for attachToParent true, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.ui_intercom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIntercomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogTips;
      // Both dialog layouts use the id dialogTips; this lookup searches only the subtree of the
      // given root, so the two layouts do not interfere.
      TextView dialogTips = (TextView) rootView.findViewById(id);
      if (dialogTips == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after dialogTips is found, and throws
      // ClassCastException if the root's type differs.
      return new UiIntercomDialogBinding((RelativeLayout) rootView, dialogTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
