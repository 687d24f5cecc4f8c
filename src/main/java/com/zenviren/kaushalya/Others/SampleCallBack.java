package com.zenviren.kaushalya.Others;

import android.app.Activity;
import android.widget.Toast;

import com.billdesk.sdk.PaymentCallback;

/**
 * The payment screen's callback: tells the user how the fee payment ended.
 */
public class SampleCallBack implements PaymentCallback {

    @Override
    public void onPaymentResult(Activity activity, String orderId, String amount, boolean paid) {
        String outcome = paid ? "Payment successful" : "Payment not completed";
        Toast.makeText(activity.getApplicationContext(),
                outcome + " for order " + orderId + ", amount Rs " + amount,
                Toast.LENGTH_LONG).show();
    }
}
