/*
 * Shows AddressBean rows in the item_address layout: a checkbox driven by status, the name, a
 * combined address and the phone number. Each holder binds its views by id, and bind fills them
 * from the item at its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.AddressBean;

public class AddressAdapter extends BaseAdapter<AddressBean> {

    public AddressAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder();
    }


    final class AddressViewHolder extends BaseViewHolder {

        @BindView(R.id.cb)
        CheckBox cb;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_address)
        TextView tv_address;

        @BindView(R.id.tv_phone)
        TextView tv_phone;

        AddressViewHolder() {
            super(R.layout.item_address);

        }

        @Override
        public void bind(int position) {
            AddressBean bean = getItem(position);

            // Status 1 checks the box and every other value unchecks it; both branches set it, so
            // a reused row never keeps the previous item's check.
            if(bean.getStatus()==1){
                cb.setChecked(true);
            }else {
                cb.setChecked(false);
            }

            tv_name.setText(bean.getUsername());
            // Location and area are joined with no separator between them.
            tv_address.setText(bean.getLocation()+bean.getArea());
            // Concatenating with an empty string turns the mobile value into a String before it
            // reaches setText.
            tv_phone.setText(""+bean.getMobile());

        }
    }
}
