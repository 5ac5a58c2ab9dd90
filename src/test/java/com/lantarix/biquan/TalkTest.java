/*
 * Robolectric tests of the talk screens, plus helpers the other test classes import statically.
 * The tests cover the find tab's list and paging, and the talk detail screen's comments, like,
 * follow and reply. Two further tests hold server rules on likes and follows. Helpers set up or
 * check server state directly through RetrofitUtil's Api, then drive views found by id. rows, drag
 * and tab rely on the stub RecyclerView and ViewPager layouts, where a list's rows are the
 * children of its first child.
 */
package com.lantarix.biquan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lantarix.biquan.activity.*;
import com.scrb.baselib.entity.*;
import com.scrb.baselib.retrofit.Api;
import com.scrb.baselib.retrofit.RetrofitUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.*;

public class TalkTest extends AppTest {
    static Api api() {
        // Setup and checks go through RetrofitUtil's Api directly, without passing through any
        // screen.
        return RetrofitUtil.getInstance().Api();
    }

    static Talk talk(Predicate<Talk> p) {
        // Reads page 1 of channel CXXNews, up to 99 talks, and returns the first match; get()
        // throws NoSuchElementException when nothing matches, which fails the test.
        return api().getTalkData("CXXNews", 1, 99).blockingFirst().data.list.stream().filter(p).findFirst().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of the list (stand-in) with this id. */
    static ViewGroup rows(View root, int id) {
        // In the stub RecyclerView, child 0 is the vertical LinearLayout of rows, so its child
        // count equals the number of bound items.
        return (ViewGroup) ((ViewGroup) root.findViewById(id)).getChildAt(0);
    }

    /** A drag of dy px on refresh_view, its list scrolled to the matching end. */
    static void drag(View root, float dy) {
        ViewGroup refresh = root.findViewById(R.id.refresh_view);
        // A downward drag (refresh) needs the list at the top; an upward drag (load more) needs it
        // at the bottom, reached by 1 << 20 = 1048576 px, which ScrollView clamps to the real end.
        refresh.getChildAt(0).scrollTo(0, dy > 0 ? 0 : 1 << 20);
        // For example, dy = -150 starts at y 160 and ends at y 10; dy = 150 goes from 10 to 160.
        float y = dy > 0 ? 10 : 160;
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 20, a == 0 ? y : y + dy, 0));
    }

    /** The latest dialog, checked to show msg. */
    static Dialog dialog(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(findText(d.getWindow().getDecorView(), msg));
        return d;
    }

    /** Clicks the view, answers the picker with a small image, awaits the view showing it; gives its bytes. */
    static byte[] pick(Activity a, int viewId) throws Exception {
        File f = new File(a.getCacheDir(), "pick.png");
        // A blank 6 by 4 RGB PNG is written to the cache directory, so the picker's answer points
        // at a real file.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", f);
        a.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The click must launch a GET_CONTENT request for a result; the answer carries the file's
        // Uri as its data.
        assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Waiting for a GlideDrawable shows the image was actually loaded into the view, not just
        // that a result was returned.
        await(() -> ((ImageView) a.findViewById(viewId)).getDrawable() instanceof GlideDrawable);
        return Files.readAllBytes(f.toPath());
    }

    /** The next started screen, checked to be cls. */
    static Intent started(Class<?> cls) {
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static byte[] fetch(String url) throws Exception {
        // A blocking GET with a fresh OkHttp client, returning the whole response body.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** Clicks a main tab; gives its fragment's view (marker: an id only it has). */
    static View tab(Activity m, int rb, int marker) {
        m.findViewById(rb).performClick();
        // The tab's fragment view may appear only after the click returns, so the test waits for
        // the marker.
        await(() -> m.findViewById(marker) != null);
        View v = m.findViewById(marker);
        while (((View) v.getParent()).getId() != R.id.fl_info) v = (View) v.getParent();
        return v;
    }

    static TalkDetailActivity detail(Talk t) {
        Bundle b = new Bundle();
        b.putSerializable("talk", t);
        return start(TalkDetailActivity.class, b);
    }

    @Test
    public void findTab() {
        // After these five posts, the list shows 10 rows as its first page, and one load-more drag
        // brings in the remaining 2.
        for (int i = 0; i < 5; i++) api().publishTalk(4, "新动态" + i, "").blockingFirst();
        View find = tab(start(MainActivity.class, null), R.id.rb_find, R.id.tv_publish);
        await(() -> rows(find, R.id.recycler).getChildCount() == 10);
        drag(find, -150);
        await(() -> rows(find, R.id.recycler).getChildCount() == 12);
        rows(find, R.id.recycler).getChildAt(0).performClick();
        // The first row is the latest post, 新动态4, so the list is newest first.
        assertEquals("新动态4", ((Talk) started(TalkDetailActivity.class).getSerializableExtra("talk")).content);
        find.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next());
        find.findViewById(R.id.tv_publish).performClick();
        // While logged out, publish asks the user to log in; dismissing that dialog must start no
        // screen.
        dialog("您还未登录，是否去登录").dismiss();
        assertNull(next());
        login(1);
        find.findViewById(R.id.tv_publish).performClick();
        assertEquals(PublishActivity.class.getName(), next());
    }

    @Test
    public void talkDetail() {
        login(4);
        // Ten more comments on talk 1 spread its comment list over pages: 10 rows at first, 13
        // after loading more, 10 again after a refresh.
        for (int i = 0; i < 10; i++) api().commentTalk(2, 1, "评论" + i).blockingFirst();
        TalkDetailActivity a = detail(talk(t -> t.id == 1));
        View root = a.getWindow().getDecorView();
        ImageView follow = a.findViewById(R.id.iv_follow);
        // ic_follow_true at the start shows that user 4 already follows the author, so the first
        // click later unfollows.
        await(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.ic_follow_true);
        await(() -> rows(root, R.id.recycler).getChildCount() == 10);
        drag(root, -150);
        await(() -> rows(root, R.id.recycler).getChildCount() == 13);
        drag(root, 150);
        await(() -> rows(root, R.id.recycler).getChildCount() == 10);

        a.findViewById(R.id.tv_zan).performClick();
        // One like must show 6 both on screen and on the server; a second click is refused with
        // 您已赞过.
        await(() -> text(root, R.id.tv_zan).equals("6"));
        assertEquals(6, talk(t -> t.id == 1).zanCount);
        a.findViewById(R.id.tv_zan).performClick();
        assertEquals("您已赞过", toast());

        follow.performClick();
        // Each follow click is checked against the server with getIsFollow(4, 1): the first
        // unfollows, the second follows again.
        await(() -> "取消关注".equals(toast()));
        assertFalse(api().getIsFollow(4, 1).blockingFirst().data);
        follow.performClick();
        await(() -> "关注成功".equals(toast()));
        assertTrue(api().getIsFollow(4, 1).blockingFirst().data);

        a.findViewById(R.id.rl_publish).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("说得对");
        input.findViewById(R.id.btn_send).performClick();
        await(() -> text(rows(root, R.id.recycler).getChildAt(0), R.id.tv_content).equals("说得对"));
        // The raw JSON body asks for page 1, size 1, of talk 1's comments, so list.get(0) must be
        // the reply just sent.
        String q = "{\"talkId\":1,\"pageNum\":1,\"pageSize\":1}";
        assertEquals("说得对", api().getCommentData(RequestBody.create(null, q)).blockingFirst().data.list.get(0).content);

        a.findViewById(R.id.rl_user).performClick();
        // The author row must open DynamicActivity carrying the author, user 1.
        assertEquals(1, ((User) started(DynamicActivity.class).getSerializableExtra("user")).id);
        a.findViewById(R.id.iv_dislike).performClick();
        assertEquals("反馈成功，系统将减少该类型的文章推送", toast());
    }

    /** Rule: the like the server holds is the screen's state; the server refuses a second like. */
    @Test
    public void likeOnlyOnce() {
        login(4);
        Talk before = talk(t -> t.id == 7); // zanCount 0
        // The like is made straight through the API, so the screen must load the count 1 from the
        // server and also refuse its own like.
        assertEquals(200, api().zanTalk(4, 7, 2, "").blockingFirst().code);
        assertEquals("您已赞过", api().zanTalk(4, 7, 2, "").blockingFirst().msg);
        TalkDetailActivity a = detail(before);
        await(() -> text(a.getWindow().getDecorView(), R.id.tv_zan).equals("1"));
        a.findViewById(R.id.tv_zan).performClick();
        assertEquals("您已赞过", toast());
    }

    /** Rule: the server refuses a follow from a logged-out user; the screen shows its message, fans unchanged. */
    @Test
    public void followNeedsUser() {
        // The fans count is read before any screen opens and serves as the baseline.
        int fans = api().getUserInfo(1).blockingFirst().data.fansCount;
        TalkDetailActivity a = detail(talk(t -> t.id == 1));
        a.findViewById(R.id.iv_follow).performClick();
        await(() -> "用户不存在".equals(toast()));
        assertEquals(fans, api().getUserInfo(1).blockingFirst().data.fansCount);
    }
}
