/*
 * Tests PayActivity's product grid and its payment flow through to WeChat's answer. open signs in,
 * starts PayActivity and pumps the main looper until the grid has three children. answer builds
 * WXPayEntryActivity, hands it a PayResp with the given errCode, and idles the looper so
 * PayActivity reacts. The inherited server field exposes the last prepay request that was
 * received.
 */
package com.sylevia.teleprompter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.common.util.VipPayObservables;
import com.sylevia.teleprompter.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Observer;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {
    /**
     * Set by open, which both tests call, so close can destroy it without a null check.
     */
    private ActivityController<PayActivity> host;

    @After
    public void close() {
        host.destroy();
    }

    private PayActivity open() throws InterruptedException {
        signIn("pay-user");
        host = Robolectric.buildActivity(PayActivity.class).setup();
        RecyclerView grid = host.get().findViewById(R.id.rv_vip);
        waitFor("products", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return grid.getChildCount() == 3;
        });
        return host.get();
    }

    private static View item(PayActivity pay, int i) {
        // The view holder must be attached, otherwise this throws NullPointerException.
        return ((RecyclerView) pay.findViewById(R.id.rv_vip)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** WeChat's answer handed to the app's pay callback screen, as WeChat Pay would. */
    private static void answer(int errCode) {
        PayResp resp = new PayResp();
        // In WeChat's PayResp, errCode 0 is success, -1 is failure and -2 is a cancel.
        resp.errCode = errCode;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(resp);
        // The callback screen finishes itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    /** Products in the grid, a pick highlights it, pay sends the prepay, a paid answer closes the screen and notifies the 我的 tab. */
    @Test
    public void pickPayAndPaidAnswerClosesScreen() throws InterruptedException {
        PayActivity pay = open();
        TextView old = item(pay, 1).findViewById(R.id.tv_old_price);
        assertEquals("季度会员", ((TextView) item(pay, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("45", ((TextView) item(pay, 1).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("90", old.getText().toString());
        // The old price is struck through with STRIKE_THRU_TEXT_FLAG.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        item(pay, 1).findViewById(R.id.rl_root).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // After picking position 1, that item uses the _s background, other items use _d, and the
        // pay button switches to shape_pay_s.
        assertEquals(R.drawable.shape_pay_item_s, shadowOf(item(pay, 1).findViewById(R.id.rl_root).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_pay_item_d, shadowOf(item(pay, 0).findViewById(R.id.rl_root).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_pay_s, shadowOf(pay.findViewById(R.id.bt_pay).getBackground()).getCreatedFromResId());

        pay.findViewById(R.id.bt_pay).performClick();
        waitFor("prepay", () -> server.getLastPrepay() != null);
        // Picking position 1 sends product_id 2 in the prepay request.
        assertEquals(2, server.getLastPrepay().get("product_id").getAsInt());

        Object[] notice = {null};
        Observer tab = (o, arg) -> notice[0] = arg;
        VipPayObservables.getInstance().addObserver(tab);
        try {
            answer(0);
        } finally {
            // Removed in finally, so a failing answer cannot leave the observer registered for
            // later tests.
            VipPayObservables.getInstance().deleteObserver(tab);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, notice[0]);
        assertTrue(pay.isFinishing());
    }

    /** Paying with nothing picked asks for a product; cancelled and failed answers keep the screen open. */
    @Test
    public void noPickCancelAndFailure() throws InterruptedException {
        PayActivity pay = open();
        // With nothing picked, paying only shows a toast. The -2 and -1 answers that follow still
        // reach PayActivity, which stays open.
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        answer(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        answer(-1);
        assertEquals("支付异常", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }
}
