/*
 * Robolectric tests that drive the home screen's video feeds against the stub backend from
 * AppTest. The helpers lay the main activity out at a fixed phone size, take a feed fragment from
 * the home pager by position, read the headlines held by its ViewPager2 adapter, and return the
 * first bound video row once its pending requests are answered. Each test posts videos from one or
 * more phone numbers and signs in as a different one. It then checks feed contents, likes,
 * follows, the no-interest action or the more panel, and asks the backend about server state that
 * the views alone don't show.
 */
package com.quatalia.xinushop.home;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.close;
import static com.quatalia.xinushop.AppTest.openHome;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.pages;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.postVideo;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import backend.StubBackend;

import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoView;
import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.HomeVideoAdapter;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.bean.HomeVideoBean;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Backend handle used to confirm server-side results, such as a stored follow.
     */
    private final StubBackend backend = backend();

    /** What a feed's event handlers threw (EventBus only logs it). */
    public static class FeedFailures {
        /**
         * Throwables in delivery order, limited to handlers of a HomeVideoFragment.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            // Limits the check to feed fragments, so an exception thrown by a subscriber on
            // another screen cannot fail a feed test.
            if (event.causingSubscriber instanceof HomeVideoFragment) {
                seen.add(event.throwable);
            }
        }
    }

    private static void layOut(View view) {
        // EXACTLY specs force a 1000x1800 size whatever the views ask for; without a measure and
        // layout pass the pagers and recycler views create no children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1800);
        // Runs the work that layout posts to the main thread, such as pager pages attaching.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home tab, laid out as on a phone. */
    private static ViewPager homeTab() {
        MainActivity home = openHome();
        layOut(home.getWindow().getDecorView());
        // Lets the feed requests made during layout get their stub answers before any caller reads
        // a feed.
        waitForAnswers();
        return home.findViewById(R.id.vp_home);
    }

    private static HomeVideoFragment feed(ViewPager tabs, int position) {
        // Position 0 is the followed feed (tab titled 关注), position 1 the default recommended
        // feed, and position 2 the feed that lists the newest video first.
        return (HomeVideoFragment) ((PagerAdapter) tabs.getAdapter()).getItem(position);
    }

    private static List<String> titles(HomeVideoFragment feed) {
        ViewPager2 pager = feed.getView().findViewById(R.id.vp2_home);
        // Headlines come back in adapter order; the feed's view must already exist, or getView
        // returns null.
        return ((HomeVideoAdapter) pager.getAdapter()).getData().stream().map(HomeVideoBean::getHeadline).collect(Collectors.toList());
    }

    /** The video a feed shows first, with its counters and follow state answered. */
    private static View firstVideo(HomeVideoFragment feed) {
        RecyclerView rows = pages(feed.getView().findViewById(R.id.vp2_home));
        // Binds position 0 first, so its per-video requests have been sent by the time answers are
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();
        waitForAnswers();
        // Throws if position 0 isn't bound, which happens when the feed is empty or not laid out.
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theHomeTabOpensOnRecommendedAndEachFeedListsWhatTheServerHolds() {
        // postVideo returns the author's user id (the next test checks a follow against it), so
        // this user becomes the followed account.
        int followed = postVideo("13888880001", "关注的吊兰");
        postVideo("13888880002", "路过的文竹");
        signIn("13888880003");
        // The callback ignores the result; the wait below makes sure the follow is stored before
        // home loads, or the 关注 feed would be empty.
        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), followed, UserManager.getInstance().getLoginToken(), null, state -> { });
        waitForAnswers();

        ViewPager tabs = homeTab();
        assertEquals(1, tabs.getCurrentItem());
        // containsAll leaves room for any other videos the backend holds.
        assertTrue(titles(feed(tabs, 1)).containsAll(List.of("关注的吊兰", "路过的文竹")));
        TabLayout titles = tabs.getRootView().findViewById(R.id.tl_home);
        // Selecting a tab makes its feed load, so answers are awaited before it is read.
        titles.getTabAt(0).select();
        waitForAnswers();
        assertEquals("关注", titles.getTabAt(0).getText().toString());
        assertEquals(List.of("关注的吊兰"), titles(feed(tabs, 0)));
        titles.getTabAt(2).select();
        waitForAnswers();
        // Posted in the order 吊兰 then 文竹, so newest first puts 文竹 ahead; subList checks only the
        // two leading items.
        assertEquals(List.of("路过的文竹", "关注的吊兰"), titles(feed(tabs, 2)).subList(0, 2));

        View panel = tabs.getRootView().findViewById(R.id.ll_home_live);
        // The same button both opens and closes the live panel.
        click(tabs.getRootView(), R.id.cb_home_more);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(tabs.getRootView(), R.id.cb_home_more);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aVideoIsLikedUnlikedAndItsAuthorFollowedFromTheFeed() {
        int author = postVideo("13888880004", "待赞的虎皮兰");
        signIn("13888880005");
        // Position 2 is the newest feed, so the video just posted comes first.
        HomeVideoFragment newest = (HomeVideoFragment) tab(openHome(), R.id.rb_home_main, R.id.vp_home, 2);
        View video = firstVideo(newest);
        assertEquals("待赞的虎皮兰", text(video, R.id.tv_video_name));

        tap(video, R.id.iv_like);
        // The count starts at 0, so one like shows "1" along with the filled heart; a second tap
        // returns it to "0".
        assertEquals("1", text(video, R.id.tv_like_count));
        assertEquals(R.drawable.heart_zhibodianzan, shadowOf(((ImageView) video.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
        tap(video, R.id.iv_like);
        assertEquals("0", text(video, R.id.tv_like_count));

        // The add-follow badge shows only while the viewer does not follow the author.
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_head_add).getVisibility());
        tap(video, R.id.iv_head_add);
        assertTrue(backend.follows(UserManager.getInstance().getUserId(), author));
        assertEquals(View.GONE, video.findViewById(R.id.iv_head_add).getVisibility());
    }

    @Test
    public void aVideoOfNoInterestLeavesTheFeedAndTheNextPlays() {
        postVideo("13899990014", "不想看的仙人掌");
        postVideo("13899990015", "下一支绿萝");
        signIn("13899990016");
        HomeVideoFragment newest = (HomeVideoFragment) tab(openHome(), R.id.rb_home_main, R.id.vp_home, 2);
        ViewPager2 pager = newest.getView().findViewById(R.id.vp2_home);
        List<String> titles = titles(newest);
        // Second-to-last, so a next item always exists; for example, with 5 headlines the shown
        // index is 3 and the expected next video is index 4.
        int shown = titles.size() - 2;
        // false jumps straight to the item without a smooth scroll, so its row is bound at once.
        pager.setCurrentItem(shown, false);

        click(pages(pager).findViewHolderForAdapterPosition(shown).itemView, R.id.iv_share);
        click(popup(), R.id.ll_share_no_interest);
        // After removal the following video moves into the same adapter position and must start
        // playing.
        View next = pages(pager).findViewHolderForAdapterPosition(shown).itemView;
        assertEquals(titles.get(shown + 1), text(next, R.id.tv_video_name));
        assertTrue(((PLVideoView) next.findViewById(R.id.video_home)).isPlaying());
        // Exactly one video left the adapter's list.
        assertEquals(titles.size() - 1, titles(newest).size());
    }

    @Test
    public void aFollowOnTheAuthorsPageReachesTheFeedsWithAndWithoutVideos() {
        postVideo("13888880006", "主页上的龟背竹");
        signIn("13888880007");
        FeedFailures failures = new FeedFailures();
        // Registered before home opens, so exceptions thrown while the follow event reaches the
        // feeds are collected.
        EventBus.getDefault().register(failures);
        try {
            ViewPager tabs = homeTab();
            View video = firstVideo(feed(tabs, 1));
            assertEquals(View.VISIBLE, video.findViewById(R.id.iv_head_add).getVisibility());
            // Tapping the avatar opens the author's personal page, where the follow is made.
            click(video, R.id.civ_head);
            ActivityController<PersonalActivity> personal = opened(feed(tabs, 1).getActivity(), PersonalActivity.class);
            tap(personal.get().getWindow().getDecorView(), R.id.tv_person_concern);
            // closing the page also has the diary lists reload
            close(personal);

            // the 关注 and 最新 feeds, not shown yet, hold no video
            assertEquals(List.of(), failures.seen);
            // The follow made on the personal page also reached the recommended feed, whose badge
            // is now hidden.
            assertEquals(View.GONE, video.findViewById(R.id.iv_head_add).getVisibility());
        } finally {
            // Unregistered even on failure, so the collector never stays on the default bus for
            // later tests.
            EventBus.getDefault().unregister(failures);
        }
    }
}
