/*
 * Runs a keyword search over videos, notes or posts, chosen once from the "type" extra, and lists
 * the results page by page. Pressing find saves the box text, resets paging and calls searchVideo,
 * searchNote or postSearch. Pulling up for more raises pn and calls the same method again. Each
 * method turns its rows into SearchBean rows appended to searchAdapter, and searchVideo also keeps
 * the full video rows in videoList for the click handler. searchSerial lets each callback drop a
 * response that belongs to an earlier search.
 */
package com.quatalia.xinushop.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.SearchAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.HomeVideoBean;
import com.quatalia.xinushop.bean.NoteSearchBean;
import com.quatalia.xinushop.bean.PostSearchBean;
import com.quatalia.xinushop.bean.SearchBean;
import com.quatalia.xinushop.bean.VideoSearchBean;
import com.quatalia.xinushop.find.PostDetailActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonVideoActivity;
import com.quatalia.xinushop.note.NoteDetailActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.srl_search)
    SmartRefreshLayout srlSearch;

    private SearchAdapter searchAdapter;

    /**
     * Chooses both which request runs and what a tapped row opens: 0 video, 1 note, 2 post. Any
     * other value makes find and load more send nothing, and it stays 0 when the intent has no
     * extras.
     */
    private int type;

    /**
     * Page number sent with every request: 1 for a new search, then one higher for each load more.
     */
    private int pn = 1;
    /**
     * Taken from the latest accepted response and false until one arrives, so a load more before
     * any search ends in the no-more-data state.
     */
    private boolean hasNextPage;
    /**
     * Query text saved when search is pressed; every page of that search uses it.
     */
    private String query;
    /**
     * Raised by each new search so responses of earlier searches are ignored.
     */
    private int searchSerial;

    /**
     * Holds full video rows in the same order as the adapter's rows, so one position indexes both;
     * only searchVideo fills it.
     */
    private List<VideoSearchBean.ExtendBean.VideoListBean.ListBean> videoList = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchAdapter(null);
        rvSearch.setAdapter(searchAdapter);
        // For type 0 the row position indexes videoList, which stays in step because find clears
        // both lists together and searchVideo appends to both in the same order.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            switch (type) {
                case 0:
                    // The search row is copied field by field into a HomeVideoBean, which goes to
                    // PersonVideoActivity as the serializable "videoBean" extra.
                    HomeVideoBean bean = new HomeVideoBean();
                    bean.setCreate_time(videoList.get(position).getCreate_time());
                    bean.setUser_name(videoList.get(position).getUser_name());
                    bean.setPhoto(videoList.get(position).getPhoto());
                    bean.setVideoId(videoList.get(position).getVideoId());
                    bean.setRecommend(videoList.get(position).getRecommend());
                    bean.setType(videoList.get(position).getType());
                    bean.setUrl(videoList.get(position).getUrl());
                    bean.setUpdate_time(videoList.get(position).getUpdate_time());
                    bean.setNumber_of_forwards(videoList.get(position).getNumber_of_forwards());
                    bean.setMusic(videoList.get(position).getMusic());
                    bean.setCommodity_id(videoList.get(position).getCommodity_id());
                    bean.setUser_id(videoList.get(position).getUser_id());
                    bean.setVideo_order(videoList.get(position).getVideo_order());
                    bean.setClickNum(videoList.get(position).getClickNum());
                    bean.setVideo_state(videoList.get(position).getVideo_state());
                    bean.setHeadline(videoList.get(position).getHeadline());
                    bean.setStatus(videoList.get(position).getStatus());
                    bean.setHead_portrait(videoList.get(position).getHead_portrait());
                    bundle.putSerializable("videoBean", bean);
                    jumpToWithData(PersonVideoActivity.class, bundle);
                    break;
                case 1:
                    // Notes need only the id, and posts the id and title, which the adapter's
                    // SearchBean already holds; requireNonNull throws if the position has no item.
                    bundle.putInt("diaryId", Objects.requireNonNull(searchAdapter.getItem(position)).getDataId());
                    jumpToWithData(NoteDetailActivity.class, bundle);
                    break;
                case 2:
                    bundle.putInt("postId", Objects.requireNonNull(searchAdapter.getItem(position)).getDataId());
                    bundle.putString("postTitle", Objects.requireNonNull(searchAdapter.getItem(position)).getTitle());
                    jumpToWithData(PostDetailActivity.class, bundle);
                    break;
            }
        });

        // Refresh is turned off, so only load more at the bottom drives paging.
        srlSearch.setEnableRefresh(false);
        srlSearch.setOnLoadMoreListener(refreshlayout -> {
            if (hasNextPage) {
                // pn rises before the request is sent. The query is the one saved when search
                // was pressed, so editing the box does not change what the next page searches.
                pn++;
                switch (type) {
                    case 0:
                        searchVideo();
                        break;
                    case 1:
                        searchNote();
                        break;
                    case 2:
                        postSearch();
                        break;
                }
                // finishLoadMore(2000) ends the loading footer after 2000 ms whatever the request
                // takes; new rows appear whenever the response lands.
                srlSearch.finishLoadMore(2000);
            } else {
                // With no further page, the footer switches to its no-more-data state and no
                // request is sent.
                srlSearch.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void initData() {
        // initData reads the search kind that the callers pass under "type".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_find:
                // An empty box sends nothing and leaves the current rows and paging state as they
                // are.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    showToast("请输入用户名或关键字");
                } else {
                    // A new search starts again from page 1 with no rows. The adapter receives the
                    // query text before any results come back.
                    pn = 1;
                    searchSerial++;
                    query = etSearch.getText().toString();
                    // videoList is cleared together with the adapter data so that positions keep
                    // matching for video clicks.
                    videoList.clear();
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.GONE);
                    searchAdapter.setMsg(query);
                    switch (type) {
                        case 0:
                            searchVideo();
                            break;
                        case 1:
                            searchNote();
                            break;
                        case 2:
                            postSearch();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Requests page pn of video results for query. serial records searchSerial at send time; for
     * example, search "a" is sent with serial 1, a new search raises searchSerial to 2, and when
     * the reply for "a" arrives, 1 != 2, so it is dropped.
     */
    private void searchVideo() {
        final int serial = searchSerial;
        HttpUtil.videoSearch(pn, query, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("videoSearch", response.body());
                if (serial != searchSerial) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    // Only code 100 is handled; any other code leaves rows, hasNextPage and the
                    // empty view unchanged.
                    if (code == 100) {
                        VideoSearchBean videoSearchBean = new Gson().fromJson(response.body(), VideoSearchBean.class);
                        hasNextPage = videoSearchBean.getExtend().getVideoList().isHasNextPage();
                        // An empty page shows tvEmpty and adds no rows.
                        if (videoSearchBean.getExtend().getVideoList().getList().isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            // Appending to videoList before the adapter keeps the two lists in the
                            // same order.
                            videoList.addAll(videoSearchBean.getExtend().getVideoList().getList());
                            List<SearchBean> list = new ArrayList<>();
                            for (int i = 0; i < videoSearchBean.getExtend().getVideoList().getList().size(); i++) {
                                SearchBean searchBean = new SearchBean();
                                searchBean.setTitle(videoSearchBean.getExtend().getVideoList().getList().get(i).getHeadline());
                                searchBean.setName(videoSearchBean.getExtend().getVideoList().getList().get(i).getUser_name());
                                // dataId holds the video id here, but tapping a video row reads
                                // videoList instead of this id.
                                searchBean.setDataId(videoSearchBean.getExtend().getVideoList().getList().get(i).getVideoId());
                                list.add(searchBean);
                            }
                            searchAdapter.addData(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void searchNote() {
        final int serial = searchSerial;
        // Notes are searched with the login token and user id from UserManager along with query
        // and pn; each row maps the diary root's title, author and id.
        HttpUtil.noteSearch(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(),
                query, pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("noteSearch", response.body());
                if (serial != searchSerial) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    if (code == 100) {
                        NoteSearchBean noteSearchBean = new Gson().fromJson(response.body(), NoteSearchBean.class);
                        // As for videos, hasNextPage changes only on a code 100 reply that belongs
                        // to the current search.
                        hasNextPage = noteSearchBean.getExtend().getLists().isHasNextPage();
                        if (noteSearchBean.getExtend().getLists().getList().isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            List<SearchBean> list = new ArrayList<>();
                            for (int i = 0; i < noteSearchBean.getExtend().getLists().getList().size(); i++) {
                                SearchBean searchBean = new SearchBean();
                                searchBean.setTitle(noteSearchBean.getExtend().getLists().getList().get(i).getDiaryRootTitle());
                                searchBean.setName(noteSearchBean.getExtend().getLists().getList().get(i).getUserName());
                                searchBean.setDataId(noteSearchBean.getExtend().getLists().getList().get(i).getDiaryRootId());
                                list.add(searchBean);
                            }
                            searchAdapter.addData(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void postSearch() {
        final int serial = searchSerial;
        // Same flow as the other searches; the post id and title stored in each row are what a tap
        // later sends to PostDetailActivity.
        HttpUtil.postSearch(query, pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("postSearch", response.body());
                if (serial != searchSerial) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    if (code == 100) {
                        PostSearchBean postSearchBean = new Gson().fromJson(response.body(), PostSearchBean.class);
                        hasNextPage = postSearchBean.getExtend().getList().isHasNextPage();
                        if (postSearchBean.getExtend().getList().getList().isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            List<SearchBean> list = new ArrayList<>();
                            for (int i = 0; i < postSearchBean.getExtend().getList().getList().size(); i++) {
                                SearchBean searchBean = new SearchBean();
                                searchBean.setTitle(postSearchBean.getExtend().getList().getList().get(i).getPostTitle());
                                searchBean.setName(postSearchBean.getExtend().getList().getList().get(i).getUserName());
                                searchBean.setDataId(postSearchBean.getExtend().getList().getList().get(i).getPostId());
                                list.add(searchBean);
                            }
                            searchAdapter.addData(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
