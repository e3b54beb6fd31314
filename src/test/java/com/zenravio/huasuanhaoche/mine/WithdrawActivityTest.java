package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.BindAlipayActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.ui.activity.WithdrawActivity;
import com.zenravio.huasuanhaoche.ui.activity.WithdrawDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

/** WithdrawActivity, as AccountActivity opens it: balance, account, amount, submit. */
public class WithdrawActivityTest extends MineTestCase {

    /**
     * Each test gets a fresh phone, since JUnit makes a new instance for each test method.
     */
    private final String phone = newPhone();
    private String token;
    private View root;

    /** A signed-in user with 500 yuan usable. */
    private JSONObject userWithBalance() {
        token = signIn(phone, null);
        JSONObject user = user(phone);
        // Set in the store, so this is the balance the server reports; withdraw-all fills 500.00
        // from it.
        user.getJSONObject("account").put("usable", 500d);
        return user;
    }

    private ActivityController<WithdrawActivity> open() {
        Intent intent = new Intent(app, WithdrawActivity.class).putExtra("price", "0.05");
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class, intent).setup();
        root = controller.get().findViewById(android.R.id.content);
        // Once the screen's load completes, tv_money shows the passed "price" extra, 0.05.
        waitUntil(() -> "0.05".equals(text(root, R.id.tv_money)));
        return controller;
    }

    private void choose(int row) {
        tap(root, R.id.ll_account);
        // Settles afterwards so the chosen row is applied before the caller reads the screen.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list), row).performClick();
        settle();
    }

    private void submit(String amount) {
        ((EditText) root.findViewById(R.id.et_withdraw)).setText(amount);
        tap(root, R.id.btn_submit);
    }

    @Test
    public void showsBalanceAndReloadsBoundAccountOnResume() {
        userWithBalance();
        ActivityController<WithdrawActivity> screen = open();
        // No account is bound yet, so the placeholder shows.
        assertEquals("请选择提现方式", text(root, R.id.tv_account));

        call("PUT", "api/user/account", token, "alipay_account", "a@b.cn", "alipay_username", "张三");
        // The account was bound through the API without the screen knowing; only a resume makes it
        // reload.
        screen.pause().resume();
        waitUntil(() -> "(a@b.cn)".equals(text(root, R.id.tv_account)));
        assertEquals("支付宝", text(root, R.id.tv_type));
    }

    @Test
    public void choosingAnUnboundTypeOpensBinding() {
        userWithBalance();
        open();
        drainStarted();
        // With nothing bound, row 1 opens binding with flag 2 and row 0 with flag 1.
        choose(1);
        Intent bind = nextStartedActivity();
        assertEquals(BindAlipayActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(2, bind.getIntExtra("flag", 0));
        choose(0);
        assertEquals(1, nextStartedActivity().getIntExtra("flag", 0));
    }

    @Test
    public void withdrawsAllToTheChosenBankCard() {
        JSONObject user = userWithBalance();
        // Both accounts are bound directly in the store, so Alipay is preselected and the bank
        // card must be chosen.
        user.put("alipay_account", "a@b.cn");
        user.put("alipay_username", "张三");
        user.put("bank_account", "6222000011112222");
        user.put("bank_username", "张三");
        open();
        assertEquals("支付宝", text(root, R.id.tv_type));
        choose(1);
        assertEquals("银行卡", text(root, R.id.tv_type));
        assertEquals("(6222000011112222)", text(root, R.id.tv_account));

        // Withdraw-all writes the whole 500 balance with two decimals.
        tap(root, R.id.tv_withdraw_all);
        assertEquals("500.00", text(root, R.id.et_withdraw));
        drainStarted();
        tap(root, R.id.btn_submit);
        waitForToast("提现申请已提交");
        Intent home = waitForStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP back to home.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        JSONObject record = BackendStandIn.store().withdrawals.get(0);
        assertEquals("6222000011112222", record.getString("account"));
        // The record keeps the bank account, type 2 for bank card, and the amount as entered.
        assertEquals(2, record.getIntValue("type"));
        assertEquals("500.00", record.getString("amount"));
    }

    @Test
    public void tapsBeforeTheBalanceArrivesDoNothing() {
        userWithBalance();
        // Holding the store's monitor while launching and tapping keeps the balance from arriving
        // first. Both taps must then be ignored: the amount stays empty and no menu dialog opens.
        synchronized (BackendStandIn.store()) {
            root = launch(WithdrawActivity.class).findViewById(android.R.id.content);
            tap(root, R.id.tv_withdraw_all);
            tap(root, R.id.ll_account);
        }
        assertEquals("", text(root, R.id.et_withdraw));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyAmountAsksForOne() {
        userWithBalance();
        open();
        submit("");
        // The empty amount is caught on the screen, so the toast is there without waiting.
        assertEquals("请输入提现金额", latestToast());
    }

    @Test
    public void amountOverBalanceIsRefused() {
        // An account is bound, so the request gets past the account check and reaches the amount
        // check.
        userWithBalance().put("alipay_account", "a@b.cn");
        open();
        drainStarted();
        // 600 exceeds the 500 balance, so the server refuses: nothing starts and the balance stays
        // 500.
        submit("600");
        waitForToast("提现金额超过可用余额");
        assertNull(nextStartedActivity());
        assertEquals(500d, user(phone).getJSONObject("account").getDoubleValue("usable"), 0);
    }

    @Test
    public void withNoAccountChosenTheServerRefuses() {
        userWithBalance();
        open();
        submit("100");
        // With no account bound, the server's refusal reaches the user as a toast.
        waitForToast("请先绑定提现账户");
    }

    @Test
    public void titleBarOpensRecords() {
        userWithBalance();
        open();
        drainStarted();
        ((ViewGroup) root.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        settle();
        assertEquals(WithdrawDetailActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
