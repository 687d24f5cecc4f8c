package com.zenviren.kaushalya;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import school.SchoolServer;

/**
 * Starts the school server's stand-in once per test run, before Robolectric installs its security
 * provider (after which the JDK's own TLS server no longer starts).
 */
public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        SchoolServer.start("stubs/server");
    }
}
