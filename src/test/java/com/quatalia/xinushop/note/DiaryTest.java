/*
 * Tests plant diaries: creating one from the garden or the "+" popup, adding and liking records,
 * comments and the owner's reply, deleting the last record, the followed-owners list, and the
 * form's validation. Helpers fill and send the diary form and open a diary's detail screen. They
 * also check whether a list fragment's adapter holds a diary by title. Assertions compare what the
 * screens show with the stub backend's diaries and records. Note that the backend keeps records
 * oldest first, while the detail list shows the newest first.
 */
package com.quatalia.xinushop.note;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.close;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.openHome;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.confirm;
import static com.quatalia.xinushop.AppTest.pick;
import static com.quatalia.xinushop.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.NoteListAdapter;
import com.quatalia.xinushop.add.PlantNoteActivity;
import com.quatalia.xinushop.user.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    /**
     * Stub server holding diaries, records, follows and call counts that the assertions read.
     */
    private final StubBackend backend = backend();

    @After
    public void noPlace() {
        // Clears the city a test sets for location, so it does not carry over through JVM-wide
        // system properties into later tests.
        System.clearProperty("baidu.location.city");
    }

    /** Fills the diary form with a photo and this text (and name, for a new plant), then sends it. */
    private static void fillAndSend(PlantNoteActivity form, String name, String content) {
        View root = form.getWindow().getDecorView();
        // Row 0 of the image picker is the add cell; clicking it starts the picker that pick
        // answers.
        clickRow(form.findViewById(R.id.rv_img_picker), 0);
        pick(form, "plant.png");
        // A name is only typed when one is given. A null skips the field, leaving the form's own
        // value in place.
        if (name != null) {
            type(root, R.id.et_name, name);
        }
        type(root, R.id.et_content, content);
        // tap waits for the answers, so the diary exists in the backend when the caller looks it
        // up.
        tap(root, R.id.tv_right);
    }

    /** Creates a plant diary from the "+" popup, as a person does, and gives its id. */
    private int createDiary(String name) {
        MainActivity home = openHome();
        click(home.getWindow().getDecorView(), R.id.iv_main_add);
        click(popup(), R.id.iv_add_plant_diary);
        fillAndSend(next(home, PlantNoteActivity.class), name, "刚买回来");
        // Finds the new diary by its title, so titles must be unique within the stub.
        return (Integer) backend.diaryTitled(name).get("diaryRootId");
    }

    /** Opens a diary as the lists open it. */
    private static ActivityController<NoteDetailActivity> openDiary(int diaryId, int ownerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class)
                .putExtra("diaryId", diaryId).putExtra("position", 0).putExtra("userId", ownerId);
        // The controller is returned, not the activity, so a test can close it and trigger the
        // refresh that closing causes.
        ActivityController<NoteDetailActivity> detail = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup();
        waitForAnswers();
        return detail;
    }

    private static boolean listed(Fragment list, String name) {
        RecyclerView rows = list.getView().findViewById(R.id.rv_note_img_list);
        // Checks the adapter's data rather than the visible rows, so an entry counts even if it is
        // scrolled out of view.
        return ((NoteListAdapter) rows.getAdapter()).getData().stream().anyMatch(d -> d.getDiaryRootTitle().equals(name));
    }

    @Test
    public void aDiaryStartedFromMyEmptyGardenIsInMyGardenAndTheHotList() throws Exception {
        signIn("13877770021");
        // The location stub reads the city from this property; the @After method clears it.
        System.setProperty("baidu.location.city", "杭州市");
        MainActivity home = openHome();
        // Page 0 of the note tab is the hot list; page 2 of the Mine tab is the garden.
        Fragment hot = tab(home, R.id.rb_home_note, R.id.vp_note, 0);
        View garden = tab(home, R.id.rb_home_mine, R.id.vp_mine, 2).getView();
        assertEquals(View.VISIBLE, garden.findViewById(R.id.ll_empty_layout).getVisibility());

        click(garden, R.id.rl_garden_add);
        PlantNoteActivity form = next(home, PlantNoteActivity.class);
        // Started from the empty garden, the form is opened with type 0: a new plant.
        assertEquals(0, form.getIntent().getIntExtra("type", -1));
        assertEquals("创建植物", text(form.getWindow().getDecorView(), R.id.tv_title));
        // Waits for the location answer before reading it.
        waitForAnswers();
        String place = text(form.getWindow().getDecorView(), R.id.tv_location);
        // The location text starts with the city set above, then a dash-separated part, and ends
        // in digits.
        assertTrue(place, place.matches("杭州市-.+-\\d+"));
        fillAndSend(form, "我的龟背竹", "第一片新叶");

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> diary = backend.diaryTitled("我的龟背竹");
        List<Map<String, Object>> records = backend.diaryRecords((Integer) diary.get("diaryRootId"));
        assertEquals("第一片新叶", records.get(0).get("diaryDynamic"));
        // The location text is stored in the record's weather field.
        assertEquals(place, records.get(0).get("weather"));
        assertTrue(backend.uploaded((String) ((List<?>) records.get(0).get("images")).get(0)).length > 0);
        assertTrue(listed(hot, "我的龟背竹"));
        assertEquals(View.GONE, garden.findViewById(R.id.ll_empty_layout).getVisibility());
        assertEquals(1, ((RecyclerView) garden.findViewById(R.id.rv_garden)).getAdapter().getItemCount());
        // The garden's tab label now counts 1 after a tab character.
        assertEquals("花园\t1", ((TabLayout) home.findViewById(R.id.tl_mine)).getTabAt(2).getText().toString());
    }

    @Test
    public void aRecordIsAddedAndTheOlderRecordIsTheOneLiked() {
        signIn("13877770022");
        int me = UserManager.getInstance().getUserId();
        int diaryId = createDiary("窗台的绿萝");
        NoteDetailActivity detail = openDiary(diaryId, me).get();
        // Opening the detail once records one view.
        assertEquals(1, backend.diaryTitled("窗台的绿萝").get("views"));

        click(detail.getWindow().getDecorView(), R.id.tv_note_change);
        PlantNoteActivity form = next(detail, PlantNoteActivity.class);
        assertEquals("植物·窗台的绿萝", text(form.getWindow().getDecorView(), R.id.tv_diary_title));
        // the form asks for the plant's name for a record too
        fillAndSend(form, "窗台的绿萝", "长出了气根");
        RecyclerView records = detail.findViewById(R.id.rv_note_detail);
        assertEquals(2, records.getAdapter().getItemCount());
        // Row 0 is the new record, and its text is shown after a leading colon.
        assertEquals(":长出了气根", text(records, 0, R.id.tv_info));

        // List row 1 is the older, first record. In the backend's oldest-first list that is index
        // 0, so that is the record liked.
        tap(row(records, 1), R.id.iv_like);
        List<Map<String, Object>> held = backend.diaryRecords(diaryId);
        assertTrue(((Map<?, ?>) held.get(0).get("likes")).containsKey(me));
        assertTrue(((Map<?, ?>) held.get(1).get("likes")).isEmpty());
        assertEquals("1", text(records, 1, R.id.tv_like_count));
    }

    @Test
    public void aRecordIsCommentedAndTheOwnerAnswers() {
        signIn("13877770023");
        int owner = UserManager.getInstance().getUserId();
        int diaryId = createDiary("小仙人球");
        signIn("13877770024");
        int reader = UserManager.getInstance().getUserId();
        NoteDetailActivity detail = openDiary(diaryId, owner).get();
        clickRow(detail.findViewById(R.id.rv_note_detail), 0);
        ActivityController<NoteDiaryDetailActivity> day = opened(detail, NoteDiaryDetailActivity.class);
        // The reader is not the owner, so the record's delete button is hidden.
        assertEquals(View.GONE, day.get().findViewById(R.id.iv_delete).getVisibility());
        type(day.get().getWindow().getDecorView(), R.id.et_msg, "开花了吗");
        tap(day.get().getWindow().getDecorView(), R.id.tv_commit);
        // Closing the record screen makes the detail underneath reload its counts.
        close(day);
        assertEquals("1", text(detail.findViewById(R.id.rv_note_detail), 0, R.id.tv_comment_count));

        signIn("13877770023");
        NoteDetailActivity mine = openDiary(diaryId, owner).get();
        clickRow(mine.findViewById(R.id.rv_note_detail), 0);
        NoteDiaryDetailActivity answer = opened(mine, NoteDiaryDetailActivity.class).get();
        // Clicking the reader's comment row makes the next message a reply to it.
        clickRow(answer.findViewById(R.id.rv_diary_comment), 0);
        type(answer.getWindow().getDecorView(), R.id.et_msg, "还没有");
        tap(answer.getWindow().getDecorView(), R.id.tv_commit);

        // The reader's comment and the owner's reply together make two.
        assertEquals("(2)", text(answer.getWindow().getDecorView(), R.id.tv_comment_count));
        // The comment is stored as floor 0 of record 0. The owner's reply sits in that floor's
        // replies and points at the reader through beUserId.
        Map<String, Object> floor = ((List<Map<String, Object>>) backend.diaryRecords(diaryId).get(0).get("floors")).get(0);
        assertEquals(reader, floor.get("userId"));
        Map<String, Object> reply = ((List<Map<String, Object>>) floor.get("replies")).get(0);
        assertEquals(owner, reply.get("userId"));
        assertEquals(reader, reply.get("beUserId"));
    }

    @Test
    public void deletingTheLastRecordDeletesTheDiary() {
        signIn("13877770025");
        int me = UserManager.getInstance().getUserId();
        int diaryId = createDiary("枯了的薄荷");
        NoteDetailActivity detail = openDiary(diaryId, me).get();
        clickRow(detail.findViewById(R.id.rv_note_detail), 0);
        NoteDiaryDetailActivity day = opened(detail, NoteDiaryDetailActivity.class).get();

        click(day.getWindow().getDecorView(), R.id.iv_delete);
        confirm();
        waitForAnswers();

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the only record closes both the record screen and the diary detail behind it.
        assertTrue(day.isFinishing());
        assertTrue(detail.isFinishing());
        assertTrue(backend.diaryRecords(diaryId).isEmpty());
        // With no records left, the diary itself is removed from the backend.
        assertNull(backend.diaryTitled("枯了的薄荷"));
    }

    @Test
    public void aFollowedOwnersDiaryReachesMyFollowListAfterAnEmptyLoadMore() {
        signIn("13877770026");
        int owner = UserManager.getInstance().getUserId();
        int diaryId = createDiary("山茶花");
        signIn("13877770027");
        Fragment followed = tab(openHome(), R.id.rb_home_note, R.id.vp_note, 1);
        RecyclerView rows = followed.getView().findViewById(R.id.rv_note_img_list);
        // The reader follows no one yet, so the followed list starts empty.
        assertEquals(0, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) followed.getView().findViewById(R.id.srl_note_list)).autoLoadMore();
        // autoLoadMore runs on delays, so main-looper time is moved forward before the load-more
        // request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForAnswers();

        ActivityController<NoteDetailActivity> detail = openDiary(diaryId, owner);
        tap(detail.get().getWindow().getDecorView(), R.id.tv_attention);
        assertEquals("已关注", text(detail.get().getWindow().getDecorView(), R.id.tv_attention));
        // Closing the detail is what lets the followed list update, even after its earlier empty
        // load-more.
        close(detail);

        assertTrue(backend.follows(UserManager.getInstance().getUserId(), owner));
        assertTrue(listed(followed, "山茶花"));
    }

    @Test
    public void aDiaryNeedsANameATextAndAPhoto() {
        signIn("13877770028");
        // The count of add-diary calls before the form is used; it must not change.
        int sent = backend.calls("/xilvAPP/diary/appAddDiary");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlantNoteActivity.class).putExtra("type", 0);
        PlantNoteActivity form = Robolectric.buildActivity(PlantNoteActivity.class, intent).setup().get();
        View root = form.getWindow().getDecorView();

        // The checks run in order (name, then text, then photo), and each click stops at the first
        // missing field.
        click(root, R.id.tv_right);
        assertEquals("请输入植物名", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_name, "无名草");
        click(root, R.id.tv_right);
        assertEquals("还没记录植物变化呀！", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_content, "发芽了");
        click(root, R.id.tv_right);
        assertEquals("拍张照片记录一下吧...", ShadowToast.getTextOfLatestToast());
        waitForAnswers();
        // None of the refused sends reached the backend.
        assertEquals(sent, backend.calls("/xilvAPP/diary/appAddDiary"));
    }
}
