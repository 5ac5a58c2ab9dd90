package com.lantarix.biquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantarix.biquan.stub.StubServer;
import com.scrb.baselib.entity.User;
import com.scrb.baselib.retrofit.RetrofitUtil;
import com.scrb.baselib.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** Runs the app in Robolectric against a fresh stub server on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so each test gets its own server.
        server = StubServer.start(0);
        // Every request of the test goes to the URL in this property, so it must be set before any
        // screen starts.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://localhost:" + server.port() + "/");
    }

    /** Screens of an ended test stay registered on the shared bus: the next test gets a fresh one. */
    @After
    public void stopServer() {
        server.stop();
        // With the static default cleared, the next EventBus.getDefault() builds a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Points the app's requests at a port nothing listens on (as with no network), or back at the server. */
    protected void offline(boolean off) throws IOException {
        int port = server.port();
        // The socket closes on leaving the block, so nothing listens on that port and requests to
        // it fail.
        if (off) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://localhost:" + port + "/");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests go to the server meanwhile). */
    protected static void await(BooleanSupplier condition) {
        // Wall-clock limit of 10 s. Replies come from server threads, so real time must pass, not
        // just looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task due on the main looper, including callbacks of replies that have
            // arrived.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // A short pause lets server and network threads progress without spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Saves the server's user as the logged-in one, as LoginActivity does. */
    protected static User login(int userId) {
        // blockingFirst waits on the test thread, so the request does not depend on the main
        // looper.
        User user = RetrofitUtil.getInstance().Api().getUserInfo(userId).blockingFirst().data;
        SpUtils.saveUserInfo(app(), user);
        SpUtils.saveLoginState(true, app());
        SpUtils.saveAccount(app(), user);
        return user;
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app(), cls);
        // With null extras the intent carries none.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next activity started, or null. */
    protected static String next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each started screen is reported
        // once.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        // Depth-first in child order, so the first match in that order wins; a hidden view hides
        // its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
