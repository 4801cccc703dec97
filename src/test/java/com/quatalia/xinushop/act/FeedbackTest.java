/*
 * Tests of SysitemActivity as started from two rows of SystemSettingActivity: the feedback row
 * opens it with TYPE 4, and the message row opens it with TYPE 1. Feedback is checked end to end
 * against the stub backend, covering trimming, the cleared field, and the refusals of empty and
 * over-long text. The message screen's push switch is checked against the push SDK's state, both
 * before and after the screen is opened again.
 */
package com.quatalia.xinushop.act;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.StubBackend;

import com.igexin.sdk.PushManager;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.mine.SystemSettingActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older settings screen, joined at the feedback and message rows of the system settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final StubBackend backend = backend();

    /** Opens the system settings and taps this row; the older screen it starts. */
    private static SysitemActivity open(int row) {
        // Settings is built fresh on each call. next fails unless the tapped row started
        // SysitemActivity, and otherwise builds that screen from the started intent.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), row);
        return next(settings, SysitemActivity.class);
    }

    @Test
    public void aFeedbackReachesTheServerWithTheSignedInUser() {
        signIn("13899990001");
        SysitemActivity form = open(R.id.rl_feedback_setting);
        assertEquals(4, form.getIntent().getIntExtra("TYPE", 0));
        View root = form.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.ettxt));

        // Surrounding spaces are typed so that the stored content checked below shows they were
        // trimmed. The toast is waited for because the answer arrives asynchronously.
        type(root, R.id.ettxt, "  希望商城多上些多肉  ");
        click(root, R.id.right);
        waitFor(() -> "感谢您的建议，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, Object>> received = backend.feedback();
        Map<String, Object> last = received.get(received.size() - 1);
        assertEquals("希望商城多上些多肉", last.get("content"));
        // The sender is checked against both the signed-in id and the backend's own record for the
        // phone. After success the input field is emptied.
        assertEquals(UserManager.getInstance().getUserId(), last.get("userId"));
        assertEquals(backend.userByPhone("13899990001").get("userId"), last.get("userId"));
        assertEquals("", text(root, R.id.ettxt));
    }

    @Test
    public void anEmptyOrTooLongFeedbackIsRefusedWithoutARequest() {
        signIn("13899990002");
        SysitemActivity form = open(R.id.rl_feedback_setting);
        View root = form.getWindow().getDecorView();
        // The call count taken here is compared at the end, which shows that neither refusal sent
        // a request.
        int sent = backend.calls("/member/feed-back");

        // Spaces alone count as empty. 1001 characters is one past the thousand-character limit
        // that the toast names.
        type(root, R.id.ettxt, "   ");
        click(root, R.id.right);
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());

        type(root, R.id.ettxt, "绿".repeat(1001));
        click(root, R.id.right);
        assertEquals("内容超出一千字，请酌情删减或分两次上传", ShadowToast.getTextOfLatestToast());

        assertEquals(sent, backend.calls("/member/feed-back"));
    }

    @Test
    public void theMessageRowSwitchesPushOffAndOn() {
        signIn("13899990003");
        Context app = RuntimeEnvironment.getApplication();
        SysitemActivity screen = open(R.id.rl_msg_promote);
        assertEquals(1, screen.getIntent().getIntExtra("TYPE", 0));
        View root = screen.getWindow().getDecorView();
        CheckBox push = root.findViewById(R.id.cbmsg);
        // Push starts on in both the check box and the SDK, and one click turns both off.
        assertTrue(push.isChecked());
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));

        click(root, R.id.cbmsg);
        assertFalse(push.isChecked());
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));

        // the screen opened again shows push as it was left
        SysitemActivity again = open(R.id.rl_msg_promote);
        CheckBox pushAgain = again.getWindow().getDecorView().findViewById(R.id.cbmsg);
        assertFalse(pushAgain.isChecked());

        // Clicking again turns push back on, and back finishes the screen.
        click(again.getWindow().getDecorView(), R.id.cbmsg);
        assertTrue(pushAgain.isChecked());
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));

        click(again.getWindow().getDecorView(), R.id.back);
        assertTrue(again.isFinishing());
    }
}
