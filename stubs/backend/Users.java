/*
 * Part of the stand-in backend (see StubBackend): accounts, SMS codes, sign-in and profiles.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.find;
import static backend.StubBackend.map;
import static backend.StubBackend.ok;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Users {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** userId → the user's fields, as the server answers them. */
    final Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
    private final Map<String, Integer> byToken = new HashMap<>();
    /** "type:threeUserId" of a third-party account → userId. */
    private final Map<String, Integer> byThirdParty = new HashMap<>();
    private int nextId = 1;

    Users(StubBackend b) {
        b.route("user/appSend", f -> {
            sendSms(f.get("userPhone"));
            return map("code", 100, "msg", "验证码已发送");
        });
        // register; HttpUtil.forget posts here too: a known phone with the right code gets the new password
        b.route("user/appRegist", f -> {
            if (!codeMatches(f.get("phone"), f.get("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> user = byPhone(f.get("phone"));
            if (user == null) {
                user = create(f.get("phone"), f.get("password"));
                b.wallet.systemMessage((Integer) user.get("userId"), "欢迎加入喜绿，开始你的养绿之旅吧");
            } else {
                user.put("password", f.get("password"));
            }
            return map("code", 100, "msg", "成功");
        });
        b.route("user/appLogin", f -> {
            Map<String, Object> user = byPhone(f.get("namePhone"));
            if (user == null || !user.get("password").equals(f.get("password"))) {
                return fail("账号或密码错误");
            }
            return signIn(user);
        });
        b.route("user/threeLogin", f -> {
            Integer id = byThirdParty.get(f.get("type") + ":" + f.get("threeUserId"));
            return id == null ? fail("请绑定手机号") : signIn(byId.get(id));
        });
        b.route("user/binDing", f -> {
            if (!codeMatches(f.get("phone"), f.get("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> user = byPhone(f.get("phone"));
            if (user == null) {
                user = create(f.get("phone"), f.get("password"));
            }
            byThirdParty.put(f.get("type") + ":" + f.get("threeUserId"), (Integer) user.get("userId"));
            return signIn(user);
        });
        b.route("user/getUserInfoByIdApi", f -> {
            int id = f.getInt("user_id");
            Map<String, Object> user = byId.get(id);
            if (user == null) {
                return map("code", 0, "msg", "用户不存在");
            }
            return map("code", 1, "msg", "成功",
                    "user", visible(user),
                    "followAndLikes", map("likeCount", b.posts.likesReceived(id) + b.diaries.likesReceived(id),
                            "followCount", b.follows.followCount(id), "fansCount", b.follows.fansCount(id)),
                    "gardenNum", b.diaries.gardenCount(id));
        });
        b.route("user/appGetCertificationInformation", f -> certification(f, "idCard", "userIdCardCertification"));
        b.route("user/appGetEnterpriseCertificationInformation", f -> certification(f, "enterprise", "userEnterpriseCertification"));
        // the stand-in has no reviewer: a certification sent is approved (state 1) at once
        b.route("user/appUserIdCardCertification", f -> certify(f, "idCard", map(
                "state", 1, "idCardImagePositive", b.saveBase64(f.get("positive"), "jpg"),
                "idCardImageOpposite", b.saveBase64(f.get("opposite"), "jpg"))));
        b.route("user/appEnterpriseCertification", f -> certify(f, "enterprise", map(
                "state", 1, "enterprisePhoto", b.saveBase64(f.get("enterprisePhoto"), "jpg"))));
        b.routeSignedIn("/user/appCheckNewPhone", (f, user) ->
                byPhone(f.get("newPhone")) == null ? map("code", 100, "msg", "手机号可用") : fail("该手机号已注册"));
        b.route("/user/appUpdateUserPhone", f -> {
            Map<String, Object> user = byToken(f.get("token"));
            if (user == null || !user.get("password").equals(f.get("password"))) {
                return fail("密码错误");
            }
            if (!codeMatches(f.get("newPhone"), f.get("smsCode"))) {
                return fail("验证码错误");
            }
            if (byPhone(f.get("newPhone")) != null) {
                return fail("该手机号已注册");
            }
            user.put("userPhone", f.get("newPhone"));
            return map("code", 100, "msg", "手机号修改成功");
        });
        // one field a call: the parameter beside the token names it
        b.routeSignedIn("user/appUpdataUser", (f, user) -> {
            for (Map.Entry<String, String> field : f.fields.entrySet()) {
                if (field.getKey().equals("headPortrait") && !field.getValue().startsWith("/upload/")) {
                    // a new head picture comes as Base64: it is kept and served back
                    user.put("headPortrait", b.saveBase64(field.getValue(), "jpg"));
                } else if (!field.getKey().equals("token")) {
                    user.put(field.getKey(), field.getValue());
                }
            }
            return map("code", 100, "msg", "成功");
        });
    }

    /** A certification the user sent (id card, or enterprise), as the query answers it: type 0 when none. */
    private Object certification(StubBackend.Form f, String kind, String field) {
        Map<String, Object> user = byToken(f.get("token"));
        Object sent = user == null ? null : user.get(kind);
        return ok(sent == null ? map("type", 0) : map("type", 1, field, sent));
    }

    private Object certify(StubBackend.Form f, String kind, Map<String, Object> sent) {
        Map<String, Object> user = byToken(f.get("token"));
        if (user == null) {
            return fail("请先登录");
        }
        user.put(kind, sent);
        return map("code", 100, "msg", "提交成功");
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private Map<String, Object> create(String phone, String password) {
        int id = nextId++;
        Map<String, Object> user = map("userId", id, "userPhone", phone, "password", password,
                "userName", "绿友" + phone.substring(Math.max(0, phone.length() - 4)),
                "headPortrait", "", "signature", "");
        byId.put(id, user);
        return user;
    }

    private Map<String, Object> signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        user.put("loginToken", token);
        byToken.put(token, (Integer) user.get("userId"));
        return map("code", 100, "msg", "登录成功", "object", map("user", user));
    }

    /** What other users may see of a user. */
    static Map<String, Object> visible(Map<String, Object> user) {
        return map("userId", user.get("userId"), "userName", user.get("userName"),
                "headPortrait", user.get("headPortrait"), "signature", user.get("signature"));
    }

    /** Makes a new code and sends it to the phone; the older paths (OldApi) send theirs here too. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        // Unlike the real server, no SMS goes out here: the code is only kept in memory for this
        // phone, replacing any earlier one, and the test side reads it through smsCode.
        smsCodes.put(phone, code);
        return code;
    }

    String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    Map<String, Object> byPhone(String phone) {
        return find(byId.values(), "userPhone", phone);
    }

    Map<String, Object> byToken(String token) {
        Integer id = byToken.get(token);
        return id == null ? null : byId.get(id);
    }
}
