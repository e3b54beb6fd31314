/*
 * Click handler for a shop car row. It opens HomeCarDetailActivity with the bound bean's id as the
 * "id" extra, using the outer adapter's context and startActivity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zenravio.huasuanhaoche.ui.activity.HomeCarDetailActivity;

class ShopCarClickListener implements View.OnClickListener {
    /**
     * Held only to reach the outer adapter via getAdapter.
     */
    final ShopCarAdapter.ShopCarViewHolder holder;
    final HomeCarBean bean;

    ShopCarClickListener(ShopCarAdapter.ShopCarViewHolder shopCarViewHolder, HomeCarBean homeCarBean) {
        holder = shopCarViewHolder;
        bean = homeCarBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.getAdapter().getContext(), HomeCarDetailActivity.class);
        intent.putExtra("id", bean.getId());
        holder.getAdapter().startActivity(intent);
    }
}
