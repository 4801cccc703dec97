/*
 * Lists external audio files whose MIME type is audio/mpeg, with each title and file path, sorted
 * by title.
 */
package com.quatalia.xinushop.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.quatalia.xinushop.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机里的 mp3 音乐
 */
public class GetLocalMp3 {

    public static List<LocalMusicInfo> getmusic(Context context) {
        List<LocalMusicInfo> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // try-with-resources closes the cursor; query may return null, and then the list stays
        // empty.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.MIME_TYPE + "=?", new String[]{"audio/mpeg"}, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicInfo info = new LocalMusicInfo();
                // Column indexes follow projection: 0 is TITLE and 1 is DATA.
                info.setTitle(cursor.getString(0));
                info.setUrl(cursor.getString(1));
                list.add(info);
            }
        }
        return list;
    }
}
