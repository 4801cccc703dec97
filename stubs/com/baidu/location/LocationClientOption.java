/* Part of the Baidu location stand-in (see LocationClient). */
package com.baidu.location;

public class LocationClientOption {
    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }
}
