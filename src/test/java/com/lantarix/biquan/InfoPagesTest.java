/*
 * Checks the about, feedback and privacy screens, each started on its own without a login. The
 * update check and the feedback submit show a loading dialog for 1000 ms of main-looper time
 * before their result, so these tests advance the looper by exact amounts instead of awaiting. The
 * privacy screen loads its text from the stub server, and once the server is stopped it shows its
 * empty view instead.
 */
package com.lantarix.biquan;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import android.app.*;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.lantarix.biquan.activity.*;

import org.junit.Test;
import org.robolectric.shadows.*;

public class InfoPagesTest extends AppTest {

    @Test
    public void about() {
        AboutActivity a = start(AboutActivity.class, null);
        assertEquals("当前版本v1.0.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        a.findViewById(R.id.rl_update).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // At 999 ms the dialog is still up and one more millisecond closes it, which pins the
        // delay to exactly 1000 ms.
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertFalse(loading.isShowing());
        assertEquals("暂无更新", toast());
        a.findViewById(R.id.rl_help).performClick();
        assertEquals(FeedbackActivity.class.getName(), next());
    }

    @Test
    public void feedback() {
        FeedbackActivity a = start(FeedbackActivity.class, null);
        // An empty submission only toasts; no dialog is created, so the latest dialog is still
        // null.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的反馈内容", toast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) a.findViewById(R.id.et_content)).setText("行情刷新慢");
        a.findViewById(R.id.tv_submit).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyPages() {
        // Each pair is the type extra, which also becomes the title, and a phrase the loaded text
        // must contain; the text must also hold no '<', so any markup has been rendered, not shown
        // raw.
        String[][] pages = {{PrivacyActivity.TYPE_AGREEMENT, "注册或登录即表示您同意遵守本协议"}, {PrivacyActivity.TYPE_PRIVACY, "我们仅收集提供服务所必需的信息"}};
        for (String[] page : pages) {
            Activity a = open(page[0]);
            TextView content = a.findViewById(R.id.tv_content);
            await(() -> content.length() > 0);
            assertEquals(page[0], ((TextView) a.findViewById(R.id.tv_title_head)).getText().toString());
            assertTrue(content.getText().toString().contains(page[1]));
            assertFalse(content.getText().toString().contains("<"));
            assertEquals(View.GONE, a.findViewById(R.id.tv_null).getVisibility());
        }
        // With the server stopped the load fails: the empty view shows, the content view is gone
        // and the loading dialog has been closed.
        server.stop();
        Activity a = open(PrivacyActivity.TYPE_PRIVACY);
        await(() -> a.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.tv_content).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Activity open(String type) {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        return start(PrivacyActivity.class, extras);
    }
}
