/*
 * Tests the wallet's recharge flow with both payment methods, ending in an unpaid outcome each
 * time, and the refusal of a recharge with no amount. Alipay's failure is polled for until its
 * toast appears. WeChat's answer is delivered by calling the pay-entry screen's onResp by hand.
 * Reopening the wallet then shows the balance unchanged and both attempts in the bills list.
 */
package com.quatalia.xinushop.mine.menu;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.waitFor;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    {
        // Called for its effect only; these tests never read the stub directly, so the result is
        // not kept.
        backend();
    }

    /** Opens the recharge screen from the wallet and picks the first amount (100). */
    private static RechargeActivity recharge(WalletActivity wallet) {
        click(wallet.getWindow().getDecorView(), R.id.tv_recharge);
        // next gives the activity the click started, built from its intent.
        RechargeActivity screen = next(wallet, RechargeActivity.class);
        clickRow(screen.findViewById(R.id.rv_recharge), 0);
        return screen;
    }

    @Test
    public void rechargesByEitherMethodStayUnpaidAndShowInTheBills() {
        signIn("13855550001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitForAnswers();

        RechargeActivity alipay = recharge(wallet);
        click(alipay.getWindow().getDecorView(), R.id.ll_pay_order_ali);
        tap(alipay.getWindow().getDecorView(), R.id.tv_recharge);
        // The Alipay result arrives asynchronously, so the toast is polled for instead of asserted
        // straight away.
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the earlier failure toast, so the WeChat assertion cannot pass on the Alipay one.
        ShadowToast.reset();
        RechargeActivity weChat = recharge(wallet);
        click(weChat.getWindow().getDecorView(), R.id.ll_pay_order_wx);
        tap(weChat.getWindow().getDecorView(), R.id.tv_recharge);
        // WeChat answers the pay request: the user did not pay
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The pay-entry screen is built on its own and given the cancelled response, as WeChat
        // would deliver it.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(WalletActivity.class).setup().get();
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitForAnswers();
        // Neither recharge was paid, so the balance stays at zero.
        assertEquals("0.00", text(again, R.id.tv_balance));
        RecyclerView bills = again.findViewById(R.id.rv_bill);
        // Each attempt leaves a bill; row 0 is the WeChat one made second, so the newest bill
        // comes first.
        assertEquals(2, bills.getAdapter().getItemCount());
        View latest = row(bills, 0);
        assertEquals("微信充值（未支付）", text(latest, R.id.tv_transaction_type));
        // The bill still shows the chosen amount of 100 as a credit, marked unpaid in its type
        // label.
        assertEquals("+100.00", text(latest, R.id.tv_transaction_details));
    }

    @Test
    public void aRechargeWithNoAmountIsRefused() {
        signIn("13855550002");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // No amount was picked or typed, so the screen refuses before any payment starts.
        click(screen.getWindow().getDecorView(), R.id.tv_recharge);
        assertEquals("请选择或输入充值金额", ShadowToast.getTextOfLatestToast());
    }
}
