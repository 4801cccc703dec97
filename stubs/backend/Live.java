/*
 * Part of the stand-in backend (see StubBackend): live rooms. Applying makes the room at once (the
 * stand-in has no reviewer); viewers enter and leave, like, and send lines. Streams are addresses
 * only: nothing is streamed or contacted.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.find;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Live {
    private final StubBackend backend;
    /** pushUrl → room. */
    final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    private int nextId = 1;

    Live(StubBackend b) {
        backend = b;
        b.routeSignedIn("livestreaming/appFindbyuseridlive", (f, user) -> {
            Map<String, Object> room = roomOf((Integer) user.get("userId"));
            return ok(room == null ? map("state", 2) : map("state", 5, "pushUrl", room.get("pushUrl")));
        });
        b.routeSignedIn("/livestreaming/appAdd", (f, user) -> {
            if (roomOf((Integer) user.get("userId")) != null) {
                return fail("已有直播间");
            }
            int id = nextId++;
            String pushUrl = "rtmp://push.live.example/xilv/" + id;
            rooms.put(pushUrl, map("videoId", String.valueOf(id), "userId", user.get("userId"),
                    "cover", backend.saveBase64(f.get("images"), "jpg"), "headline", f.get("headline"),
                    "content", f.get("content"), "previewVideo", f.get("previewVideo"), "music", f.get("music"),
                    "OPlayerTime", f.get("OPlayerTime"), "contact", f.get("contact"),
                    "contactNumber", f.get("contactNumber"),
                    "commodityId", f.get("commodityidlist").isEmpty() ? null : f.get("commodityidlist"),
                    "pushUrl", pushUrl, "rtmpPullUrl", "rtmp://pull.live.example/xilv/" + id,
                    "audience", new LinkedHashSet<Integer>(), "lines", new ArrayList<String>()));
            return ok(map());
        });
        b.route("/livestreaming/getLiveList", f -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> room : rooms.values()) {
                // the list shows the cover from "phone", as the app reads it
                list.add(map("commodityId", room.get("commodityId"), "headline", room.get("headline"),
                        "userId", room.get("userId"), "phone", room.get("cover"), "rtmpPullUrl", room.get("rtmpPullUrl"),
                        "videoId", room.get("videoId"), "OPlayerTime", room.get("OPlayerTime"), "pushUrl", room.get("pushUrl")));
            }
            return ok(map("map", backend.gson.toJson(list)));
        });
        b.route("/livestreaming/getLiveInformation", f -> {
            Map<String, Object> room = rooms.get(f.get("pushUrl"));
            if (room == null) {
                return fail("直播间不存在");
            }
            if (f.getInt("type") == 1) {
                audience(room).add(f.getInt("userId"));
            }
            return ok(map("map", information(room, f.getInt("userId"))));
        });
        b.route("/livestreaming/liveLoginOut", f -> {
            Map<String, Object> room = rooms.get(f.get("pushUrl"));
            if (room == null) {
                return fail("直播间不存在");
            }
            audience(room).remove(f.getInt("userId"));
            return ok(map());
        });
        b.route("/livestreaming/releasePlayingScreen", f -> {
            Map<String, Object> room = rooms.get(f.get("pushUrl"));
            if (room == null || f.get("playingScreen").isEmpty()) {
                return fail("发送失败");
            }
            lines(room).add(f.get("playingScreen"));
            return ok(map());
        });
        b.route("/livestreaming/myLivoVideo", f -> {
            Map<String, Object> room = roomOf(f.getInt("userId"));
            Map<String, Object> extend = map("trailerCollectionList", backend.videos.ofUser(f.getInt("userId"), 3));
            if (room != null) {
                extend.put("notice", map("photo", room.get("cover"), "liveReturn", room.get("previewVideo"),
                        "OPlayerTime", room.get("OPlayerTime")));
            }
            return ok(extend);
        });
    }

    private Map<String, Object> information(Map<String, Object> room, int viewer) {
        Map<String, Object> host = backend.users.byId.get((Integer) room.get("userId"));
        Set<Integer> likes = backend.likes("0:" + room.get("videoId"));
        List<Object> heads = new ArrayList<>();
        for (int id : audience(room)) {
            heads.add(map("headPortrait", backend.users.byId.get(id).get("headPortrait")));
        }
        return map("videoId", room.get("videoId"), "isClickToPraise", likes.contains(viewer) ? 1 : 0,
                "liveReturn", "", "trailerVideo", room.get("previewVideo"), "headPortrait", host.get("headPortrait"),
                "onlineNumber", audience(room).size(), "userName", host.get("userName"), "likeNumber", likes.size(),
                "commodityId", room.get("commodityId"), "list", heads);
    }

    Map<String, Object> roomOf(int userId) {
        return find(rooms.values(), "userId", userId);
    }

    @SuppressWarnings("unchecked")
    static Set<Integer> audience(Map<String, Object> room) {
        return (Set<Integer>) room.get("audience");
    }

    @SuppressWarnings("unchecked")
    static List<String> lines(Map<String, Object> room) {
        return (List<String>) room.get("lines");
    }
}
