package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The README's start command, not a test: launches the app from its launcher against the school
 * server's stand-in, logs in with -Duser and -Dpassword when they are given, and prints the texts
 * of the screen it lands on.
 */
@RunWith(AppTestRunner.class)
public class Start {

    @Test
    public void start() {
        String user = System.getProperty("user", "");
        Activity screen;
        if (user.isEmpty()) {
            screen = App.launch();
        } else {
            MyschoolMainActivity login = App.submit(user, System.getProperty("password", ""));
            Intent[] next = new Intent[1];
            App.until(() -> (next[0] = App.started(login)) != null || App.toast() != null);
            screen = next[0] == null ? login : App.start(next[0]);
            if (screen instanceof TabActivity) {
                screen = App.screen((TabActivity) screen);
            }
            if (App.toast() != null) {
                System.out.println("Toast: " + App.toast());
            }
        }
        System.out.println(screen.getClass().getSimpleName() + ": " + App.texts(screen));
    }
}
