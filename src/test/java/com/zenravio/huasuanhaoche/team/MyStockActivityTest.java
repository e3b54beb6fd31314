/*
 * Tests MyStockActivity: an approved dealer sees their stock car order and six sale slots, and a
 * user without such an order is told so by a toast. The car's name is read from the user's order
 * in the backend store, so the test never assumes which car the approval assigns.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.rows;
import static com.zenravio.huasuanhaoche.team.TeamSupport.withText;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.MyStockActivity;

import org.junit.Test;

import backend.BackendStandIn;

/** An approved dealer's stock car and its sales slots (from the Mine tab). */
public class MyStockActivityTest extends AppTestCase {

    @Test
    public void dealerSeesStockCarAndSixSlotsForSale() {
        String me = newPhone();
        signIn(me, null);
        TeamSupport.dealerDecided(me, 1, true);
        int uid = BackendStandIn.store().userByMobile(me).getIntValue("id");
        String car = null;
        // A fresh number has placed no orders of its own, so the order found for this uid comes
        // from the approval; the last match wins.
        for (JSONObject order : BackendStandIn.store().orders) {
            if (order.getIntValue("uid") == uid) {
                car = JSON.parseObject(order.getString("goods")).getString("name");
            }
        }
        MyStockActivity activity = launch(MyStockActivity.class);
        RecyclerView stock = activity.findViewById(R.id.rv_jianmian);
        RecyclerView sales = activity.findViewById(R.id.rv_xiaoshou);
        // A new dealer's team has sold nothing, so all six slots are shown, each marked 待销售.
        waitUntil(() -> rows(stock) == 1 && rows(sales) == 6);
        assertNotNull(withText(stock, car));
        assertNotNull(withText(sales, "待销售"));
    }

    @Test
    public void userWithoutStockCarIsTold() {
        signIn(newPhone(), null);
        launch(MyStockActivity.class);
        // The backend answers this user with a 404 carrying that message, and the screen shows it
        // as a toast.
        waitForToast("暂无库存车辆");
    }
}
