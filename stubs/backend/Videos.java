/*
 * Part of the stand-in backend (see StubBackend): short videos, goods videos and live trailers,
 * and likes of any kind ("type:id" → users), as the app posts them.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.map;

import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Videos {
    private final StubBackend backend;
    final Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
    private int nextId = 1;

    Videos(StubBackend b) {
        backend = b;
        b.route("appPostVideo", f -> {
            Map<String, Object> user = backend.users.byToken(f.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            String photo = "";
            var images = JsonParser.parseString(f.get("images")).getAsJsonArray();
            if (images.size() > 0) {
                photo = backend.saveBase64(images.get(0).getAsString(), "jpg");
            }
            int id = nextId++;
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            byId.put(id, map("create_time", now, "user_name", user.get("userName"), "photo", photo, "videoId", id,
                    "recommend", 0, "type", f.getInt("type"), "url", f.get("url"), "update_time", now,
                    "number_of_forwards", 0, "music", f.get("music"), "commodity_id", Mall.toInt(f.get("commodityId")),
                    "user_id", user.get("userId"), "video_order", 0, "clickNum", 0, "video_state", 0,
                    "headline", f.get("headline"), "status", 1, "head_portrait", user.get("headPortrait")));
            return map("code", 100, "msg", "发布成功", "object", f.get("url"));
        });
        // the video-cloud account of a user; type 2: it exists already and carries its token
        b.route("getaccid", f -> {
            Map<String, Object> user = backend.users.byToken(f.get("token"));
            if (user == null) {
                return fail("请先登录");
            }
            return map("curTime", String.valueOf(System.currentTimeMillis() / 1000), "checkSum", "",
                    "accid", "xilv" + user.get("userId"), "appKey", "local", "nonce", UUID.randomUUID().toString(),
                    "userid", String.valueOf(user.get("userId")), "type", 2, "token", "vod-" + user.get("loginToken"));
        });
        b.route("setuseraccid", f -> map("code", 100, "msg", "成功"));
        b.route("clickToPraise/appAddClickToPraise", f -> {
            backend.likes(f.get("clickToPraiseType") + ":" + f.get("clickToPraiseTypeId")).add(f.getInt("clickToPraiseUserId"));
            return map("code", 100, "msg", "点赞成功");
        });
        b.route("clickToPraise/appCancelClickToPraise", f -> {
            backend.likes(f.get("clickToPraiseType") + ":" + f.get("clickToPraiseTypeId")).remove(f.getInt("clickToPraiseUserId"));
            return map("code", 100, "msg", "已取消");
        });
    }

    /** A user's videos of one type (1 short, 2 goods, 3 live trailer), newest first. */
    List<Map<String, Object>> ofUser(int userId, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> video : byId.values()) {
            if (video.get("user_id").equals(userId) && video.get("type").equals(type)) {
                list.add(0, video);
            }
        }
        return list;
    }
}
