package com.evdeto.flbdecemberfour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdeto.flbdecemberfour.activity.LoginActivity;
import com.evdeto.flbdecemberfour.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs each test against a fresh server replacement, which the app's own URLs reach through the
 * JVM's HTTP and HTTPS proxy settings; its certificate for api.example is trusted here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
    protected StubServer stub;

    @Before
    public void startStub() throws IOException {
        stub = new StubServer(0, Paths.get("stubs"));
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(stub.port()));
        }
        System.setProperty("javax.net.ssl.trustStore", StubServer.keyStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.TLS_PASSWORD);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private int downPort;

    /** Stops the server, as a broken network does; serverBack() starts it again on its port. */
    protected void serverDown() {
        downPort = stub.port();
        stub.stop();
    }

    /** Ends serverDown() or serverErrs(). */
    protected void serverBack() throws IOException {
        if (downPort == 0) {
            stub.answerErrors(false);
        } else {
            stub = new StubServer(downPort, Paths.get("stubs"));
            downPort = 0;
        }
    }

    /** Has the server answer every request with an HTTP error status. */
    protected void serverErrs() {
        stub.answerErrors(true);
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

    /** Taps the view as a person does, then lets the main looper run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Registers in RegisterActivity with the code that the stub's SMS stand-in sent. */
    protected void register(String phone, String pwd) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.phone, phone);
        tap(activity.findViewById(R.id.get_code));
        waitForToast("获取成功！");
        type(activity, R.id.password, pwd);
        type(activity, R.id.password_affirm, pwd);
        type(activity, R.id.qr_code, stub.smsCode(phone));
        tap(activity.findViewById(R.id.register));
        waitFor(activity::isFinishing);
    }

    /** Fills in LoginActivity (started with the given intent, or alone) and taps login. */
    protected static LoginActivity login(android.content.Intent intent, String phone, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(activity, R.id.phone, phone);
        type(activity, R.id.password, pwd);
        tap(activity.findViewById(R.id.login));
        return activity;
    }

    /** Registers and logs in, so that the user is stored. */
    protected void loggedIn(String phone, String pwd) {
        register(phone, pwd);
        LoginActivity activity = login(null, phone, pwd);
        waitFor(activity::isFinishing);
    }
}
