/*
 * Opens ShopActivity for a tapped car type, passing type 1 and the id of the CarTypeFragment entry
 * at the clicked position.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;
import com.zenravio.huasuanhaoche.ui.activity.ShopActivity;

class ShopItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final CarTypeFragment fragment;

    ShopItemClickListener(CarTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View v, int position) {
        Intent intent = new Intent(this.fragment.getAttachActivity(), ShopActivity.class);
        intent.putExtra("type", 1);
        // position indexes carTypes directly, so that list must match the adapter's order; a
        // position past its end throws.
        intent.putExtra("id", this.fragment.carTypes.get(position).getId());
        this.fragment.startActivity(intent);
    }
}
