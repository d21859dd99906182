/*
 * Checks DialogUtils and the generated view bindings on a set-up plain Activity. Two messages in a
 * row must leave only the second one showing, and dismissDialog must close it and be safe to
 * repeat. Each binding must find its key view after inflating, and bind must name a missing view
 * in its exception.
 */
package com.jallavel.snplugin.yundj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallavel.snplugin.yundj.R;
import com.jallavel.snplugin.yundj.databinding.ActivityIntercomCallBinding;
import com.jallavel.snplugin.yundj.databinding.ActivityIntercomMonitorBinding;
import com.jallavel.snplugin.yundj.databinding.UiActionbarBinding;
import com.jallavel.snplugin.yundj.databinding.UiDialog1Binding;
import com.jallavel.snplugin.yundj.databinding.UiIntercomDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 7 and 8: the message dialog and the view bindings. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndBindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aMessageReplacesTheLastAndDismissCloses() {
        DialogUtils.showIntercomMsgCenter(activity, R.string.unlocking);
        Dialog first = ShadowDialog.getLatestDialog();
        DialogUtils.showIntercomMsgCenter(activity, R.string.unlock_failed);
        Dialog second = ShadowDialog.getLatestDialog();
        // The second show dismissed the first dialog.
        assertFalse(first.isShowing());
        assertEquals(activity.getString(R.string.unlock_failed),
                ((TextView) second.findViewById(R.id.dialogTips)).getText().toString());
        DialogUtils.dismissDialog();
        assertFalse(second.isShowing());
        // A second dismiss with nothing showing must not throw.
        DialogUtils.dismissDialog();
    }

    @Test
    public void bindingsInflateTheirLayoutsAndNameAMissingView() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each inflate must return a binding whose named view field is set, proving the layout
        // holds that id.
        assertNotNull(ActivityIntercomMonitorBinding.inflate(inflater).displayFl);
        assertNotNull(ActivityIntercomCallBinding.inflate(inflater).display);
        assertNotNull(UiActionbarBinding.inflate(inflater).statusBarSpace);
        assertNotNull(UiDialog1Binding.inflate(inflater).dialogTips);
        assertNotNull(UiIntercomDialogBinding.inflate(inflater).dialogTips);
        // bind on a layout without dialogTips must throw a NullPointerException whose message ends
        // with the missing id, so the failure names the absent view.
        try {
            UiIntercomDialogBinding.bind(new FrameLayout(activity));
            throw new AssertionError("bound a view without dialogTips");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().endsWith("id/dialogTips"));
        }
    }
}
