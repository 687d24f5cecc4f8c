package com.zenviren.kaushalya;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import school.SchoolServer;

/** The host's part in the tests: starts what the app asks for, and lets its background work finish. */
final class App {

    private App() {
    }

    /** Starts the activity an intent names, through onCreate, onStart and onResume. */
    static <T extends Activity> T start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher, runs the push registration it asks for as a device would, and returns the login screen it opens. */
    static MyschoolMainActivity launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        until(() -> shadowOf(globals()).peekNextStartedService() != null);
        serve(shadowOf(globals()).getNextStartedService());
        until(() -> globals().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).contains("regId"));
        return start(next(splash));
    }

    /** Runs a service intent that the app's push receiver handed on, as the system would. */
    static void serve(Intent service) {
        Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
    }

    /** The next of the app's activities that activity started, which must exist. */
    static Intent next(Activity activity) {
        Intent intent = started(activity);
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** The next of the app's activities that activity started, or null; system screens (the permission request) are passed over. */
    static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Runs the main looper until condition holds (background tasks run meanwhile), at most 20 s. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fails unless the server has had the endpoint, every time over https. */
    static void overTls(String endpoint) {
        List<SchoolServer.Request> seen = SchoolServer.seen(endpoint);
        assertFalse(endpoint + " was not asked", seen.isEmpty());
        assertTrue(endpoint + " was asked over http", seen.stream().allMatch(request -> request.secure));
    }

    /** Lets the app's background tasks finish and their results reach the screens, at most 20 s. */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Types into an EditText as a user does: focus, then text. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Starts the app and submits user and password on its login screen. */
    static MyschoolMainActivity submit(String user, String password) {
        MyschoolMainActivity login = launch();
        type(login, R.id.username, user);
        type(login, R.id.passwd, password);
        login.findViewById(R.id.subbtn).performClick();
        return login;
    }

    /** Logs in and returns the screen the login screen then opens. */
    static Intent login(String user, String password) {
        // a second login follows a logout, which ends the session that the login screen would resume
        PreferenceManager.getDefaultSharedPreferences(globals()).edit().putBoolean("isLoggedIn", false).commit();
        globals().setUserType("");
        MyschoolMainActivity login = submit(user, password);
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started(login)) != null);
        return next[0];
    }

    /** The screen a tab host shows in its current tab: the top child of that tab's group. */
    static Activity screen(TabActivity tabs) {
        ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
        return group.getLocalActivityManager().getCurrentActivity();
    }

    /** The top child of a tab group. */
    static Activity top(Activity group) {
        return ((ActivityGroup) group).getLocalActivityManager().getCurrentActivity();
    }

    /** Every text the activity's window shows, in order, its lists' rows included. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text that view and its children show, in order; a list shows its adapter's rows. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The message of the alert shown last. */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Globals globals() {
        return (Globals) RuntimeEnvironment.getApplication();
    }
}
