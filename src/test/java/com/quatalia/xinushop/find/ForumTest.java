/*
 * Robolectric tests of posting and of the forum. Posts are made through the app's own publish
 * screens or through HttpUtil. They are then found, liked, followed, shared, commented on and
 * answered through home's find tab and the detail, comment, topic and banner screens, and the stub
 * backend's records are checked after each step. Several tests post as an author, then sign in as
 * a reader on the same shared backend, so each test uses phone numbers of its own. forum and
 * newest reach lists as a person would, and settle waits out pull-to-refresh animations.
 */
package com.quatalia.xinushop.find;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.close;
import static com.quatalia.xinushop.AppTest.openHome;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.pick;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.FindCommonListAdapter;
import com.quatalia.xinushop.add.LongPostActivity;
import com.quatalia.xinushop.add.JoinTopicActivity;
import com.quatalia.xinushop.add.ShareLifeActivity;
import com.quatalia.xinushop.adapter.ChoiceItemAdapter;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.user.UserManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    private final StubBackend backend = backend();

    /** Publishes a long post under the first label (多肉): a paragraph of text and a picture. */
    private static void publishLongPost(String title) {
        // The screen's first answers are waited for so that the label list is filled before row 0
        // is tapped. tv_add_text commits the typed paragraph before the picture is added, and tap
        // waits for the publish answer.
        LongPostActivity screen = Robolectric.buildActivity(LongPostActivity.class).setup().get();
        waitForAnswers();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_long_post_title, title);
        clickRow(screen.findViewById(R.id.rv_long_post_tip), 0);
        type(root, R.id.et_long_post_text, "第一段");
        click(root, R.id.tv_add_text);
        click(root, R.id.tv_add_img);
        pick(screen, "long.png");
        tap(root, R.id.tv_submit);
    }

    /** Shares life with a picture under the label at this row (1 is 绿萝). */
    private static void shareLife(String title, int labelRow) {
        // Picker row 0 opens the system picker that pick answers. The label is chosen after the
        // picture, and title and content are typed before submitting.
        ShareLifeActivity screen = Robolectric.buildActivity(ShareLifeActivity.class).setup().get();
        waitForAnswers();
        View root = screen.getWindow().getDecorView();
        clickRow(screen.findViewById(R.id.rv_img_picker), 0);
        pick(screen, "life.png");
        clickRow(screen.findViewById(R.id.rv_share_life_tip), labelRow);
        type(root, R.id.et_share_title, title);
        type(root, R.id.et_share_content, "今天浇了水");
        tap(root, R.id.tv_submit);
    }

    /** The list of a forum page (0 话题, 1 最新, 2 热门), reached as a person does: home's find tab, then 论坛. */
    private static RecyclerView forum(MainActivity home, int page, int listId) {
        // Page 1 of the find tab holds the forum's own pager. After moving it, the test waits for
        // answers so the page's list is loaded before it is returned.
        ViewPager pages = tab(home, R.id.rb_home_find, R.id.vp_find, 1).getView().findViewById(R.id.vp_forum);
        pages.setCurrentItem(page);
        waitForAnswers();
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(listId);
    }

    private static RecyclerView newest(MainActivity home) {
        return forum(home, 1, R.id.rv_forum_new);
    }

    @Test
    public void aLongPostIsListedAsNewestAndOnceLikedAsHot() throws Exception {
        signIn("13877770001");
        publishLongPost("我的多肉长帖");

        // The long post is stored as type 2 with the paragraph as its text, and its first image
        // path names bytes the backend received.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = backend.postTitled("我的多肉长帖");
        assertEquals(2, post.get("type"));
        assertEquals("第一段", post.get("text"));
        assertTrue(backend.uploaded((String) ((List<?>) post.get("images")).get(0)).length > 0);
        MainActivity home = openHome();
        RecyclerView newest = newest(home);
        // The post shows at row 0 of newest. A like from the row shows 1, adds one entry to the
        // post's likes map, and makes the post appear in the hot list.
        assertEquals("我的多肉长帖", text(newest, 0, R.id.tv_post_title));
        tap(row(newest, 0), R.id.iv_like);
        assertEquals("1", text(newest, 0, R.id.tv_like_num));
        assertEquals(1, ((Map<?, ?>) post.get("likes")).size());
        RecyclerView hot = forum(home, 2, R.id.rv_forum_hot);
        assertTrue(((FindCommonListAdapter) hot.getAdapter()).getData().stream().anyMatch(p -> p.getPostTitle().equals("我的多肉长帖")));
    }

    /** Likes the first post of a list that has a header row: that row shows the new count. */
    private static void likeShowsOnFirstRow(RecyclerView list, int likeId, int countId) {
        // Position 1 is used because row 0 of these lists is a header. notifyDataSetChanged
        // rebinds the row from the adapter's data, so the new count must be held in the data and
        // not only set on the view.
        String before = text(list, 1, countId);
        tap(row(list, 1), likeId);
        String liked = text(list, 1, countId);
        assertNotEquals(before, liked);
        // the row bound again shows the like too
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(liked, text(list, 1, countId));
    }

    @Test
    public void aLikeInTheFeaturedAndHotListsShowsOnTheRowTapped() {
        signIn("13899990013");
        shareLife("点赞的吊兰", 0);
        MainActivity home = openHome();

        // The like is checked in the hot list first, then in the recommended page (find page 0,
        // label page 0).
        likeShowsOnFirstRow(forum(home, 2, R.id.rv_forum_hot), R.id.iv_like, R.id.tv_like_num);
        Fragment choice = tab(home, R.id.rb_home_find, R.id.vp_find, 0);
        Fragment recommended = ((FragmentPagerAdapter) ((ViewPager) choice.getView().findViewById(R.id.vp_choice)).getAdapter()).getItem(0);
        likeShowsOnFirstRow(recommended.getView().findViewById(R.id.rv_choice), R.id.iv_choice_like, R.id.tv_choice_like_num);
    }

    @Test
    public void aFeaturedPageThatFailedToLoadComesWithTheNextPull() throws IOException {
        signIn("13899990023");
        // Eleven posts are published so that loading more has a further page to ask for. The first
        // of them is the one the final check looks for.
        for (int i = 1; i <= 11; i++) {
            HttpUtil.appPublishPost(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), 0, 1, "翻页的多肉" + i, "今天浇了水", "", new HttpDataCallBack(null));
            waitForAnswers();
        }
        Fragment choice = tab(openHome(), R.id.rb_home_find, R.id.vp_find, 0);
        // the label pages are laid out, and the first shown loads its first page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForAnswers();
        View recommended = ((FragmentPagerAdapter) ((ViewPager) choice.getView().findViewById(R.id.vp_choice)).getAdapter()).getItem(0).getView();
        SmartRefreshLayout pull = recommended.findViewById(R.id.srl_choice);

        // the network is gone for the first pull
        try (ServerSocket gone = new ServerSocket(0)) {
            // ServerSocket(0) takes a free port and the try block closes it again, so the proxy
            // then points at a port with nothing listening.
            System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
        }
        // Pooled connections to the live backend are dropped, so the next request has to connect
        // and fails.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        pull.autoLoadMore();
        // Three seconds of looper time let the failed load-more finish before its answer is waited
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForAnswers();
        // Calling backend again points the proxy back at the shared backend, empties the
        // connection pool and forgets pending requests.
        backend();
        // the network is back, the footer closes, and the next pull asks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForAnswers();
        RecyclerView posts = recommended.findViewById(R.id.rv_choice);
        // The post expected on the page that failed must now be in the adapter's data.
        assertTrue(((ChoiceItemAdapter) posts.getAdapter()).getData().stream().anyMatch(p -> p.getPostTitle().equals("翻页的多肉1")));
    }

    @Test
    public void aPlainTapOpensThePostWithoutTheSharePopupAndCountsAView() {
        signIn("13877770002");
        publishLongPost("窗台长帖");
        MainActivity home = openHome();

        // A plain tap on a row opens the detail with no popup showing and the content visible. The
        // backend counts one view, and the list, read again, shows 浏览1次.
        clickRow(newest(home), 0);
        PostDetailActivity detail = opened(home, PostDetailActivity.class).get();

        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown == null || !shown.isShowing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ret_content).getVisibility());
        assertEquals(1, backend.postTitled("窗台长帖").get("views"));
        assertEquals("浏览1次", text(newest(home), 0, R.id.tv_number_of_views));
    }

    @Test
    public void aTopicPostIsListedUnderItsTopic() {
        signIn("13877770003");
        JoinTopicActivity screen = Robolectric.buildActivity(JoinTopicActivity.class).setup().get();
        waitForAnswers();
        View root = screen.getWindow().getDecorView();
        // Topic row 0 is chosen, so after submitting, the screen shows #晒晒我的多肉# and the post's
        // sourceId is 1.
        clickRow(screen.findViewById(R.id.rv_topic), 0);
        clickRow(screen.findViewById(R.id.rv_img_picker), 0);
        pick(screen, "topic.png");
        type(root, R.id.et_topic_title, "我家的熊童子");
        type(root, R.id.et_topic_content, "胖乎乎的");
        tap(root, R.id.tv_submit);
        assertEquals("#晒晒我的多肉#", text(screen, R.id.tv_topic));
        assertEquals(1, backend.postTitled("我家的熊童子").get("sourceId"));

        MainActivity home = openHome();
        // On the forum's topic page (page 0), the first row's tv_to_topic opens TopicItemActivity,
        // whose list shows the new post at row 0.
        row(forum(home, 0, R.id.rv_forum_topic), 0).findViewById(R.id.tv_to_topic).performClick();
        TopicItemActivity topic = opened(home, TopicItemActivity.class).get();
        assertEquals("晒晒我的多肉", text(topic, R.id.tv_title));
        assertEquals("我家的熊童子", text(topic.findViewById(R.id.rv_topic), 0, R.id.tv_post_title));
    }

    @Test
    public void aSharedLifeIsListedUnderItsLabel() {
        signIn("13877770004");
        // Label row 1 appears as tab 2 of the choice pager, as the tab-text check confirms, and
        // that page's adapter must hold the post.
        shareLife("绿萝爬满了墙", 1);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Fragment choice = tab(openHome(), R.id.rb_home_find, R.id.vp_find, 0);
        ViewPager labels = choice.getView().findViewById(R.id.vp_choice);
        labels.setCurrentItem(2);
        waitForAnswers();
        assertEquals("绿萝", ((TabLayout) choice.getView().findViewById(R.id.tl_choice)).getTabAt(2).getText().toString());
        Fragment greens = ((FragmentPagerAdapter) labels.getAdapter()).getItem(2);
        RecyclerView posts = greens.getView().findViewById(R.id.rv_choice);
        assertTrue(((ChoiceItemAdapter) posts.getAdapter()).getData().stream().anyMatch(p -> p.getPostTitle().equals("绿萝爬满了墙")));
    }

    @Test
    public void aReaderLikesFollowsAndSharesAPost() {
        // The author posts first, then a second phone signs in as the reader on the same backend
        // before home is opened.
        signIn("13877770005");
        int author = UserManager.getInstance().getUserId();
        shareLife("新换的盆", 0);
        signIn("13877770006");
        int reader = UserManager.getInstance().getUserId();
        MainActivity home = openHome();
        clickRow(newest(home), 0);
        ActivityController<PostDetailActivity> detail = opened(home, PostDetailActivity.class);
        View root = detail.get().getWindow().getDecorView();

        tap(root, R.id.ll_like);
        tap(root, R.id.tv_focuse);
        // With this property set, the WeChat share reports success. It is cleared in finally so
        // that other tests run without it, such as the one expecting 分享失败：没有安装应用.
        System.setProperty("umeng.account.WEIXIN", "wx_reader");
        try {
            click(root, R.id.ll_share);
            tap(popup(), R.id.ll_share_wx);
        } finally {
            System.clearProperty("umeng.account.WEIXIN");
        }
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The backend must record the reader's like, the reader's follow of the author, and one
        // forward.
        Map<String, Object> post = backend.postTitled("新换的盆");
        assertTrue(((Map<?, ?>) post.get("likes")).containsKey(reader));
        assertTrue(backend.follows(reader, author));
        assertEquals(1, post.get("forwards"));

        // Once the detail is closed, the newest list, read again, shows the like, the follow and
        // the share count.
        close(detail);
        assertEquals("1", text(newest(home), 0, R.id.tv_like_num));
        assertEquals("已关注", text(newest(home), 0, R.id.tv_focuse));
        assertEquals("1", text(newest(home), 0, R.id.tv_share_num));
    }

    @Test
    public void aCommentIsAnsweredByTheAuthorInItsFloor() {
        signIn("13877770007");
        int author = UserManager.getInstance().getUserId();
        shareLife("叶子发黄了", 0);
        signIn("13877770008");
        int reader = UserManager.getInstance().getUserId();
        MainActivity home = openHome();
        clickRow(newest(home), 0);
        PostDetailActivity detail = opened(home, PostDetailActivity.class).get();
        // The reader comments from the detail's comment screen. After that screen closes, the list
        // shows one comment.
        click(detail.getWindow().getDecorView(), R.id.ll_comment);
        ActivityController<PostCommentActivity> comments = opened(detail, PostCommentActivity.class);
        type(comments.get().getWindow().getDecorView(), R.id.et_msg, "少浇点水");
        tap(comments.get().getWindow().getDecorView(), R.id.tv_commit);
        close(comments);
        assertEquals("1", text(newest(home), 0, R.id.tv_comment_num));

        // The author signs in again and opens comments from the row's icon. Tapping comment row 0
        // sets the hint to 回复： plus the reader's name, which makes the next commit a reply.
        signIn("13877770007");
        row(newest(home), 0).findViewById(R.id.iv_comment).performClick();
        PostCommentActivity answer = opened(home, PostCommentActivity.class).get();
        View root = answer.getWindow().getDecorView();
        clickRow(answer.findViewById(R.id.rv_post_comment), 0);
        assertEquals("回复：" + backend.userByPhone("13877770008").get("userName"), ((TextView) root.findViewById(R.id.et_msg)).getHint().toString());
        type(root, R.id.et_msg, "好的谢谢");
        tap(root, R.id.tv_commit);

        // (2) counts the comment plus its reply. The reply sits in floor 0's replies, with the
        // author as userId and the reader as beUserId.
        assertEquals("(2)", text(answer, R.id.tv_comment_count));
        Map<String, Object> floor = ((List<Map<String, Object>>) backend.postTitled("叶子发黄了").get("floors")).get(0);
        assertEquals(reader, floor.get("userId"));
        Map<String, Object> reply = ((List<Map<String, Object>>) floor.get("replies")).get(0);
        assertEquals("好的谢谢", reply.get("content"));
        assertEquals(author, reply.get("userId"));
        assertEquals(reader, reply.get("beUserId"));

        // the next words, typed after the reply, are a comment of their own
        type(root, R.id.et_msg, "再说一句");
        tap(root, R.id.tv_commit);
        assertEquals(author, ((List<Map<String, Object>>) backend.postTitled("叶子发黄了").get("floors")).get(1).get("userId"));
    }

    @Test
    public void aSecondTapOnFollowInTheNewestListUnfollows() {
        signIn("13899990021");
        int author = UserManager.getInstance().getUserId();
        shareLife("关注又取消", 0);
        signIn("13899990022");
        int reader = UserManager.getInstance().getUserId();
        RecyclerView list = newest(openHome());

        // Each tap sends a request that tap waits for. The first tap follows, the second
        // unfollows, and the row then shows 关注 again.
        tap(row(list, 0), R.id.tv_focuse);
        assertTrue(backend.follows(reader, author));
        tap(row(list, 0), R.id.tv_focuse);
        assertFalse(backend.follows(reader, author));
        assertEquals("关注", text(list, 0, R.id.tv_focuse));
    }

    @Test
    public void followingFromTheAuthorsPageMarksTheRowTheDetailCameFrom() {
        signIn("13877770009");
        int older = UserManager.getInstance().getUserId();
        shareLife("老帖子", 0);
        signIn("13877770010");
        // Two authors post, so newest lists 新帖子 at row 0 and 老帖子 at row 1. The reader therefore
        // opens the older author's post.
        shareLife("新帖子", 0);
        signIn("13877770011");
        MainActivity home = openHome();
        clickRow(newest(home), 1);
        PostDetailActivity detail = opened(home, PostDetailActivity.class).get();

        click(detail.getWindow().getDecorView(), R.id.civ_head);
        ActivityController<PersonalActivity> page = opened(detail, PersonalActivity.class);
        // Following on the author's page and then closing it must mark both the detail and the row
        // it came from, row 1. Row 0, by the other author, stays 关注.
        tap(page.get().getWindow().getDecorView(), R.id.tv_person_concern);
        close(page);

        assertTrue(backend.follows(UserManager.getInstance().getUserId(), older));
        assertEquals("已关注", text(detail, R.id.tv_focuse));
        assertEquals("已关注", text(newest(home), 1, R.id.tv_focuse));
        assertEquals("关注", text(newest(home), 0, R.id.tv_focuse));
    }

    @Test
    public void theShareButtonOpensThePopupAndAShareWithoutTheAppCountsNothing() {
        signIn("13877770012");
        shareLife("多肉拼盘", 0);
        MainActivity home = openHome();
        // The row's share icon opens the detail with the share popup already showing. Without the
        // WeChat account property, the share fails with a toast and the post's forwards stay 0.
        row(newest(home), 0).findViewById(R.id.iv_share).performClick();
        opened(home, PostDetailActivity.class);

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        tap(popup(), R.id.ll_share_wx);
        assertEquals("分享失败：没有安装应用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.postTitled("多肉拼盘").get("forwards"));
    }

    @Test
    public void aBannerArticleIsLikedCommentedAndAnswered() {
        signIn("13877770013");
        String me = (String) backend.userByPhone("13877770013").get("userName");
        MainActivity home = openHome();
        Fragment choice = tab(home, R.id.rb_home_find, R.id.vp_find, 0);
        Fragment recommended = ((FragmentPagerAdapter) ((ViewPager) choice.getView().findViewById(R.id.vp_choice)).getAdapter()).getItem(0);
        // The recommended list is laid out first, then the banner's inner pager at 1000 by 400,
        // which gives the first slide a view that can be clicked.
        row(recommended.getView().findViewById(R.id.rv_choice), 0);
        ViewPager slides = (ViewPager) ((ViewGroup) recommended.getView().findViewById(R.id.banner_choice)).getChildAt(0);
        slides.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slides.layout(0, 0, 1000, 400);
        slides.getChildAt(0).performClick();
        BannerDetailActivity article = opened(home, BannerDetailActivity.class).get();
        assertEquals("多肉植物的夏季养护", text(article, R.id.tv_title));

        tap(article.getWindow().getDecorView(), R.id.ll_like);
        // Liking swaps the icon to heart_xuanzhong_luntan, which is checked through the resource
        // the drawable was created from.
        assertEquals(R.drawable.heart_xuanzhong_luntan, shadowOf(((ImageView) article.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
        click(article.getWindow().getDecorView(), R.id.ll_comment);
        BannerCommentActivity comments = opened(article, BannerCommentActivity.class).get();
        View root = comments.getWindow().getDecorView();
        type(root, R.id.et_msg, "写得真好");
        tap(root, R.id.tv_commit);
        // settle waits out the list's refresh after each commit, before any rows are read.
        settle();
        RecyclerView list = comments.findViewById(R.id.rv_post_comment);
        assertEquals("写得真好", text(list, 0, R.id.tv_comment_info));
        // Tapping comment row 0 makes the next commit a reply. Row 0 then shows the reply, with
        // the first comment in its second line.
        clickRow(list, 0);
        type(root, R.id.et_msg, "补充一句");
        tap(root, R.id.tv_commit);
        settle();

        assertEquals("回复\t" + me + ":\t补充一句", text(list, 0, R.id.tv_comment_info));
        assertEquals(me + ":\t写得真好", text(list, 0, R.id.tv_comment_second));
    }

    @Test
    public void postsWithoutATitleAreRefused() {
        signIn("13877770014");
        // The publish count is read here and compared at the end: without a title, neither screen
        // sends a request, and neither one finishes.
        int sent = backend.calls("/xilvAPP//post/appPublishPost");
        LongPostActivity longPost = Robolectric.buildActivity(LongPostActivity.class).setup().get();
        waitForAnswers();
        clickRow(longPost.findViewById(R.id.rv_long_post_tip), 0);
        type(longPost.getWindow().getDecorView(), R.id.et_long_post_text, "只有内容");
        click(longPost.getWindow().getDecorView(), R.id.tv_submit);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        // Resetting toasts keeps the first screen's toast from satisfying the second check.
        ShadowToast.reset();
        ShareLifeActivity life = Robolectric.buildActivity(ShareLifeActivity.class).setup().get();
        waitForAnswers();
        clickRow(life.findViewById(R.id.rv_share_life_tip), 0);
        type(life.getWindow().getDecorView(), R.id.et_share_content, "只有内容");
        click(life.getWindow().getDecorView(), R.id.tv_submit);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        waitForAnswers();
        assertEquals(sent, backend.calls("/xilvAPP//post/appPublishPost"));
        assertFalse(longPost.isFinishing() || life.isFinishing());
    }

    /** Lets a pull-to-refresh run out, as its header closes after two seconds. */
    private static void settle() {
        // Three seconds is longer than the two-second header close. Answers are then waited for,
        // and the looper is idled again for any refresh they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
