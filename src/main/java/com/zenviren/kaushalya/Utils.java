package com.zenviren.kaushalya;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

/**
 * Tells the user why a Retrofit request failed: a toast with the returned text.
 */
public class Utils {

    /** For a response that came back with an HTTP error code. */
    public static String getErrorResponse(int code, Context context) {
        String message;
        if (code == 404) {
            message = "Requested data not found";
        } else if (code >= 500) {
            message = "Server error, please try again later";
        } else {
            message = "Request failed with code " + code;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return message;
    }

    /** For a request that got no response; an IOException means the network failed. */
    public static String getErrorMessage(Throwable t, Context context) {
        String message;
        if (t instanceof IOException) {
            message = "Please Check Internet Connection";
        } else {
            message = "Something went wrong: " + t.getLocalizedMessage();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return message;
    }
}
