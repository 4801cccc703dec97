/*
 * Formats each reply under a note comment as an author prefix followed by the reply text.
 */
package com.quatalia.xinushop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.CommentBean;

import java.text.MessageFormat;
import java.util.List;

public class CommentSecondAdapter extends BaseQuickAdapter<CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean, BaseViewHolder> {

    public CommentSecondAdapter(List<CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean> data) {
        super(R.layout.item_note_comment_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean item) {
        TextView tvName = helper.getView(R.id.tv_comment_second_name);
        // With a replied-to user the prefix is author回复target:, so A answering B gives A回复B:.
        // Without one it is just A:.
        if (item.getDiaryLayerCommentBeUserName() != null) {
            tvName.setText(MessageFormat.format("{0}回复{1}:", item.getDiaryLayerCommentUserName(), item.getDiaryLayerCommentBeUserName()));
        } else {
            tvName.setText(MessageFormat.format("{0}:", item.getDiaryLayerCommentUserName()));
        }
        helper.setText(R.id.tv_comment_second_info, item.getDiaryLayerCommentContent());
    }
}
