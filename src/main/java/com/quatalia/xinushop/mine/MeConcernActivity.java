/*
 * Lists the users the current user follows, page by page, with pull-to-refresh, load-more and
 * unfollow. Every fetch goes through appGetMyAttention, whose response handler reads the
 * refreshOrLoad field at that moment: 1 replaces the adapter's data and 0 appends to it. Refresh
 * and a completed unfollow reset to page 1 in replace mode, while load more advances pn in append
 * mode. Each successful response updates hasNextPage, which gates the next load more. Tapping an
 * avatar opens that user's profile.
 */
package com.quatalia.xinushop.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.MyConcernAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.ConcernBean;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity——我的——我关注的页面
 */
public class MeConcernActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_my_concern)
    RecyclerView rvMyConcern;
    @BindView(R.id.srl_my_concern)
    SmartRefreshLayout srlMyConcern;
    /**
     * Stays false until a response with code 100 arrives, so load more before the first success
     * ends with no more data.
     */
    private boolean hasNextPage;
    private int pn = 1;
    private MyConcernAdapter concernAdapter;
    /**
     * 0 appends the next response to the list and 1 replaces it. It starts at 0, so the first page
     * from initData is appended.
     */
    private int refreshOrLoad;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_me_concern;
    }

    @Override
    protected void initData() {
        appGetMyAttention();
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("我关注的");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvMyConcern.setLayoutManager(new LinearLayoutManager(mContext));
        rvMyConcern.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Starts with no data; rows arrive only through appGetMyAttention.
        concernAdapter = new MyConcernAdapter(mContext, 0, null);
        rvMyConcern.setAdapter(concernAdapter);
        concernAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The id is read before the switch for both branches; requireNonNull throws if the
            // adapter has no item at that position.
            int beConcernUserId = Objects.requireNonNull(concernAdapter.getItem(position)).getBeConcernUserId();
            switch (view.getId()) {
                case R.id.civ_head:
                    Bundle bundle = new Bundle();
                    bundle.putInt("personalUserId", beConcernUserId);
                    jumpToWithData(PersonalActivity.class, bundle);
                    break;
                case R.id.tv_concern:
                    new AlertDialog.Builder(mActivity)
                            .setMessage("确定要取消对他/她关注吗？")
                            .setNegativeButton("我再想想", (dialog, which) -> dialog.dismiss())
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                // The list reloads from page 1 in replace mode only when this
                                // callback runs, so it reflects the server only after the call
                                // returns.
                                HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(), beConcernUserId, UserManager.getInstance().getLoginToken(), mActivity, data -> {
                                    refreshOrLoad = 1;
                                    pn = 1;
                                    appGetMyAttention();
                                });
                            })
                            .create()
                            .show();
                    break;
            }
        });
        srlMyConcern.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNextPage) {
                    refreshOrLoad = 0;
                    // Trace: after page 1 reports hasNextPage true, pn becomes 2 and the mode
                    // becomes 0, so page 2 is appended below page 1.
                    pn++;
                    appGetMyAttention();
                    // Closes the loading indicator after 2000 ms whether or not the request has
                    // finished.
                    srlMyConcern.finishLoadMore(2000);
                } else {
                    srlMyConcern.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Replace mode and page 1 mean the response discards every page loaded so far.
                refreshOrLoad = 1;
                pn = 1;
                appGetMyAttention();
                // Uses the same fixed 2000 ms delay as load more, independent of the response.
                srlMyConcern.finishRefresh(2000);
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void appGetMyAttention() {
        HttpUtil.appGetMyAttention(UserManager.getInstance().getLoginToken(), pn, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetMyAttention", response.body());
                ConcernBean bean;
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    // Only code 100 counts as success; any other code leaves the list and
                    // hasNextPage unchanged, with no message to the user.
                    if (code == 100) {
                        Gson gson = new Gson();
                        bean = gson.fromJson(response.body(), ConcernBean.class);
                        hasNextPage = bean.getExtend().getConcernList().isHasNextPage();
                        // The mode is read when the response arrives, so the value set by the last
                        // refresh, load more or unfollow decides replace or append.
                        if (refreshOrLoad == 0) {
                            concernAdapter.addData(bean.getExtend().getConcernList().getList());
                        } else if (refreshOrLoad == 1) {
                            concernAdapter.refreshData(bean.getExtend().getConcernList().getList());
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }
}
