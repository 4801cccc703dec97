/*
 * Shows one plant note group. On start it reads diaryId, position and userId from the intent
 * extras and fetches the group's diary entries. It then fills a header, a list adapter and, when
 * the viewer owns the group, extra title, edit and delete controls. Server replies are JSON with a
 * code field, and each callback here acts only on code 100. Follow state, the group title, the
 * avatar and the entry list live in fields shared by the click handlers, the network callbacks and
 * the EventBus subscribers, which patch the list when entries are deleted, added or commented on
 * from other screens.
 */
package com.quatalia.xinushop.note;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.NoteDetailAdapter;
import com.quatalia.xinushop.add.PlantNoteActivity;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.NoteDetailBean;
import com.quatalia.xinushop.event.CommentNumEvent;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.ConcernEvent;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.pop.CommonPopWindow;
import com.quatalia.xinushop.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记详情
 */
public class NoteDetailActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_note_detail)
    RecyclerView rvNoteDetail;
    @BindView(R.id.ll_note_top)
    LinearLayout llNoteTop;
    @BindView(R.id.rl_note_top)
    RelativeLayout rlNoteTop;
    @BindView(R.id.ll_note_bottom_me)
    LinearLayout llNoteBottomMe;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_day_add_concern_num)
    TextView tvDayAddConcernNum;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_note_detail_text_vs)
    LinearLayout llNoteDetailTextVs;
    @BindView(R.id.tv_note_new_time)
    TextView tvNoteNewTime;
    @BindView(R.id.tv_note_old_time)
    TextView tvNoteOldTime;
    @BindView(R.id.iv_note_new_img)
    ImageView ivNoteNewImg;
    @BindView(R.id.iv_note_old_img)
    ImageView ivNoteOldImg;
    @BindView(R.id.tv_note_title_me)
    TextView tvNoteTitleMe;
    @BindView(R.id.tv_note_day_me)
    TextView tvNoteDayMe;

    private NoteDetailAdapter noteDetailAdapter;
    /**
     * Stays -1 when the intent has no extras. It is the group id sent by the fetch, title update
     * and delete requests, and it is passed on to PlantNoteActivity.
     */
    private int diaryId = -1;
    private CommonPopWindow commonPopWindow;
    //帖子标题
    private String diaryRootTitle;
    /**
     * Id of the group's owner. It is compared with the logged-in user id to pick the owner layout,
     * it is the target of follow and unfollow, and it is handed to the adapter and the entry
     * detail screen.
     */
    private int personalUserId;
    private String headUrl;
    /**
     * Read from the extras and only forwarded to PersonalActivity when the avatar is tapped.
     */
    private int position;
    /**
     * Stays null until a fetch finds an image on the first entry; it is passed to the share popup
     * as is.
     */
    private String imgUrl;
    /**
     * 0 means the owner is not followed; any other value is shown as followed. It decides which
     * request the follow button sends.
     */
    private int concernState;
    /**
     * 0 until a NOTE_ADD event sets it to 1, and nothing resets it. So only the first load
     * appends, and every later load replaces the list.
     */
    private int isRefresh;
    /**
     * The adapter is built over this list, so adapter changes are made to the same entries.
     */
    private List<NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean> diarys = new ArrayList<>();
    /**
     * Scratch value for the like callback. It is reloaded from the item on each result, so it
     * carries nothing between taps.
     */
    private int likeCount;
    /**
     * Position of the last row tapped to open its detail screen; a NOTE_DELETE event removes the
     * row at this position.
     */
    private int itemPosition;
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_note_detail;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("植物详情");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        ivRight.setImageResource(R.drawable.del_shipin);

        rvNoteDetail.setLayoutManager(new LinearLayoutManager(mContext));
        noteDetailAdapter = new NoteDetailAdapter(mContext,mActivity, this.diarys);
        rvNoteDetail.setAdapter(noteDetailAdapter);

        // Opens the entry detail screen with the group title, avatar, owner id, the tapped
        // position and the entry itself as a Serializable.
        noteDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemPosition = position;
            Bundle bundle = new Bundle();
            bundle.putString("diaryRootTitle", diaryRootTitle);
            bundle.putString("headUrl", headUrl);
            bundle.putInt("itemPosition", position);
            bundle.putInt("userId", personalUserId);
            bundle.putSerializable("diaryBean", noteDetailAdapter.getItem(position));
            jumpToWithData(NoteDiaryDetailActivity.class, bundle);
        });

        noteDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the like icon is handled among child clicks.
            if(view.getId() == R.id.iv_like){

                // Both views are looked up in the bound row. The null check below skips the
                // request when either is not found.
                TextView textView = (TextView) noteDetailAdapter.getViewByPosition(rvNoteDetail, position, R.id.tv_like_count);
                ImageView ivLike = (ImageView) noteDetailAdapter.getViewByPosition(rvNoteDetail, position, R.id.iv_like);

                // The count is read from the item in the callback, where it is changed.
                // A true result means the entry is now liked, so the count goes up by one; false
                // means it goes down by one.
                if(ivLike != null &&  textView != null) {
                    HttpCommonUtil.appDiaryLikes(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(),
                            Objects.requireNonNull(noteDetailAdapter.getItem(position)).getDiaryId(), mActivity, result -> {
                        Objects.requireNonNull(noteDetailAdapter.getItem(position)).setIsLike(result);
                        // Worked case: with a stored count of 5, a liked result shows and stores
                        // 6, and an unliked one shows and stores 4.
                        likeCount = Objects.requireNonNull(noteDetailAdapter.getItem(position)).getDirayToClickTheNumberOfLikes();
                        if (result) {
                            likeCount++;
                            textView.setText(String.valueOf(likeCount));
                            Objects.requireNonNull(noteDetailAdapter.getItem(position)).setDirayToClickTheNumberOfLikes(likeCount);
                            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                        } else {
                            likeCount--;
                            textView.setText(String.valueOf(likeCount));
                            Objects.requireNonNull(noteDetailAdapter.getItem(position)).setDirayToClickTheNumberOfLikes(likeCount);
                            ivLike.setImageResource(R.drawable.heart_luntan);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras leave diaryId at -1 and personalUserId at 0 for the fetch below.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            diaryId = bundle.getInt("diaryId");
            position = bundle.getInt("position");
            personalUserId = bundle.getInt("userId");
        }

        appGetCurrentGroupDiaries();


    }

    /**
     * Loads the group and fills every header view and the list from one reply. It is called once
     * from initData and again on each NOTE_ADD event.
     */
    private void appGetCurrentGroupDiaries() {
        HttpUtil.appGetCurrentGroupDiaries(UserManager.getInstance().getLoginToken(),
                diaryId, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appGetDiaries", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 100) {

                                // The view count is raised only after a successful load; its
                                // result is only logged.
                                HttpCommonUtil.appAddNumberOfViews(UserManager.getInstance().getLoginToken(), diaryId, mActivity, result -> Log.i("appAddNumberOfViews", String.valueOf(result)));


                                // The body is parsed a second time, now into the typed bean that
                                // all the header fields read from.
                                NoteDetailBean bean = new Gson().fromJson(response.body(), NoteDetailBean.class);

                                // Owner branch: it swaps the top bar for the owner version and
                                // shows the delete icon, the title and the days count. Nothing
                                // hides these again on a later load.
                                if (personalUserId == UserManager.getInstance().getUserId()) {
                                    llNoteTop.setVisibility(View.GONE);
                                    rlNoteTop.setVisibility(View.VISIBLE);
                                    llNoteBottomMe.setVisibility(View.VISIBLE);
                                    ivRight.setVisibility(View.VISIBLE);
                                    tvNoteTitleMe.setText(bean.getExtend().getDiaryRoot().getDiaryRootTitle());
                                    tvNoteDayMe.setText(MessageFormat.format("已养育{0}天", bean.getExtend().getDiaryRoot().getFewDays()));
                                }

                                // The share image comes from the first image of the first entry,
                                // when there is one.
                                if (!bean.getExtend().getDiaryRoot().getDiarys().isEmpty()
                                        && bean.getExtend().getDiaryRoot().getDiarys().get(0).getDirayIamge() != null
                                        && !bean.getExtend().getDiaryRoot().getDiarys().get(0).getDirayIamge().isEmpty()) {
                                    // The server sends image paths, so the fixed server prefix is
                                    // put in front to build a full URL.
                                    imgUrl = "http://203.0.113.10:8080" + bean.getExtend().getDiaryRoot().getDiarys().get(0).getDirayIamge().get(0).getDiaryImageUrl();
                                }
                                diaryRootTitle = bean.getExtend().getDiaryRoot().getDiaryRootTitle();
                                headUrl = "http://203.0.113.10:8080" + bean.getExtend().getDiaryRoot().getAvatar();
                                // Gives the adapter the title, avatar URL and owner id it needs
                                // for its rows.
                                noteDetailAdapter.setInfo(diaryRootTitle, headUrl, personalUserId);
                                // Falls back to the default head image when the avatar fails to
                                // load.
                                Glide.with(mContext).load(headUrl).error(R.drawable.headsculpture).into(civHead);
                                tvUsername.setText(bean.getExtend().getDiaryRoot().getUserName());
                                // Days and fan count, separated by tabs and a bar.
                                tvDayAddConcernNum.setText(MessageFormat.format("天数\t{0}\t|\t关注\t{1}", bean.getExtend().getDiaryRoot().getFewDays(), bean.getExtend().getDiaryRoot().getNumberOfFans()));

                                concernState = bean.getExtend().getDiaryRoot().getConcernState();

                                // Same styling as the follow callbacks and onConcernEvent, so all
                                // four paths show the same two looks.
                                if (concernState == 0) {
                                    tvAttention.setText("关注");
                                    tvAttention.setTextColor(Color.WHITE);
                                    tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
                                } else {
                                    tvAttention.setText("已关注");
                                    tvAttention.setTextColor(Color.parseColor("#3E3E3E"));
                                    tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
                                }

                                // Show newest/oldest comparison when there are more than three entries
                                if (bean.getExtend().getDiaryRoot().getDiarys().size() > 3) {
                                    llNoteDetailTextVs.setVisibility(View.VISIBLE);
                                    // The first entry is treated as the newest and the last as the
                                    // oldest, matching the views they fill.
                                    String startTime = bean.getExtend().getDiaryRoot().getDiarys().get(0).getDirayCreateTime();
                                    String endTime = bean.getExtend().getDiaryRoot().getDiarys().get(bean.getExtend().getDiaryRoot().getDiarys().size()-1).getDirayCreateTime();
                                    // Only the first ten characters of each creation time are
                                    // shown.
                                    tvNoteNewTime.setText(startTime.substring(0,10));
                                    tvNoteOldTime.setText(endTime.substring(0, 10));
                                    String newImg = "http://203.0.113.10:8080" + bean.getExtend().getDiaryRoot().getDiarys().get(0).getDirayIamge().get(0).getDiaryImageUrl();
                                    String OldImg = "http://203.0.113.10:8080" + bean.getExtend().getDiaryRoot().getDiarys().get(bean.getExtend().getDiaryRoot().getDiarys().size()-1).getDirayIamge().get(0).getDiaryImageUrl();

                                    Glide.with(mContext).load(newImg).into(ivNoteNewImg);
                                    Glide.with(mContext).load(OldImg).into(ivNoteOldImg);
                                }

                                // The first load appends to the adapter's list. After a NOTE_ADD
                                // event the list is replaced, so the reloaded entries are not
                                // added a second time.
                                if(isRefresh == 1) {
                                    noteDetailAdapter.refreshData(bean.getExtend().getDiaryRoot().getDiarys());
                                }else {
                                    noteDetailAdapter.addData(bean.getExtend().getDiaryRoot().getDiarys());
                                }

                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed, and the screen keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy() on every close, so other screens can reload their note
        // lists.
        EventBus.getDefault().post(CommonEvent.REFRESH_NOTE_lIST);
    }

    @OnClick({R.id.civ_head, R.id.iv_left, R.id.iv_note_share, R.id.iv_right, R.id.tv_attention, R.id.tv_note_change,R.id.iv_edit_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                // The profile screen gets the owner id and the position that came in with this
                // screen.
                Bundle bundle = new Bundle();
                bundle.putInt("personalUserId", personalUserId);
                bundle.putInt("position", position);
                jumpToWithData(PersonalActivity.class, bundle);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_note_share:
                // The popup is created once; the share content is set on every tap with the
                // current title and image.
                if (commonPopWindow == null) {
                    commonPopWindow = new CommonPopWindow(mActivity);
                }
                commonPopWindow.share(diaryRootTitle, imgUrl);
                commonPopWindow.showPopupWindow();
                break;
            case R.id.iv_right:
                // Deletes the whole group without asking first; on success the screen closes.
                appdeleteDiary();
                break;
            case R.id.tv_attention:
                // concernState is only changed inside the callbacks, so the next tap sends the
                // opposite request only after the server has answered.
                if (concernState == 0) {
                    HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), personalUserId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                        concernState = 1;
                        tvAttention.setText("已关注");
                        tvAttention.setTextColor(Color.parseColor("#3E3E3E"));
                        tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_focuse));

                    });
                } else {
                    HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(), personalUserId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                        concernState = 0;
                        tvAttention.setText("关注");
                        tvAttention.setTextColor(Color.WHITE);
                        tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
                    });
                }
                break;
            case R.id.tv_note_change:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("diaryId", diaryId);
                bundle1.putString("diaryTitle", diaryRootTitle);
                // type 1 is passed together with the group id and title to the note editor.
                bundle1.putInt("type", 1);
                jumpToWithData(PlantNoteActivity.class, bundle1);
                break;

            case R.id.iv_edit_title:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_diary_title, null, false);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // The dialog is shown before its buttons are wired. Cancel only dismisses it,
                // while Sure sends the current text.
                dialog.show();
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                EditText editText = dialogView.findViewById(R.id.et_title);
                editText.setText(diaryRootTitle);
                dialogView.findViewById(R.id.tv_sure).setOnClickListener(v -> appUpdateDiaryRoot(dialog,editText.getText().toString()));



                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. On success the owner title view, the field
     * and the adapter info take the new title.
     */
    private void appUpdateDiaryRoot(AlertDialog dialog,String diaryRootTitle) {
        // The dialog is dismissed only on code 100, so after a failed update it stays open with
        // the typed text.
        HttpUtil.appUpdateDiaryRoot(UserManager.getInstance().getLoginToken(),
                diaryId, diaryRootTitle, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appAddConcern", response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    if (code == 100) {
                        tvNoteTitleMe.setText(diaryRootTitle);
                        // The qualified name is needed to write the field, because the parameter
                        // shadows it.
                        NoteDetailActivity.this.diaryRootTitle = diaryRootTitle;
                        noteDetailAdapter.setInfo(diaryRootTitle, headUrl, personalUserId);
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void appdeleteDiary() {
        // Deletes the whole group by diaryId. It is reached from the delete icon, and from
        // onNoteChangeEvent when the last entry has been removed.
        HttpUtil.appdeleteDiaryRoot(UserManager.getInstance().getLoginToken(),
                diaryId, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAddConcern", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 100) {
                                // NOTE_DELETE is posted before finish(), and onDestroy then also
                                // posts REFRESH_NOTE_lIST.
                                EventBus.getDefault().post(CommonEvent.NOTE_DELETE);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it touches views. It updates the button and concernState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent event){
        // The new state is stored as well, so the next tap on the button sends the matching
        // request.
        concernState = event.getConcernState();
        if (event.getConcernState() == 0) {
            tvAttention.setText("关注");
            tvAttention.setTextColor(Color.WHITE);
            tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(Color.parseColor("#3E3E3E"));
            tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent event){
        // The event's position indexes this adapter directly, so it must match the row that was
        // opened; itemPosition is passed to the detail screen for this.
        int commentNum = event.getCommentNum();
        int position = event.getPosition();
        Objects.requireNonNull(noteDetailAdapter.getItem(position)).setDirayNumberOfComments(commentNum);
        // Setting the same item back at its position makes the adapter redraw that row with the
        // new comment count.
        noteDetailAdapter.setData(position, Objects.requireNonNull(noteDetailAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteChangeEvent(CommonEvent event){
        // Reacts to entries deleted or added on other screens; all other values are ignored.
        switch (event){
            case NOTE_DELETE:
                // Removes the row that was last opened, taken from itemPosition rather than from
                // the event.
                noteDetailAdapter.remove(itemPosition);
                // Once the last entry is gone, the empty group itself is deleted, which also
                // closes this screen.
                if(noteDetailAdapter.getItemCount() == 0){
                    appdeleteDiary();
                }
                break;
            case NOTE_ADD:
                // From now on every reload replaces the adapter's list instead of appending to it.
                isRefresh = 1;
                appGetCurrentGroupDiaries();
                break;
            default:
                break;
        }
    }
}
