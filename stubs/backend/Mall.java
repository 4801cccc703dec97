/*
 * Part of the stand-in backend (see StubBackend): the mall. Categories and search keywords are the
 * shop's settings; goods, carts, addresses and orders are made by the app's calls. Payment never
 * goes through here, so every order stays unpaid.
 */
package backend;

import static backend.StubBackend.fail;
import static backend.StubBackend.map;
import static backend.StubBackend.money;
import static backend.StubBackend.newest;
import static backend.StubBackend.now;
import static backend.StubBackend.ok;
import static backend.StubBackend.page;
import static backend.StubBackend.payment;
import static backend.StubBackend.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

class Mall {
    private static final String[] TYPES = {"多肉", "绿植", "花卉", "盆器", "园艺工具"};
    private static final String[] KEYWORDS = {"多肉", "绿萝", "花盆"};

    private final StubBackend backend;
    final Map<Integer, Map<String, Object>> goods = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> cart = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> addresses = new LinkedHashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextId = 1;

    Mall(StubBackend b) {
        backend = b;
        b.route("shop/home", f -> {
            List<Object> carousel = newest(goods.values(), g -> true).stream().limit(3)
                    .map(g -> map("imageUrl", ((List<?>) g.get("images")).get(0))).collect(Collectors.toList());
            List<Object> keywords = new ArrayList<>();
            for (int i = 0; i < KEYWORDS.length; i++) {
                keywords.add(map("id", i + 1, "keyWordsStr", KEYWORDS[i], "state", 1));
            }
            return ok(map("shopCarouselImageList", carousel, "keyWordList", keywords, "commodityTypeList", types()));
        });
        b.route("commodity/appGetAllCommodityType", f -> ok(map("list", types())));
        b.route("commodity/getCommodityByKeyWord", f -> {
            List<Map<String, Object>> found = goods.values().stream()
                    .filter(g -> ((String) g.get("commodityName")).contains(f.get("keyWordStr")))
                    .collect(Collectors.toList());
            Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(g -> (Double) g.get("price"));
            if (f.getInt("type") == 2) {
                found.sort(byPrice.reversed());
            } else if (f.getInt("type") == 3) {
                found.sort(byPrice);
            } else {
                found.sort(Comparator.comparingInt(g -> -(Integer) g.get("id")));
            }
            return ok(map("data", page(found, f.getInt("pn"), this::listItem)));
        });
        b.route("/commodity/getCommodityByCommodityTypeId", f -> {
            List<Map<String, Object>> found = goods.values().stream()
                    .filter(g -> g.get("commodityTypeId").equals(f.getInt("commdityTypeId")))
                    .collect(Collectors.toList());
            return ok(map("data", page(found, f.getInt("pn"), this::listItem)));
        });
        b.route("/commodity/getCommodityDetails", f -> {
            Map<String, Object> g = goods.get(f.getInt("commodityId"));
            if (g == null) {
                return fail("商品不存在");
            }
            List<Object> images = new ArrayList<>();
            for (Object url : (List<?>) g.get("images")) {
                images.add(map("commodityImageUrl", url));
            }
            return ok(map("imageList", images, "commodity", map(
                    "commodityName", g.get("commodityName"), "commodityPrice", money(g.get("price")),
                    "expressFee", g.get("expressFee"), "count", String.valueOf(g.get("sold")),
                    "discountPrice", discount(g), "contactPhoneNumber", g.get("contactPhoneNumber"),
                    "attributeCategories", g.get("attributeCategories"),
                    "purchaseLimitation", g.get("purchaseLimitation"))));
        });
        b.route("/evaluate/getOrderEvaluationByCommodityId", f -> ok(map("data", page(new ArrayList<>(), f.getInt("pn"), x -> x))));
        b.routeSignedIn("commodity/appSave", (f, seller) -> {
            List<String> images = new ArrayList<>();
            for (var image : JsonParser.parseString(f.get("titleUrl")).getAsJsonArray()) {
                images.add(backend.saveBase64(image.getAsString(), "jpg"));
            }
            int id = nextId++;
            goods.put(id, map("id", id, "sellerId", seller.get("userId"), "commodityName", f.get("commodityName"),
                    "price", Double.parseDouble(f.get("commodityPrice")),
                    "discountPrice", Double.parseDouble(f.get("discountPrice")),
                    "expressFee", Double.parseDouble(f.get("expressFee")), "commodityContent", f.get("commodityContent"),
                    "yieldly", f.get("yieldly"), "purchaseLimitation", f.getInt("purchaseLimitation"),
                    "realName", f.get("realName"), "contactPhoneNumber", f.get("contactPhoneNumber"),
                    "attributeCategories", f.get("attributeCategories"), "commodityTypeId", f.getInt("commodityTypeId"),
                    "commodityType", f.getInt("commodityType"), "productAttributes", f.get("productAttributes"),
                    "images", images, "sold", 0));
            return ok(map("id", id));
        });
        b.route("/shop/addShoppingCart", f -> {
            Map<String, Object> g = goods.get(f.getInt("commodityId"));
            if (g == null || f.getInt("number") <= 0) {
                return fail("加入购物车失败");
            }
            for (Map<String, Object> row : cart.values()) {
                if (row.get("userId").equals(f.getInt("userId")) && row.get("commodityId").equals(g.get("id"))
                        && row.get("property").equals(f.get("property"))) {
                    row.put("number", (Integer) row.get("number") + f.getInt("number"));
                    return ok(map());
                }
            }
            int id = nextId++;
            cart.put(id, map("id", id, "userId", f.getInt("userId"), "commodityId", g.get("id"),
                    "property", f.get("property"), "number", f.getInt("number")));
            return ok(map());
        });
        b.route("shop/getMyCart", f -> {
            Map<Object, List<Object>> bySeller = new LinkedHashMap<>();
            for (Map<String, Object> row : cart.values()) {
                if (row.get("userId").equals(f.getInt("userId"))) {
                    Map<String, Object> g = goods.get((Integer) row.get("commodityId"));
                    bySeller.computeIfAbsent(g.get("sellerId"), k -> new ArrayList<>()).add(map(
                            "id", row.get("id"), "commodityId", g.get("id"), "commodityName", g.get("commodityName"),
                            "img", ((List<?>) g.get("images")).get(0), "property", row.get("property"),
                            "price", money(stylePrice(g, (String) row.get("property"))),
                            "expressFee", money(g.get("expressFee")), "number", row.get("number")));
                }
            }
            List<Object> list = new ArrayList<>();
            bySeller.forEach((seller, rows) -> list.add(map("userName", sellerName(seller), "commodityList", rows)));
            return ok(map("list", list));
        });
        b.route("/shop/updateMyCar", f -> {
            Map<String, Object> row = cart.get(f.getInt("shoppingCarId"));
            if (row == null || f.getInt("number") <= 0) {
                return fail("修改失败");
            }
            row.put("number", f.getInt("number"));
            return ok(map("number", row.get("number")));
        });
        b.route("/shop/deleteMyCar", f -> {
            int removed = 0;
            for (String id : f.get("ids").split("-")) {
                removed += cart.remove(toInt(id)) != null ? 1 : 0;
            }
            return removed > 0 ? ok(map()) : fail("删除失败");
        });
        b.route("useraddress/getAddressByUserIdApi", f -> map("code", 1, "msg", "成功",
                "addressList", addresses.values().stream().filter(a -> a.get("userId").equals(f.getInt("userId")))
                        .collect(Collectors.toList())));
        b.route("useraddress/addUserAddressApi", f -> {
            int id = nextId++;
            Map<String, Object> a = map("UserAddressID", id, "userId", f.getInt("userId"));
            addresses.put(id, a);
            fillAddress(a, f);
            return map("code", 1, "msg", "添加成功");
        });
        b.route("useraddress/updUserAddressApi", f -> {
            Map<String, Object> a = addresses.get(f.getInt("UserAddressID"));
            if (a == null) {
                return map("code", 0, "msg", "地址不存在");
            }
            fillAddress(a, f);
            return map("code", 1, "msg", "修改成功");
        });
        b.route("useraddress/settingDefaultApi", f -> {
            Map<String, Object> a = addresses.get(f.getInt("UserAddressID"));
            if (a == null) {
                return map("code", 0, "msg", "地址不存在");
            }
            makeDefault(a);
            return map("code", 1, "msg", "设置成功");
        });
        b.route("useraddress/delUserAddressApi", f -> addresses.remove(f.getInt("UserAddressID")) == null
                ? map("code", 0, "msg", "地址不存在") : map("code", 1, "msg", "删除成功"));
        b.routeSignedIn("orders/submitOrderApi", this::submitOrder);
        b.route("orders/getOrdersByUserIdApi", f -> {
            List<Map<String, Object>> mine = newest(orders, o -> o.get("userId").equals(f.getInt("userId")));
            return map("code", 1, "msg", "成功", "pageInfo", page(mine, f.getInt("pn"), x -> x));
        });
    }

    private Object submitOrder(StubBackend.Form f, Map<String, Object> buyer) {
        if (!addresses.containsKey(f.getInt("UserAddressID"))) {
            return fail("收货地址不存在");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        if (f.getInt("submitType") == 1) {
            for (String id : f.get("shoppingIds").split(",")) {
                Map<String, Object> row = cart.remove(toInt(id));
                if (row != null) {
                    lines.add(line(goods.get((Integer) row.get("commodityId")), (String) row.get("property"), (Integer) row.get("number")));
                }
            }
        } else {
            Map<String, Object> g = goods.get(f.getInt("CommodityID"));
            if (g != null && f.getInt("buyCount") > 0) {
                lines.add(line(g, f.get("CommoditySortStr"), f.getInt("buyCount")));
            }
        }
        if (lines.isEmpty()) {
            return fail("没有可下单的商品");
        }
        double total = 0;
        for (Map<String, Object> l : lines) {
            total += Double.parseDouble((String) l.get("totalPrice"));
        }
        String orderNo = UUID.randomUUID().toString().replace("-", "");
        orders.add(map("orderNo", orderNo, "userId", buyer.get("userId"), "UserAddressID", f.getInt("UserAddressID"),
                "payWay", f.getInt("payWay"), "sellerName", sellerName(lines.get(0).get("sellerId")),
                "ordersStatus", 0, "payStatus", 0, "orderCommodityList", lines));
        return payment(f.getInt("payWay"), orderNo, total, lines.get(0).get("commodityName"));
    }

    private Map<String, Object> line(Map<String, Object> g, String property, int count) {
        return map("sellerId", g.get("sellerId"), "orderCommodityStatus", 0, "afterSaleStatus", null,
                "afterSaleType", 0, "updatedDate", now(),
                "titleUrl", ((List<?>) g.get("images")).get(0), "commodityName", g.get("commodityName"),
                "attributeName", property, "commodityContent", g.get("commodityContent"),
                "totalPrice", money(stylePrice(g, property) * count + (Double) g.get("expressFee")),
                "buyCount", String.valueOf(count));
    }

    private void fillAddress(Map<String, Object> a, StubBackend.Form f) {
        for (String key : new String[]{"consignee", "contactWay", "province", "city", "district", "contactAddress"}) {
            a.put(key, f.get(key));
        }
        a.put("isDefaultAddress", 0);
        if (f.getInt("isDefaultAddress") == 1) {
            makeDefault(a);
        }
    }

    private void makeDefault(Map<String, Object> address) {
        for (Map<String, Object> a : addresses.values()) {
            if (a.get("userId").equals(address.get("userId"))) {
                a.put("isDefaultAddress", a == address ? 1 : 0);
            }
        }
    }

    private List<Object> types() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            list.add(map("commodityTypeId", i + 1, "commodityName", TYPES[i], "commodityTypeImage", ""));
        }
        return list;
    }

    private Map<String, Object> listItem(Map<String, Object> g) {
        return map("id", g.get("id"), "commodityName", g.get("commodityName"), "commodityPrices", money(g.get("price")),
                "discountedPrices", discount(g), "count", String.valueOf(g.get("sold")),
                "image", ((List<?>) g.get("images")).get(0));
    }

    /** The price of one style ("name、price、stock" entries), or the goods' price. */
    private static double stylePrice(Map<String, Object> g, String property) {
        JsonArray styles = JsonParser.parseString((String) g.get("attributeCategories")).getAsJsonArray();
        for (var style : styles) {
            String[] parts = style.getAsString().split("、");
            if (parts[0].equals(property)) {
                return Double.parseDouble(parts[1]);
            }
        }
        return (Double) g.get("price");
    }

    private String sellerName(Object sellerId) {
        Map<String, Object> seller = backend.users.byId.get((Integer) sellerId);
        return seller == null ? "" : (String) seller.get("userName");
    }

    private static String discount(Map<String, Object> g) {
        return (Double) g.get("discountPrice") > 0 ? money(g.get("discountPrice")) : null;
    }
}
