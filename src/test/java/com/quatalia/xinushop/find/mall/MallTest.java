/*
 * Drives the mall screens end to end under Robolectric against a stub backend: goods are published
 * through the add-goods form, then found in a category list, opened from the mall tab, put in the
 * cart, counted up and down, deleted, and settled into orders. Each test signs in with its own
 * phone number, publishes its own goods through publish, and then reads the backend's stored maps
 * to check what the screens sent. The cart tests share cartWith, which adds a line straight
 * through HttpUtil before the cart screen is built, and cartLine, which reaches the first line
 * through two nested lists.
 */
package com.quatalia.xinushop.find.mall;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.home;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.pick;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.quatalia.xinushop.AppTest.dialogMessage;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ImageVerticalAdapter;
import com.quatalia.xinushop.adapter.MallItemAdapter;
import com.quatalia.xinushop.add.AddGoodsActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.menu.order.OrderActivity;
import com.quatalia.xinushop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.quatalia.xinushop.mine.menu.SubmitGoodsActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The Robolectric runner lets activities be built on the JVM and lets their started-for-result
 * intents and results be read and answered through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Every HTTP call these tests trigger reaches this stub, so the tests check the screens'
     * requests by reading its stored goods, uploads, cart lines and orders.
     */
    private final StubBackend backend = backend();

    /** Publishes goods from "my goods" with two pictures and one style, in the first category (多肉). */
    static void publish(String name) {
        // The form is reached by clicking the add button on the "my goods" screen, so
        // AddGoodsActivity is started with whatever intent that screen gives it.
        SubmitGoodsActivity mine = Robolectric.buildActivity(SubmitGoodsActivity.class).setup().get();
        click(mine.getWindow().getDecorView(), R.id.tv_add_goods);
        AddGoodsActivity screen = opened(mine, AddGoodsActivity.class).get();
        View root = screen.getWindow().getDecorView();

        // Row 0 of the picture grid starts a picker for a result; answering it with the files
        // directory leaves the slot empty, which is why row 0 is clicked again below.
        clickRow(screen.findViewById(R.id.rv_goods_img), 0);
        // a file that is no picture is passed over
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(screen.getFilesDir())));
        clickRow(screen.findViewById(R.id.rv_goods_img), 0);
        pick(screen, name + ".png");
        // With row 0 filled, row 1 is the next slot, so the second file becomes the goods' second
        // image, the one the detail test expects in the lower list.
        clickRow(screen.findViewById(R.id.rv_goods_img), 1);
        pick(screen, name + "-2.png");

        type(root, R.id.et_goods_title, name);
        click(root, R.id.tv_goods_item);
        // Row 0 of the category popup is the category the first test opens with mallId 1.
        clickRow(popup().findViewById(R.id.rv_pop_add_goods), 0);
        type(root, R.id.et_goods_attr, "耐旱");
        type(root, R.id.et_goods_attr1, "大号");
        type(root, R.id.et_goods_attr2, "12.5");
        type(root, R.id.et_goods_attr3, "30");
        // Adding the style joins the last three attribute fields; the first test expects them
        // stored as 大号、12.5、30, without the first field.
        click(root, R.id.tv_goods_add_attr);
        type(root, R.id.et_goods_price, "10");
        type(root, R.id.et_goods_express, "2");
        type(root, R.id.et_goods_content, "好养");
        type(root, R.id.et_real_name, "张三");
        type(root, R.id.et_tel, "13900000000");
        click(root, R.id.cb_info);
        tap(root, R.id.tv_submit);
    }

    @Test
    public void publishedGoodsAreListedInTheirCategory() throws Exception {
        signIn("13811110001");
        publish("石莲花");

        // The goods are looked up by title; attributeCategories holds the styles as one JSON array
        // string.
        Map<String, Object> goods = backend.goodsNamed("石莲花");
        assertNotNull(goods);
        assertEquals("[\"大号、12.5、30\"]", goods.get("attributeCategories"));
        String image = (String) ((List<?>) goods.get("images")).get(0);
        // The first stored image path must match a file the backend received, so the picked
        // picture was uploaded and its returned path saved with the goods.
        assertNotNull(backend.uploaded(image));

        // The extras match the first category chosen in publish, so the new goods should appear in
        // this list.
        Intent intent = new Intent().putExtra("mallId", 1).putExtra("mallName", "多肉");
        MallItemActivity category = Robolectric.buildActivity(MallItemActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), MallItemActivity.class)).setup().get();
        // The list is filled from stubbed HTTP answers, so they are let through before the adapter
        // is read.
        waitForAnswers();
        RecyclerView list = category.findViewById(R.id.rv_mall);
        assertTrue(((MallItemAdapter) list.getAdapter()).getData().stream().anyMatch(g -> g.getCommodityName().equals("石莲花")));
    }

    /** Opens the cart with one line of the goods, added as the goods screen adds it. */
    private MallCartActivity cartWith(String phone, String name) {
        signIn(phone);
        publish(name);
        // The backend assigns the id and keeps it as an Integer in the goods map.
        int goodsId = (Integer) backend.goodsNamed(name).get("id");
        // One unit of style 大号 is added directly, the same request the goods screen sends; the
        // callback's result is not used.
        HttpUtil.addShoppingCart(goodsId, 1, "大号", UserManager.getInstance().getUserId(), new HttpDataCallBack(null));
        waitForAnswers();
        // The cart is built only after the line exists so its first load contains it; the second
        // wait lets that load answer.
        MallCartActivity cart = Robolectric.buildActivity(MallCartActivity.class).setup().get();
        waitForAnswers();
        return cart;
    }

    /** A view in the first line of the cart. */
    private static View cartLine(MallCartActivity cart, int id) {
        // Each row of the outer cart list holds its own inner list of lines, so the first line is
        // row 0 of the first row's inner list.
        RecyclerView lines = row(cart.findViewById(R.id.rv_cart), 0).findViewById(R.id.rv_cart_list);
        return row(lines, 0).findViewById(id);
    }

    @Test
    public void mallHomeOpensGoodsAndAStyleGoesToTheCart() {
        signIn("13811110002");
        publish("玉露");
        MainActivity home = home("13811110002");
        // Page 2 of the find pager is the mall page, reached by selecting the find tab on the home
        // screen.
        View mall = tab(home, R.id.rb_home_find, R.id.vp_find, 2).getView();

        clickRow(mall.findViewById(R.id.rv_mall_item), 0);
        GoodsDetailActivity detail = opened(home, GoodsDetailActivity.class).get();
        assertEquals("玉露", text(detail, R.id.tv_goods_name));
        List<?> pictures = (List<?>) backend.goodsNamed("玉露").get("images");
        RecyclerView below = detail.findViewById(R.id.rv_goods_bottom);
        // The lower list is expected to hold only the second picture, its stored path prefixed
        // with the server's base address; the first picture is not in it.
        assertEquals(List.of("http://203.0.113.10:8080" + pictures.get(1)), ((ImageVerticalAdapter) below.getAdapter()).getData());
        // the picker closed without a style keeps the goods' price
        String price = text(detail, R.id.tv_goods_money);
        click(detail.getWindow().getDecorView(), R.id.rl_shop_detail_choose);
        click(popup(), R.id.iv_pop_goods_dismiss);
        assertEquals(price, text(detail, R.id.tv_goods_money));
        // Reopening the picker, choosing style row 0 and pressing add before add-to-cart sends the
        // cart request checked below.
        click(detail.getWindow().getDecorView(), R.id.rl_shop_detail_choose);
        View pop = popup();
        clickRow(pop.findViewById(R.id.rv_pop_goods), 0);
        click(pop, R.id.tv_goods_detail_add);
        tap(pop, R.id.tv_pop_goods_add_car);

        // Exactly one cart line must exist, its property being the chosen style's first value.
        List<Map<String, Object>> cart = backend.cartOf(UserManager.getInstance().getUserId());
        assertEquals(1, cart.size());
        assertEquals("大号", cart.get(0).get("property"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartCountsChangeAndALineIsDeleted() {
        MallCartActivity cart = cartWith("13811110003", "熊童子");
        int me = UserManager.getInstance().getUserId();

        // This control raises the line's quantity from 1 to 2, both in the backend and in the
        // shown count.
        tap(cartLine(cart, R.id.tv_order_pay_num));
        assertEquals(2, backend.cartOf(me).get(0).get("number"));
        assertEquals("2", ((TextView) cartLine(cart, R.id.tv_item_cart_num)).getText().toString());
        // Subtracting brings the stored quantity back to 1.
        tap(cartLine(cart, R.id.tv_item_cart_subtract));
        assertEquals(1, backend.cartOf(me).get(0).get("number"));

        tap(cartLine(cart, R.id.cb_item_cart));
        // The title bar's right button is clicked before delete, the order the screen needs to
        // reach the delete control.
        click(cart.getWindow().getDecorView(), R.id.tv_right);
        tap(cart.getWindow().getDecorView(), R.id.tv_cart_delete);
        assertTrue(backend.cartOf(me).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectingAllPricesEveryLine() {
        MallCartActivity cart = cartWith("13899990017", "虹之玉");

        // Checking select-all counts the single line in the settle label.
        click(cart.getWindow().getDecorView(), R.id.cb_cart);
        assertEquals("结算(1)", text(cart, R.id.tv_cart_settle));
        // The expected total equals the style's 12.5 plus the express charge of 2 typed in
        // publish, for one unit.
        assertEquals("14.50", text(cart, R.id.tv_cart_money));
    }

    @Test
    public void nothingCheckedIsRefused() {
        MallCartActivity cart = cartWith("13811110004", "桃美人");

        click(cart.getWindow().getDecorView(), R.id.tv_cart_settle);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the second assertion fail unless delete itself shows the
        // refusal.
        ShadowToast.reset();
        click(cart.getWindow().getDecorView(), R.id.tv_right);
        click(cart.getWindow().getDecorView(), R.id.tv_cart_delete);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Neither refusal removes the line.
        assertEquals(1, backend.cartOf(UserManager.getInstance().getUserId()).size());
    }

    @Test
    public void settlingTheCartWithAnAddressMakesAnUnpaidOrderListedUnderItsState() {
        MallCartActivity cart = cartWith("13811110005", "姬胧月");
        int me = UserManager.getInstance().getUserId();
        tap(cartLine(cart, R.id.cb_item_cart));
        click(cart.getWindow().getDecorView(), R.id.tv_cart_settle);
        // Settling starts the pay screen for a result; the test builds it from that same intent so
        // the checked line's data reaches it.
        ShadowActivity.IntentForResult toPay = shadowOf(cart).getNextStartedActivityForResult();
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, toPay.intent).setup().get();
        waitForAnswers();

        // Paying before any address is chosen is refused.
        click(pay.getWindow().getDecorView(), R.id.tv_pay_order);
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());

        click(pay.getWindow().getDecorView(), R.id.rl_pay_address);
        ShadowActivity.IntentForResult toAddress = shadowOf(pay).getNextStartedActivityForResult();
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, toAddress.intent).setup().get();
        waitForAnswers();
        View root = addresses.getWindow().getDecorView();
        click(root, R.id.tv_add_address);
        type(root, R.id.et_consignee, "李四");
        type(root, R.id.et_contact_way, "13700000000");
        type(root, R.id.et_province, "浙江");
        type(root, R.id.et_city, "杭州");
        type(root, R.id.et_district, "西湖区");
        type(root, R.id.et_contact_address, "文三路1号");
        tap(root, R.id.tv_save_address);
        // Choosing the saved address finishes the manager with a result, which is handed back to
        // the pay screen by hand.
        clickRow(addresses.findViewById(R.id.rv_address), 0);
        assertTrue(addresses.isFinishing());
        shadowOf(pay).receiveResult(toAddress.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(pay, R.id.tv_pay_order_name));

        tap(pay.getWindow().getDecorView(), R.id.tv_pay_order);
        // The stub payment fails, yet the order is kept unpaid with payStatus 0 and payWay 50, and
        // the cart is emptied.
        assertEquals("支付失败", dialogMessage());
        List<Map<String, Object>> orders = backend.ordersOf(me);
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).get("payStatus"));
        assertEquals(50, orders.get(0).get("payWay"));
        assertTrue(backend.cartOf(me).isEmpty());

        OrderActivity mine = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitForAnswers();
        ViewPager pages = mine.findViewById(R.id.vp_order);
        // Page 1 loads only after it is selected and its answers arrive; it must list the unpaid
        // order while page 2 lists none.
        pages.setCurrentItem(1);
        waitForAnswers();
        Fragment unpaid = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        assertEquals(1, ((RecyclerView) unpaid.getView().findViewById(R.id.rv_order)).getAdapter().getItemCount());
        Fragment toDeliver = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
        assertEquals(0, ((RecyclerView) toDeliver.getView().findViewById(R.id.rv_order)).getAdapter().getItemCount());

        // once paid and sent, the order offers 确认收货
        orders.get(0).put("payStatus", 1);
        // The backend map is edited in place, so a freshly built order screen reloads the changed
        // state.
        orders.get(0).put("ordersStatus", 1);
        OrderActivity again = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitForAnswers();
        Fragment all = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.vp_order)).getAdapter()).getItem(0);
        View card = row(all.getView().findViewById(R.id.rv_order), 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_order2).getVisibility());
        assertEquals("确认收货", text(card, R.id.tv_order2));
    }

    @Test
    public void buyingNowWithWeChatLeavesTheOrderUnpaidAndSaysSo() {
        signIn("13811110006");
        publish("黑法师");
        int me = UserManager.getInstance().getUserId();
        // An address saved beforehand through HttpUtil is expected to fill the pay screen without
        // being chosen, as checked below.
        HttpUtil.adduserAddress(UserManager.getInstance().getLoginToken(), me, "王五", "13600000000", "江苏", "南京", "玄武区",
                "中山路2号", 1, new HttpDataCallBack(null));
        waitForAnswers();
        Intent toGoods = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", (Integer) backend.goodsNamed("黑法师").get("id"));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, toGoods).setup().get();
        waitForAnswers();
        click(detail.getWindow().getDecorView(), R.id.rl_shop_detail_choose);
        View pop = popup();
        clickRow(pop.findViewById(R.id.rv_pop_goods), 0);
        click(pop, R.id.tv_goods_detail_add);
        // Buying skips the cart and opens the pay screen directly from the goods screen.
        click(pop, R.id.tv_pop_goods_buy);
        OrderPayActivity pay = opened(detail, OrderPayActivity.class).get();
        assertEquals("王五", text(pay, R.id.tv_pay_order_name));

        click(pay.getWindow().getDecorView(), R.id.rl_pay_type);
        // Choosing WeChat in the pay-type popup makes the order be stored with payWay 22.
        click(popup(), R.id.ll_pay_order_wx);
        tap(pay.getWindow().getDecorView(), R.id.tv_pay_order);
        List<Map<String, Object>> orders = backend.ordersOf(me);
        assertEquals(1, orders.size());
        assertEquals(22, orders.get(0).get("payWay"));

        // WeChat answers the app's pay request: the user did not pay
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response from WeChat shows the failure dialog and leaves payStatus at 0.
        weChat.onResp(resp);
        assertEquals("支付失败", dialogMessage());
        assertEquals(0, backend.ordersOf(me).get(0).get("payStatus"));
    }
}
