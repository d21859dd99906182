/*
 * Shows short messages in a dialog with no title and a transparent window background. The only
 * reference is kept in a static field, so the next message, or dismissDialog, can close it from
 * any screen.
 */
package com.jallavel.snplugin.yundj.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.jallavel.snplugin.yundj.databinding.UiIntercomDialogBinding;

/**
 * One message dialog at a time: a new message replaces the one that shows.
 */
public class DialogUtils {
    /**
     * The dialog that may be showing, or null. It keeps the Context it was built with until
     * dismissDialog clears it.
     */
    private static Dialog dialog;

    public static void showIntercomMsgCenter(Context context, int resId) {
        // Closes any earlier message first, so two calls in a row leave only the second one
        // showing.
        dismissDialog();
        UiIntercomDialogBinding binding = UiIntercomDialogBinding.inflate(LayoutInflater.from(context));
        binding.dialogTips.setText(resId);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so calling dismissDialog twice is harmless.
        dialog = null;
    }
}
