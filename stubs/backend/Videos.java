/*
 * Part of the stand-in backend (see StubBackend): short videos, goods videos and live trailers;
 * the feeds (followed, suggested, newest), search, comments and replies on videos, shares; likes
 * of any kind ("type:id" → users); and the messages a video's owner gets (likes, comments), a
 * reply going to the one replied to.
 * Videos and video comments share one id sequence, so a like key never stands for both.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.map;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;
import static backend.StubBackend.page;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

class Videos {
    private final StubBackend backend;
    final Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
    /** videoId → comments, oldest first. */
    private final Map<Integer, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    /** userId → messages for the user (on the user's videos, or replies to the user), newest first. */
    private final Map<Integer, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    /** userId → the page of suggestions given last (the app sends pn only for the first page). */
    private final Map<Integer, Integer> suggestedPage = new LinkedHashMap<>();
    private int nextId = 1;

    Videos(StubBackend b) {
        backend = b;
        feeds(b);
        comments(b);
        b.routeSignedIn("appPostVideo", (f, user) -> {
            String photo = "";
            var images = JsonParser.parseString(f.get("images")).getAsJsonArray();
            if (images.size() > 0) {
                photo = backend.saveBase64(images.get(0).getAsString(), "jpg");
            }
            int id = nextId++;
            String now = now();
            byId.put(id, map("create_time", now, "user_name", user.get("userName"), "photo", photo, "videoId", id,
                    "recommend", 0, "type", f.getInt("type"), "url", f.get("url"), "update_time", now,
                    "number_of_forwards", 0, "music", f.get("music"), "commodity_id", f.getInt("commodityId"),
                    "user_id", user.get("userId"), "video_order", 0, "clickNum", 0, "video_state", 0,
                    "headline", f.get("headline"), "status", 1, "head_portrait", user.get("headPortrait")));
            return map("code", 100, "msg", "发布成功", "object", f.get("url"));
        });
        // the video-cloud account of a user; type 2: it exists already and carries its token
        b.routeSignedIn("getaccid", (f, user) -> map("curTime", String.valueOf(System.currentTimeMillis() / 1000), "checkSum", "",
                "accid", "xilv" + user.get("userId"), "appKey", "local", "nonce", UUID.randomUUID().toString(),
                "userid", String.valueOf(user.get("userId")), "type", 2, "token", "vod-" + user.get("loginToken")));
        b.route("setuseraccid", f -> map("code", 100, "msg", "成功"));
        b.route("clickToPraise/appAddClickToPraise", f -> {
            int liker = f.getInt("clickToPraiseUserId");
            if (backend.likes(f.get("clickToPraiseType") + ":" + f.get("clickToPraiseTypeId")).add(liker)
                    && f.getInt("clickToPraiseType") == 1 && byId.containsKey(f.getInt("clickToPraiseTypeId"))) {
                message(byId.get(f.getInt("clickToPraiseTypeId")), liker, null, null);
            }
            return map("code", 100, "msg", "点赞成功");
        });
        b.route("clickToPraise/appCancelClickToPraise", f -> {
            backend.likes(f.get("clickToPraiseType") + ":" + f.get("clickToPraiseTypeId")).remove(f.getInt("clickToPraiseUserId"));
            return map("code", 100, "msg", "已取消");
        });
    }

    private void feeds(StubBackend b) {
        b.route("concern/appGetUserFocusedVideos", f -> {
            List<Map<String, Object>> list = newest(v -> backend.follows.follows(f.getInt("userId"), (Integer) v.get("user_id")));
            return ok(map("page", page(list, f.getInt("pn"), v -> v)));
        });
        // the most liked first; later pages come without pn, so the server keeps the page per user
        b.route("suggestedVideos", f -> {
            int page = f.fields.containsKey("pn") ? f.getInt("pn") : suggestedPage.getOrDefault(f.getInt("userId"), 0) + 1;
            suggestedPage.put(f.getInt("userId"), page);
            List<Map<String, Object>> list = newest(v -> true);
            list.sort((x, y) -> backend.likes("1:" + y.get("videoId")).size() - backend.likes("1:" + x.get("videoId")).size());
            return page(list, page, v -> v).get("list");
        });
        b.route("selectNewest", f -> map("list", page(newest(v -> true), f.getInt("pn"), v -> v).get("list")));
        b.route("list", f -> {
            List<Map<String, Object>> list = newest(v -> ((String) v.get("headline")).contains(f.get("condition")));
            return ok(map("videoList", page(list, f.getInt("pn"), v -> v)));
        });
        b.route("myvideolist", f -> {
            Map<String, Object> user = backend.users.byToken(f.get("token"));
            return user == null ? List.of() : ofUser((Integer) user.get("userId"), null);
        });
        b.route("findvideolist", f -> ofUser(f.getInt("userId"), null));
        // success here is code 200, as PersonVideoActivity reads it
        b.route("deleteByvideoId", f -> {
            Map<String, Object> user = backend.users.byToken(f.get("token"));
            Map<String, Object> video = byId.get(f.getInt("videoId"));
            if (user == null || video == null || !video.get("user_id").equals(user.get("userId"))) {
                return map("code", 500, "msg", "删除失败");
            }
            byId.remove(f.getInt("videoId"));
            return map("code", 200, "msg", "删除成功");
        });
        b.route("concern/appGetIcon", f -> {
            Map<String, Object> video = byId.get(f.getInt("videoId"));
            if (video == null) {
                return fail("视频不存在");
            }
            Set<Integer> likes = backend.likes("1:" + video.get("videoId"));
            return ok(map("icon", map("numberOfComments", commentsOf(f.getInt("videoId")).size(),
                    "thunbUpFor", likes.size(), "numberOfWorks", ofUser((Integer) video.get("user_id"), null).size(),
                    "whetherSomeParise", likes.contains(f.getInt("userId")) ? 0 : 1)));
        });
        b.route("concern/addNumberOfForwards", f -> {
            Map<String, Object> video = byId.get(f.getInt("videoId"));
            if (video == null) {
                return fail("视频不存在");
            }
            video.put("number_of_forwards", (Integer) video.get("number_of_forwards") + 1);
            return ok(map("number", video.get("number_of_forwards")));
        });
    }

    private void comments(StubBackend b) {
        b.route("comments/appGetComments", f -> {
            int videoId = f.getInt("commentsTypeId");
            return ok(map("page", page(commentsOf(videoId), f.getInt("pn"), c -> {
                Map<String, Object> beCommented = find(videoId, (Integer) c.get("commentsBeCommentedId"));
                Set<Integer> likes = backend.likes("1:" + c.get("commentsId"));
                return map("commentsId", c.get("commentsId"), "commentsUserId", c.get("commentsUserId"),
                        "commentsBeCommentedId", c.get("commentsBeCommentedId"),
                        "commentsBeCommentedUserId", c.get("commentsBeCommentedUserId"),
                        "commentsContent", c.get("commentsContent"), "commentsCreatedTime", c.get("commentsCreatedTime"),
                        "count", likes.size(), "clickToPraise", likes.contains(f.getInt("userId")),
                        "user", author((Integer) c.get("commentsUserId")),
                        "comments", beCommented == null ? null : map("commentsContent", beCommented.get("commentsContent"),
                                "user", author((Integer) beCommented.get("commentsUserId"))));
            })));
        });
        // a comment, or a reply when it names the comment it answers (commentsBeCommentedId)
        b.route("comments/appAddComments", f -> {
            Map<String, Object> video = byId.get(f.getInt("commentsTypeId"));
            if (backend.users.byToken(f.get("token")) == null || video == null || f.get("commentsContent").isEmpty()) {
                return fail("评论失败");
            }
            int id = nextId++;
            Map<String, Object> comment = map("commentsId", id, "commentsUserId", f.getInt("userId"),
                    "commentsBeCommentedId", f.getInt("commentsBeCommentedId"),
                    "commentsBeCommentedUserId", f.getInt("commentsBeCommentedUserId"),
                    "commentsContent", f.get("commentsContent"), "commentsCreatedTime", now());
            commentsOf(f.getInt("commentsTypeId")).add(comment);
            Map<String, Object> beCommented = find(f.getInt("commentsTypeId"), f.getInt("commentsBeCommentedId"));
            message(video, f.getInt("userId"), comment, beCommented);
            return map("code", 100, "msg", "评论成功");
        });
        // type 0: likes of my videos; 1: comments and replies on them
        b.route("message/appGetVodio", f -> {
            List<Object> lists = new ArrayList<>();
            for (Map<String, Object> m : messages.getOrDefault(f.getInt("userId"), List.of())) {
                if (m.get("type").equals(f.getInt("type"))) {
                    lists.add(m.get("view"));
                }
            }
            return ok(map("lists", lists));
        });
    }

    /** Tells a video's owner of a like (comment null) or a comment; a reply, the one replied to (beCommented's author). */
    private void message(Map<String, Object> video, int from, Map<String, Object> comment, Map<String, Object> beCommented) {
        int to = (Integer) (beCommented == null ? video.get("user_id") : beCommented.get("commentsUserId"));
        Map<String, Object> beUser = beCommented == null ? null : backend.users.byId.get((Integer) beCommented.get("commentsUserId"));
        Map<String, Object> view = map("messageTypeId", comment == null ? video.get("videoId") : comment.get("commentsId"),
                "messageUserId", from, "messageCreatTime", now(),
                "beDiaryComment", beCommented == null ? null : beCommented.get("commentsContent"),
                "messageUser", author(from),
                "messageBeUser", beUser == null ? null : map("userName", beUser.get("userName")),
                "comments", comment == null ? null : map("commentsContent", comment.get("commentsContent")),
                "video", map("videoId", video.get("videoId"), "photo", video.get("photo"), "type", video.get("type"),
                        "userName", video.get("user_name"), "headline", video.get("headline")));
        messages.computeIfAbsent(to, k -> new ArrayList<>()).add(0, map("type", comment == null ? 0 : 1, "view", view));
    }

    private Map<String, Object> author(int userId) {
        Map<String, Object> user = backend.users.byId.get(userId);
        return user == null ? null : map("userName", user.get("userName"), "headPortrait", user.get("headPortrait"));
    }

    List<Map<String, Object>> commentsOf(int videoId) {
        return comments.computeIfAbsent(videoId, k -> new ArrayList<>());
    }

    private Map<String, Object> find(int videoId, int commentId) {
        return StubBackend.find(commentsOf(videoId), "commentsId", commentId);
    }

    /** Short and goods videos matching, newest first. */
    private List<Map<String, Object>> newest(Predicate<Map<String, Object>> filter) {
        return StubBackend.newest(byId.values(), v -> !v.get("type").equals(3) && filter.test(v));
    }

    /** A user's videos of one type (1 short, 2 goods, 3 live trailer; null: 1 and 2), newest first. */
    List<Map<String, Object>> ofUser(int userId, Integer type) {
        return StubBackend.newest(byId.values(),
                v -> v.get("user_id").equals(userId) && (type == null ? !v.get("type").equals(3) : v.get("type").equals(type)));
    }
}
