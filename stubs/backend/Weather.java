/*
 * Part of the stand-in backend (see StubBackend): the outside weather service the app asks over
 * https (way.jd.com/he/freeweather, reached through TlsTunnel). It answers plainly for the city
 * asked: one "now" entry and a comfort hint, in the service's form (code 10000 = success).
 */
package backend;

import static backend.StubBackend.map;

import java.util.List;

class Weather {
    private static final String[][] CONDITIONS = {{"100", "晴"}, {"101", "多云"}, {"300", "阵雨"}, {"400", "小雪"}};

    Weather(StubBackend b) {
        b.routeFull("/he/freeweather", f -> {
            if (f.get("city").isEmpty()) {
                return map("code", "10001", "msg", "城市不能为空");
            }
            // the same city always gets the same weather
            int h = Math.abs(f.get("city").hashCode());
            String[] cond = CONDITIONS[h % CONDITIONS.length];
            return map("code", "10000", "charge", false, "msg", "查询成功", "result", map("HeWeather5", List.of(map(
                    "basic", map("city", f.get("city")),
                    "now", map("tmp", String.valueOf(5 + h % 25), "cond", map("code", cond[0], "txt", cond[1])),
                    "suggestion", map("comf", map("brf", "舒适", "txt", "天气不错，适合给植物晒晒太阳"))))));
        });
    }
}
