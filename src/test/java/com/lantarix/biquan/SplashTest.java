/*
 * Robolectric tests of the launch path. The splash asks for camera and storage permissions, waits
 * 1250 ms, and on a first launch shows the agreement dialog. It then opens the main screen or a
 * web page, depending on the channel's web switch, and saves that URL for later starts. Further
 * tests cover a splash destroyed before its delay, the presenter fetching the base URL, and the
 * web page's back key with its double-press exit. splashOpens builds a splash, advances the main
 * looper past the delay and checks which screen was started.
 */
package com.lantarix.biquan;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.webkit.WebView;

import com.lantarix.biquan.activity.*;
import com.lantarix.biquan.base.MyApplication;
import com.lantarix.biquan.mvp.contract.SplashContract;
import com.lantarix.biquan.mvp.presenter.SplashPresenter;
import com.scrb.baselib.entity.*;
import com.scrb.baselib.net.ExceptBean;
import com.scrb.baselib.util.SpUtils;
import com.scrb.baselib.view.FirstDialog;
import com.uber.autodispose.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class SplashTest extends AppTest {

    @Test
    public void firstLaunchAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without granted permissions, the first activity the splash starts is the permission
        // request, whose extras carry the names asked for.
        Intent ask = shadowOf(app()).getNextStartedActivity();
        String[] perms = ask.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[] {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, perms);
        // new int[3] holds three zeros, and 0 is PERMISSION_GRANTED, so this answer grants all
        // three permissions.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, perms).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[3]));
        // Stepping to 1249 ms and then 1 ms more pins the delay: no dialog at 1249 ms, the
        // first-launch dialog at exactly 1250 ms.
        ShadowLooper.idleMainLooper(1249, MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof FirstDialog && first.isShowing());
        first.findViewById(R.id.tv_agreement).performClick();
        assertEquals(PrivacyActivity.TYPE_AGREEMENT, shadowOf(app()).getNextStartedActivity().getStringExtra("type"));
        first.findViewById(R.id.tv_privacy).performClick();
        assertEquals(PrivacyActivity.TYPE_PRIVACY, shadowOf(app()).getNextStartedActivity().getStringExtra("type"));
        // Refusing shows a notice, and confirming it brings back a new FirstDialog while the old
        // one is closed, so the agreement cannot be skipped.
        first.findViewById(R.id.btn_not_agree).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(findText(notice.getWindow().getDecorView(), "才可以使用相关服务"));
        notice.findViewById(R.id.btn_sure).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof FirstDialog && again.isShowing() && !first.isShowing());
        // The first-launch flag stays true until agree is pressed, and only then becomes false.
        assertTrue(SpUtils.getFirst(app()));
        again.findViewById(R.id.btn_agree).performClick();
        assertFalse(SpUtils.getFirst(app()));
        // On to the web switch: the manifest's channel "biquan" has status 0, so the main screen.
        await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), next());
    }

    /** Rule: a splash left before its time is up shows and opens nothing. */
    @Test
    public void leftSplash() {
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(1250, MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The other outcomes (status 0 is in firstLaunchAgreement), then the base-URL config. */
    @Test
    public void webSwitch() {
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // With the agreement marked done and the channel set to "web", the splash goes straight to
        // the web switch, which here answers with the test server's page.
        SpUtils.saveIsFirst(false, app());
        MyApplication.Companion.setChannelValue("web");
        String base = "http://localhost:" + server.port() + "/", url = base + "web/index.html";
        assertEquals(url, splashOpens(AgentWebActivity.class).getStringExtra("url"));
        // The opened URL is also saved, and the later start with the server stopped relies on it.
        assertEquals(url, SpUtils.getURL(app()));

        // A one-element array lets the anonymous view hand back the result, since inner classes
        // can only capture effectively final locals.
        BaseUrlBean[] config = {null};
        SplashPresenter presenter = new SplashPresenter();
        presenter.attachView(new SplashContract.View() {
            public void setBaseURL(BaseUrlBean data) { config[0] = data; }
            public void setWebURL(WebURLCXX data) {}
            public void onWebError(ExceptBean e) {}
            public void onError(ExceptBean e) {}
            // With the UNBOUND scope, no lifecycle disposes the presenter's subscriptions in this
            // test.
            public <T> AutoDisposeConverter<T> bindAutoDispose() { return AutoDispose.autoDisposable(ScopeProvider.UNBOUND); }
        });
        presenter.getBaseURL();
        // The result only arrives through setBaseURL, so the test waits for config[0] to be
        // filled.
        await(() -> config[0] != null);
        assertEquals(base, config[0].baseUrl);

        server.stop();
        // A later start opens the saved URL at once, asking nothing.
        assertEquals(url, splashOpens(AgentWebActivity.class).getStringExtra("url"));
        // No saved URL and the request fails: the main screen.
        SpUtils.saveURL(app(), "");
        splashOpens(MainActivity.class);
    }

    @Test
    public void agentWebBack() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("url", "http://localhost:" + server.port() + "/web/index.html");
        Activity web = start(AgentWebActivity.class, extras);
        // The WebView sits two levels inside web_view: it is the first child of web_view's first
        // child.
        WebView view = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0)).getChildAt(0);
        assertEquals(extras.getString("url"), shadowOf(view).getLastLoadedUrl());
        // The two pushed entries give the page some history, so the first back press is taken by
        // the page: canGoBack becomes false and no toast appears.
        shadowOf(view).pushEntryToHistory("a");
        shadowOf(view).pushEntryToHistory("b");
        back(web);
        assertFalse(view.canGoBack());
        assertNull(toast());
        // A second back closes only within 2 s of the first.
        back(web);
        assertEquals("再按一次退出", toast());
        // Sleeping 2100 ms puts the next press outside the 2 s window, so it counts as a new first
        // press and the page stays open until the press right after it.
        Thread.sleep(2100);
        back(web);
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    private static void back(Activity a) {
        // A full key press is sent, down and then up, so the back handling runs whichever event it
        // acts on.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Starts the splash, lets its time pass; the screen it opens. */
    private static Intent splashOpens(Class<?> cls) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1250 ms is the splash delay that firstLaunchAgreement pins down.
        ShadowLooper.idleMainLooper(1250, MILLISECONDS);
        await(splash::isFinishing);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
