/*
 * Static helpers that POST a user action to the server and pass one parsed value back through a
 * CommonHttpCallback listener, plus a plain GET file download. Each action method sends its form
 * parameters with a fixed OkGo tag. In onSuccess it parses the body twice: first as a JSONObject
 * to check that code equals 100, then with Gson into a response bean whose extend part holds the
 * value for the listener. Any other code, and any JSONException, ends without calling the
 * listener, so callers must not wait on it.
 */
package com.quatalia.xinushop.http;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.bean.ConcernStateBean;
import com.quatalia.xinushop.bean.FindLikeBean;
import com.quatalia.xinushop.bean.NoteLikeBean;
import com.quatalia.xinushop.bean.NumberOfViewBean;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 统一处理接口
 **/
public class HttpCommonUtil {
    /**
     * 关注用户
     *
     * @param userId                  用户id
     * @param beConcernUserId         目标用户id
     * @param token                   验证token
     * @param activity                当前页面
     * @param addOrCancelConcernMutualListener 回调
     */
    public static void appAddConcern(int userId, int beConcernUserId, String token,
                                     Activity activity, CommonHttpCallback.OnAddOrCancelConcernListener addOrCancelConcernMutualListener) {
        // The tag names this request so it can be cancelled through OkGo by that string; repeated
        // calls share the same tag.
        OkGo.<String>post("http://203.0.113.1:8080/xilvAPP//concern/appAddConcern")
                .params("userId", userId)
                .params("beConcernUserId", beConcernUserId)
                .params("token", token)
                .tag("appAddConcern")
                .execute(new HttpDataCallBack(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAddConcern", response.body());
                        try {
                            JSONObject json_ac = new JSONObject(response.body());
                            // The listener runs only on code 100; for example, a body with code
                            // 200 is logged and then dropped.
                            if (json_ac.getInt("code") == 100) {
                                // The body is parsed again as a ConcernStateBean; the JSONObject
                                // above serves only the code check.
                                ConcernStateBean concernStateBean = new Gson().fromJson(response.body(), ConcernStateBean.class);
                                int concernState = concernStateBean.getExtend().getConcernState();
                                // The listener receives the concern state exactly as the server
                                // returned it; nothing is computed here.
                                addOrCancelConcernMutualListener.concernStateCallback(concernState);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or lacks code ends here and is only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取消关注用户
     *
     * @param userId                  用户id
     * @param beConcernUserId         目标用户id
     * @param token                   验证token
     * @param activity                当前页面
     * @param addOrCancelConcernMutualListener 回调
     */
    public static void appCancelYourAttention(int userId, int beConcernUserId, String token,
                                              Activity activity, CommonHttpCallback.OnAddOrCancelConcernListener addOrCancelConcernMutualListener) {
        // Same flow as appAddConcern with a different endpoint and tag but the same listener type,
        // so one listener can take the state after either call.
        OkGo.<String>post("http://203.0.113.1:8080/xilvAPP/concern/appCancelYourAttention")
                .params("userId", userId)
                .params("beConcernUserId", beConcernUserId)
                .params("token", token)
                .tag("appCancelYourAttention")
                .execute(new HttpDataCallBack(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appCancelYourAttention", response.body());
                        try {
                            JSONObject json_ya = new JSONObject(response.body());
                            if (json_ya.getInt("code") == 100) {
                                ConcernStateBean concernStateBean = new Gson().fromJson(response.body(), ConcernStateBean.class);
                                int concernState = concernStateBean.getExtend().getConcernState();
                                addOrCancelConcernMutualListener.concernStateCallback(concernState);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //日记浏览量

    /**
     * 活动图文浏览量
     *
     * @param token                    验证token
     * @param diaryRootId              图文id
     * @param activity                 当前页面
     * @param addNumberOfViewsListener 回调
     */
    public static void appAddNumberOfViews(String token, int diaryRootId, Activity activity,
                                           CommonHttpCallback.OnAddNumberOfViewsListener addNumberOfViewsListener) {
        // Sends the diary id with the token; the listener gets the view count the server reports
        // in extend.
        OkGo.<String>post("http://203.0.113.1:8080/xilvAPP/diary/appAddNumberOfViews")
                .params("token", token)
                .params("diaryRootId", diaryRootId)
                .tag("appAddNumberOfViews")
                .execute(new HttpDataCallBack(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAddNumberOfViews", response.body());
                        try {
                            JSONObject json_av = new JSONObject(response.body());
                            if (json_av.getInt("code") == 100) {
                                NumberOfViewBean numberOfViewBean = new Gson().fromJson(response.body(), NumberOfViewBean.class);
                                int numberOfViews = numberOfViewBean.getExtend().getNumberOfViews();
                                // Example: an extend view count of 12 reaches the caller as
                                // numberOfViewsCallback(12).
                                addNumberOfViewsListener.numberOfViewsCallback(numberOfViews);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //点赞进行统一处理

    /**
     * 活动图文添加或取消点赞
     *
     * @param token                   验证token
     * @param diaryClickToPraiseUserId 点赞人id
     * @param diaryId                 图文日记id
     * @param activity                当前页面
     * @param noteIsLikeListener      回调
     */
    public static void appDiaryLikes(String token, int diaryClickToPraiseUserId, int diaryId, Activity activity,
                                     CommonHttpCallback.OnNoteIsLikeListener noteIsLikeListener) {
        // Both the liker's id and the diary id are sent with no add or remove flag, so the server
        // decides the outcome and the listener gets the resulting flag from extend.
        OkGo.<String>post("http://203.0.113.1:8080/xilvAPP/diary/appDiaryLikes")
                .params("token", token)
                .params("diaryClickToPraiseUserId", diaryClickToPraiseUserId)
                .params("diaryId", diaryId)
                .tag("appDiaryLikes")
                .execute(new HttpDataCallBack(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appDiaryLikes", response.body());
                        try {
                            JSONObject json_al = new JSONObject(response.body());
                            if (json_al.getInt("code") == 100) {
                                NoteLikeBean noteLikeBean = new Gson().fromJson(response.body(), NoteLikeBean.class);
                                boolean isLike = noteLikeBean.getExtend().isIsLike();
                                noteIsLikeListener.isLikeCallback(isLike);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 好看点赞处理
     *
     * @param token                    验证token
     * @param postId                   视频id
     * @param userId                   点赞人id
     * @param activity                 当前页面
     * @param postIsLikeListener       回调
     */
    public static void postLike(String token, int postId, int userId, Activity activity,
                                CommonHttpCallback.OnPostIsLikeListener postIsLikeListener) {
        // Sends the post id and user id; on code 100 the listener gets extend's state and number
        // together, as isLike and likeCount.
        OkGo.<String>post("http://203.0.113.1:8080/xilvAPP//post/appWonderful")
                .params("token", token)
                .params("postId", postId)
                .params("userId", userId)
                .tag("postLike")
                .execute(new HttpDataCallBack(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("postLike", response.body());
                        try {
                            JSONObject json_pl = new JSONObject(response.body());
                            if (json_pl.getInt("code") == 100) {
                                FindLikeBean findLikeBean = new Gson().fromJson(response.body(), FindLikeBean.class);
                                postIsLikeListener.isLikeCallback(findLikeBean.getExtend().getState(),
                                        findLikeBean.getExtend().getNumber());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 下载文件
     */
    public static void downLoad(String url, FileCallback callback) {
        // Downloads url with a GET whose result type is File; progress, completion and errors go
        // straight to the caller's FileCallback, with no code check or logging. All downloads
        // share the tag "downLoad", so cancelling that tag stops every download in flight.
        OkGo.<File>get(url)
                .tag("downLoad")
                .execute(callback);
    }
}
