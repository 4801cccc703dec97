/*
 * Part of the stand-in backend (see StubBackend): plant diaries. A diary (root) has a title and
 * records (one a day or so: text, weather line, pictures); records are liked and commented in
 * floors. Ids come from the sequence shared with posts.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.map;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;
import static backend.StubBackend.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Diaries {
    private final StubBackend backend;
    /** diaryRootId → {diaryRootId, userId, diaryRootTitle, createTime, views, likes (userId → time)}. */
    final Map<Integer, Map<String, Object>> roots = new LinkedHashMap<>();
    /** diaryId → {diaryId, rootId, userId, diaryDynamic, weather, createTime, images, floors}. */
    final Map<Integer, Map<String, Object>> records = new LinkedHashMap<>();
    private int nextCommentId = 1;

    Diaries(StubBackend b) {
        backend = b;
        // a diaryRootId adds a record to that diary; otherwise diaryRootTitle starts a new one
        b.routeSignedIn("diary/appAddDiary", (f, user) -> {
            int me = (Integer) user.get("userId");
            Map<String, Object> root = null;
            if (f.getInt("diaryRootId") != 0) {
                root = roots.get(f.getInt("diaryRootId"));
                if (root == null || !root.get("userId").equals(me)) {
                    return fail("植物不存在");
                }
            } else if (f.get("diaryRootTitle").trim().isEmpty()) {
                return fail("请输入植物名");
            }
            if (f.get("diaryDynamic").trim().isEmpty()) {
                return fail("还没记录植物变化呀！");
            }
            List<String> base64 = new ArrayList<>();
            try {
                for (JsonElement image : JsonParser.parseString(f.get("images")).getAsJsonArray()) {
                    base64.add(image.getAsString());
                }
            } catch (RuntimeException e) {
                return fail("图片格式错误");
            }
            if (base64.isEmpty()) {
                return fail("拍张照片记录一下吧...");
            }
            List<String> images = new ArrayList<>();
            for (String image : base64) {
                images.add(backend.saveBase64(image, "jpg"));
            }
            if (root == null) {
                int id = backend.posts.nextId();
                root = map("diaryRootId", id, "userId", me, "diaryRootTitle", f.get("diaryRootTitle"),
                        "createTime", now(), "views", 0);
                roots.put(id, root);
            }
            int id = backend.posts.nextId();
            records.put(id, map("diaryId", id, "rootId", root.get("diaryRootId"), "userId", me,
                    "diaryDynamic", f.get("diaryDynamic"), "weather", f.get("diaryAddressTemperatureWeather"),
                    "createTime", time(f.get("dirayCreateTime")), "images", images,
                    "floors", new ArrayList<Map<String, Object>>(), "likes", new LinkedHashMap<Integer, String>()));
            return ok(map("diaryRootId", root.get("diaryRootId"), "diaryId", id));
        });
        b.route("diary/appGetPopularDiaries", f -> {
            List<Map<String, Object>> list = newest(r -> true);
            list.sort(Comparator.comparingInt(r -> -score(r)));
            return ok(map("diaryRoots", page(list, f.getInt("pn"), r -> listItem(r, f.getInt("userId")))));
        });
        b.route("diary/appGetMyConcerned", f -> {
            int me = f.getInt("userId");
            List<Map<String, Object>> list = newest(r -> backend.follows.follows(me, (Integer) r.get("userId")));
            list.sort(Comparator.comparingInt(r -> -(Integer) records(r).get(0).get("diaryId")));
            return ok(map("diaryRoots", page(list, f.getInt("pn"), r -> listItem(r, me))));
        });
        b.route("diary/appGetMyDiary", f -> ok(map("page", page(
                newest(r -> r.get("userId").equals(f.getInt("userId"))), f.getInt("pn"), r -> {
                    List<Object> diarys = new ArrayList<>();
                    for (Map<String, Object> d : records(r)) {
                        diarys.add(map("diaryId", d.get("diaryId"), "dirayCreateTime", d.get("createTime"), "dirayIamge", images(d)));
                    }
                    return map("diaryRootId", r.get("diaryRootId"), "diaryRootTitle", r.get("diaryRootTitle"), "diarys", diarys);
                }))));
        b.route("diary/appGetCurrentGroupDiaries", f -> {
            Map<String, Object> root = roots.get(f.getInt("diaryRootId"));
            List<Map<String, Object>> all = root == null ? List.of() : records(root);
            if (all.isEmpty()) {
                return fail("植物不存在");
            }
            int viewer = f.getInt("userId");
            int owner = (Integer) root.get("userId");
            Map<String, Object> user = backend.users.byId.get(owner);
            List<Object> diarys = new ArrayList<>();
            for (Map<String, Object> d : all) {
                diarys.add(map("diaryId", d.get("diaryId"), "diaryRootId", root.get("diaryRootId"),
                        "diaryDay", String.valueOf(day(all, d)), "dirayCreateTime", d.get("createTime"),
                        "diaryDynamic", d.get("diaryDynamic"), "diaryAddressTemperatureWeather", d.get("weather"),
                        "dirayToClickTheNumberOfLikes", Posts.likes(d).size(),
                        "dirayNumberOfComments", Comments.count(Posts.floors(d)),
                        "isLike", Posts.likes(d).containsKey(viewer), "dirayIamge", images(d)));
            }
            return ok(map("diaryRoot", map("diaryRootId", root.get("diaryRootId"), "diaryRootTitle", root.get("diaryRootTitle"),
                    "fewDays", fewDays(all), "userName", user.get("userName"), "avatar", user.get("headPortrait"),
                    "numberOfFans", backend.follows.fansCount(owner),
                    "concernState", backend.follows.follows(viewer, owner) ? 1 : 0, "diarys", diarys)));
        });
        b.route("diary/appUpdateDiaryRoot", f -> {
            Map<String, Object> root = owned(f, roots.get(f.getInt("diaryRootId")));
            if (root == null || f.get("diaryRootTitle").trim().isEmpty()) {
                return fail("修改失败");
            }
            root.put("diaryRootTitle", f.get("diaryRootTitle"));
            return ok(map());
        });
        // diaryRootId deletes the diary with its records; diaryId one record (the diary stays, even empty)
        b.route("diary/appdeleteDiary", f -> {
            if (!f.get("diaryRootId").isEmpty()) {
                Map<String, Object> root = owned(f, roots.get(f.getInt("diaryRootId")));
                if (root == null) {
                    return fail("删除失败");
                }
                roots.remove(f.getInt("diaryRootId"));
                records.values().removeIf(d -> d.get("rootId").equals(root.get("diaryRootId")));
                return ok(map());
            }
            if (owned(f, records.get(f.getInt("diaryId"))) == null) {
                return fail("删除失败");
            }
            records.remove(f.getInt("diaryId"));
            return ok(map());
        });
        // NoteDetailActivity sends the diary's id as diaryId: a record's id names its diary too
        b.route("diary/appDiaryLikes", f -> {
            Map<String, Object> user = backend.users.byToken(f.get("token"));
            Map<String, Object> d = recordOf(f.getInt("diaryId"));
            if (user == null || d == null) {
                return fail("操作失败");
            }
            return ok(map("isLike", Posts.toggleLike(Posts.likes(d), (Integer) user.get("userId"))));
        });
        // PostDetailActivity passes a post id here: ids are shared, so the id names a diary or a post
        b.route("diary/appAddNumberOfViews", f -> {
            int id = f.getInt("diaryRootId");
            Map<String, Object> counted = roots.containsKey(id) ? roots.get(id) : backend.posts.byId.get(id);
            if (counted == null) {
                return fail("不存在");
            }
            counted.put("views", (Integer) counted.get("views") + 1);
            return ok(map("numberOfViews", counted.get("views")));
        });
        // comments on a record; a diary's id names its newest record
        Comments.routes(b, "/diary/appViewAllReviews", "/diary/appAddedDiaryCommentFloor", "/diary/appCommentDiaryCommentFloor",
                this::recordOf, "日记不存在", () -> nextCommentId++);
        b.route("diary/appSearch", f -> {
            String q = f.get("content").trim();
            List<Map<String, Object>> list = newest(r -> ((String) r.get("diaryRootTitle")).contains(q)
                    || records(r).stream().anyMatch(d -> ((String) d.get("diaryDynamic")).contains(q)));
            return ok(map("lists", page(list, f.getInt("pn"), r -> map("diaryRootId", r.get("diaryRootId"),
                    "diaryRootTitle", r.get("diaryRootTitle"),
                    "userName", backend.users.byId.get((Integer) r.get("userId")).get("userName")))));
        });
        // type 0: likes on my diaries; 1: comments on my records and replies on them or to me
        b.routeSignedIn("message/appGetMessage", (f, user) ->
                ok(map("lists", messages((Integer) user.get("userId"), f.getInt("type")))));
    }

    private List<Map<String, Object>> messages(int me, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        String myName = (String) backend.users.byId.get(me).get("userName");
        if (type == 0) {
            for (Map<String, Object> root : roots.values()) {
                if (root.get("userId").equals(me)) {
                    for (Map<String, Object> d : records(root)) {
                        Posts.likes(d).forEach((liker, time) -> {
                            if (liker != me) {
                                list.add(message(0, time, liker, myName, root, d));
                            }
                        });
                    }
                }
            }
        } else {
            for (Map<String, Object> d : records.values()) {
                Map<String, Object> root = roots.get((Integer) d.get("rootId"));
                boolean mine = d.get("userId").equals(me);
                for (Map<String, Object> floor : Posts.floors(d)) {
                    if (mine && !floor.get("userId").equals(me)) {
                        Map<String, Object> m = message(1, floor.get("at"), (Integer) floor.get("userId"), myName, root, d);
                        m.put("diaryCommentLayer", map("diaryCommentLayerId", floor.get("id"), "diaryCommentLayerContent", floor.get("content")));
                        list.add(m);
                    }
                    // each author's latest words in the floor: what a reply to them answers
                    Map<Integer, Object> said = new LinkedHashMap<>();
                    said.put((Integer) floor.get("userId"), floor.get("content"));
                    for (Map<String, Object> r : Comments.replies(floor)) {
                        if (!r.get("userId").equals(me) && (mine || r.get("beUserId").equals(me))) {
                            int be = (Integer) r.get("beUserId");
                            Map<String, Object> m = message(2, r.get("at"), (Integer) r.get("userId"),
                                    (String) backend.users.byId.get(be).get("userName"), root, d);
                            m.put("beDiaryComment", said.getOrDefault(be, floor.get("content")));
                            m.put("diaryCommentLayer", map("diaryCommentLayerId", floor.get("id"), "diaryCommentLayerContent", floor.get("content")));
                            m.put("diaryLayerComment", map("diaryLayerCommentContent", r.get("content")));
                            list.add(m);
                        }
                        said.put((Integer) r.get("userId"), r.get("content"));
                    }
                }
            }
        }
        list.sort(Comparator.comparing(m -> (String) m.get("messageCreatTime"), Comparator.reverseOrder()));
        return list;
    }

    /** NoteMsgBean's row about a record. */
    private Map<String, Object> message(int type, Object time, int from, String toName, Map<String, Object> root, Map<String, Object> d) {
        Map<String, Object> sender = backend.users.byId.get(from);
        return map("messageType", type, "messageUserId", from, "messageCreatTime", time, "diaryRootTitle", root.get("diaryRootTitle"),
                "beDiaryComment", null,
                "messageUser", map("userName", sender.get("userName"), "headPortrait", sender.get("headPortrait")),
                "messageBeUser", map("userName", toName),
                "diary", map("diaryId", d.get("diaryId"), "diaryRootId", root.get("diaryRootId"),
                        "userName", backend.users.byId.get((Integer) d.get("userId")).get("userName"),
                        "diaryDay", String.valueOf(day(records(root), d)), "diaryDynamic", d.get("diaryDynamic"),
                        "dirayIamge", images(d)),
                "diaryCommentLayer", null, "diaryLayerComment", null);
    }

    /** NoteListBean's row; concernState 1 when the viewer follows the owner. */
    private Map<String, Object> listItem(Map<String, Object> root, int viewer) {
        int owner = (Integer) root.get("userId");
        Map<String, Object> user = backend.users.byId.get(owner);
        List<Object> diarys = new ArrayList<>();
        List<Map<String, Object>> all = records(root);
        for (Map<String, Object> d : all) {
            diarys.add(map("diaryId", d.get("diaryId"), "diaryDay", String.valueOf(day(all, d)),
                    "dirayCreateTime", d.get("createTime"), "diaryAddressTemperatureWeather", d.get("weather"),
                    "dirayIamge", images(d)));
        }
        return map("diaryRootId", root.get("diaryRootId"), "diaryRootUserId", owner,
                "diaryRootTitle", root.get("diaryRootTitle"), "userName", user.get("userName"),
                "avatar", user.get("headPortrait"), "concernState", backend.follows.follows(viewer, owner) ? 1 : 0,
                "diaryRootNumberOfViews", String.valueOf(root.get("views")), "diarys", diarys);
    }

    /** Diaries with at least one record, newest first. */
    private List<Map<String, Object>> newest(Predicate<Map<String, Object>> filter) {
        return StubBackend.newest(roots.values(), r -> !records(r).isEmpty() && filter.test(r));
    }

    /** A diary's records, newest (by the time the app gave) first. */
    private List<Map<String, Object>> records(Map<String, Object> root) {
        List<Map<String, Object>> list = StubBackend.newest(records.values(), d -> d.get("rootId").equals(root.get("diaryRootId")));
        list.sort(Comparator.comparing(d -> (String) d.get("createTime"), Comparator.reverseOrder()));
        return list;
    }

    private int score(Map<String, Object> root) {
        int score = (Integer) root.get("views");
        for (Map<String, Object> d : records(root)) {
            score += Posts.likes(d).size() * 3 + Comments.count(Posts.floors(d)) * 2;
        }
        return score;
    }

    /** "第N天": days since the diary's first record, counting that day as 1 (all: the diary's records). */
    private static int day(List<Map<String, Object>> all, Map<String, Object> d) {
        return (int) ChronoUnit.DAYS.between(date(all.get(all.size() - 1)), date(d)) + 1;
    }

    private static int fewDays(List<Map<String, Object>> all) {
        return (int) Math.max(1, ChronoUnit.DAYS.between(date(all.get(all.size() - 1)), LocalDate.now()) + 1);
    }

    private static LocalDate date(Map<String, Object> d) {
        return LocalDate.parse(((String) d.get("createTime")).substring(0, 10));
    }

    /** The time the app gave ("yyyy-MM-dd", or with the time picked), kept as "yyyy-MM-dd HH:mm:ss". */
    private static String time(String sent) {
        String s = sent.trim();
        try {
            if (s.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?")) {
                LocalDate.parse(s.substring(0, 10));
                return s.length() == 10 ? s + now().substring(10) : s;
            }
        } catch (RuntimeException e) {
            // not a real date: the time of arrival below
        }
        return now();
    }

    /** The thing if the token's user owns it, else null. */
    private Map<String, Object> owned(StubBackend.Form f, Map<String, Object> thing) {
        Map<String, Object> user = backend.users.byToken(f.get("token"));
        return thing != null && user != null && thing.get("userId").equals(user.get("userId")) ? thing : null;
    }

    /** The record with this id, or the newest record of the diary with this id. */
    private Map<String, Object> recordOf(int id) {
        Map<String, Object> root = roots.get(id);
        if (root == null) {
            return records.get(id);
        }
        List<Map<String, Object>> all = records(root);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The diaries a user shows in the garden. */
    int gardenCount(int userId) {
        return newest(r -> r.get("userId").equals(userId)).size();
    }

    /** Likes the diaries of a user have received. */
    int likesReceived(int userId) {
        int n = 0;
        for (Map<String, Object> root : roots.values()) {
            for (Map<String, Object> d : root.get("userId").equals(userId) ? records(root) : List.<Map<String, Object>>of()) {
                n += Posts.likes(d).size();
            }
        }
        return n;
    }

    private static List<Object> images(Map<String, Object> d) {
        List<Object> list = new ArrayList<>();
        for (Object url : (List<?>) d.get("images")) {
            list.add(map("diaryImageUrl", url));
        }
        return list;
    }
}
