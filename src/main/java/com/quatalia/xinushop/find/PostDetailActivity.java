/*
 * Shows one forum post: it reads the post id and list position from the launching intent, loads
 * the post from the server, and fills the author header, follow button, like icon and body. A post
 * of type 2 is a JSON list of title or image blocks and is turned into HTML for a read-only rich
 * editor; other types show plain text and a vertical image list. Follow and like taps change state
 * only in server callbacks, which store curConcern and curLikeState. onDestroy compares these with
 * the loaded isconcern and likeState and posts events with the row position so the list screen can
 * update that row.
 */
package com.quatalia.xinushop.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ImageVerticalAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.MulitPostContent;
import com.quatalia.xinushop.bean.PostDetailBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.ConcernEvent;
import com.quatalia.xinushop.event.PostLikeEvent;
import com.quatalia.xinushop.event.PostShareSuccessEvent;
import com.quatalia.xinushop.event.ViewsNumEvent;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.pop.CommonPopWindow;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.FindPagerUtil;
import com.quatalia.xinushop.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情
 */
public class PostDetailActivity extends BaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_focuse)
    TextView tvFocuse;
    /**
     * Display-only rich editor used only for type-2 posts; for those, llContent is hidden instead.
     */
    @BindView(R.id.ret_content)
    RichEditor retContent;
    @BindView(R.id.rv_post_detail_img)
    RecyclerView rvPostDetailImg;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_post_content)
    TextView tvPostContent;
    /**
     * Created with no data in initView; getPostDetails fills it with one addData call per load.
     */
    private ImageVerticalAdapter imageVerticalAdapter;

    /**
     * 是否是转发过来的详情
     */
    private boolean isShare;

    private int postId;
    private String postTitle;
    /**
     * 接口返回的点赞状态
     */
    private int likeState;
    /**
     * 该Activity点赞后的状态
     */
    private int curLikeState = -1;
    /**
     * 该Activity点赞后的点赞数
     */
    private int curLikeNum;

    /**
     * Row index passed in by the caller and sent back in every event this screen posts (views,
     * follow, like, share), so the caller can find the row to update.
     */
    private int position;
    /**
     * One popup serves both the automatic share of a forwarded post and the share button; share()
     * sets the text and image and showPopupWindow() displays it.
     */
    private CommonPopWindow popWindow;
    /**
     * First image URL of a non-type-2 post, or null when it has none; type-2 posts never set it,
     * so it stays null for them.
     */
    private String imgShareUrl;
    private String postContent;
    private int userId;
    /**
     * Follow state loaded from the server, 0 meaning not followed. It picks the follow or unfollow
     * call until curConcern is set, and onDestroy compares against it.
     */
    private int isconcern;
    private int commentNum;
    /**
     * 该Activity关注后的状态
     */
    private int curConcern = -1;
    /**
     * Set only when the forward request in onEvent returns code 100; onDestroy then posts
     * PostShareSuccessEvent.
     */
    private boolean isShareSuccess;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout's views to exist at this point, because each required lookup
        // fails when its id is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        // The editor only displays the post, so the user cannot type into it.
        retContent.setInputEnabled(false);
        popWindow = new CommonPopWindow(mActivity);
        rvPostDetailImg.setLayoutManager(new LinearLayoutManager(mContext));
        imageVerticalAdapter = new ImageVerticalAdapter(mContext, null);
        rvPostDetailImg.setAdapter(imageVerticalAdapter);
    }

    @Override
    protected void initData() {
        // Without extras, postId, position and commentNum stay 0 and isShare stays false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            postId = extras.getInt("postId");
            postTitle = extras.getString("postTitle");
            tvTitle.setText(postTitle);
            isShare = extras.getBoolean("isShare");
            position = extras.getInt("position");
            commentNum = extras.getInt("commentNum");
        }

        // 帖子转发过来的详情则直接分享
        if (isShare) {
            // The popup opens before the post has loaded, so its share content is set later, once
            // getPostDetails succeeds.
            popWindow.showPopupWindow();
        }

        getPostDetails();

    }

    /**
     * 获取帖子详情
     */
    private void getPostDetails() {
        HttpUtil.getPostDetails(postId, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getPostDetails", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 100 is handled; any other code leaves the screen empty and adds no
                    // view.
                    if (jsonObject.getInt("code") == 100) {
                        // 增加帖子浏览次数
                        HttpCommonUtil.appAddNumberOfViews(UserManager.getInstance().getLoginToken(), postId, mActivity, views -> {
                            EventBus.getDefault().post(new ViewsNumEvent(views, position));
                        });

                        PostDetailBean postDetailBean = new Gson().fromJson(response.body(), PostDetailBean.class);
                        userId = postDetailBean.getExtend().getData().getPost().getUserId();
                        isconcern = postDetailBean.getExtend().getData().getIsconcern();
                        postContent = postDetailBean.getExtend().getData().getPost().getPostContent();
                        // likeState is kept so onDestroy can tell whether a later like tap changed
                        // it.
                        likeState = postDetailBean.getExtend().getData().getPost().getIsLisk();

                        Glide.with(mContext)
                                .load("http://203.0.113.10:8080" + postDetailBean.getExtend().getData().getHeadPortrait())
                                .error(R.drawable.headsculpture)
                                .into(civHead);
                        tvName.setText(postDetailBean.getExtend().getData().getUserName());
                        tvTime.setText(MessageFormat.format("{0}\t{1}", postDetailBean.getExtend().getData().getPost().getCreateTime(), FindPagerUtil.getType(postDetailBean.getExtend().getData().getPost().getType())));
                        // 设置关注文字
                        if (isconcern == 0) {
                            tvFocuse.setText("关注");
                            tvFocuse.setTextColor(Color.WHITE);
                            tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
                        } else {
                            tvFocuse.setText("已关注");
                            tvFocuse.setTextColor(Color.parseColor("#3E3E3E"));
                            tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
                        }

                        // 点赞
                        if (likeState == 0) {
                            // Only 0 and 1 pick an icon; any other value leaves the icon as it
                            // was.
                            ivLike.setImageResource(R.drawable.heart_luntan);
                        } else if (likeState == 1) {
                            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                        }

                        // Every type except 2 shows the content as plain text, plus an image list
                        // built from the server's relative paths with the host prefixed.
                        if (postDetailBean.getExtend().getData().getPost().getType() != 2) {
                            tvPostContent.setText(postDetailBean.getExtend().getData().getPost().getPostContent());
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < postDetailBean.getExtend().getData().getImageList().size(); i++) {
                                list.add("http://203.0.113.10:8080" + postDetailBean.getExtend().getData().getImageList().get(i).getImageUrl());
                            }
                            imageVerticalAdapter.addData(list);
                            // Clearing imgShareUrl means a share without images sends no picture.
                            if (list.isEmpty()) {
                                imgShareUrl = null;
                            } else {
                                // 分享图片
                                imgShareUrl = list.get(0);
                            }

                        } else {
                            // Type 2 swaps the views: the rich editor is shown and the plain text
                            // and image area is hidden.
                            retContent.setVisibility(View.VISIBLE);
                            llContent.setVisibility(View.GONE);
                            // 设置图文帖子内容
                            retContent.setHtml(getContentHtml(postDetailBean.getExtend().getData().getPost().getPostContent()));
                        }
                        // 转发过来的详情：内容加载后设置分享内容
                        if (isShare) {
                            // The share text is the raw postContent, so for type 2 it is the JSON
                            // block list rather than the HTML.
                            popWindow.share(postContent, imgShareUrl);
                        }

                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the screen stays as it was.
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.civ_head, R.id.tv_focuse, R.id.ll_like, R.id.ll_comment, R.id.ll_share})
    public void onViewClicked(View view) {
        // A new bundle is made on each click, so extras from one target never leak into another.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.civ_head:
                // The author id comes from the loaded post; before the load succeeds it is still
                // 0.
                bundle.putInt("personalUserId", userId);
                bundle.putInt("position", position);
                jumpToWithData(PersonalActivity.class,bundle);
                break;
            case R.id.tv_focuse:
                // Follow or unfollow is chosen from curConcern, or from isconcern (the state loaded
                // from the server) when no follow action has happened yet.
                // The button and curConcern change only inside the callback.
                if ((curConcern == -1 ? isconcern : curConcern) == 0) {
                    // 关注
                    HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), userId, UserManager.getInstance().getLoginToken(), mActivity, concernState -> {
                        tvFocuse.setText("已关注");
                        tvFocuse.setTextColor(Color.parseColor("#3E3E3E"));
                        tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
                        curConcern = concernState;
                    });
                } else {
                    HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(), userId, UserManager.getInstance().getLoginToken(), mActivity, concernState -> {
                        tvFocuse.setText("关注");
                        tvFocuse.setTextColor(Color.WHITE);
                        tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
                        curConcern = concernState;
                    });
                }
                break;
            case R.id.ll_like:
                // The request does not send the current like state, so the server decides whether
                // to like or unlike. The lambda's parameters shadow the fields, which is why the
                // assignments below go through PostDetailActivity.this.
                HttpCommonUtil.postLike(UserManager.getInstance().getLoginToken(), postId, UserManager.getInstance().getUserId(), mActivity, (curLikeState, curLikeNum) -> {
                    // 点赞或取消操作
                    if (curLikeState == 0) {
                        ivLike.setImageResource(R.drawable.heart_luntan);
                    } else if (curLikeState == 1) {
                        ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                    }
                    PostDetailActivity.this.curLikeState = curLikeState;
                    PostDetailActivity.this.curLikeNum = curLikeNum;
                });
                break;
            case R.id.ll_comment:
                // The comment screen gets the same id, title and position, so its own events can
                // update the same list row.
                bundle.putInt("commentNum", commentNum);
                bundle.putInt("postId", postId);
                bundle.putInt("position", position);
                bundle.putString("postTitle", postTitle);
                jumpToWithData(PostCommentActivity.class, bundle);
                break;
            case R.id.ll_share:
                // share() runs before the popup shows, so the popup holds the latest text and
                // image; before the load both are null.
                popWindow.share(postContent, imgShareUrl);
                popWindow.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Parses content as a JSON array of title or image blocks and builds HTML from it. Example:
     * [{title:"A"},{image:"x"},{}] gives "A", then "<br><br><img src=\"…\" alt=\"\"
     * style=\"max-width:100%\"><br><br>", then "<br><br>". A null or empty list returns "".
     */
    private String getContentHtml(String content) {
        StringBuilder sb = new StringBuilder();
        Type type = new TypeToken<ArrayList<MulitPostContent>>() {
        }.getType();
        ArrayList<MulitPostContent> mulitPostContents = new Gson().fromJson(content, type);

        if (mulitPostContents != null && mulitPostContents.size() > 0) {
            for (int i = 0; i < mulitPostContents.size(); i++) {
                // A title is used only when the block has no image, and it is HTML-escaped so its
                // text cannot add markup.
                if (!TextUtils.isEmpty(mulitPostContents.get(i).getTitle()) && TextUtils.isEmpty(mulitPostContents.get(i).getImage())) {
                    sb.append(TextUtils.htmlEncode(mulitPostContents.get(i).getTitle()));
                }
                // An image block ignores its title; the src is whatever ImageUtil.GenerateImage
                // returns for the stored value.
                if (!TextUtils.isEmpty(mulitPostContents.get(i).getImage())) {
                    sb.append("<br><br>");
                    sb.append("<img src=\"");
                    sb.append(ImageUtil.GenerateImage(mulitPostContents.get(i).getImage()));
                    sb.append("\" alt=\"\" style=\"max-width:100%\">");
                    sb.append("<br><br>");
                }
                // A block with neither title nor image becomes a blank gap.
                if (TextUtils.isEmpty(mulitPostContents.get(i).getTitle()) && TextUtils.isEmpty(mulitPostContents.get(i).getImage())) {
                    sb.append("<br><br>");
                }
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the activity result so it can finish a share started from the popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK is released first; the events below use only stored fields and need no
        // views.
        UMShareAPI.get(this).release();
        // Posts only when a follow action happened and the final state differs from the loaded
        // one. Example: loaded 1, user unfollows (curConcern 0), so the event is posted; if they
        // follow again and the callback gives 1, nothing is posted.
        if (curConcern != -1 && isconcern != curConcern) {
            EventBus.getDefault().post(new ConcernEvent(curConcern, position));
        }
        // The same rule holds for likes: -1 means no like tap, and a final state equal to the
        // loaded likeState posts nothing.
        if (curLikeState != -1 && likeState != curLikeState) {
            EventBus.getDefault().post(new PostLikeEvent(curLikeState, curLikeNum, position));
        }
        if (isShareSuccess) {
            EventBus.getDefault().post(new PostShareSuccessEvent(position));
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        // Any POST_SHARE event makes this screen record a forward of its own postId on the server.
        if (event == CommonEvent.POST_SHARE) {
            // 转发帖子
            HttpUtil.postForward(UserManager.getInstance().getLoginToken(), postId, new HttpDataCallBack(mActivity) {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("postForward", response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getInt("code") == 100) {
                            isShareSuccess = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent event) {
        // Any ConcernEvent overwrites curConcern, so the button and the onDestroy check follow the
        // newest state, even when it changed on another screen.
        curConcern = event.getConcernState();
        if (curConcern == 0) {
            tvFocuse.setText("关注");
            tvFocuse.setTextColor(Color.WHITE);
            tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
        } else {
            tvFocuse.setText("已关注");
            tvFocuse.setTextColor(Color.parseColor("#3E3E3E"));
            tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
        }
    }
}
