/*
 * Part of the stand-in backend (see StubBackend): the older version's paths, which the older
 * settings screen (act.SysitemActivity) still calls on its own hosts (api.shop.example,
 * api.store.example), outside /xilvAPP/. It answers with that version's fields: "code" 1000 for
 * success, else a "message". Users are the same as the main program's (the user id it sends is
 * the one the main program signed in); SMS codes are the same as user/appSend's, so a person
 * reads one SMS.
 */
package backend;

import static backend.StubBackend.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OldApi {
    /** The feedback received, oldest first. */
    final List<Map<String, Object>> feedback = new ArrayList<>();

    OldApi(StubBackend b) {
        // the older code reads the code back from the answer and compares it itself
        b.routeFull("/member/sms", f -> {
            if (f.get("telephone").isEmpty()) {
                return fail("手机号码不能为空");
            }
            return map("code", 1000, "message", "验证码已发送", "verity_code", b.users.sendSms(f.get("telephone")), "ex_time", "60");
        });
        b.routeFull("/member/bind-mobile", f -> {
            Map<String, Object> user = b.users.byId.get(f.getInt("userId"));
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.get("password").equals(f.get("password"))) {
                return fail("密码错误");
            }
            if (b.users.byPhone(f.get("telephone")) != null) {
                return fail("该手机号已注册");
            }
            user.put("userPhone", f.get("telephone"));
            return ok("手机号码修改成功");
        });
        b.routeFull("/member/modify", f -> {
            Map<String, Object> user = b.users.byId.get(f.getInt("userId"));
            if (user == null) {
                return fail("请先登录");
            }
            if (!user.get("password").equals(f.get("oldPassword"))) {
                return fail("原密码错误");
            }
            user.put("password", f.get("newPassword"));
            return ok("密码修改成功");
        });
        b.routeFull("/member/feed-back", f -> {
            if (!b.users.byId.containsKey(f.getInt("userId"))) {
                return fail("请先登录");
            }
            if (f.get("content").trim().isEmpty()) {
                return fail("内容为空");
            }
            feedback.add(map("userId", f.getInt("userId"), "content", f.get("content")));
            return ok("提交成功");
        });
    }

    private static Map<String, Object> ok(String message) {
        return map("code", 1000, "message", message);
    }

    private static Map<String, Object> fail(String message) {
        return map("code", 1001, "message", message);
    }
}
