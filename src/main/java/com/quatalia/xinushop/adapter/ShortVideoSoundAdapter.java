/*
 * Lists local music tracks by title. The row at curPosition gets the selected background and every
 * other row the unselected one, and setCurPosition moves the selection and redraws every row.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.LocalMusicInfo;

import java.util.List;

public class ShortVideoSoundAdapter extends BaseQuickAdapter<LocalMusicInfo, BaseViewHolder> {

    /**
     * Left at the int default of 0, so the first row is drawn as selected before setCurPosition is
     * ever called.
     */
    private int curPosition;

    public ShortVideoSoundAdapter(List<LocalMusicInfo> data) {
        super(R.layout.item__pop_short_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMusicInfo item) {
        helper.setText(R.id.tv_sound_name, item.getTitle());
        if (helper.getLayoutPosition() != curPosition) {
            helper.setBackgroundRes(R.id.tv_sound_name, R.drawable.bg_unselect_short_video_sound);
        } else {
            helper.setBackgroundRes(R.id.tv_sound_name, R.drawable.bg_select_short_video_sound);
        }
    }

    public void setCurPosition(int pos) {
        curPosition = pos;
        notifyDataSetChanged();
    }
}
