/*
 * Picks an upload screen for the tapped order from its info record. With no info record,
 * UploadPersonalInfoActivity opens with the order id. With info type 1, status 2 opens
 * UploadQucheInfoActivity with the info id and status 3 opens UploadPersonalInfoActivity with the
 * order id. With any other type, only status 3 acts, opening UploadQucheInfoActivity. Every other
 * combination does nothing.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter.OnItemClickListener;
import com.zenravio.huasuanhaoche.ui.activity.UploadPersonalInfoActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;

//根据资料类型和状态跳转到对应的上传页面
class OrderActionClickListener implements OnItemClickListener {
    final OrderListFragment fragment;

    OrderActionClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (fragment.orders.get(position).getInfo() != null) {
            if (fragment.orders.get(position).getInfo().getType() == 1) {
                if (fragment.orders.get(position).getInfo().getStatus() == 2) {
                    Intent intent = new Intent(fragment.getAttachActivity(), UploadQucheInfoActivity.class);
                    // The two screens take different keys: UploadQucheInfoActivity gets info_id
                    // from the order's info_id field, and UploadPersonalInfoActivity gets orderid
                    // from the order's id, both sent as Strings.
                    intent.putExtra("info_id", "" + fragment.orders.get(position).getInfo_id());
                    fragment.startActivity(intent);
                } else if (fragment.orders.get(position).getInfo().getStatus() == 3) {
                    Intent intent = new Intent(fragment.getAttachActivity(), UploadPersonalInfoActivity.class);
                    intent.putExtra("orderid", "" + fragment.orders.get(position).getId());
                    fragment.startActivity(intent);
                }

            } else {
                // For a non-1 type, status 2 does nothing here, unlike type 1.
                if (fragment.orders.get(position).getInfo().getStatus() == 3) {
                    Intent intent = new Intent(fragment.getAttachActivity(), UploadQucheInfoActivity.class);
                    intent.putExtra("info_id", "" + fragment.orders.get(position).getInfo_id());
                    fragment.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(fragment.getAttachActivity(), UploadPersonalInfoActivity.class);
            intent.putExtra("orderid", "" + fragment.orders.get(position).getId());
            fragment.startActivity(intent);
        }

    }
}
