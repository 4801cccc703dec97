/*
 * Shows the signed-in user's followers in a paged list with pull-to-refresh and load-more, and
 * lets each row open that user's profile or toggle following them. Every fetch goes through
 * appGetWhoWatchingMe, which reads the shared fields pn and refreshOrLoad when it sends the
 * request. Callers therefore set both fields first and then call it. The stored hasNextPage flag
 * from the last response decides whether load-more sends another request. A refreshOrLoad of 1
 * replaces the adapter's data and 0 appends to it, so a follow or unfollow sets 1 and pn 1 to
 * reload the list from its start.
 */
package com.quatalia.xinushop.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.quatalia.xinushop.http.CommonHttpCallback;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的粉丝
 */
public class MeFansActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_my_fans)
    RecyclerView rvMyFans;
    @BindView(R.id.srl_my_fans)
    SmartRefreshLayout srlMyFans;
    private MyConcernAdapter concernAdapter;
    /**
     * Set only from a successful response and false until then, so a load-more gesture before the
     * first response reports no more data and sends nothing.
     */
    private boolean hasNextPage;
    /**
     * Starts at 0, so the first fetch from initData takes the append branch rather than the
     * replace branch.
     */
    int refreshOrLoad;//刷新或者加载更多
    /**
     * Reset to 1 by refresh and by follow or unfollow, and incremented by one on each load-more
     * that has a next page.
     */
    private int pn = 1;
    /**
     * Holds the clicked row's getWhetherToBeConcerned value only long enough to choose between the
     * two requests below.
     */
    private int isConcern;
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_me_fans;
    }
    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("我的粉丝");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvMyFans.setLayoutManager(new LinearLayoutManager(mContext));
        rvMyFans.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        concernAdapter = new MyConcernAdapter(mContext, 1, null);
        rvMyFans.setAdapter(concernAdapter);
        concernAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // requireNonNull makes a missing item at this position throw NullPointerException
            // instead of continuing with no user id.
            int concernUserId=  Objects.requireNonNull(concernAdapter.getItem(position)).getConcernUserId();
            switch (view.getId()) {
                case R.id.civ_head:
                    //跳转个人主页
                    Bundle bundle = new Bundle();
                    bundle.putInt("personalUserId",concernUserId);
                    jumpToWithData(PersonalActivity.class, bundle);
                    break;
                case R.id.tv_concern:
                    isConcern =Objects.requireNonNull(concernAdapter.getItem(position)).getWhetherToBeConcerned();
                    // A value of 0 sends the unfollow request; any other value sends the follow
                    // request.
                    if (isConcern==0){

                        //取关该用户
                        HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(),concernUserId,  UserManager.getInstance().getLoginToken(),mActivity,result -> {
                            // After the request returns, the list restarts at pn 1 in replace
                            // mode, so the refetched first page overwrites all rows instead of
                            // being appended.
                            refreshOrLoad = 1;
                            pn = 1;
                            appGetWhoWatchingMe();

                        });
                    }else {
                        //关注
                        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), concernUserId,  UserManager.getInstance().getLoginToken(),mActivity, new CommonHttpCallback.OnAddOrCancelConcernListener() {
                            @Override
                            public void concernStateCallback(int isSuccess) {
                                // isSuccess is not read here; the list is reloaded in the same way
                                // whatever the callback reports.
                                refreshOrLoad = 1;
                                pn = 1;
                                appGetWhoWatchingMe();
                            }
                        });
                    }
                    break;
            }

        });

        srlMyFans.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last response said there is no next page, the footer is switched to its
                // no-more-data state and pn is left unchanged.
                if (hasNextPage) {
                    //还有下一页
                    refreshOrLoad = 0;
                    pn++;
                    appGetWhoWatchingMe();
                    // The 2000 ms delay ends the footer animation on a timer, whether or not the
                    // request has returned by then.
                    srlMyFans.finishLoadMore(2000);
                } else {
                    srlMyFans.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh must set replace mode and pn 1 before fetching, otherwise the first page
                // would be appended to the rows already shown.
                refreshOrLoad = 1;
                pn = 1;
                appGetWhoWatchingMe();
                srlMyFans.finishRefresh(2000);
            }
        });
    }
    @Override
    protected void initData() {
        // The first load uses the field defaults, pn 1 and refreshOrLoad 0.
        appGetWhoWatchingMe();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 关注我的人列表
     */
     final void appGetWhoWatchingMe() {
        // Sends the login token, the current pn and the user id. Whether the response replaces or
        // extends the list is decided only when it arrives, from the refreshOrLoad value at that
        // moment.
        HttpUtil.appGetWhoWatchingMe( UserManager.getInstance().getLoginToken(),pn, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetWhoWatchingMe", response.body());
                try {
                    // The body is parsed once as a JSONObject just to read code, then again with
                    // Gson only when code is 100. Any other code leaves both the list and
                    // hasNextPage unchanged.
                    int code = new JSONObject(response.body()).getInt("code");
                    if (code == 100) {
                        ConcernBean concernBean = new Gson().fromJson(response.body(), ConcernBean.class);
                        //是否有下一页
                        hasNextPage = concernBean.getExtend().getConcernList().isHasNextPage();
                        // A refreshOrLoad of 0 appends this page's rows to the adapter, and 1
                        // replaces the adapter's data with them.
                        if (refreshOrLoad == 0) {
                            //加载更多
                            concernAdapter.addData(concernBean.getExtend().getConcernList().getList());
                        } else if (refreshOrLoad == 1) {
                            //刷新
                            concernAdapter.refreshData(concernBean.getExtend().getConcernList().getList());
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed, and the list stays as it was.
                    e.printStackTrace();
                }

            }
        });
    }
}
