/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): cookies kept in SharedPreferences, per host. */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : loadCookie(url)) {
            boolean replaced = false;
            for (Cookie c : cookies) {
                replaced |= c.name().equals(old.name());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        kept.addAll(cookies);
        StringBuilder sb = new StringBuilder();
        for (Cookie c : kept) {
            sb.append(c.toString()).append('\n');
        }
        prefs.edit().putString(url.host(), sb.toString()).apply();
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // The preferences are read and parsed again on every request, where OkGo's store also
        // keeps the cookies in memory.
        for (String line : prefs.getString(url.host(), "").split("\n")) {
            Cookie c = line.isEmpty() ? null : Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) {
                cookies.add(c);
            }
        }
        return cookies;
    }
}
