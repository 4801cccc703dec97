/* Part of the NetEase SDK stand-in (see transcoding.record.MediaRecord). */
package com.netease.vcloud.video.effect;

public class VideoEffect {
    public enum FilterType { clean }
}
