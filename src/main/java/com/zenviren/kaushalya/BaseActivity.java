/*
 * Base activity that installs a LayoutInflater factory. The factory builds each inflated view
 * itself and gives every TextView, subclasses included, a font loaded from assets. Typefaces are
 * cached by file name in a static map, so each font file is loaded once per process. onCreate also
 * sets a StrictMode VM policy built with no detections, and system back does nothing unless a
 * subclass overrides it.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends Activity {

    protected static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apply the custom font to every inflated TextView
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // A null result from tryInflate lets the inflater fall back to its own view
                // creation.
                View v = tryInflate(name, context, attrs);
                if (v instanceof TextView) {
                    setTypeFace((TextView) v);
                }
                return v;
            }
        });
        // A builder with no detect calls yields an empty policy, which replaces any VM policy
        // already set.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Tries the tag name as given, which works for fully qualified class names, then with an
     * "android.widget." prefix, e.g. "TextView". If both fail it returns null.
     */
    private View tryInflate(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        try {
            view = inflater.createView(name, null, attrs);
        } catch (Exception e) {
            try {
                view = inflater.createView("android.widget." + name, null, attrs);
            } catch (Exception e1) {
            }
        }
        return view;
    }

    private void setTypeFace(TextView v) {
        v.setTypeface(FontUtils.getFonts(this, "seguisym.otf"));
    }

    public static class FontUtils {

        /**
         * The cache is static and unsynchronized, and it is only read and filled from inflation on
         * the UI thread.
         */
        private static Map<String, Typeface> TYPEFACE = new HashMap<>();

        public static Typeface getFonts(Context context, String name) {
            Typeface typeface = TYPEFACE.get(name);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
                TYPEFACE.put(name, typeface);
            }
            return typeface;
        }

    }

    /**
     * Back presses are consumed here, so subclasses must override this to allow back navigation.
     */
    @Override
    public void onBackPressed() {

    }
}
