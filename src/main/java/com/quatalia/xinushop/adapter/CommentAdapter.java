/*
 * Renders top-level note comments with avatar, name, time and text, and nests their replies in a
 * CommentSecondAdapter list when any exist. Tapping a reply sets the shared input box's hint to
 * that reply's author and asks for the soft keyboard. It also posts a NoteCommentEvent on the
 * default EventBus so the screen owning the input knows which reply is being answered. refreshData
 * swaps the rows in place.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.CommentBean;
import com.quatalia.xinushop.event.NoteCommentEvent;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.ExtendBean.DiaryCommentLayersBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Input box owned by the hosting screen. Reply taps change only its hint and request the
     * keyboard for it, never its text.
     */
    private EditText etMsg;

    public CommentAdapter(Context context, EditText editText, List<CommentBean.ExtendBean.DiaryCommentLayersBean> list) {
        super(R.layout.item_note_comment, list);
        mContext = context;
        etMsg = editText;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.ExtendBean.DiaryCommentLayersBean item) {
        RecyclerView rvSecond = helper.getView(R.id.rv_comment_second);
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getAvatar())
                .error(R.drawable.headsculpture)
                .into((ImageView) helper.getView(R.id.civ_head));

        helper.setText(R.id.tv_comment_name, item.getUserName())
                .setText(R.id.tv_comment_time, item.getDiaryCommentLayerCreateTime())
                .setText(R.id.tv_comment_info, item.getDiaryCommentLayerContent());


        // Null and empty reply lists are treated alike and hide the nested list, so a recycled row
        // cannot show another comment's replies.
        if (item.getDiaryLayerComments() == null || item.getDiaryLayerComments().isEmpty()) {
            //评论下无二级
            rvSecond.setVisibility(View.GONE);
        } else {
            rvSecond.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, because the row view may be
            // reused for a different comment.
            rvSecond.setLayoutManager(new LinearLayoutManager(mContext));
            CommentSecondAdapter adapter = new CommentSecondAdapter(item.getDiaryLayerComments());
            rvSecond.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                String userName = Objects.requireNonNull(adapter.getItem(position))
                        .getDiaryLayerCommentUserName();

                etMsg.setHint("回复：" + userName);
                InputMethodManager inputMethodMan = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodMan.showSoftInput(etMsg, InputMethodManager.SHOW_IMPLICIT);
                NoteCommentEvent noteCommentEvent = new NoteCommentEvent();
                // The event carries type 1 together with the tapped reply bean, looked up again by
                // position.
                noteCommentEvent.setCommentType(1);
                noteCommentEvent.setLayerCommentsBean(adapter.getItem(position));
                EventBus.getDefault().post(noteCommentEvent);
            });
        }
    }

    public void refreshData(List<CommentBean.ExtendBean.DiaryCommentLayersBean> datas) {
        this.mData.clear();
        this.mData.addAll(datas);
        this.notifyDataSetChanged();
    }
}
