package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.WithdrawDetailActivity;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;

import backend.BackendStandIn;

/** WithdrawDetailActivity (WithdrawActivity's title bar): the user's withdrawal records. */
public class WithdrawDetailActivityTest extends MineTestCase {

    private String token;
    private View root;
    private RecyclerView list;

    private void userWithAlipay() {
        String phone = newPhone();
        token = signIn(phone, null);
        user(phone).getJSONObject("account").put("usable", 500d);
        call("PUT", "api/user/account", token, "alipay_account", "a@b.cn", "alipay_username", "张三");
    }

    private void withdraw(String amount) {
        call("POST", "api/withdraw", token, "amount", amount, "type", 1);
    }

    private void open(int rows) {
        root = launch(WithdrawDetailActivity.class).findViewById(android.R.id.content);
        list = root.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    private boolean hintShown() {
        return ((HintLayout) root.findViewById(R.id.hintLayout)).isShow();
    }

    @Test
    public void listsRecordsWithTheirState() {
        userWithAlipay();
        withdraw("100");
        // Only the first withdrawal, of 100, is approved; the later 50 stays pending.
        BackendStandIn.review("withdraw", BackendStandIn.store().withdrawals.get(0).get("id"), true);
        withdraw("50");
        open(2);
        // Newest first: the pending 50 is row 0, shown as +50.00.
        View newest = row(list, 0);
        assertEquals("支付宝提现", text(newest, R.id.tv_type));
        assertEquals("审核中", text(newest, R.id.tv_status));
        assertEquals("+50.00", text(newest, R.id.tv_price));
        assertEquals("提现成功", text(row(list, 1), R.id.tv_status));
        assertFalse(hintShown());
    }

    @Test
    public void noRecordsShowsEmptyHint() {
        userWithAlipay();
        open(0);
        // Zero rows alone does not prove the load finished, so the test also waits for the hint.
        waitUntil(this::hintShown);
    }

    @Test
    public void loadMoreFetchesPageTwoAndRefreshStartsOver() {
        userWithAlipay();
        // 21 records against pages of 20 give 20 rows at first and 21 after load more.
        for (int i = 0; i < 21; i++) {
            withdraw("1");
        }
        open(20);
        loadMore(root.findViewById(R.id.smartrefresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 21);

        withdraw("2");
        refresh(root.findViewById(R.id.smartrefresh));
        // After one more record, a refresh must return to page one, with 20 rows and the new +2.00
        // record on top.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && "+2.00".equals(text(row(list, 0), R.id.tv_price)));
    }
}
