/*
 * Shows one paged list of notes, either the hot feed or the followed feed, chosen by the type
 * argument given to newInstance. loadData, pull-to-refresh, load-more, the follow buttons and the
 * REFRESH_NOTE_lIST event all fetch through getHotNote or getFocusNote, which send the page in pn.
 * Refresh paths first set pn to 1 and refreshOrLoad to 1, and load-more sets refreshOrLoad to 0
 * and advances pn. Each response then either appends to the adapter or replaces its rows. pn,
 * refreshOrLoad and isHasNextPage are shared by all these paths.
 */
package com.quatalia.xinushop.note;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.NoteListAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.NoteListBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记主页列表fragment
 */
public class NoteListFragment extends LazyLoadFragment {
    @BindView(R.id.rv_note_img_list)
    RecyclerView rvNoteList;
    @BindView(R.id.srl_note_list)
    SmartRefreshLayout srlNoteList;
    /**
     * Page number sent to the server, starting at 1. Every refresh path resets it to 1, and only
     * load-more increments it.
     */
    private int pn = 1;
    /**
     * The list given to the adapter at construction. The fetch callbacks later reassign this field
     * to each response's list, and the adapter is updated through addData or refreshData, not
     * through this field.
     */
    private List<NoteListBean.ExtendBean.DiaryRootsBean.ListBean> noteBeans = new ArrayList<>();
    private NoteListAdapter noteListAdapter;
    /**
     * 0 for HOT and 1 for FOCUS, read in onCreate. If there are no arguments it stays 0, so the
     * hot feed loads.
     */
    private int type;
    /**
     * Each request captures this when it is sent, so it must be set before each
     * request. It starts at 0, so the first fetch appends to the empty list. Any value other than
     * 0 or 1 discards the result.
     */
    private int refreshOrLoad;//0  额外加载更多    1  刷新
    /**
     * Set from the last accepted response. It starts false, so a load-more before any response
     * reports no more data.
     */
    private boolean isHasNextPage;

    public NoteListFragment() {

    }

    /**
     * The type travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    static NoteListFragment newInstance(int type) {
        NoteListFragment noteListFragment = new NoteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        noteListFragment.setArguments(bundle);
        return noteListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_note_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View contentView) {
        rvNoteList.setLayoutManager(new LinearLayoutManager(mContext));
        noteListAdapter = new NoteListAdapter(mContext, mActivity, noteBeans);
        rvNoteList.setAdapter(noteListAdapter);
        srlNoteList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The mode is set before the check, even when no request follows.
                refreshOrLoad = 0;
                if (isHasNextPage) {
                    pn++;
                    if (type == HOT) {
                        getHotNote();
                    } else if (type == FOCUS) {
                        getFocusNote();
                    }
                    // The footer closes after 2000 ms, whether or not the response has arrived;
                    // the fetch callbacks never close it.
                    srlNoteList.finishLoadMore(2000);
                } else {
                    // No request is sent; the footer switches to its no-more-data state.
                    srlNoteList.finishLoadMoreWithNoMoreData();
                }
            }

            //下拉
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pn = 1;
                refreshOrLoad = 1;
                if (type == HOT) {
                    getHotNote();
                } else if (type == FOCUS) {
                    getFocusNote();
                }
                // Like load-more, the refresh header is closed on a 2000 ms timer, not by the
                // response.
                srlNoteList.finishRefresh(2000);
            }
        });
        //下面开始写点击每一项进行的事件
        noteListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // requireNonNull throws if the adapter returns no item for this position, so no jump
            // is made with missing ids.
            int diaryId = Objects.requireNonNull(noteListAdapter.getItem(position)).getDiaryRootId();
            int userId = Objects.requireNonNull(noteListAdapter.getItem(position)).getDiaryRootUserId();
            Bundle bundle = new Bundle();
            bundle.putInt("diaryId", diaryId);
            bundle.putInt("position", position);
            bundle.putInt("userId", userId);
            jumptoWithData(NoteDetailActivity.class, bundle);
        });
        //点击里面的子控件进行的事件
        noteListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.civ_head:
                    int userId = Objects.requireNonNull(noteListAdapter.getItem(position)).getDiaryRootUserId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("personalUserId", userId);
                    bundle.putInt("position", position);
                    jumptoWithData(PersonalActivity.class, bundle);
                    break;
                case R.id.tv_attention:
                    int diaryRootUserId = Objects.requireNonNull(noteListAdapter.getItem(position)).getDiaryRootUserId();
                    // State 0 sends appAddConcern; any other value sends appCancelYourAttention.
                    if (Objects.requireNonNull(noteListAdapter.getItem(position)).getConcernState() == 0) {
                        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), diaryRootUserId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                            // Once the server call reports back, page 1 is fetched again in
                            // replace mode, so the rows show the changed follow state.
                            pn = 1;
                            refreshOrLoad = 1;
                            if (type == HOT) {
                                getHotNote();
                            } else if (type == FOCUS) {
                                getFocusNote();
                            }
                        });
                    } else {
                        HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(), diaryRootUserId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                            pn = 1;
                            refreshOrLoad = 1;
                            if (type == HOT) {
                                getHotNote();
                            } else if (type == FOCUS) {
                                getFocusNote();
                            }
                        });
                    }
                    break;
            }
        });
    }

    @Override
    protected void loadData() {
        // First lazy load. pn is still 1 and refreshOrLoad is 0 unless a refresh ran first, so
        // page 1 is appended to the empty adapter.
        if (type == HOT) {
            getHotNote();
        } else if (type == FOCUS) {
            getFocusNote();
        }
    }

    private void getHotNote() {
        // The mode is copied when the request is sent because another path may change
        // refreshOrLoad before the reply. For example, a load-more sent with mode 0 and then a
        // pull-to-refresh setting 1 still appends the load-more page when it arrives.
        final int mode = refreshOrLoad;
        HttpUtil.getHotNote(UserManager.getInstance().getLoginToken(), pn, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getHotNote", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 100 changes anything. Any other code leaves the rows and
                    // isHasNextPage as they were, and a body that is not valid JSON is only
                    // logged.
                    if (jsonObject.getInt("code") == 100) {
                        NoteListBean noteListBean = new Gson().fromJson(response.body(), NoteListBean.class);
                        // isHasNextPage is updated before the mode is checked, so it changes even
                        // when the page itself is not shown.
                        isHasNextPage = noteListBean.getExtend().getDiaryRoots().isHasNextPage();
                        noteBeans = noteListBean.getExtend().getDiaryRoots().getList();
                        // Mode 0 appends this page after the existing rows; mode 1 replaces every
                        // row with it.
                        if (mode == 0) {
                            noteListAdapter.addData(noteBeans);
                        } else if (mode == 1) {
                            noteListAdapter.refreshData(noteBeans);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as getHotNote for the followed feed. Here the page number is the third argument,
     * after the user id, while in getHotNote it is second.
     */
    private void getFocusNote() {
        final int mode = refreshOrLoad;
        HttpUtil.getFocusNote(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getFocusNote", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        NoteListBean noteListBean = new Gson().fromJson(response.body(), NoteListBean.class);
                        isHasNextPage = noteListBean.getExtend().getDiaryRoots().isHasNextPage();
                        noteBeans = noteListBean.getExtend().getDiaryRoots().getList();
                        if (mode == 0) {
                            noteListAdapter.addData(noteBeans);
                        } else if (mode == 1) {
                            noteListAdapter.refreshData(noteBeans);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 热门
     */
    private static final int HOT = 0;
    /**
     * 关注
     */
    private static final int FOCUS = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CommonEvent commonEvent) {
        // Reloads page 1 in replace mode.
        if (commonEvent.equals(CommonEvent.REFRESH_NOTE_lIST)) {
            pn = 1;
            refreshOrLoad = 1;
            if (type == HOT) {
                getHotNote();
            } else if (type == FOCUS) {
                getFocusNote();
            }
        }
    }
}
