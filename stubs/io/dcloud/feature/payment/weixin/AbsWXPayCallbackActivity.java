package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the host's WeChat Pay module (a billing service): the screen that WeChat Pay
 * returns to. No payment can be made here, so it always answers unpaid and closes.
 */
public abstract class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXPay", "pay result: unpaid");
        setResult(RESULT_CANCELED);
        finish();
    }
}
