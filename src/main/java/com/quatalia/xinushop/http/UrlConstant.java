/*
 * Central list of the HTTP endpoint addresses the app calls, held as string constants in one
 * interface so callers can refer to them by name. Most entries are a path appended to baseUrl,
 * grouped by purpose: accounts, videos, shop and cart, live streaming, follows, posts and notes,
 * addresses and wallet, messages and orders. A few addresses point at other hosts: the weather
 * entry, the third-party video user entry, and the separate roots videoUrl and baseImgUrl. Every
 * field is a compile-time constant, so each concatenation is folded when compiled and the
 * resulting text is copied into the classes that read it.
 */
package com.quatalia.xinushop.http;

/**
 * Fields of an interface are implicitly public, static and final, so none of these values can
 * change at run time. Because constant strings are inlined into the classes that use them,
 * changing an address here needs those classes recompiled too.
 */
public interface UrlConstant {
    /**
     * Root for most endpoints; it already ends in a slash, so a path joined to it needs no leading
     * slash. The joining is plain concatenation with no normalising: a path that itself starts
     * with a slash, such as "/shop/addShoppingCart", produces "xilvAPP//shop/addShoppingCart" with
     * two slashes in a row. Changing the host, port or app path here changes every endpoint built
     * from it.
     */
    String baseUrl = "http://203.0.113.10:8080/xilvAPP/";
    /**
     * Separate root for video playback on a different host from baseUrl. None of the constants
     * below are built from it, so code that plays a video must append the rest of the address
     * itself.
     */
    String videoUrl = "http://media.example/vod/";//播放
    //用户注册
    String regeist = baseUrl + "user/appRegist";
    //登录
    String login = baseUrl + "user/appLogin";
    //发送验证码
    String sendCode = baseUrl + "user/appSend";
    //绑定用户信息
    String binDing = baseUrl + "user/binDing";
    //第三方登录
    String threeLogin = baseUrl + "user/threeLogin";
    //获取用户信息
    String getUserById = baseUrl + "user/getUserInfoByIdApi";
    //更新用户信息
    String appUpdataUser = baseUrl + "user/appUpdataUser";
    //用户视频上传
    String appPostVideo = baseUrl + "appPostVideo";
    //根据用户ID查询视频
    String myvideolist = baseUrl + "myvideolist";
    //视频搜索
    String videoSearch = baseUrl + "list";
    //删除视频
    String deleteVideo = baseUrl + "deleteByvideoId";
    //充值记录展示
    String checkBill = baseUrl + "pay/checkBill";
    //视频列表
    String findvideolist = baseUrl + "findvideolist";
    //相关推荐
    String suggestedVideos = baseUrl + "suggestedVideos";
    //获取首页数据
    String getShopHomeData = baseUrl + "shop/home";
    //根据关键字搜索商品
    String getCommodityByKeyWord = baseUrl + "commodity/getCommodityByKeyWord";
    //获取商品详情
    String getCommodityDetails = baseUrl + "/commodity/getCommodityDetails";
    //获取该商品的评价
    String getOrderEvaluationByCommodityId = baseUrl + "/evaluate/getOrderEvaluationByCommodityId";
    //加入购物车
    String addShoppingCart = baseUrl + "/shop/addShoppingCart";
//获取商品类型
    String appGetAllCommodityType = baseUrl + "commodity/appGetAllCommodityType";
//根据商品类型获取商品
    String getCommodityByCommodityTypeId = baseUrl + "/commodity/getCommodityByCommodityTypeId";
    //发布商品
    String addGoods = baseUrl + "commodity/appSave";
    //根据用户id获取购物车
    String getMyCart = baseUrl + "shop/getMyCart";
    //根据id更新修改购物车
    String updateMyCar = baseUrl + "/shop/updateMyCar";
    //根据id删除购物车
    String deleteMyCar = baseUrl + "/shop/deleteMyCar";
    //创建直播
    String appAdd = baseUrl + "/livestreaming/appAdd";
    //根据用户ID查询直播
    String appFindbyuseridlive = baseUrl + "livestreaming/appFindbyuseridlive";
    //创建云信用户
    String setuseraccid = baseUrl + "setuseraccid";
    //申请Accid
    String getaccid = baseUrl + "getaccid";
    //删除播放屏
    String releasePlayingScreen = baseUrl + "/livestreaming/releasePlayingScreen";
    //发布帖子
    String appPublishPost = baseUrl + "/post/appPublishPost";
    //获取直播列表
    String getLiveList = baseUrl + "/livestreaming/getLiveList";
    //进入直播室获取进入者信息
    String getLiveInformation = baseUrl + "/livestreaming/getLiveInformation";
    //直播室退出
    String liveLoginOut = baseUrl + "/livestreaming/liveLoginOut";
    //我的关注
    String appGetMyAttention = baseUrl + "concern/appGetMyAttention";
    //取消关注
    String appCancelYourAttention = baseUrl + "concern/appCancelYourAttention";
    //关注/喜欢/粉丝
    String appGetIcon = baseUrl + "concern/appGetIcon";
    //关注或取消关注
    String appAddConcern = baseUrl + "/concern/appAddConcern";
    //根据标签获取帖子
    String getPostBylable = baseUrl + "post/getPostBylable";
    //充值
    String appRecharge = baseUrl + "pay/appRecharge";
    //实名认证
    String appUserIdCardCertification = baseUrl + "user/appUserIdCardCertification";
    //查询实名认证信息
    String appGetCertificationInformation = baseUrl + "user/appGetCertificationInformation";
    //企业认证
    String appEnterpriseCertification = baseUrl + "user/appEnterpriseCertification";
    //查询企业认证
    String appGetEnterpriseCertificationInformation = baseUrl + "user/appGetEnterpriseCertificationInformation";
    //首页获取直播列表
    String selectNewest = baseUrl + "selectNewest";
    //获取关注的人的视频
    String appGetUserFocusedVideos = baseUrl + "concern/appGetUserFocusedVideos";
    //获取谁看过我
    String appGetWhoWatchingMe = baseUrl + "concern/appGetWhoWatchingMe";
    //米在直播的商品列表
    String myLivoVideo = baseUrl + "/livestreaming/myLivoVideo";
    //判断是否已经关注
    String appJudgeWhetherToPayAttention = baseUrl + "concern/appJudgeWhetherToPayAttention";
    //获取短信列表
    String appGetMessage = baseUrl + "message/appGetMessage";
    //根据发送者获取消息
    String appGetVodio = baseUrl + "message/appGetVodio";
    //增加转发数
    String addNumberOfForwards = baseUrl + "concern/addNumberOfForwards";
    //获取地址
    String getAddressList = baseUrl + "useraddress/getAddressByUserIdApi";
    //新增地址
    String adduserAddress = baseUrl + "useraddress/addUserAddressApi";
    //修改地址
    String updateAddress = baseUrl + "useraddress/updUserAddressApi";
    //删除地址
    String delAddress = baseUrl + "useraddress/delUserAddressApi";
    //设置默认地址
    String setAddressDefault = baseUrl + "useraddress/settingDefaultApi";
    //个人获取钱包记录
    String getWalletDetailByInfoApi = baseUrl + "walletdetail/getWalletDetailByInfoApi";
    //余额提现
    String balanceWithdrawDepositApi = baseUrl + "user/balanceWithdrawDepositApi";
    //获取天气
    String getWeather = "https://way.jd.com/he/freeweather";
    //验证手机号
    String appCheckNewPhone = baseUrl + "/user/appCheckNewPhone";
    //更换手机号
    String appUpdateUserPhone = baseUrl + "/user/appUpdateUserPhone";
    //主播发动态
    String appWonderful = baseUrl + "/post/appWonderful";
    //获取所有帖子分类
    String getAllTtopic = baseUrl + "/ttopic/appGetAllTtopic";
    //根据分类id获取该分类帖子
    String getPostByTtopicId = baseUrl + "/ttopic/appGetPostByTtopicId";
    //根据笔记标签获取标签
    String appGetAllLabel = baseUrl + "label/appGetAllLabel";
    //获取所有精选
    String getFeaturedPostsList = baseUrl + "featuredPosts/GetFeaturedPostsList";
    //发布评论
    String postComment = baseUrl + "featuredPosts/postComment";
    //点赞
    String wonderfulAndCancel = baseUrl + "/featuredPosts/wonderfulAndCancel";
    //获取评论信息
    String getPostCommentByPostId = baseUrl + "/featuredPosts/getPostCommentByPostId";
    //发布笔记
    String appAddDiary = baseUrl + "diary/appAddDiary";
    //获取我的笔记
    String appGetMyDiary = baseUrl + "diary/appGetMyDiary";
    //获取评论
    String appGetComments = baseUrl + "comments/appGetComments";
    //发布评论
    String appAddComments = baseUrl + "comments/appAddComments";
    //获取点赞列表
    String appDiaryLikes = baseUrl + "diary/appDiaryLikes";
    //删除笔记
    String appdeleteDiary = baseUrl + "diary/appdeleteDiary";
    //直播视频
    String getMyLive = baseUrl + "livestreaming/getMyLive";
    //上滑视频
    String getPostNewAndHot = baseUrl + "post/getPostNewAndHot";
    //上滑视频更多
    String getListOfPeople = baseUrl + "post/getListOfPeople";
    //帖子搜索
    String postSearch = baseUrl + "post/postSearch";
    //直播视频转发
    String postForward = baseUrl + "/post/forward";
    //获取视频评论
    String appViewAllReviews = baseUrl + "/diary/appViewAllReviews";
    //发布视频评论和回复
    String appAddedDiaryCommentFloor = baseUrl + "/diary/appAddedDiaryCommentFloor";
    //获取帖子评论
    String getPostComments = baseUrl + "/post/appViewAllReviews";
    //发布帖子评论和回复
    String addedPostCommentFloor = baseUrl + "/post/appAddedPostCommentFloor";
    //视频点赞
    String appAddClickToPraise = baseUrl + "clickToPraise/appAddClickToPraise";
    //取消点赞
    String appCancelClickToPraise = baseUrl + "clickToPraise/appCancelClickToPraise";
    //评论视频评论回复
    String appCommentDiaryCommentFloor = baseUrl + "/diary/appCommentDiaryCommentFloor";
    //评论帖子评论回复
    String commentPostCommentFloor = baseUrl + "/post/appCommentPostCommentFloor";
    //修改评论
    String appUpdateDiaryRoot = baseUrl + "diary/appUpdateDiaryRoot";
    //商家系统消息
    String getSystemMsg = baseUrl + "returnsAreplacementMessage/selectAll";
    //获取帖子详情
    String getPostDetails = baseUrl + "/post/getPostDetails";
    //删除商家消息
    String deleteSystemMsg = baseUrl + "returnsAreplacementMessage/delete";
    //创建点播第三方用户
    String getNetUser = "https://vcloud.163.com/app/vod/thirdpart/user/create";
    //获取用户订单
    String getOrdersByUserIdApi = baseUrl + "orders/getOrdersByUserIdApi";
    //提交订单（结算）
    String submitOrderApi = baseUrl + "orders/submitOrderApi";
    //根据用户筛选发布的帖子
    String getMyPost = baseUrl + "post/getMyPost";
    //删除用户筛选发布的帖子
    String deleteMyPost = baseUrl + "post/deleteMyPost";
    //增加浏览量
    String appAddNumberOfViews = baseUrl + "diary/appAddNumberOfViews";
    //首页推荐
    String getFeaturedInformation = baseUrl + "featuredPosts/getInformation";
    //查询关注者所有动态
    String getFocusNote = baseUrl + "diary/appGetMyConcerned";

    //热门笔记
    String getHotNote = baseUrl + "diary/appGetPopularDiaries";
    //笔记检索的时候利用直播的检索搜索
    String noteSearch = baseUrl + "diary/appSearch";

    //查询关注主播的视频列表
    String appGetCurrentGroupDiaries = baseUrl + "diary/appGetCurrentGroupDiaries";

    /**
     * Root for image addresses, holding only scheme, host and port. It lacks the app path and the
     * trailing slash that baseUrl has, so a relative image path joined to it must begin with its
     * own slash to form a valid address.
     */
    String baseImgUrl = "http://203.0.113.10:8080";

}
