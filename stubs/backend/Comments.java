/*
 * Part of the stand-in backend (see StubBackend): comment floors with replies inside them, as posts
 * and diary records keep them (the app's CommentBean names both "diary" comments).
 * A floor: {id, userId, content, createTime, at, replies}; a reply: {id, floorId, userId, beUserId, content, at}.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.find;
import static backend.StubBackend.map;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

final class Comments {
    private Comments() {
    }

    /** Adds a floor; the time shown is the one the app sent, or now. */
    static void addFloor(List<Map<String, Object>> floors, int id, int userId, String content, String createTime) {
        floors.add(map("id", id, "userId", userId, "content", content,
                "createTime", createTime.isEmpty() ? now() : createTime, "at", now(),
                "replies", new ArrayList<Map<String, Object>>()));
    }

    static void addReply(Map<String, Object> floor, int id, int userId, int beUserId, String content) {
        replies(floor).add(map("id", id, "floorId", floor.get("id"), "userId", userId, "beUserId", beUserId,
                "content", content, "at", now()));
    }

    static Map<String, Object> floor(List<Map<String, Object>> floors, int id) {
        return find(floors, "id", id);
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

    /**
     * The three comment routes of things holding floors (posts, diary records), which the app names
     * "diaryId": all the floors, a new floor, a reply in a floor. item gives the thing of an id or null.
     */
    static void routes(StubBackend b, String viewPath, String floorPath, String replyPath,
            IntFunction<Map<String, Object>> item, String missing, IntSupplier nextId) {
        b.route(viewPath, f -> {
            Map<String, Object> p = item.apply(f.getInt("diaryId"));
            return p == null ? fail(missing) : ok(map("diaryCommentLayers", view(Posts.floors(p), b.users)));
        });
        b.route(floorPath, f -> {
            Map<String, Object> p = item.apply(f.getInt("diaryId"));
            Map<String, Object> user = b.users.byToken(f.get("token"));
            if (p == null || user == null || f.get("diaryCommentLayerContent").trim().isEmpty()) {
                return fail("评论失败");
            }
            addFloor(Posts.floors(p), nextId.getAsInt(), (Integer) user.get("userId"),
                    f.get("diaryCommentLayerContent"), f.get("diaryCommentLayerCreateTime"));
            return ok(map("dirayNumberOfComments", count(Posts.floors(p))));
        });
        b.route(replyPath, f -> {
            Map<String, Object> p = item.apply(f.getInt("diaryId"));
            Map<String, Object> user = b.users.byToken(f.get("token"));
            Map<String, Object> floor = p == null ? null : floor(Posts.floors(p), f.getInt("diaryCommentLayerId"));
            if (floor == null || user == null || f.get("diaryLayerCommentContent").trim().isEmpty()) {
                return fail("回复失败");
            }
            int be = f.getInt("diaryLayerCommentBeUserId");
            addReply(floor, nextId.getAsInt(), (Integer) user.get("userId"),
                    b.users.byId.containsKey(be) ? be : (Integer) floor.get("userId"), f.get("diaryLayerCommentContent"));
            return ok(map("dirayNumberOfComments", count(Posts.floors(p))));
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> replies(Map<String, Object> floor) {
        return (List<Map<String, Object>>) floor.get("replies");
    }
}
