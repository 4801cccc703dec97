/*
 * Part of the stand-in backend (see StubBackend): who follows whom ("concern" in the app's words).
 * Other areas read it through follows(), followCount() and fansCount().
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.map;
import static backend.StubBackend.newest;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;
import static backend.StubBackend.page;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Follows {
    private final StubBackend backend;
    /** "follower>followed" → {concernUserId, beConcernUserId, createTime}, oldest first. */
    final Map<String, Map<String, Object>> edges = new LinkedHashMap<>();

    Follows(StubBackend b) {
        backend = b;
        // both answer {concernState}: 1 followed now, 0 not followed (as PostDetailActivity reads it)
        b.routeSignedIn("/concern/appAddConcern", (f, user) -> {
            int other = f.getInt("beConcernUserId");
            int me = (Integer) user.get("userId");
            if (other == me || !backend.users.byId.containsKey(other)) {
                return fail("不能关注该用户");
            }
            edges.putIfAbsent(me + ">" + other, map("concernUserId", me, "beConcernUserId", other,
                    "createTime", now()));
            return ok(map("concernState", 1));
        });
        b.routeSignedIn("concern/appCancelYourAttention", (f, user) -> {
            edges.remove(user.get("userId") + ">" + f.getInt("beConcernUserId"));
            return ok(map("concernState", 0));
        });
        // the callers read isConcern 1 as "not followed"; one's own account counts as followed (no button)
        b.route("concern/appJudgeWhetherToPayAttention", f -> {
            int me = f.getInt("userId");
            int other = f.getInt("beConcernUserId");
            return ok(map("isConcern", me == other || follows(me, other) ? 0 : 1));
        });
        b.route("concern/appGetMyAttention", f -> {
            int me = f.getInt("userId");
            List<Map<String, Object>> rows = newest(edges.values(), e -> e.get("concernUserId").equals(me));
            return ok(map("concernList", page(rows, f.getInt("pn"), e -> row(e, (Integer) e.get("beConcernUserId")))));
        });
        b.route("concern/appGetWhoWatchingMe", f -> {
            int me = f.getInt("userId");
            List<Map<String, Object>> rows = newest(edges.values(), e -> e.get("beConcernUserId").equals(me));
            return ok(map("concernList", page(rows, f.getInt("pn"), e -> row(e, (Integer) e.get("concernUserId")))));
        });
    }

    /** A row of a follow list; "other" is the person shown. whetherToBeConcerned 0 means both follow each other. */
    private Map<String, Object> row(Map<String, Object> edge, int other) {
        int follower = (Integer) edge.get("concernUserId");
        int followed = (Integer) edge.get("beConcernUserId");
        Map<String, Object> user = backend.users.byId.get(other);
        return map("concernUserId", follower, "beConcernUserId", followed,
                "whetherToBeConcerned", follows(followed, follower) ? 0 : 1,
                "user", map("userName", user.get("userName"), "signature", user.get("signature"),
                        "headPortrait", user.get("headPortrait")));
    }

    boolean follows(int userId, int otherId) {
        return edges.containsKey(userId + ">" + otherId);
    }

    /** The users this user follows, in the order followed. */
    List<Integer> followed(int userId) {
        List<Integer> list = new ArrayList<>();
        for (Map<String, Object> e : edges.values()) {
            if (e.get("concernUserId").equals(userId)) {
                list.add((Integer) e.get("beConcernUserId"));
            }
        }
        return list;
    }

    int followCount(int userId) {
        return followed(userId).size();
    }

    int fansCount(int userId) {
        int n = 0;
        for (Map<String, Object> e : edges.values()) {
            n += e.get("beConcernUserId").equals(userId) ? 1 : 0;
        }
        return n;
    }
}
