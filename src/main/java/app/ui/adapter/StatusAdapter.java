/*
 * Shows a list of plain strings, one per item_status row, each set directly into the row's text
 * view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;

/**
 * desc   : 列表状态适配器
 */
public final class StatusAdapter extends BaseAdapter<String> {

    public StatusAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusViewHolder();
    }

    final class StatusViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_status_text)
        TextView mTextView;

        StatusViewHolder() {
            super(R.layout.item_status);
        }

        @Override
        public void bind(int position) {
            // The items are the display strings themselves, so nothing is formatted. TextView
            // treats a null item as empty text.
            mTextView.setText(getItem(position));
        }
    }
}
