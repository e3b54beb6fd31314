/*
 * Backs a list of String items with the item_copy layout and a page size of 10. Its holder's bind
 * sets nothing, so each row shows the layout as inflated, whatever the item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;

public final class CopyAdapter extends BaseAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);

    }


    @NonNull
    @Override
    public CopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyViewHolder();
    }

    /**
     * Reports 10 to BaseAdapter in place of its own page size.
     */
    @Override
    public int getPageSize() {
        return 10;
    }

    final class CopyViewHolder extends BaseViewHolder {

        CopyViewHolder() {
            super(R.layout.item_copy);
        }

        @Override
        public void bind(int position) {

        }
    }
}
