/* Part of the OkGo stand-in (see com.lzy.okgo.OkGo): requests are never cached, whatever the mode. */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE
}
