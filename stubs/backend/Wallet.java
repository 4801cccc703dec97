/*
 * Part of the stand-in backend (see StubBackend): wallets, recharges and system messages. No
 * payment ever goes through the stand-in, so a recharge stays unpaid: it shows in the bills as
 * unpaid and the balance does not move.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.map;
import static backend.StubBackend.money;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;
import static backend.StubBackend.page;
import static backend.StubBackend.payment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Wallet {
    /** userId → bills, newest first. */
    private final Map<Integer, List<Map<String, Object>>> bills = new LinkedHashMap<>();
    /** orderId → the recharge, as the app numbered it. */
    final Map<String, Map<String, Object>> recharges = new LinkedHashMap<>();
    /** userId → system messages, newest first. */
    private final Map<Integer, List<Map<String, Object>>> systemMessages = new LinkedHashMap<>();
    private int nextId = 1;

    Wallet(StubBackend b) {
        // money arrives in cents (the app sends yuan × 100)
        b.routeSignedIn("pay/appRecharge", (f, user) -> {
            double yuan = Double.parseDouble(f.get("money")) / 100;
            String way = f.getInt("type") == 22 ? "微信" : "支付宝";
            recharges.put(f.get("orderId"), map("userId", f.getInt("userId"), "money", yuan, "paid", false));
            bills.computeIfAbsent(f.getInt("userId"), k -> new ArrayList<>()).add(0, map(
                    "createdDate", now(), "detailContent", way + "充值（未支付）",
                    "detailPrice", money(yuan), "detailType", 0, "orderId", f.get("orderId")));
            return payment(f.getInt("type"), f.get("orderId"), yuan, "充值");
        });
        b.route("pay/checkBill", f -> {
            Map<String, Object> recharge = recharges.get(f.get("orderId"));
            if (recharge == null) {
                return fail("订单不存在");
            }
            return ok(map("msg", (Boolean) recharge.get("paid") ? "充值成功" : "订单未支付"));
        });
        b.route("walletdetail/getWalletDetailByInfoApi", f -> map("code", 1, "msg", "成功", "balance", money(0),
                "pageInfo", page(bills.getOrDefault(f.getInt("userId"), List.of()), f.getInt("pn"), x -> x)));
        b.route("returnsAreplacementMessage/selectAll", f -> ok(map("pageInfo",
                page(systemMessages.getOrDefault(f.getInt("returnAreplacementUserId"), List.of()), f.getInt("pn"), x -> x))));
        b.route("returnsAreplacementMessage/delete", f -> {
            List<Map<String, Object>> list = systemMessages.getOrDefault(f.getInt("returnAreplacementUserId"), List.of());
            boolean removed = list.removeIf(m -> m.get("returnAreplacementId").equals(f.getInt("returnAreplacementId")));
            return removed ? ok(map()) : fail("消息不存在");
        });
    }

    /** A message from the platform to a user. */
    void systemMessage(int userId, String title) {
        systemMessages.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, map("returnAreplacementId", nextId++,
                "returnAreplacementTitle", title, "returnAreplacementCreateTime", now()));
    }
}
