/*
 * Robolectric tests for SearchActivity as the home, note and find tabs open it. Content is first
 * created through HttpUtil or the postVideo helper. A test then types a word, taps the find
 * button, and compares the titles in the SearchAdapter's data. When a result is tapped, the test
 * checks the Intent the screen started, both its target class and its extras. Further tests cover
 * two cases: paging through SmartRefreshLayout's load-more, which keeps the word last searched
 * rather than the one typed, and an empty word, which is refused without a list request.
 */
package com.quatalia.xinushop.search;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.openHome;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.postVideo;
import static com.quatalia.xinushop.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.google.gson.Gson;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.SearchAdapter;
import com.quatalia.xinushop.bean.HomeVideoBean;
import com.quatalia.xinushop.bean.SearchBean;
import com.quatalia.xinushop.find.PostDetailActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonVideoActivity;
import com.quatalia.xinushop.note.NoteDetailActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The StubBackend handle; it supplies the ids that opened intents must carry and counts the
     * list requests sent.
     */
    private final StubBackend backend = backend();

    /** The search screen as a tab opens it: 0 videos (home), 1 diaries (note), 2 posts (find). */
    private static SearchActivity searchScreen(int type) {
        // The screen is built directly with the type extra, without a tab, so the paging and
        // empty-word tests skip the home screen; setup brings it to resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Opens the search screen with a tab's search button. */
    private static SearchActivity searchFrom(AppCompatActivity tab, int button) {
        // The tab's search button is expected to start SearchActivity, which next gives back as a
        // built screen.
        click(tab.getWindow().getDecorView(), button);
        return next(tab, SearchActivity.class);
    }

    private static void search(SearchActivity screen, String word) {
        // Typing and tapping are separate steps so the paging test can type words without
        // searching for them.
        type(screen.getWindow().getDecorView(), R.id.et_search, word);
        tap(screen.getWindow().getDecorView(), R.id.tv_find);
    }

    private static List<String> rows(SearchActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_search);
        // Titles come from the adapter's data rather than from drawn rows, so rows not laid out
        // yet still count.
        return ((SearchAdapter) list.getAdapter()).getData().stream().map(SearchBean::getTitle).collect(Collectors.toList());
    }

    /** Taps a result and gives the screen it starts. */
    private static Intent open(SearchActivity screen, int position) {
        clickRow(screen.findViewById(R.id.rv_search), position);
        // getNextStartedActivity takes the Intent off the shadow's queue, so each call reads the
        // start made by one tap.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void publishPost(String title) {
        // The signed-in user publishes with fixed body text, so only the title tells these posts
        // apart; waitForAnswers lets the request finish before the test goes on.
        HttpUtil.appPublishPost(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), 0, 1,
                title, "今天浇了水", "", new HttpDataCallBack(null));
        waitForAnswers();
    }

    @Test
    public void aVideoIsFoundFromTheHomeTabAndOpens() {
        postVideo("13888880009", "会开花的芦荟");
        SearchActivity screen = searchFrom(openHome(), R.id.iv_home_search);

        // The word is a middle part of the headline, not a prefix, so the match is by substring.
        search(screen, "开花的芦");
        assertEquals(List.of("会开花的芦荟"), rows(screen));
        Intent opened = open(screen, 0);
        // A video result opens PersonVideoActivity with the whole HomeVideoBean as the videoBean
        // extra.
        assertEquals(PersonVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("会开花的芦荟", ((HomeVideoBean) opened.getSerializableExtra("videoBean")).getHeadline());
    }

    @Test
    public void aDiaryIsFoundFromTheNoteTabAndOpens() {
        signIn("13888880010");
        // The picture is wrapped the same way as the diary screen sends it: a 4×4 bitmap in a
        // one-element JSON array.
        String picture = ImageUtil.bitmapToStrings(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        HttpUtil.appAddDiaryFirst(UserManager.getInstance().getLoginToken(), "搜索用的铁线蕨", new Gson().toJson(List.of(picture)),
                "发了新叶", "", LocalDate.now().toString(), UserManager.getInstance().getUserId(), new HttpDataCallBack(null));
        waitForAnswers();
        // Opened from the note tab's own search button, the screen has to search diaries for this
        // diary to be found.
        SearchActivity screen = searchFrom(tab(openHome(), R.id.rb_home_note), R.id.iv_note_search);

        search(screen, "搜索用的铁线");
        assertEquals(List.of("搜索用的铁线蕨"), rows(screen));
        Intent opened = open(screen, 0);
        assertEquals(NoteDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A diary result passes the diary's root id, not a record id, as the diaryId extra.
        assertEquals(backend.diaryTitled("搜索用的铁线蕨").get("diaryRootId"), opened.getIntExtra("diaryId", 0));
    }

    @Test
    public void aPostIsFoundFromTheFindTabAndOpens() {
        signIn("13888880011");
        publishPost("搜索用的君子兰");
        SearchActivity screen = searchFrom(tab(openHome(), R.id.rb_home_find), R.id.iv_find_search);

        search(screen, "搜索用的君子");
        assertEquals(List.of("搜索用的君子兰"), rows(screen));
        Intent opened = open(screen, 0);
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A post result passes both its postId and its title.
        assertEquals(backend.postTitled("搜索用的君子兰").get("postId"), opened.getIntExtra("postId", 0));
        assertEquals("搜索用的君子兰", opened.getStringExtra("postTitle"));
    }

    @Test
    public void moreResultsLoadAndASecondSearchStartsAgainFromPageOne() {
        signIn("13888880012");
        // Eleven matching posts are one more than the first page shows; a twelfth post does not
        // match the word.
        for (int i = 1; i <= 11; i++) {
            publishPost("翻页的杜鹃" + i);
        }
        publishPost("另一盆山茶");
        SearchActivity screen = searchScreen(2);

        search(screen, "翻页的杜鹃");
        // The first page holds ten of the eleven.
        assertEquals(10, rows(screen).size());
        // words typed but not searched for leave the next page to the search made
        type(screen.getWindow().getDecorView(), R.id.et_search, "另一盆山茶");
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_search)).autoLoadMore();
        // Looper time is moved on three seconds so delayed work started by autoLoadMore runs, and
        // waitForAnswers lets the next page arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForAnswers();
        // All eleven now show, so page two used the searched word, not the typed one; filtering by
        // prefix ignores any other row.
        assertEquals(11, rows(screen).stream().filter(title -> title.startsWith("翻页的杜鹃")).count());

        search(screen, "另一盆山茶");
        // A new search replaces the list instead of appending and starts again from page one, so
        // the single match is the only row.
        assertEquals(List.of("另一盆山茶"), rows(screen));
    }

    @Test
    public void anEmptyWordIsRefusedAndNoResultIsSaidUntilTheNextSearch() {
        postVideo("13888880013", "空搜之后的兰花");
        SearchActivity screen = searchScreen(0);
        // The list request count is taken after setup, so only the searches below can change it.
        int sent = backend.calls("/xilvAPP/list");

        search(screen, "");
        assertEquals("请输入用户名或关键字", ShadowToast.getTextOfLatestToast());
        // The empty word is refused with a toast, and the unchanged count shows no list request
        // was sent.
        assertEquals(sent, backend.calls("/xilvAPP/list"));
        search(screen, "没有这种植物");
        // A word with no match shows the empty notice and leaves the list empty.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(List.of(), rows(screen));
        search(screen, "空搜之后的兰花");
        // The next search that finds something hides the empty notice again.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(List.of("空搜之后的兰花"), rows(screen));
    }
}
