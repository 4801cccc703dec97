/*
 * Lists the user's system messages in a RecyclerView and lets each one be deleted after a
 * confirmation dialog. initData fetches page 1 through HttpUtil; a response with code 100 replaces
 * the adapter's data and toggles the empty label. A successful delete refetches the list instead
 * of removing the row locally, so the rows shown come from the server. Row taps arrive through the
 * adapter's child-click listener, which branches on the tapped child's id.
 */
package com.quatalia.xinushop.mine.menu;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.SystemMsgAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.SystemMsgBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息：退换货等消息列表，可删除
 */
public class SystemMsgActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_system_msg)
    RecyclerView rvSystemMsg;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private SystemMsgAdapter systemMsgAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("系统消息");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvSystemMsg.setLayoutManager(new LinearLayoutManager(mContext));
        systemMsgAdapter = new SystemMsgAdapter(null);
        rvSystemMsg.setAdapter(systemMsgAdapter);
        // position indexes the adapter's current data, and requireNonNull turns a missing item
        // into an immediate NullPointerException.
        systemMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SystemMsgBean.ExtendBean.PageInfoBean.ListBean item = Objects.requireNonNull(systemMsgAdapter.getItem(position));
            if (view.getId() == R.id.tv_menu) {
                // The delete button reads the id from the item captured at tap time, so a refresh
                // in between does not change which message is deleted.
                new AlertDialog.Builder(mActivity)
                        .setMessage("删除这条消息？")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("删除", (dialog, which) -> deleteSystemMsg(item.getReturnAreplacementId()))
                        .create()
                        .show();
            } else {
                new AlertDialog.Builder(mActivity).setMessage(item.getReturnAreplacementTitle()).create().show();
            }
        });
    }

    @Override
    protected void initData() {
        getSystemMsg();
    }

    private void getSystemMsg() {
        HttpUtil.getSystemMsg(UserManager.getInstance().getUserId(), 1, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Bodies whose code is not 100 leave the list and empty label untouched, and a
                    // body that is not JSON ends in the catch.
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        SystemMsgBean bean = new Gson().fromJson(response.body(), SystemMsgBean.class);
                        systemMsgAdapter.refreshData(bean.getExtend().getPageInfo().getList());
                        // Reads the adapter's data after refreshData, so an empty page shows
                        // tvEmpty and a non-empty one hides it.
                        tvEmpty.setVisibility(systemMsgAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deleteSystemMsg(int id) {
        HttpUtil.deleteSystemMsg(UserManager.getInstance().getUserId(), id, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        showToast("删除成功");
                        // Refetches page 1 so the deleted row disappears, and tvEmpty shows again
                        // if it was the last one.
                        getSystemMsg();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
