/*
 * Part of the stand-in backend (see StubBackend): the forum. Labels, topics and the featured
 * (editorial) articles are the shop's settings, seeded here; posts, comments, likes, views and
 * forwards are made by the app's calls. Post ids come from one sequence shared with the diaries
 * (nextId()), because diary/appAddNumberOfViews is sent post ids too.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.find;
import static backend.StubBackend.map;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;
import static backend.StubBackend.page;
import static backend.StubBackend.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Posts {
    private static final String[] LABELS = {"多肉", "绿萝", "兰花", "盆景"};
    private static final String[] TOPICS = {"晒晒我的多肉", "新手养花问答", "阳台小花园"};
    /** The featured articles: title, then paragraphs. */
    private static final String[][] ARTICLES = {
            {"多肉植物的夏季养护",
                    "夏季高温潮湿，多数多肉进入休眠或半休眠，生长放缓，这时养护的关键是“控水、通风、遮阴”。",
                    "浇水宜少不宜多，选在傍晚盆土完全干透后沿盆边少量浇灌，避免水积在叶心。",
                    "放在通风良好的散光处，正午强光下用遮阳网遮挡，闷热天气可以开窗或用风扇帮助通风。"},
            {"绿萝水培入门",
                    "选取带有两三个节点的健康枝条，剪去最下方的叶片，把节点浸入清水中即可。",
                    "头一周每两三天换一次水，生根后可以一周换一次，并偶尔加几滴营养液。",
                    "水培绿萝喜欢明亮的散射光，避免阳光直射，水温保持在十五度以上生长最好。"}};

    private final StubBackend backend;
    private final List<Map<String, Object>> labels = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> topics = new LinkedHashMap<>();
    /** id → featured article {id, title, cover, paragraphs, likes, comments}. */
    private final Map<Integer, Map<String, Object>> featured = new LinkedHashMap<>();
    /** postId → post, oldest first. */
    final Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
    private int nextId = 1;
    private int nextCommentId = 1;

    Posts(StubBackend b) {
        backend = b;
        for (int i = 0; i < LABELS.length; i++) {
            labels.add(map("labelId", i + 1, "labelContent", LABELS[i], "state", 1));
        }
        int[] colors = {0x8BC34A, 0x4CAF50, 0xBBE417, 0x009688, 0xCDDC39};
        for (int i = 0; i < TOPICS.length; i++) {
            topics.put(i + 1, map("topicId", i + 1, "topicName", TOPICS[i],
                    "topicImage", b.saveUpload(png(96, 64, colors[i]), "png")));
        }
        for (int i = 0; i < ARTICLES.length; i++) {
            featured.put(i + 1, map("id", i + 1, "title", ARTICLES[i][0],
                    "cover", b.saveUpload(png(160, 90, colors[colors.length - 1 - i]), "png"),
                    "paragraphs", List.of(ARTICLES[i]).subList(1, ARTICLES[i].length),
                    "likes", new LinkedHashMap<Integer, String>(), "comments", new ArrayList<Map<String, Object>>()));
        }

        b.route("label/appGetAllLabel", f -> ok(map("msg", labels)));
        b.route("/ttopic/appGetAllTtopic", f -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : topics.values()) {
                long n = byId.values().stream().filter(p -> inTopic(p, (Integer) t.get("topicId"))).count();
                list.add(map("topicId", t.get("topicId"), "topicName", t.get("topicName"),
                        "topicImage", t.get("topicImage"), "numberOfPosts", (int) n));
            }
            return ok(map("list", list));
        });

        // featured articles: the banner, the page the WebView shows, likes and comments
        b.route("featuredPosts/GetFeaturedPostsList", f -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : featured.values()) {
                list.add(map("id", a.get("id"), "title", a.get("title"), "cover", a.get("cover")));
            }
            return ok(map("list", list));
        });
        b.route("featuredPosts/showPage", f -> articlePage(featured.get(f.getInt("id"))));
        b.route("featuredPosts/getInformation", f -> {
            Map<String, Object> a = featured.get(f.getInt("postId"));
            if (a == null) {
                return fail("文章不存在");
            }
            return ok(map("isLike", featuredLikes(a).containsKey(f.getInt("userId")) ? 1 : 0,
                    "commentNumber", featuredComments(a).size()));
        });
        b.route("/featuredPosts/wonderfulAndCancel", f -> {
            Map<String, Object> a = featured.get(f.getInt("postId"));
            int userId = f.getInt("userId");
            if (a == null || !backend.users.byId.containsKey(userId)) {
                return fail("操作失败");
            }
            boolean liked = toggleLike(featuredLikes(a), userId);
            return ok(map("state", liked ? 1 : 0, "number", featuredLikes(a).size()));
        });
        b.route("/featuredPosts/getPostCommentByPostId", f -> {
            Map<String, Object> a = featured.get(f.getInt("postId"));
            List<Map<String, Object>> list = a == null ? List.of() : StubBackend.newest(featuredComments(a), c -> true);
            return ok(map("data", page(list, f.getInt("pn"), c -> featuredComment(a, c))));
        });
        // HttpUtil sends "userId " and "sourceId " with a trailing space; commentsId names the comment answered
        b.route("featuredPosts/postComment", f -> {
            int userId = toInt(f.fields.getOrDefault("userId ", f.get("userId")));
            Map<String, Object> a = featured.get(toInt(f.fields.getOrDefault("sourceId ", f.get("sourceId"))));
            if (a == null || !backend.users.byId.containsKey(userId) || f.get("commentContent").trim().isEmpty()) {
                return fail("评论失败");
            }
            int parent = 0;
            if (!f.get("commentsId").isEmpty()) {
                parent = f.getInt("commentsId");
                if (findComment(a, parent) == null) {
                    return fail("评论不存在");
                }
            }
            featuredComments(a).add(map("id", nextCommentId++, "userId", userId, "content", f.get("commentContent"),
                    "createTime", now(), "parentId", parent));
            return ok(map("commentNumber", featuredComments(a).size()));
        });

        // posts
        b.routeSignedIn("/post/appPublishPost", this::publish);
        b.route("post/getPostNewAndHot", f -> {
            List<Map<String, Object>> list = newest(p -> true);
            if (f.getInt("type") == 1) {
                list.sort(Comparator.comparingInt(p -> -score(p)));
            }
            return ok(map("data", page(list, f.getInt("pn"), p -> item(p, f.getInt("userId")))));
        });
        b.route("/ttopic/appGetPostByTtopicId", f -> ok(map("data", page(
                newest(p -> inTopic(p, f.getInt("topicId"))), f.getInt("pn"), p -> item(p, f.getInt("userId"))))));
        // no lableId: the "推荐" tab, every post; a label's posts were published under it or mention it
        b.route("post/getPostBylable", f -> {
            Map<String, Object> label = f.get("lableId").isEmpty() ? null : label(f.getInt("lableId"));
            if (!f.get("lableId").isEmpty() && label == null) {
                return fail("标签不存在");
            }
            List<Map<String, Object>> list = newest(p -> label == null || underLabel(p, label));
            return ok(map("data", page(list, f.getInt("pn"), p -> choiceItem(p, f.getInt("userId")))));
        });
        // PersonPostActivity's type: 0 topics joined, 1 life shared, 2 long posts (a post's own type has 0 and 1 the other way)
        b.route("post/getMyPost", f -> {
            int type = f.getInt("type") == 0 ? 1 : f.getInt("type") == 1 ? 0 : f.getInt("type");
            List<Map<String, Object>> list = newest(p -> p.get("userId").equals(f.getInt("userId")) && p.get("type").equals(type));
            return ok(map("data", page(list, f.getInt("pn"), p -> item(p, f.getInt("userId")))));
        });
        b.route("post/deleteMyPost", f -> {
            Map<String, Object> p = byId.get(f.getInt("postId"));
            if (p == null || !p.get("userId").equals(f.getInt("userId"))) {
                return fail("处理失败");
            }
            byId.remove(f.getInt("postId"));
            return ok(map());
        });
        b.route("post/getListOfPeople", f -> {
            int me = f.getInt("userId");
            List<Map<String, Object>> people = backend.users.byId.values().stream()
                    .filter(u -> !u.get("userId").equals(me))
                    .sorted(Comparator.comparingInt(u -> -backend.follows.fansCount((Integer) u.get("userId"))))
                    .collect(Collectors.toList());
            return ok(map("data", page(people, f.getInt("pn"), u -> map(
                    "userId", u.get("userId"), "userName", u.get("userName"), "headPortrait", u.get("headPortrait"),
                    "signature", u.get("signature"), "fansCount", backend.follows.fansCount((Integer) u.get("userId")),
                    "isConcern", backend.follows.follows(me, (Integer) u.get("userId")) ? 1 : 0))));
        });
        b.route("/post/getPostDetails", f -> {
            Map<String, Object> p = byId.get(f.getInt("postId"));
            if (p == null) {
                return fail("帖子不存在");
            }
            int viewer = f.getInt("userId");
            Map<String, Object> author = author(p);
            List<Object> images = new ArrayList<>();
            for (String url : images(p)) {
                images.add(map("imageUrl", url));
            }
            return ok(map("data", map("userName", author.get("userName"), "headPortrait", author.get("headPortrait"),
                    "isconcern", backend.follows.follows(viewer, (Integer) p.get("userId")) ? 1 : 0,
                    "imageList", images,
                    "post", map("postId", p.get("postId"), "userId", p.get("userId"), "type", p.get("type"),
                            "postTitle", p.get("postTitle"), "postContent", p.get("postContent"),
                            "createTime", p.get("createTime"), "isLisk", likes(p).containsKey(viewer) ? 1 : 0,
                            "numberOfLikes", likes(p).size(), "numberOfComments", Comments.count(floors(p)),
                            "numberOfForwards", p.get("forwards"), "numberOfViews", p.get("views")))));
        });
        b.route("/post/forward", f -> {
            Map<String, Object> p = byId.get(f.getInt("postId"));
            if (p == null || backend.users.byToken(f.get("token")) == null) {
                return fail("转发失败");
            }
            p.put("forwards", (Integer) p.get("forwards") + 1);
            return ok(map("numberOfForwards", p.get("forwards")));
        });
        b.route("/post/appWonderful", f -> {
            Map<String, Object> p = byId.get(f.getInt("postId"));
            Map<String, Object> user = backend.users.byToken(f.get("token"));
            if (p == null || user == null) {
                return fail("操作失败");
            }
            boolean liked = toggleLike(likes(p), (Integer) user.get("userId"));
            return ok(map("state", liked ? 1 : 0, "number", likes(p).size()));
        });
        // comments: the app names the post "diaryId" here
        Comments.routes(b, "/post/appViewAllReviews", "/post/appAddedPostCommentFloor", "/post/appCommentPostCommentFloor",
                byId::get, "帖子不存在", () -> nextCommentId++);
        b.route("post/postSearch", f -> {
            String q = f.get("content").trim();
            List<Map<String, Object>> list = newest(p -> ((String) p.get("postTitle")).contains(q) || ((String) p.get("text")).contains(q));
            return ok(map("list", page(list, f.getInt("pn"), p -> map("postId", p.get("postId"),
                    "postTitle", p.get("postTitle"), "userName", author(p).get("userName")))));
        });
    }

    /** type 0 shares life and 2 is a long post (sourceId a label), 1 joins a topic (sourceId the topic). */
    private Object publish(StubBackend.Form f, Map<String, Object> user) {
        int type = f.getInt("type");
        int source = f.getInt("sourceId");
        if (type < 0 || type > 2) {
            return fail("帖子类型错误");
        }
        if (type == 1 ? !topics.containsKey(source) : label(source) == null) {
            return fail(type == 1 ? "请选择话题" : "请选择标签");
        }
        if (f.get("postTitle").trim().isEmpty()) {
            return fail("请填写标题");
        }
        List<String> images = new ArrayList<>();
        String text = f.get("postContent");
        try {
            if (!f.get("image").trim().isEmpty()) {
                for (JsonElement image : JsonParser.parseString(f.get("image")).getAsJsonArray()) {
                    images.add(backend.saveBase64(image.getAsString(), "jpg"));
                }
            }
            if (type == 2) {
                // paragraphs [{title} | {image: Base64}]: the lists show the text and the pictures kept as files
                List<String> parts = new ArrayList<>();
                JsonArray paragraphs = JsonParser.parseString(text).getAsJsonArray();
                for (JsonElement e : paragraphs) {
                    JsonObject paragraph = e.getAsJsonObject();
                    if (paragraph.has("image") && !paragraph.get("image").getAsString().isEmpty()) {
                        images.add(backend.saveBase64(paragraph.get("image").getAsString(), "jpg"));
                    } else if (paragraph.has("title")) {
                        parts.add(paragraph.get("title").getAsString());
                    }
                }
                if (paragraphs.size() == 0) {
                    return fail("请添加内容");
                }
                text = String.join("\n", parts);
            } else if (text.trim().isEmpty()) {
                return fail("请填写内容");
            }
        } catch (RuntimeException e) {
            return fail("内容格式错误");
        }
        int id = nextId();
        byId.put(id, map("postId", id, "userId", user.get("userId"), "type", type, "sourceId", source,
                "postTitle", f.get("postTitle"), "postContent", f.get("postContent"), "text", text,
                "images", images, "createTime", now(), "views", 0, "forwards", 0,
                "likes", new LinkedHashMap<Integer, String>(), "floors", new ArrayList<Map<String, Object>>()));
        return ok(map("postId", id));
    }

    /** The next id for a post or a diary (root or record): one sequence, so an id names one thing. */
    int nextId() {
        return nextId++;
    }

    /** ForumCommonItemBean's row; isConcern 1 when the viewer follows the author. */
    private Map<String, Object> item(Map<String, Object> p, int viewer) {
        Map<String, Object> author = author(p);
        return map("postId", p.get("postId"), "userId", p.get("userId"), "userName", author.get("userName"),
                "headPortrait", author.get("headPortrait"), "createTime", p.get("createTime"), "type", p.get("type"),
                "postTitle", p.get("postTitle"), "postContent", p.get("text"), "imageList", images(p),
                "isConcern", backend.follows.follows(viewer, (Integer) p.get("userId")) ? 1 : 0,
                "isLike", likes(p).containsKey(viewer) ? 1 : 0, "numberOfComments", Comments.count(floors(p)),
                "numberOfForwards", p.get("forwards"), "numberOfLikes", likes(p).size(), "numberOfViews", p.get("views"));
    }

    private Map<String, Object> choiceItem(Map<String, Object> p, int viewer) {
        return map("postId", p.get("postId"), "postTitle", p.get("postTitle"), "postContent", p.get("text"),
                "imageList", images(p), "isLike", likes(p).containsKey(viewer) ? 1 : 0,
                "numberOfComments", Comments.count(floors(p)), "numberOfLikes", likes(p).size());
    }

    /** Posts matching, newest first. */
    private List<Map<String, Object>> newest(Predicate<Map<String, Object>> filter) {
        return StubBackend.newest(byId.values(), filter);
    }

    private int score(Map<String, Object> p) {
        return likes(p).size() * 3 + Comments.count(floors(p)) * 2 + (Integer) p.get("forwards") * 2 + (Integer) p.get("views");
    }

    private boolean inTopic(Map<String, Object> p, int topicId) {
        return p.get("type").equals(1) && p.get("sourceId").equals(topicId);
    }

    private boolean underLabel(Map<String, Object> p, Map<String, Object> label) {
        String word = (String) label.get("labelContent");
        return (!p.get("type").equals(1) && p.get("sourceId").equals(label.get("labelId")))
                || ((String) p.get("postTitle")).contains(word) || ((String) p.get("text")).contains(word);
    }

    private Map<String, Object> label(int id) {
        return find(labels, "labelId", id);
    }

    private Map<String, Object> author(Map<String, Object> p) {
        return backend.users.byId.get((Integer) p.get("userId"));
    }

    /** Likes the posts of a user have received. */
    int likesReceived(int userId) {
        int n = 0;
        for (Map<String, Object> p : byId.values()) {
            n += p.get("userId").equals(userId) ? likes(p).size() : 0;
        }
        return n;
    }

    /** BannerCommentBean's row: a reply quotes the comment it answers. */
    private Map<String, Object> featuredComment(Map<String, Object> article, Map<String, Object> c) {
        Map<String, Object> user = backend.users.byId.get((Integer) c.get("userId"));
        Map<String, Object> parent = findComment(article, (Integer) c.get("parentId"));
        return map("commentsId", c.get("id"), "beCommentsId", c.get("parentId"), "userName", user.get("userName"),
                "headPortrait", user.get("headPortrait"), "commentContent", c.get("content"), "createTime", c.get("createTime"),
                "contentOfTheComment", parent == null ? null : map(
                        "userName", backend.users.byId.get((Integer) parent.get("userId")).get("userName"),
                        "commentContent", parent.get("content")));
    }

    private Map<String, Object> findComment(Map<String, Object> article, int id) {
        return find(featuredComments(article), "id", id);
    }

    /** The article page BannerDetailActivity's WebView loads. */
    private static String articlePage(Map<String, Object> a) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>");
        if (a == null) {
            return html.append("精选</title></head><body><p>文章不存在</p></body></html>").toString();
        }
        html.append(a.get("title")).append("</title><style>body{font-family:sans-serif;margin:16px;color:#3E3E3E}"
                + "img{width:100%}h1{font-size:20px}p{line-height:1.7}</style></head><body>");
        html.append("<h1>").append(a.get("title")).append("</h1><img src=\"").append(a.get("cover")).append("\" alt=\"\">");
        for (Object paragraph : (List<?>) a.get("paragraphs")) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** A small PNG of one colour (for the seeded covers and topic pictures). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(rgb >> 16 & 0xFF);
                        z.write(rgb >> 8 & 0xFF);
                        z.write(rgb & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(o, "IHDR", header.toByteArray());
            chunk(o, "IDAT", pixels.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        o.writeInt(data.length);
        o.write(name);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    @SuppressWarnings("unchecked")
    static Map<Integer, String> likes(Map<String, Object> p) {
        return (Map<Integer, String>) p.get("likes");
    }

    /** Likes (noting when) or unlikes: true when the user likes it now. */
    static boolean toggleLike(Map<Integer, String> likes, int userId) {
        boolean liked = likes.remove(userId) == null;
        if (liked) {
            likes.put(userId, now());
        }
        return liked;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> floors(Map<String, Object> p) {
        return (List<Map<String, Object>>) p.get("floors");
    }

    @SuppressWarnings("unchecked")
    private static List<String> images(Map<String, Object> p) {
        return (List<String>) p.get("images");
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, String> featuredLikes(Map<String, Object> a) {
        return (Map<Integer, String>) a.get("likes");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> featuredComments(Map<String, Object> a) {
        return (List<Map<String, Object>>) a.get("comments");
    }
}
