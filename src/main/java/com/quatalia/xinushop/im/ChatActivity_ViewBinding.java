/*
 * Connects a ChatActivity to its layout by looking up the chat list and the emoticon keyboard
 * views and storing them in the activity's fields. unbind clears those fields again.
 */
package com.quatalia.xinushop.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.im.utils.keyboard.XhsEmoticonsKeyBoard;
import com.quatalia.xinushop.im.utils.view.DropDownListView;

public class ChatActivity_ViewBinding implements Unbinder {

    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target) {
        // With no view given, the search starts from the window's decor view, so this must run
        // after the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;
        target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
        target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) {
            // A second unbind is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvChat = null;
        target.ekBar = null;
    }
}
