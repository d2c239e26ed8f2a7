package com.evdeto.flbdecemberfour;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs each test against a fresh server replacement, which the app's own URLs reach through the
 * JVM's HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    protected StubServer stub;

    @Before
    public void startStub() throws IOException {
        stub = new StubServer(0, Paths.get("stubs"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Lets the main looper and its clock run until the condition holds, as answers arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
