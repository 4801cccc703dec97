/*
 * Counts unread comment and like messages held in MessageStore and shows each count as a badge,
 * hidden when zero. Tapping a category clears it in the store, hides its badge and opens a bundled
 * HTML page in BrowserActivity. The counts are computed once in onCreate, which also turns off the
 * PUSH preference flag.
 */
package com.quatalia.xinushop.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.act.pub.BrowserActivity;
import com.quatalia.xinushop.db.MessageStore;
import com.quatalia.xinushop.entity.MsgEntity;
import com.quatalia.xinushop.util.PrefsUtil;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private RecyclerView recyclerView;
    private RelativeLayout commentsLayout, likesLayout;
    private TextView commentsText, likesText;
    /**
     * The table value of the last comment message counted, or "0" when there is none; it is sent
     * as the TABLE extra and reset after use.
     */
    private String table = "0";

    /**
     * Both counts only add up in updateBadges, which runs only from onCreate, so they start from
     * zero.
     */
    private int likeCount;
    private int commentCount;

    private void bindListeners() {
        backButton.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        likesLayout.setOnClickListener(this);
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.back);
        commentsLayout = (RelativeLayout) findViewById(R.id.Re_item1);
        likesLayout = (RelativeLayout) findViewById(R.id.Re_item2);
        commentsText = (TextView) findViewById(R.id.tvshow1);
        likesText = (TextView) findViewById(R.id.tvshow2);
        recyclerView= (RecyclerView) findViewById(R.id.recylist);
    }

    private void updateBadges(){
        ArrayList<MsgEntity> list = MessageStore.getInstance(getBaseContext()).getMessages(getBaseContext());
        if (list != null && list.size() > 0){
            for (MsgEntity entity : list){
                // Any type other than "like" is counted as a comment.
                if ("like".equals(entity.getType())){
                    likeCount++;
                }else{
                    commentCount++;
                    table = entity.getTable();
                }
            }

            commentsText.setText(commentCount + "");
            likesText.setText(likeCount + "");

            commentsText.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
            likesText.setVisibility (likeCount > 0 ? View.VISIBLE : View.GONE);
        }else{
            commentsText.setVisibility(View.GONE);
            likesText.setVisibility (View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        // The intent is built on every click but is only started by the two message rows.
        Intent intent = new Intent(this, BrowserActivity.class);
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.Re_item1:
                // The store is cleared before the page opens, so these messages are not counted
                // the next time this screen is created.
                MessageStore.getInstance(getBaseContext()).clearComments();
                commentCount = 0;
                commentsText.setVisibility(View.GONE);
                intent.putExtra("URL", "file:///android_asset/receivecomment.html");
                intent.putExtra("TABLE", table);
                table = "0";
                startActivity(intent);
                break;
            case R.id.Re_item2:
                MessageStore.getInstance(getBaseContext()).clearLikes();
                likeCount = 0;
                likesText.setVisibility(View.GONE);
                intent.putExtra("URL", "file:///android_asset/receivelikes.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mymsg);
        findViews();
        bindListeners();
        updateBadges();
        PrefsUtil.putBoolean(getBaseContext(), "config", "PUSH", false);
    }
}
