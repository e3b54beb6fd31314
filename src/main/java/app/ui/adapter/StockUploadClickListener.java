/*
 * Picks the upload screen for a stock order when its action button is clicked, based on the
 * order's info type and status. It starts that screen with the adapter's context and always passes
 * flag 1.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.zenravio.huasuanhaoche.entity.StockBean;
import com.zenravio.huasuanhaoche.ui.activity.UploadPersonalInfoActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;

class StockUploadClickListener implements View.OnClickListener {
    final StockAdapter adapter;
    final StockBean.StockOrderBean stockOrder;

    StockUploadClickListener(StockAdapter stockAdapter, StockBean.StockOrderBean stockOrderBean) {
        adapter = stockAdapter;
        stockOrder = stockOrderBean;
    }

    @Override
    public void onClick(View v) {
        // With no info at all, opens the personal-info upload keyed by the order id.
        if (stockOrder.getInfo() != null) {
            // For type 1, status 2 opens UploadQucheInfoActivity with info_id, status 3 opens
            // UploadPersonalInfoActivity with orderid, and any other status does nothing.
            if (stockOrder.getInfo().getType() == 1) {
                if (stockOrder.getInfo().getStatus() == 2) {
                    Intent intent = new Intent(adapter.context, UploadQucheInfoActivity.class);
                    // Appending "" makes the extra a String whatever type the id has, so 42
                    // becomes "42".
                    intent.putExtra("info_id", stockOrder.getInfo_id() + "");
                    intent.putExtra("flag", 1);
                    adapter.context.startActivity(intent);
                } else if (stockOrder.getInfo().getStatus() == 3) {
                    Intent intent = new Intent(adapter.context, UploadPersonalInfoActivity.class);
                    intent.putExtra("orderid", stockOrder.getId() + "");
                    intent.putExtra("flag", 1);
                    adapter.context.startActivity(intent);
                }
            } else if (stockOrder.getInfo().getStatus() == 3) {
                Intent intent = new Intent(adapter.context, UploadQucheInfoActivity.class);
                intent.putExtra("info_id", stockOrder.getInfo_id() + "");
                intent.putExtra("flag", 1);
                adapter.context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(adapter.context, UploadPersonalInfoActivity.class);
            intent.putExtra("orderid", stockOrder.getId() + "");
            intent.putExtra("flag", 1);
            adapter.context.startActivity(intent);
        }
    }
}
