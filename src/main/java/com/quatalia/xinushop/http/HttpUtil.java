/*
 * Wraps each server endpoint the app calls in a static method that builds an OkGo POST request to
 * a fixed URL, adds its arguments as form fields under the server's key names, gives the request a
 * string tag and executes it asynchronously. The class keeps no fields, so calls share no state
 * and no call order is imposed here. Results arrive only through the callback passed in, never as
 * a return value. Tags let callers cancel pending requests through OkGo by name, and some methods
 * share one tag. One method targets an outside weather service over HTTPS and takes a plain
 * StringCallback instead.
 */
package com.quatalia.xinushop.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * A holder of static request builders that its own code never instantiates. Each method returns as
 * soon as OkGo has been handed the request, before any response exists, so callers must act on
 * results inside the callback.
 */
public class HttpUtil {

    /**
     * 登录
     * @param namePhone
     * @param password
     * @param clientId
     * @param back
     */
    public static void login(String namePhone, String password, String clientId, HttpDataCallBack back){
        // The three arguments become form fields under the same names as the Java parameters. The
        // tag login lets a pending login be cancelled through OkGo's cancel-by-tag without
        // touching other requests.
        OkGo.<String>post("http://203.0.113.10:8080/xilvAPP/user/appLogin")
                .params("namePhone", namePhone)
                .params("password", password)
                .params("clientId", clientId)
                .tag("login") //标签
                .execute(back);
    }

    /**
     * 第三方登录
     * @param threeUserId
     * @param type
     * @param clientId
     * @param back
     */
    public static void threeLogin(String threeUserId, int type, String clientId, HttpDataCallBack back){
        // type is an int, and the int overload of params turns it into its decimal text, so 2 is
        // sent as "2". threeUserId and clientId go through as strings.
        OkGo.<String>post("http://203.0.113.10:8080/xilvAPP/user/threeLogin")
                .params("threeUserId", threeUserId) //第三方用户id
                .params("type", type) //第三方类型
                .params("clientId", clientId)
                .tag("threeLogin") //标签
                .execute(back);
    }


    /**
     * 发送验证码
     * @param userPhone
     * @param back
     */
    public static void sendCode(String userPhone, HttpDataCallBack back){
        // Only the phone number is sent, and the callback receives just the raw response string.
        // The code the user then types is passed later as code to register, forget and binDing, or
        // as smsCode to appUpdateUserPhone.
        OkGo.<String>post("http://203.0.113.10:8080/xilvAPP/user/appSend")
                .params("userPhone", userPhone)
                .tag("sendcode") //标签
                .execute(back);
    }

    /**
     * 注册
     * @param phone
     * @param password
     * @param code
     * @param back
     */
    public static void register(String phone, String password, String code, HttpDataCallBack back){
        // phone, password and code are sent as plain form fields with no trimming or hashing here,
        // so any validation has to happen before the call.
        OkGo.<String>post("http://203.0.113.10:8080/xilvAPP/user/appRegist")
                .params("phone", phone)
                .params("password", password)
                .params("code", code)
                .tag("register") //标签
                .execute(back);
    }

    /**
     * 忘记密码
     * @param phone
     * @param password
     * @param code
     * @param back
     */
    public static void forget(String phone, String password, String code, HttpDataCallBack back){
        // Sends the same three fields as register under its own tag forget, so cancelling the
        // forget tag leaves a concurrent register request untouched.
        OkGo.<String>post("http://203.0.113.10:8080/xilvAPP/user/appRegist")
                .params("phone", phone)
                .params("password", password)
                .params("code", code)
                .tag("forget") //标签
                .execute(back);
    }

    /**
     * 三方绑定
     * @param threeUserId
     * @param type
     * @param phone
     * @param code
     * @param way
     * @param clientId
     * @param password
     * @param back
     */
    public static void binDing(String threeUserId, int type, String phone, String code, String way, String clientId, String password, HttpDataCallBack back) {
        // Carries seven form fields. type goes out as the text of the int, while way, clientId and
        // password are forwarded unchanged as strings.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/binDing")
                .params("threeUserId", threeUserId) //第三方用户id
                .params("type", type) //第三方类型
                .params("phone", phone)
                .params("code", code)
                .params("way", way)
                .params("clientId", clientId)
                .params("password", password)
                .tag("binDing")
                .execute(back);
    }

    /**
     * 筆記 热门笔记
     * @param token
     * @param pn
     * @param userId 用户的id
     * @param back
     */
    public static void getHotNote(String token, int pn, int userId, HttpDataCallBack back) {
        // pn selects the page. Nothing here tracks which page was loaded last, so the caller
        // drives paging by calling again with the next pn.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appGetPopularDiaries")
                .params("token", token)
                .params("pn", pn)
                .params("userId", userId)
                .tag("getHotNote")
                .execute(back);
    }

    /**
     * 关注笔记文本
     * @param token
     * @param userId 用户自身id
     * @param pn
     * @param back
     */
    public static void getFocusNote(String token, int userId, int pn, HttpDataCallBack back) {
        // Sends the same three keys as getHotNote in a different order. In a form post only the
        // keys carry meaning, so the order of the params calls does not matter.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appGetMyConcerned")
                .params("token", token)
                .params("userId", userId)
                .params("pn", pn)
                .tag("getFocusNote")
                .execute(back);
    }

    /**
     * 查看所有子笔记
     * @param token
     * @param diaryRootId   工作笔记的id
     * @param userId    用户自身id
     * @param back
     */
    public static void appGetCurrentGroupDiaries(String token, int diaryRootId, int userId, HttpDataCallBack back) {
        // diaryRootId names the root note whose child notes are listed, and userId is the viewer's
        // own id, as the parameter docs state.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appGetCurrentGroupDiaries")
                .params("token", token)
                .params("diaryRootId", diaryRootId)
                .params("userId", userId)
                .tag("appGetCurrentGroupDiaries")
                .execute(back);
    }

    /**
     * 留言
     * @param token
     * @param userId
     * @param content
     * @param createTime
     * @param diaryId   笔记id
     * @param back
     */
    public static void appAddedDiaryCommentFloor(String token, int userId, String content, String createTime, int diaryId, HttpDataCallBack back) {
        // Short Java names map to longer server keys: userId goes out as diaryCommentLayerUserId,
        // content as diaryCommentLayerContent and createTime as diaryCommentLayerCreateTime.
        // createTime is a string the caller formats, because no clock is read here.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//diary/appAddedDiaryCommentFloor")
                .params("token", token)
                .params("diaryCommentLayerUserId", userId)
                .params("diaryCommentLayerContent", content)
                .params("diaryCommentLayerCreateTime", createTime)
                .params("diaryId", diaryId)
                .tag("appAddedDiaryCommentFloor")
                .execute(back);
    }

    /**
     * 回覆
     * @param token
     * @param diaryId   笔记id
     * @param commentUserId //评论的人
     * @param commentBeUserId //被评论的人
     * @param content //评论的内容
     * @param commentLayerId //回复源头评论的id
     * @param back
     */
    public static void appCommentDiaryCommentFloor(String token, int diaryId, int commentUserId, int commentBeUserId, String content, int commentLayerId, HttpDataCallBack back) {
        // commentLayerId identifies the source comment and is sent as diaryCommentLayerId. The
        // replier and the person replied to go as diaryLayerCommentUserId and
        // diaryLayerCommentBeUserId. Both user ids are int, so swapping them would still compile.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//diary/appCommentDiaryCommentFloor")
                .params("token", token)
                .params("diaryId", diaryId)
                .params("diaryLayerCommentUserId", commentUserId)
                .params("diaryLayerCommentBeUserId", commentBeUserId)
                .params("diaryLayerCommentContent", content)
                .params("diaryCommentLayerId", commentLayerId)
                .tag("appCommentDiaryCommentFloor")
                .execute(back);
    }

    /**
     * 查看所有评论
     * @param token
     * @param diaryId   笔记id
     * @param userId    用户自身id
     * @param back
     */
    public static void appViewAllReviews(String token, int diaryId, int userId, HttpDataCallBack back) {
        // Lists all comments on one note. Unlike the list methods above, no pn field is sent.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//diary/appViewAllReviews")
                .params("token", token)
                .params("diaryId", diaryId)
                .params("userId", userId)
                .tag("appViewAllReviews")
                .execute(back);
    }

    /**
     * 查看消息中心
     * @param type
     * @param token
     * @param userId
     * @param back
     */
    public static void appGetMessage(int type, String token, int userId, HttpDataCallBack back) {
        // type picks the message category. Its int values are not defined in this class, so
        // callers must pass what the server expects.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/message/appGetMessage")
                .params("type", type)
                .params("token", token)
                .params("userId", userId)
                .tag("appGetMessage")
                .execute(back);
    }

    /**
     * 获取所有标签
     * @param token
     * @param back
     */
    public static void appGetAllLabel(String token, HttpDataCallBack back) {
        // Only the token is sent, and the labels come back as the raw response string handed to
        // the callback.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/label/appGetAllLabel")
                .params("token", token)
                .tag("appGetAllLabel")
                .execute(back);
    }

    /**
     * 精彩推荐
     * @param token
     * @param back
     */
    public static void getFeaturedPostsList(String token, HttpDataCallBack back) {
        // Takes no paging argument, so the request carries only the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/featuredPosts/GetFeaturedPostsList")
                .params("token", token)
                .tag("getFeaturedPostsList")
                .execute(back);
    }

    /**
     * 某条精彩推荐信息
     * @param postId
     * @param userId
     * @param back
     */
    public static void getFeaturedInformation(int postId, int userId, HttpDataCallBack back) {
        // Sends no token, only postId and the viewing userId.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/featuredPosts/getInformation")
                .params("postId", postId)
                .params("userId", userId)
                .tag("getFeaturedInformation")
                .execute(back);
    }

    /**
     * 喜欢和取消
     * @param userId
     * @param postId
     * @param back
     */
    public static void wonderfulAndCancel(int userId, int postId, HttpDataCallBack back) {
        // One endpoint handles both like and unlike. The request carries no desired state, so
        // calling it twice sends identical form fields both times.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//featuredPosts/wonderfulAndCancel")
                .params("userId", userId)
                .params("postId", postId)
                .tag("wonderfulAndCancel")
                .execute(back);
    }

    /**
     * 某条精彩推荐的所有评论
     * @param postId
     * @param pn
     * @param back
     */
    public static void getPostCommentByPostId(int postId, int pn, HttpDataCallBack back) {
        // Pages through the comments on one featured post with pn. No token or user id is sent.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//featuredPosts/getPostCommentByPostId")
                .params("postId", postId)
                .params("pn", pn)
                .tag("getPostCommentByPostId")
                .execute(back);
    }

    /**
     * 一级评论
     * @param userId
     * @param sourceId
     * @param commentContent
     * @param back
     */
    public static void postCommentOne(int userId, int sourceId, String commentContent, HttpDataCallBack back) {
        // Posts a top-level comment under the tag postComment, which postCommentTwo also uses, so
        // cancelling that tag stops pending requests from both.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/featuredPosts/postComment")
                .params("userId ", userId)
                .params("sourceId ", sourceId)
                .params("commentContent", commentContent)
                .tag("postComment")
                .execute(back);
    }

    /**
     * 二级评论
     * @param userId
     * @param sourceId
     * @param commentContent
     * @param commentsId
     * @param beCommentsId
     * @param back
     */
    public static void postCommentTwo(int userId, int sourceId, String commentContent, int commentsId, String beCommentsId, HttpDataCallBack back) {
        // Goes to the same URL as postCommentOne and differs only in adding commentsId and
        // beCommentsId. beCommentsId is a String while commentsId is an int, so the caller formats
        // it.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/featuredPosts/postComment")
                .params("userId ", userId)
                .params("sourceId ", sourceId)
                .params("commentContent", commentContent)
                .params("commentsId", commentsId)
                .params("beCommentsId", beCommentsId)
                .tag("postComment")
                .execute(back);
    }

    /**
     * 根据动态大类id查询大类别下的详细动态
     * @param lableId 为-1时不传该参数
     * @param pn
     * @param userId
     * @param back
     */
    public static void getPostBylable(int lableId, int pn, int userId, HttpDataCallBack back) {
        // -1 means "no label": the lableId field is left out of the form entirely rather than sent
        // as -1. For example, getPostBylable(-1, 1, 7, cb) posts only pn=1 and userId=7.
        if (lableId==-1){
            // Both branches share the URL and the tag; they differ only in whether lableId is
            // present.
            OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/getPostBylable")
                    .params("pn", pn)
                    .params("userId", userId)
                    .tag("getPostBylable")
                    .execute(back);
        }else {
            // Any value other than -1, including 0 and other negatives, is sent. For example,
            // lableId 3 posts lableId=3 together with pn and userId.
            OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/getPostBylable")
                    .params("lableId", lableId)
                    .params("pn", pn)
                    .params("userId", userId)
                    .tag("getPostBylable")
                    .execute(back);
        }
    }

    /**
     * 获取帖子的所有话题分类
     * @param token
     * @param back
     */
    public static void getAllTtopic(String token, HttpDataCallBack back) {
        // Only the token is sent, and the request carries no paging field.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//ttopic/appGetAllTtopic")
                .params("token", token)
                .tag("getAllTtopic")
                .execute(back);
    }

    /**
     * 获取下级的某一个话题分类下的文章
     * @param token
     * @param topicId
     * @param userId
     * @param pn
     * @param back
     */
    public static void getPostByTtopicId(String token, int topicId, int userId, int pn, HttpDataCallBack back) {
        // topicId chooses the topic, pn the page and userId the viewer, all sent with the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//ttopic/appGetPostByTtopicId")
                .params("token", token)
                .params("topicId", topicId)
                .params("userId", userId)
                .params("pn", pn)
                .tag("getPostByTtopicId")
                .execute(back);
    }

    /**
     * 根据热点和最新展示动态
     * @param pn
     * @param userId
     * @param type
     * @param back
     */
    public static void getPostNewAndHot(int pn, int userId, int type, HttpDataCallBack back) {
        // type selects between hot and newest ordering. Which integer means which is not defined
        // in this class.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/getPostNewAndHot")
                .params("pn", pn)
                .params("userId", userId)
                .params("type", type)
                .tag("getPostNewAndHot")
                .execute(back);
    }

    /**
     * 热门资讯
     * @param pn
     * @param userId
     * @param back
     */
    public static void getListOfPeople(int pn, int userId, HttpDataCallBack back) {
        // Sends only pn and userId, with no token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/getListOfPeople")
                .params("pn", pn)
                .params("userId", userId)
                .tag("getListOfPeople")
                .execute(back);
    }

    /**
     * 根据文章id展示动态详情
     * @param postId
     * @param userId
     * @param back
     */
    public static void getPostDetails(int postId, int userId, HttpDataCallBack back) {
        // Looks up one post by postId and sends userId alongside it. No token is included.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//post/getPostDetails")
                .params("postId", postId)
                .params("userId", userId)
                .tag("getPostDetails")
                .execute(back);
    }

    /**
     * 转发次数
     * @param token
     * @param postId
     * @param back
     */
    public static void postForward(String token, int postId, HttpDataCallBack back) {
        // Carries only token and postId, so the request records nothing about where the post was
        // forwarded.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//post/forward")
                .params("token", token)
                .params("postId", postId)
                .tag("postForward")
                .execute(back);
    }

    /**
     * 查看所有动态评论
     * @param token
     * @param diaryId
     * @param back
     */
    public static void getPostComments(String token, int diaryId, HttpDataCallBack back) {
        // The post id is sent under the key diaryId, the same key the note comment endpoints use.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//post/appViewAllReviews")
                .params("token", token)
                .params("diaryId", diaryId)
                .tag("getPostComments")
                .execute(back);
    }

    /**
     * 动态留言
     * @param token
     * @param userId
     * @param content
     * @param createTime
     * @param diaryId   动态id
     * @param back
     */
    public static void addedPostCommentFloor(String token, int userId, String content, String createTime, int diaryId, HttpDataCallBack back) {
        // The post version of appAddedDiaryCommentFloor. It uses the same key mapping
        // (diaryCommentLayerUserId, diaryCommentLayerContent, diaryCommentLayerCreateTime,
        // diaryId) but a different path and tag.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//post/appAddedPostCommentFloor")
                .params("token", token)
                .params("diaryCommentLayerUserId", userId)
                .params("diaryCommentLayerContent", content)
                .params("diaryCommentLayerCreateTime", createTime)
                .params("diaryId", diaryId)
                .tag("addedPostCommentFloor")
                .execute(back);
    }

    /**
     * 动态回覆
     * @param token
     * @param diaryId   动态id
     * @param commentUserId //评论的人
     * @param commentBeUserId //被评论的人
     * @param content //评论的内容
     * @param commentLayerId //回复源头评论的id
     * @param back
     */
    public static void commentPostCommentFloor(String token, int diaryId, int commentUserId, int commentBeUserId, String content, int commentLayerId, HttpDataCallBack back) {
        // The post version of appCommentDiaryCommentFloor, with the same six keys. Here diaryId
        // carries the post id.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//post/appCommentPostCommentFloor")
                .params("token", token)
                .params("diaryId", diaryId)
                .params("diaryLayerCommentUserId", commentUserId)
                .params("diaryLayerCommentBeUserId", commentBeUserId)
                .params("diaryLayerCommentContent", content)
                .params("diaryCommentLayerId", commentLayerId)
                .tag("commentPostCommentFloor")
                .execute(back);
    }

    /**
     * 商城首页
     * @param back
     */
    public static void getShopHomeData(HttpDataCallBack back) {
        // Adds no form fields, so the request body holds nothing beyond any common parameters
        // configured on OkGo.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/shop/home")
                .tag("getShopHomeData")
                .execute(back);
    }

    /**
     * 关键字
     * @param type 排序类型
     * @param pn 页数
     * @param keyWordStr 查询条件
     * @param back
     */
    public static void getCommodityByKeyWord(int type, int pn, String keyWordStr, HttpDataCallBack back) {
        // keyWordStr is passed through as is. OkGo form-encodes the body, so search text with
        // spaces or non-ASCII characters needs no manual encoding here.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/commodity/getCommodityByKeyWord")
                .params("type", type)
                .params("pn", pn)
                .params("keyWordStr", keyWordStr)
                .tag("getCommodityByKeyWord")
                .execute(back);
    }

    /**
     * 根据父id查商品
     * @param pn
     * @param commdityTypeId
     * @param back
     */
    public static void getCommodityByCommodityTypeId(int pn, int commdityTypeId, HttpDataCallBack back) {
        // The parameter commdityTypeId is sent under a key with exactly the same spelling.
        // Renaming the Java parameter must not change the key string.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//commodity/getCommodityByCommodityTypeId")
                .params("pn", pn)
                .params("commdityTypeId", commdityTypeId)
                .tag("getCommodityByCommodityTypeId")
                .execute(back);
    }

    /**
     * 查看商品详情
     * @param commodityId
     * @param back
     */
    public static void getCommodityDetails(int commodityId, HttpDataCallBack back) {
        // Requests one commodity by commodityId, with no token or user id.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//commodity/getCommodityDetails")
                .params("commodityId", commodityId)
                .tag("getCommodityDetails")
                .execute(back);
    }

    /**
     * 添加购物车
     * @param commodityId
     * @param number
     * @param property
     * @param userId
     * @param back
     */
    public static void addShoppingCart(int commodityId, int number, String property, int userId, HttpDataCallBack back) {
        // property is a free-form String chosen by the caller, and number is the quantity. No
        // range check happens here, so 0 or negative values are sent as given.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//shop/addShoppingCart")
                .params("commodityId", commodityId)
                .params("number", number)
                .params("property", property)
                .params("userId", userId)
                .tag("addShoppingCart")
                .execute(back);
    }

    /**
     * 根据商品id查询封装好的评论
     * @param commodityId
     * @param pn
     * @param back
     */
    public static void getOrderEvaluationByCommodityId(int commodityId, int pn, HttpDataCallBack back) {
        // Pages the evaluations for a commodity with pn. The endpoint sits under a separate
        // evaluate path, not the commodity path.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//evaluate/getOrderEvaluationByCommodityId")
                .params("commodityId", commodityId)
                .params("pn", pn)
                .tag("getOrderEvaluationByCommodityId")
                .execute(back);
    }

    /**
     * 获取我的购物车
     * @param userId
     * @param back
     */
    public static void getMyCart(int userId, HttpDataCallBack back) {
        // Only userId is sent, with no token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/shop/getMyCart")
                .params("userId", userId)
                .tag("getMyCart")
                .execute(back);
    }

    /**
     * 改变购物车商品数量
     * @param shoppingCarId
     * @param number
     * @param back
     */
    public static void updateMyCar(int shoppingCarId, int number, HttpDataCallBack back) {
        // number is sent as the new quantity for one cart row. Nothing here rejects zero or
        // negative values.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//shop/updateMyCar")
                .params("shoppingCarId", shoppingCarId)
                .params("number", number)
                .tag("updateMyCar")
                .execute(back);
    }

    /**
     * 删除购物车商品
     * @param ids
     * @param back
     */
    public static void deleteMyCar(String ids, HttpDataCallBack back) {
        // ids is a single String, so the caller must already have joined several cart rows with
        // whatever separator the server parses. No joining happens here.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//shop/deleteMyCar")
                .params("ids", ids)
                .tag("deleteMyCar")
                .execute(back);
    }

    /**
     * 地址列表
     * @param token
     * @param userId
     * @param back
     */
    public static void getAddressList(String token, int userId, HttpDataCallBack back) {
        // Sends both token and userId. The other address methods identify a single address by an
        // int userAddressId instead.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/useraddress/getAddressByUserIdApi")
                .params("token", token)
                .params("userId", userId)
                .tag("getAddressList")
                .execute(back);
    }

    /**
     * 设置默认地址
     * @param token
     * @param userAddressId
     * @param back
     */
    public static void setAddressDefault(String token, int userAddressId, HttpDataCallBack back) {
        // The Java parameter userAddressId is sent under the capitalised key UserAddressID, the
        // same spelling the other address and order calls use. Changing its case changes the field
        // the server sees.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/useraddress/settingDefaultApi")
                .params("token", token)
                .params("UserAddressID", userAddressId)
                .tag("setAddressDefault")
                .execute(back);
    }

    /**
     * 删除地址
     * @param token
     * @param userAddressId
     * @param back
     */
    public static void delAddress(String token, int userAddressId, HttpDataCallBack back) {
        // Sends the same two keys as setAddressDefault, token and UserAddressID, but to a delete
        // path under its own tag.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/useraddress/delUserAddressApi")
                .params("token", token)
                .params("UserAddressID", userAddressId)
                .tag("delAddress")
                .execute(back);
    }

    /**
     * 更新地址
     * @param token
     * @param userAddressId
     * @param userId
     * @param consignee
     * @param contactWay
     * @param province
     * @param city
     * @param district
     * @param contactAddress
     * @param isDefaultAddress
     * @param back
     */
    public static void updateAddress(String token, int userAddressId, int userId, String consignee, String contactWay, String province, String city, String district, String contactAddress, int isDefaultAddress, HttpDataCallBack back) {
        // Sends the complete address on every call, not just the changed fields: all ten values,
        // including UserAddressID, are always included. Callers therefore fill unchanged fields
        // from the current record. isDefaultAddress is an int flag whose values are not defined
        // here.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/useraddress/updUserAddressApi")
                .params("token", token)
                .params("UserAddressID", userAddressId)
                .params("userId", userId)
                .params("consignee", consignee)
                .params("contactWay", contactWay)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("contactAddress", contactAddress)
                .params("isDefaultAddress", isDefaultAddress)
                .tag("updateAddress")
                .execute(back);
    }

    /**
     * 添加地址
     * @param token
     * @param userId
     * @param consignee
     * @param contactWay
     * @param province
     * @param city
     * @param district
     * @param contactAddress
     * @param isDefaultAddress
     * @param back
     */
    public static void adduserAddress(String token, int userId, String consignee, String contactWay, String province, String city, String district, String contactAddress, int isDefaultAddress, HttpDataCallBack back) {
        // Sends the same nine fields as updateAddress except UserAddressID. Apart from the path
        // and tag, that is the only difference.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/useraddress/addUserAddressApi")
                .params("token", token)
                .params("userId", userId)
                .params("consignee", consignee)
                .params("contactWay", contactWay)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("contactAddress", contactAddress)
                .params("isDefaultAddress", isDefaultAddress)
                .tag("adduserAddress")
                .execute(back);
    }

    /**
     * 获取我关注的短视频列表
     * @param token
     * @param userId
     * @param pn
     * @param back
     */
    public static void appGetUserFocusedVideos(String token, int userId, int pn, HttpDataCallBack back) {
        // Pages, with pn, the videos of the users that userId follows.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/concern/appGetUserFocusedVideos")
                .params("token", token)
                .params("userId", userId)
                .params("pn", pn)
                .tag("appGetUserFocusedVideos")
                .execute(back);
    }

    /**
     * 首页推荐的视频文章
     * @param userId
     * @param pn    只有第一页时才传该参数
     * @param back
     */
    public static void suggestedVideos(int userId, int pn, HttpDataCallBack back) {
        // pn decides whether the page field is sent at all: only pn equal to 1 adds pn=1 to the
        // form. For any other page the request carries userId alone. For example,
        // suggestedVideos(9, 1, cb) posts userId=9 and pn=1, while suggestedVideos(9, 2, cb) posts
        // only userId=9.
        if (pn==1){
            // First-page branch: both userId and pn are sent.
            OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/suggestedVideos")
                    .params("userId", userId)
                    .params("pn", pn)
                    .tag("suggestedVideos")
                    .execute(back);
        }else {
            // Later pages go to the same URL with the same tag, but without pn.
            OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/suggestedVideos")
                    .params("userId", userId)
                    .tag("suggestedVideos")
                    .execute(back);
        }

    }

    /**
     * 选到最新
     * @param pn
     * @param back
     */
    public static void selectNewest(int pn, HttpDataCallBack back) {
        // Only pn is sent, with no user id or token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/selectNewest")
                .params("pn", pn)
                .tag("selectNewest")
                .execute(back);
    }

    /**
     * 视频点赞转发的图标
     * @param token
     * @param userId    点赞关注者的id
     * @param videoId    文章id
     * @param back
     */
    public static void appGetIcon(String token, int userId, int videoId, HttpDataCallBack back) {
        // According to the parameter docs, userId is the user who likes or follows and videoId is
        // the article. Both are sent with the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/concern/appGetIcon")
                .params("token", token)
                .params("userId", userId)
                .params("videoId", videoId)
                .tag("appGetIcon")
                .execute(back);
    }

    /**
     * 视频判断是否被我关注
     * @param userId    自己的用户id
     * @param beConcernUserId   视频发布人的id
     * @param token
     * @param back
     */
    public static void appJudgeWhetherToPayAttention(int userId, int beConcernUserId, String token, HttpDataCallBack back) {
        // Checks the follow state between userId and beConcernUserId. The answer comes back only
        // in the raw string passed to the callback.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/concern/appJudgeWhetherToPayAttention")
                .params("userId", userId)
                .params("beConcernUserId", beConcernUserId)
                .params("token", token)
                .tag("appJudgeWhetherToPayAttention")
                .execute(back);
    }

    /**
     * 点赞
     * @param clickToPraiseType
     * @param clickToPraiseTypeId
     * @param clickToPraiseUserId
     * @param token
     * @param back
     */
    public static void appAddClickToPraise(int clickToPraiseType, int clickToPraiseTypeId, int clickToPraiseUserId, String token, HttpDataCallBack back) {
        // Three int fields describe what is liked: clickToPraiseType, an id within that type and
        // the user doing the liking. The type values are not defined here.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/clickToPraise/appAddClickToPraise")
                .params("clickToPraiseType", clickToPraiseType)
                .params("clickToPraiseTypeId", clickToPraiseTypeId)
                .params("clickToPraiseUserId", clickToPraiseUserId)
                .params("token", token)
                .tag("appAddClickToPraise")
                .execute(back);
    }

    /**
     * 取消点赞
     * @param clickToPraiseType
     * @param clickToPraiseTypeId
     * @param clickToPraiseUserId
     * @param token
     * @param back
     */
    public static void appCancelClickToPraise(int clickToPraiseType, int clickToPraiseTypeId, int clickToPraiseUserId, String token, HttpDataCallBack back) {
        // Sends the same keys as appAddClickToPraise; only the path and tag differ, so a pending
        // like and a pending unlike can be cancelled separately.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/clickToPraise/appCancelClickToPraise")
                .params("clickToPraiseType", clickToPraiseType)
                .params("clickToPraiseTypeId", clickToPraiseTypeId)
                .params("clickToPraiseUserId", clickToPraiseUserId)
                .params("token", token)
                .tag("appCancelClickToPraise")
                .execute(back);
    }

    /**
     * 转发
     * @param token
     * @param videoId
     * @param back
     */
    public static void addNumberOfForwards(String token, int videoId, HttpDataCallBack back) {
        // The video version of postForward: it sends the token plus videoId.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/concern/addNumberOfForwards")
                .params("token", token)
                .params("videoId", videoId)
                .tag("addNumberOfForwards")
                .execute(back);
    }

    /**
     * 获取评论回复
     * @param pn
     * @param commentsType
     * @param commentsTypeId
     * @param token
     * @param userId    自己的id
     * @param back
     */
    public static void appGetComments(int pn, int commentsType, int commentsTypeId, String token, int userId, HttpDataCallBack back) {
        // commentsType and commentsTypeId together identify the commented object. appAddComments
        // and appAddInComments send the same pair, and pn pages the results.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/comments/appGetComments")
                .params("pn", pn)
                .params("commentsType", commentsType)
                .params("commentsTypeId", commentsTypeId)
                .params("token", token)
                .params("userId", userId)
                .tag("appGetComments")
                .execute(back);
    }

    /**
     * 添加评论
     * @param commentsType
     * @param commentsTypeId
     * @param userId    自己的id
     * @param commentsContent   评论的内容
     * @param token
     * @param back
     */
    public static void appAddComments(int commentsType, int commentsTypeId, int userId, String commentsContent, String token, HttpDataCallBack back) {
        // Top-level comment: only the target pair, the commenter and the text are sent, with no
        // reference to another comment.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/comments/appAddComments")
                .params("commentsType", commentsType)
                .params("commentsTypeId", commentsTypeId)
                .params("userId", userId)
                .params("commentsContent", commentsContent)
                .params("token", token)
                .tag("appAddComments")
                .execute(back);
    }

    /**
     * 评论回复
     * @param commentsType
     * @param commentsTypeId
     * @param userId    回复人的id
     * @param commentsBeCommentedUserId    被评论的人id
     * @param commentsContent
     * @param token
     * @param commentsBeCommentedId    被评论内容的id
     * @param back
     */
    public static void appAddInComments(int commentsType, int commentsTypeId, int userId, int commentsBeCommentedUserId, String commentsContent, String token, int commentsBeCommentedId, HttpDataCallBack back) {
        // Posts to the same path as appAddComments. The extra commentsBeCommentedUserId and
        // commentsBeCommentedId fields are what make it a reply. Its tag differs, so replies and
        // top-level comments can be cancelled independently.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/comments/appAddComments")
                .params("commentsType", commentsType)
                .params("commentsTypeId", commentsTypeId)
                .params("userId", userId)
                .params("commentsBeCommentedUserId", commentsBeCommentedUserId)
                .params("commentsBeCommentedId", commentsBeCommentedId)
                .params("commentsContent", commentsContent)
                .params("token", token)
                .params("token", token)
                .tag("appAddInComments")
                .execute(back);
    }

    /**
     * 搜索短视频
     * @param pn
     * @param condition
     * @param back
     */
    public static void videoSearch(int pn, String condition, HttpDataCallBack back) {
        // condition is the search text and pn the page. No token is sent.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/list")
                .params("pn", pn)
                .params("condition", condition)
                .tag("videoSearch")
                .execute(back);
    }

    /**
     * 搜索笔记
     * @param token
     * @param userId
     * @param content   搜索内容
     * @param pn
     * @param back
     */
    public static void noteSearch(String token, int userId, String content, int pn, HttpDataCallBack back) {
        // Note search sends token and userId in addition to the content text and the page.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appSearch")
                .params("token", token)
                .params("userId", userId)
                .params("content", content)
                .params("pn", pn)
                .tag("noteSearch")
                .execute(back);
    }

    /**
     * 搜索动态
     * @param content
     * @param pn
     * @param back
     */
    public static void postSearch(String content, int pn, HttpDataCallBack back) {
        // Post search sends only content and pn.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/postSearch")
                .params("content", content)
                .params("pn", pn)
                .tag("postSearch")
                .execute(back);
    }

    /**
     * 天气
     * @param city
     * @param appkey 应用小键
     * @param callback
     */
    public static void getWeather(String city, String appkey, StringCallback callback) {
        // Unlike every other method here, this one goes over HTTPS to an outside weather service
        // rather than the app's server. It takes a plain StringCallback, so the caller handles the
        // raw response itself. city and appkey are form fields, and the caller supplies the key.
        OkGo.<String> post("https://way.jd.com/he/freeweather")
                .params("city", city)
                .params("appkey", appkey)
                .tag("getWeather")
                .execute(callback);
    }

    /**
     * 发布工作笔记
     * @param token
     * @param diaryRootTitle
     * @param images
     * @param diaryDynamic
     * @param diaryAddressTemperatureWeather
     * @param createTime
     * @param diaryUserId
     * @param callback
     */
    public static void appAddDiaryFirst(String token, String diaryRootTitle, String images, String diaryDynamic, String diaryAddressTemperatureWeather, String createTime, int diaryUserId, HttpDataCallBack callback) {
        // Creates a root note by sending diaryRootTitle without any diaryRootId. createTime goes
        // out under the key dirayCreateTime, spelled as the server expects. images is a single
        // String, so the caller must combine several images into it first.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appAddDiary")
                .params("token", token)
                .params("diaryRootTitle", diaryRootTitle)
                .params("images", images)
                .params("diaryDynamic", diaryDynamic)
                .params("diaryAddressTemperatureWeather", diaryAddressTemperatureWeather)
                .params("dirayCreateTime", createTime)
                .params("diaryUserId", diaryUserId)
                .tag("appAddDiaryFirst")
                .execute(callback);
    }

    /**
     * 发布子笔记
     * @param token
     * @param images
     * @param diaryDynamic
     * @param diaryAddressTemperatureWeather
     * @param createTime
     * @param diaryUserId
     * @param diaryRootId
     * @param callback
     */
    public static void appAddDiaryNext(String token, String images, String diaryDynamic, String diaryAddressTemperatureWeather, String createTime, int diaryUserId, int diaryRootId, HttpDataCallBack callback) {
        // Uses the same URL as appAddDiaryFirst. The request becomes a child note because it
        // carries diaryRootId and drops diaryRootTitle. The diaryRootId passed here identifies the
        // root note the child belongs to.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appAddDiary")
                .params("token", token)
                .params("images", images)
                .params("diaryDynamic", diaryDynamic)
                .params("diaryAddressTemperatureWeather", diaryAddressTemperatureWeather)
                .params("dirayCreateTime", createTime)
                .params("diaryUserId", diaryUserId)
                .params("diaryRootId", diaryRootId)
                .tag("appAddDiaryNext")
                .execute(callback);
    }

    /**
     * 发布动态
     * @param token
     * @param userId
     * @param type
     * @param sourceId
     * @param postTitle
     * @param postContent
     * @param image
     * @param back
     */
    public static void appPublishPost(String token, int userId, int type, int sourceId, String postTitle, String postContent, String image, HttpDataCallBack back) {
        // type and sourceId are sent as ints alongside the text fields. image is a single String,
        // like images in the note methods.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//post/appPublishPost")
                .params("token", token)
                .params("userId", userId)
                .params("type", type)
                .params("sourceId", sourceId)
                .params("postTitle", postTitle)
                .params("postContent", postContent)
                .params("image", image)
                .tag("appPublishPost")
                .execute(back);
    }

    /**
     * 通过id获取用户
     * @param token
     * @param user_id
     * @param back
     */
    public static void getUserById(String token, int user_id, HttpDataCallBack back) {
        // The parameter user_id keeps its underscore on the wire as the key user_id, unlike the
        // camelCase userId keys used elsewhere.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/getUserInfoByIdApi")
                .params("token", token)
                .params("user_id", user_id)
                .tag("getUserById")
                .execute(back);
    }

    /**
     * 我的视频文章
     * @param token
     * @param back
     */
    public static void myvideolist(String token, HttpDataCallBack back) {
        // No user id is sent, only the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/myvideolist")
                .params("token", token)
                .tag("myvideolist")
                .execute(back);
    }

    /**
     * 查别人的视频
     * @param token
     * @param userId
     * @param back
     */
    public static void findvideolist(String token, int userId, HttpDataCallBack back) {
        // Works like myvideolist but names another user through userId.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/findvideolist")
                .params("token", token)
                .params("userId", userId)
                .tag("findvideolist")
                .execute(back);
    }

    /**
     * 删除视频文章
     * @param videoId
     * @param token
     * @param back
     */
    public static void deleteVideo(int videoId, String token, HttpDataCallBack back) {
        // Deletes by videoId. The token is added after the id, which has no effect because form
        // keys, not their order, carry meaning.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/deleteByvideoId")
                .params("videoId", videoId)
                .params("token", token)
                .tag("deleteVideo")
                .execute(back);
    }

    /**
     * 我的笔记
     * @param token
     * @param pn
     * @param userId
     * @param back
     */
    public static void appGetMyDiary(String token, int pn, int userId, HttpDataCallBack back) {
        // Pages the user's own notes with pn and userId.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appGetMyDiary")
                .params("token", token)
                .params("pn", pn)
                .params("userId", userId)
                .tag("appGetMyDiary")
                .execute(back);
    }

    /**
     * 删除全部笔记
     * @param token
     * @param diaryRootId
     * @param back
     */
    public static void appdeleteDiaryRoot(String token, int diaryRootId, HttpDataCallBack back) {
        // Shares the delete path with appdeleteDiary. Sending diaryRootId instead of diaryId is
        // what targets the whole note group.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appdeleteDiary")
                .params("token", token)
                .params("diaryRootId", diaryRootId)
                .tag("appdeleteDiary")
                .execute(back);
    }

    /**
     * 删除某条笔记
     * @param token
     * @param diaryId
     * @param back
     */
    public static void appdeleteDiary(String token, int diaryId, HttpDataCallBack back) {
        // Sends diaryId to remove a single note.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appdeleteDiary")
                .params("token", token)
                .params("diaryId", diaryId)
                .tag("appdeleteDiary")
                .execute(back);
    }

    /**
     * 修改笔记的标题
     * @param token
     * @param diaryRootId
     * @param diaryRootTitle
     * @param back
     */
    public static void appUpdateDiaryRoot(String token, int diaryRootId, String diaryRootTitle, HttpDataCallBack back) {
        // Changes only the title: diaryRootId picks the note and diaryRootTitle carries the new
        // text.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/diary/appUpdateDiaryRoot")
                .params("token", token)
                .params("diaryRootId", diaryRootId)
                .params("diaryRootTitle", diaryRootTitle)
                .tag("appUpdateDiaryRoot")
                .execute(back);
    }

    /**
     * 我的动态
     * @param type
     * @param userId
     * @param pn
     * @param back
     */
    public static void getMyPost(int type, int userId, int pn, HttpDataCallBack back) {
        // Sends type, userId and pn, with no token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/getMyPost")
                .params("type", type)
                .params("userId", userId)
                .params("pn", pn)
                .tag("getMyPost")
                .execute(back);
    }

    /**
     * 删除动态
     * @param userId
     * @param postId
     * @param back
     */
    public static void deleteMyPost(int userId, int postId, HttpDataCallBack back) {
        // Deletes post postId on behalf of userId, without a token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/post/deleteMyPost")
                .params("userId", userId)
                .params("postId", postId)
                .tag("deleteMyPost")
                .execute(back);
    }


    /**
     * 我关注的人
     * @param token
     * @param pn
     * @param userId
     * @param back
     */
    public static void appGetMyAttention(String token, int pn, int userId, HttpDataCallBack back) {
        // Keys are added in the order pn, userId, token, which differs from the Java parameter
        // order; only the keys matter to the form.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/concern/appGetMyAttention")
                .params("pn", pn)
                .params("userId", userId)
                .params("token", token)
                .tag("appGetMyAttention")
                .execute(back);
    }

    /**
     * 关注我的人
     * @param token
     * @param pn
     * @param userId
     * @param back
     */
    public static void appGetWhoWatchingMe(String token, int pn, int userId, HttpDataCallBack back) {
        // The reverse direction of appGetMyAttention, with the same three keys.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/concern/appGetWhoWatchingMe")
                .params("pn", pn)
                .params("userId", userId)
                .params("token", token)
                .tag("appGetWhoWatchingMe")
                .execute(back);
    }

    /**
     * 修改个人信息
     * @param token
     * @param key
     * @param value
     * @param back
     */
    public static void appUpdataUser(String token, String key, String value, HttpDataCallBack back) {
        // The caller chooses the field name: key becomes the form key and value its text, so one
        // call updates one field. For example, appUpdataUser(t, "k", "v", cb) posts token=t and
        // k=v.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/appUpdataUser")
                .params("token", token)
                .params(key, value)
                .tag("appUpdataUser")
                .execute(back);
    }

    /**
     * 检查新手机号是否可用
     * @param token
     * @param newPhone
     * @param back
     */
    public static void appCheckNewPhone(String token, String newPhone, HttpDataCallBack back) {
        // A check step separate from appUpdateUserPhone, which sends the same newPhone key
        // together with password and smsCode.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//user/appCheckNewPhone")
                .params("token", token)
                .params("newPhone", newPhone)
                .tag("appCheckNewPhone")
                .execute(back);
    }

    /**
     * 更改手机
     * @param token
     * @param newPhone
     * @param password
     * @param smsCode
     * @param back
     */
    public static void appUpdateUserPhone(String token, String newPhone, String password, String smsCode, HttpDataCallBack back) {
        // The verification code goes under the key smsCode here, not code as in register and
        // forget.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//user/appUpdateUserPhone")
                .params("token", token)
                .params("newPhone", newPhone)
                .params("password", password)
                .params("smsCode", smsCode)
                .tag("appUpdateUserPhone")
                .execute(back);
    }

    /**
     * 实名认证
     * @param token
     * @param positive
     * @param opposite
     * @param back
     */
    public static void appUserIdCardCertification(String token, String positive, String opposite, HttpDataCallBack back) {
        // positive and opposite are Strings, not file parts, so the caller must already have the
        // images in string form. opposite is added before positive, which makes no difference to
        // the form.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/appUserIdCardCertification")
                .params("token", token)
                .params("opposite", opposite)
                .params("positive", positive)
                .tag("appUserIdCardCertification")
                .execute(back);
    }

    /**
     * 获取实名认证信息
     * @param token
     * @param back
     */
    public static void appGetCertificationInformation(String token, HttpDataCallBack back) {
        // Looks up the personal verification data using only the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/appGetCertificationInformation")
                .params("token", token)
                .tag("appGetCertificationInformation")
                .execute(back);
    }

    /**
     * 查看企业认证信息
     * @param token
     * @param back
     */
    public static void appGetEnterpriseCertificationInformation(String token, HttpDataCallBack back) {
        // Looks up the business verification data using only the token; it reads what
        // appEnterpriseCertification submits.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/appGetEnterpriseCertificationInformation")
                .params("token", token)
                .tag("appGetEnterpriseCertificationInformation")
                .execute(back);
    }

    /**
     * 企业认证
     * @param token
     * @param img
     * @param back
     */
    public static void appEnterpriseCertification(String token, String img, HttpDataCallBack back) {
        // The img argument is sent under the key enterprisePhoto and, like the identity-card
        // fields, is a String.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/appEnterpriseCertification")
                .params("token", token)
                .params("enterprisePhoto", img)
                .tag("appEnterpriseCertification")
                .execute(back);
    }

    /**
     * 钱包货币明细
     * @param token
     * @param pn
     * @param userId
     * @param back
     */
    public static void getWalletDetailByInfoApi(String token, int pn, int userId, HttpDataCallBack back) {
        // Pages the wallet records of userId with pn.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/walletdetail/getWalletDetailByInfoApi")
                .params("token", token)
                .params("pn", pn)
                .params("userId", userId)
                .tag("getWalletDetailByInfoApi")
                .execute(back);
    }

    /**
     * 我开播的直播现场
     * @param token
     * @param back
     */
    public static void appFindbyuseridlive(String token, HttpDataCallBack back) {
        // Sends only the token. By contrast, getMyLive identifies the user by userId and type.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/livestreaming/appFindbyuseridlive")
                .params("token", token)
                .tag("appFindbyuseridlive")
                .execute(back);
    }

    /**
     * 获取accid
     * @param token
     * @param back
     */
    public static void getaccid(String token, HttpDataCallBack back) {
        // Sends only the token. The accid in the response is what setuseraccid later sends back to
        // the app's server.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/getaccid")
                .params("token", token)
                .tag("getaccid")
                .execute(back);
    }
    /**
     * 将返回的accid保存到自己服务器
     * @param userId
     * @param accid
     * @param token
     * @param back
     */
    public static void setuseraccid(String userId, String accid, String token, HttpDataCallBack back) {
        // userId is a String here, unlike the int userId elsewhere, so the caller must convert it.
        // accid is passed through as received.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/setuseraccid")
                .params("userId", userId)
                .params("accid", accid)
                .params("token", token)
                .tag("setuseraccid")
                .execute(back);
    }



    /**
     * 发布短视频文章
     * @param images
     * @param token
     * @param type
     * @param url
     * @param headline
     * @param music
     * @param commodityId
     * @param back
     */
    public static void appPostVideo(String images, String token, int type, String url, String headline, String music, String commodityId, HttpDataCallBack back) {
        // Every field except type is a String, including commodityId. images, url and music are
        // sent as strings, not file uploads.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/appPostVideo")
                .params("token", token)
                .params("type", type)
                .params("url", url)
                .params("headline", headline)
                .params("images", images)
                .params("music", music)
                .params("commodityId", commodityId)
                .tag("appPostVideo")
                .execute(back);
    }

    /**
     * 所有商品类别
     * @param token
     * @param back
     */
    public static void appGetAllCommodityType(String token, HttpDataCallBack back) {
        // Lists the commodity categories using only the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/commodity/appGetAllCommodityType")
                .params("token", token)
                .tag("appGetAllCommodityType")
                .execute(back);
    }

    /**
     * 自己商家添加商品
     * @param token
     * @param titleUrl
     * @param commodityName
     * @param commodityPrice
     * @param discountPrice
     * @param commodityContent
     * @param yieldly
     * @param purchaseLimitation
     * @param expressFee
     * @param realName
     * @param contactPhoneNumber
     * @param attributeCategories
     * @param commodityTypeId
     * @param commodityType
     * @param productAttributes
     * @param back
     */
    public static void addGoods(String token, String titleUrl, String commodityName, float commodityPrice, float discountPrice, String commodityContent, String yieldly, int purchaseLimitation, float expressFee, String realName, String contactPhoneNumber, String attributeCategories, int commodityTypeId, int commodityType, String productAttributes, HttpDataCallBack back) {
        // Sends fifteen fields. The three prices, commodityPrice, discountPrice and expressFee,
        // are floats that OkGo's float overload turns into text, so 9.9f goes out as 9.9.
        // purchaseLimitation, commodityTypeId and commodityType are ints; attributeCategories and
        // productAttributes are pre-built strings.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/commodity/appSave")
                .params("token", token)
                .params("titleUrl", titleUrl)
                .params("commodityName", commodityName)
                .params("commodityPrice", commodityPrice)
                .params("discountPrice", discountPrice)
                .params("commodityContent", commodityContent)
                .params("yieldly", yieldly)
                .params("purchaseLimitation", purchaseLimitation)
                .params("expressFee", expressFee)
                .params("realName", realName)
                .params("contactPhoneNumber", contactPhoneNumber)
                .params("attributeCategories", attributeCategories)
                .params("commodityTypeId", commodityTypeId)
                .params("commodityType", commodityType)
                .params("productAttributes", productAttributes)
                .tag("addGoods")
                .execute(back);
    }

    /**
     * 发布直播文章
     * @param token
     * @param images
     * @param headline
     * @param content
     * @param previewVideo
     * @param music
     * @param oPlayerTime
     * @param contact
     * @param contactNumber
     * @param commodityidlist
     * @param back
     */
    public static void appAdd(String token, String images, String headline, String content, String previewVideo, String music, String oPlayerTime, String contact, String contactNumber, String commodityidlist, HttpDataCallBack back) {
        // oPlayerTime is sent under the key OPlayerTime with a capital O. commodityidlist is a
        // single String, so the caller must join several commodity ids first.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//livestreaming/appAdd")
                .params("token", token)
                .params("images", images)
                .params("headline", headline)
                .params("content", content)
                .params("previewVideo", previewVideo)
                .params("music", music)
                .params("OPlayerTime", oPlayerTime)
                .params("contact", contact)
                .params("contactNumber", contactNumber)
                .params("commodityidlist", commodityidlist)
                .tag("appAdd")
                .execute(back);
    }

    /**
     * 提交订单 CommoditySortStr  shoppingIds
     * @param token
     * @param userId
     * @param userAddressId
     * @param payWay
     * @param buyCount
     * @param commodityId
     * @param commoditySortStr  商品类型
     * @param shoppingIds   购物车id
     * @param submitType
     * @param back
     */
    public static void submitOrderApi(String token, int userId, int userAddressId, int payWay, int buyCount, int commodityId, String commoditySortStr, String shoppingIds, int submitType, HttpDataCallBack back) {
        // Single-item order submission: besides the cart fields it sends buyCount, CommodityID and
        // CommoditySortStr. The capitalised keys UserAddressID, CommodityID and CommoditySortStr
        // must stay exactly as written. It shares its URL and tag with the shorter overload below,
        // so cancelling submitOrderApi stops either kind.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/orders/submitOrderApi")
                .params("token", token)
                .params("userId", userId)
                .params("UserAddressID", userAddressId)
                .params("payWay", payWay)
                .params("buyCount", buyCount)
                .params("CommodityID", commodityId)
                .params("CommoditySortStr", commoditySortStr)
                .params("shoppingIds", shoppingIds)
                .params("submitType", submitType)
                .tag("submitOrderApi")
                .execute(back);
    }

    /**
     * 购物车
     * @param token
     * @param userId
     * @param userAddressId
     * @param payWay
     * @param shoppingIds   购物车id
     * @param submitType
     * @param back
     */
    public static void submitOrderApi(String token, int userId, int userAddressId, int payWay, String shoppingIds, int submitType, HttpDataCallBack back) {
        // Cart order submission: same URL and tag as the overload above, but without buyCount,
        // CommodityID and CommoditySortStr. Java picks this overload by its seven-argument
        // signature.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/orders/submitOrderApi")
                .params("token", token)
                .params("userId", userId)
                .params("UserAddressID", userAddressId)
                .params("payWay", payWay)
                .params("shoppingIds", shoppingIds)
                .params("submitType", submitType)
                .tag("submitOrderApi")
                .execute(back);
    }

    /**
     * 充值
     * @param token
     * @param userId
     * @param type
     * @param money
     * @param orderId
     * @param back
     */
    public static void appRecharge(String token, int userId, int type, float money, long orderId, HttpDataCallBack back) {
        // money is a float and orderId a long, each turned into text by the matching params
        // overload. For example, orderId 1234567890123 goes out as those digits, a value that
        // would not fit in an int.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/pay/appRecharge")
                .params("token", token)
                .params("userId", userId)
                .params("type", type)
                .params("money", money)
                .params("orderId", orderId)
                .tag("appRecharge")
                .execute(back);
    }

    /**
     * 提现
     * @param token
     * @param userId
     * @param withdrawalWay
     * @param withdrawalPrice
     * @param withdrawalPhone
     * @param openId
     * @param back
     */
    public static void balanceWithdrawDepositApi(String token, int userId, int withdrawalWay, float withdrawalPrice, String withdrawalPhone, String openId, HttpDataCallBack back) {
        // withdrawalPrice is a float, and withdrawalWay is an int whose values are not defined
        // here. openId and withdrawalPhone are sent as given.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/user/balanceWithdrawDepositApi")
                .params("token", token)
                .params("userId", userId)
                .params("withdrawalWay", withdrawalWay)
                .params("withdrawalPrice", withdrawalPrice)
                .params("withdrawalPhone", withdrawalPhone)
                .params("openId", openId)
                .tag("balanceWithdrawDepositApi")
                .execute(back);
    }

    /**
     * 查看支付情况
     * @param orderId
     * @param back
     */
    public static void checkBill(String orderId, HttpDataCallBack back) {
        // orderId is a String here while appRecharge takes a long, so the caller converts it. No
        // token is sent.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/pay/checkBill")
                .params("orderId", orderId)
                .tag("checkBill")
                .execute(back);
    }

    /**
     * 获取系统消息列表
     * @param returnAreplacementUserId
     * @param pn
     * @param back
     */
    public static void getSystemMsg(int returnAreplacementUserId, int pn, HttpDataCallBack back) {
        // Pages the messages for the user given as returnAreplacementUserId, which is also the
        // server key.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/returnsAreplacementMessage/selectAll")
                .params("returnAreplacementUserId", returnAreplacementUserId)
                .params("pn", pn)
                .tag("getSystemMsg")
                .execute(back);
    }

    /**
     * 删除系统消息
     * @param returnAreplacementUserId
     * @param returnAreplacementId
     * @param back
     */
    public static void deleteSystemMsg(int returnAreplacementUserId, int returnAreplacementId, HttpDataCallBack back) {
        // Deletes one message by returnAreplacementId and sends the owning user's id alongside it.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/returnsAreplacementMessage/delete")
                .params("returnAreplacementUserId", returnAreplacementUserId)
                .params("returnAreplacementId", returnAreplacementId)
                .tag("deleteSystemMsg")
                .execute(back);
    }

    /**
     * 我的订单
     * @param token
     * @param userId
     * @param pn
     * @param back
     */
    public static void getOrdersByUserIdApi(String token, int userId, int pn, HttpDataCallBack back) {
        // Pages the orders of userId with pn and sends the token.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/orders/getOrdersByUserIdApi")
                .params("token", token)
                .params("userId", userId)
                .params("pn", pn)
                .tag("getOrdersByUserIdApi")
                .execute(back);
    }

    /**
     * 我的直播视频
     * @param userId
     * @param type
     * @param back
     */
    public static void myLivoVideo(int userId, int type, HttpDataCallBack back) {
        // Sends userId and type, with no paging field.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//livestreaming/myLivoVideo")
                .params("userId", userId)
                .params("type", type)
                .tag("myLivoVideo")
                .execute(back);
    }

    /**
     * 获取所有直播
     * @param back
     */
    public static void getLiveList(HttpDataCallBack back) {
        // Adds no form fields, so the request consists only of the URL and the tag.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//livestreaming/getLiveList")
                .tag("getLiveList")
                .execute(back);
    }

    /**
     * 获取直播资料
     * @param pushUrl
     * @param type
     * @param userId
     * @param back
     */
    public static void getLiveInformation(String pushUrl, int type, int userId, HttpDataCallBack back) {
        // pushUrl, type and userId together select the live session. liveLoginOut sends exactly
        // the same three keys.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//livestreaming/getLiveInformation")
                .params("pushUrl", pushUrl)
                .params("type", type)
                .params("userId", userId)
                .tag("getLiveInformation")
                .execute(back);
    }

    /**
     * 我开播的直播现场
     * @param userId
     * @param type
     * @param back
     */
    public static void getMyLive(int userId, int type, HttpDataCallBack back) {
        // Sends the same two keys as myLivoVideo, but to a different path.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/livestreaming/getMyLive")
                .params("userId", userId)
                .params("type", type)
                .tag("getMyLive")
                .execute(back);
    }

    /**
     * 直播视频退出
     * @param pushUrl
     * @param type
     * @param userId
     * @param back
     */
    public static void liveLoginOut(String pushUrl, int type, int userId, HttpDataCallBack back) {
        // Sends the same three keys as getLiveInformation, on the exit path.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//livestreaming/liveLoginOut")
                .params("pushUrl", pushUrl)
                .params("type", type)
                .params("userId", userId)
                .tag("liveLoginOut")
                .execute(back);
    }

    /**
     * 关闭直播
     * @param playingScreen
     * @param pushUrl
     * @param userId
     * @param back
     */
    public static void releasePlayingScreen(String playingScreen, String pushUrl, int userId, HttpDataCallBack back) {
        // playingScreen and pushUrl are both Strings and are sent with the id of the user closing
        // the stream.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP//livestreaming/releasePlayingScreen")
                .params("playingScreen", playingScreen)
                .params("pushUrl", pushUrl)
                .params("userId", userId)
                .tag("releasePlayingScreen")
                .execute(back);
    }


    /**
     * 获取点赞和关注视频list
     * @param token
     * @param userId
     * @param type
     * @param back
     */
    public static void appGetVodio(String token, int userId, int type, HttpDataCallBack back) {
        // Sends token, userId and type. According to the method doc, type chooses between the
        // liked and the followed lists; its values are defined outside this class.
        OkGo.<String> post("http://203.0.113.10:8080/xilvAPP/message/appGetVodio")
                .params("token", token)
                .params("userId", userId)
                .params("type", type)
                .tag("releasePlayingScreen")
                .execute(back);
    }
}
