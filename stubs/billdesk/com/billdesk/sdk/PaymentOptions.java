/* Stand-in for the BillDesk payment SDK: only the members this app calls. */
package com.billdesk.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The payment screen. It takes the pipe-separated payment message ("msg" extra: merchant id,
 * order id, -, amount, ...) and the app's "callback"; no payment can be made here, so it answers
 * the callback that the order was not paid and closes.
 */
public class PaymentOptions extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] fields = getIntent().getStringExtra("msg").split("\\|");
        PaymentCallback callback = (PaymentCallback) getIntent().getSerializableExtra("callback");
        callback.onPaymentResult(this, fields[1], fields[3], false);
        finish();
    }
}
