/*
 * Empty activity subclass; all its behaviour comes from the inherited payment callback base class.
 */
package uni.fanggekeji.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
}
