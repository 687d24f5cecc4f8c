/* Stand-in for the BillDesk payment SDK: only the members this app calls. */
package com.billdesk.sdk;

import android.app.Activity;

import java.io.Serializable;

/**
 * What the app passes as the "callback" extra of PaymentOptions to hear how a payment ended.
 */
public interface PaymentCallback extends Serializable {

    /** The payment of amount for orderId ended; paid tells whether the money was taken. */
    void onPaymentResult(Activity activity, String orderId, String amount, boolean paid);
}
