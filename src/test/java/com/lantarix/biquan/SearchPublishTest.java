/*
 * Robolectric tests of the search and publish screens. search drives the query box and its
 * buttons, then reads back the listed talk texts. filterAndPadding fixes the result order against
 * the server's first page. publish takes the form through each refusal, then makes a successful
 * post and reads its text and picture back from the server. shown and search double as helpers,
 * and search ends only when the first row contains an expected string.
 */
package com.lantarix.biquan;

import static com.lantarix.biquan.TalkTest.*;
import static org.junit.Assert.*;

import android.view.*;
import android.widget.EditText;

import com.lantarix.biquan.activity.*;
import com.scrb.baselib.entity.Talk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

public class SearchPublishTest extends AppTest {
    /** The contents of the talks listed. */
    static List<String> shown(SearchActivity a) {
        // rows() reaches the column inside recycler_talks, which has one child per listed talk.
        ViewGroup rows = rows(a.getWindow().getDecorView(), R.id.recycler_talks);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) l.add(text(rows.getChildAt(i), R.id.tv_content));
        return l;
    }

    static void search(SearchActivity a, int viewId, String text, String first) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        a.findViewById(viewId).performClick();
        // Both checks are needed: the list may still hold the previous search's rows, so only a
        // first row containing first proves the new result arrived, and the emptiness check keeps
        // get(0) from throwing.
        await(() -> !shown(a).isEmpty() && shown(a).get(0).contains(first));
    }

    @Test
    public void search() {
        SearchActivity a = start(SearchActivity.class, null);
        search(a, R.id.tv_search, "头肩底", "头肩底");
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_hot).getVisibility());
        EditText et = a.findViewById(R.id.et_search);
        et.setText("巨鲸");
        // The Enter key on the query box must run the search without any button click.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> shown(a).get(0).contains("巨鲸"));
        // With an empty query box, clicking tv_text1 must still produce a list that starts with a
        // 比特币 talk.
        search(a, R.id.tv_text1, "", "比特币");
        // With the server stopped, the search button must end with the empty-result view
        // tv_search_null visible.
        server.stop();
        a.findViewById(R.id.tv_search).performClick();
        await(() -> a.findViewById(R.id.tv_search_null).getVisibility() == View.VISIBLE);
    }

    /** Rule: matches (content or nickname) of the first page first, padded with its first talks to 8, distinct. */
    @Test
    public void filterAndPadding() {
        // The 量化小周 search later expects these four posts as p[0..3], so they must top the first
        // page, newest (量化笔记3) first.
        for (int i = 0; i < 4; i++) api().publishTalk(4, "量化笔记" + i, "").blockingFirst();
        List<String> p = new ArrayList<>();
        for (Talk t : api().getTalkData("CXXNews", 1, 10).blockingFirst().data.list) p.add(t.content);
        SearchActivity a = start(SearchActivity.class, null);
        search(a, R.id.tv_search, "巨鲸", "巨鲸"); // p[9] only
        // Worked case: 巨鲸 matches only p[9], so the expected list is p[9] followed by p[0..6], 1 +
        // 7 = 8 rows.
        List<String> want = new ArrayList<>(p.subList(9, 10));
        want.addAll(p.subList(0, 7));
        assertEquals(want, shown(a));
        search(a, R.id.tv_search, "量化小周", "量化笔记3"); // p[0..3] and p[7]
        want = new ArrayList<>(p.subList(0, 4));
        want.add(p.get(7));
        assertEquals(want, shown(a));
    }

    @Test
    public void publish() throws Exception {
        login(1);
        PublishActivity a = start(PublishActivity.class, null);
        EditText et = a.findViewById(R.id.et_context);
        View send = a.findViewById(R.id.tv_right_head);
        send.performClick();
        assertEquals("请输入您要发布的动态", toast());
        String text = "行情震荡加剧，短线操作务必设置好止损，不要重仓博反弹，耐心等待趋势明朗。"; // 36
        // Dropping the first character leaves 35 characters, one below the 36 named in the refusal
        // message.
        et.setText(text.substring(1));
        send.performClick();
        assertEquals("说说内容不能少于36个字", toast());
        et.setText(text);
        send.performClick();
        assertEquals("请您添加图片", toast());
        // pick returns the chosen image's bytes, which are compared at the end with the picture
        // fetched from the server.
        byte[] img = pick(a, R.id.iv_add_pic);
        offline(true);
        send.performClick();
        await(() -> "网络出错，请稍后再试".equals(toast()));
        // After the network failure, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        offline(false);
        send.performClick();
        await(a::isFinishing);
        assertEquals("发表成功,待审核通过后即可展示", toast());
        // talk() searches the server's first 99 talks for the exact text just posted.
        Talk t = talk(x -> x.content.equals(text));
        assertEquals(1, t.userId);
        assertArrayEquals(img, fetch(t.picture));
    }
}
