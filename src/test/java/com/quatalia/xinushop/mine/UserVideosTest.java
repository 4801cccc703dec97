/*
 * One test checks that the video grid on the Mine tab reloads by itself after the signed-in user
 * submits a new recording, without the tab being reopened.
 */
package com.quatalia.xinushop.mine;

import static com.quatalia.xinushop.AppTest.openHome;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.recordAndSubmit;
import static com.quatalia.xinushop.AppTest.signIn;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.add.ShortVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserVideosTest {

    @Test
    public void myVideosReloadWhenANewVideoIsSent() {
        signIn("13888880008");
        // Keeps a reference to the grid in page 0 of the Mine tab's pager. The later count is then
        // read from the same adapter, which proves it reloaded in place.
        RecyclerView mine = tab(openHome(), R.id.rb_home_mine, R.id.vp_mine, 0).getView().findViewById(R.id.rv_user_video);
        assertEquals(0, mine.getAdapter().getItemCount());

        recordAndSubmit(Robolectric.buildActivity(ShortVideoActivity.class).setup().get(), "刚拍的绿萝");

        // The count goes from 0 to 1 with no refresh call, so sending a video must notify this
        // list.
        assertEquals(1, mine.getAdapter().getItemCount());
    }
}
