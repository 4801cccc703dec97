/*
 * Part of the stand-in backend (see StubBackend): comment floors with replies inside them, as posts
 * and diary records keep them (the app's CommentBean names both "diary" comments).
 * A floor: {id, userId, content, createTime, at, replies}; a reply: {id, floorId, userId, beUserId, content, at}.
 */
package backend;

import static backend.StubBackend.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Comments {
    private Comments() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds a floor; the time shown is the one the app sent, or now. */
    static Map<String, Object> addFloor(List<Map<String, Object>> floors, int id, int userId, String content, String createTime) {
        Map<String, Object> floor = map("id", id, "userId", userId, "content", content,
                "createTime", createTime.isEmpty() ? now() : createTime, "at", now(),
                "replies", new ArrayList<Map<String, Object>>());
        floors.add(floor);
        return floor;
    }

    static Map<String, Object> addReply(Map<String, Object> floor, int id, int userId, int beUserId, String content) {
        Map<String, Object> reply = map("id", id, "floorId", floor.get("id"), "userId", userId, "beUserId", beUserId,
                "content", content, "at", now());
        replies(floor).add(reply);
        return reply;
    }

    static Map<String, Object> floor(List<Map<String, Object>> floors, int id) {
        for (Map<String, Object> floor : floors) {
            if (floor.get("id").equals(id)) {
                return floor;
            }
        }
        return null;
    }

    /** Floors and replies together. */
    static int count(List<Map<String, Object>> floors) {
        int n = floors.size();
        for (Map<String, Object> floor : floors) {
            n += replies(floor).size();
        }
        return n;
    }

    /** CommentBean's diaryCommentLayers: newest floor first, replies in the order sent. */
    static List<Object> view(List<Map<String, Object>> floors, Users users) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> floor : floors) {
            Map<String, Object> author = users.byId.get((Integer) floor.get("userId"));
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> r : replies(floor)) {
                Map<String, Object> be = users.byId.get((Integer) r.get("beUserId"));
                replies.add(map("diaryLayerCommentId", r.get("id"), "diaryCommentLayerId", floor.get("id"),
                        "diaryLayerCommentUserId", r.get("userId"), "diaryLayerCommentBeUserId", r.get("beUserId"),
                        "diaryLayerCommentUserName", users.byId.get((Integer) r.get("userId")).get("userName"),
                        "diaryLayerCommentBeUserName", be == null ? null : be.get("userName"),
                        "diaryLayerCommentContent", r.get("content")));
            }
            list.add(0, map("diaryCommentLayerId", floor.get("id"), "diaryCommentLayerUserId", floor.get("userId"),
                    "userName", author.get("userName"), "avatar", author.get("headPortrait"),
                    "diaryCommentLayerContent", floor.get("content"),
                    "diaryCommentLayerCreateTime", floor.get("createTime"), "diaryLayerComments", replies));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> replies(Map<String, Object> floor) {
        return (List<Map<String, Object>>) floor.get("replies");
    }
}
