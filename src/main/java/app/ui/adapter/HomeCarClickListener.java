/*
 * Click handler for a home car row. It builds an Intent for HomeCarDetailActivity from the
 * adapter's context, puts the bound bean's id under the "id" extra, and starts it through the
 * adapter.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zenravio.huasuanhaoche.ui.activity.HomeCarDetailActivity;

class HomeCarClickListener implements View.OnClickListener {
    /**
     * Held only to reach the outer adapter via getAdapter.
     */
    final HomeCarAdapter.HomeCarViewHolder holder;
    final HomeCarBean bean;

    HomeCarClickListener(HomeCarAdapter.HomeCarViewHolder homeCarViewHolder, HomeCarBean homeCarBean) {
        holder = homeCarViewHolder;
        bean = homeCarBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.getAdapter().getContext(), HomeCarDetailActivity.class);
        intent.putExtra("id", bean.getId());
        holder.getAdapter().startActivity(intent);
    }
}
