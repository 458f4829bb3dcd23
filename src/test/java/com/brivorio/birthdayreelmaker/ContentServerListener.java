package com.brivorio.birthdayreelmaker;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.ContentServer;

/**
 * Starts the content server stand-in once per test JVM, before the first test, so that its trust
 * store exists before anything opens a TLS connection.
 */
public class ContentServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        ContentServer.ensureRunning();
    }
}
