/*
 * Builds a selection dialog: ItemSelectBuilder inflates dialog_menu, feeds BaseBean items to
 * ItemAdapter in a vertical RecyclerView and acts as both the row click and the cancel click
 * listener. ItemAdapter shows each bean's name in a dialog_menu_item row. The listener is typed to
 * BaseBean, matching the adapter.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseDialog;
import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.BaseBean;

import java.util.List;

/**
 * 选择对话框: a list of BaseBean rows labelled by name, and a cancel button.
 */
public final class ItemSelectDialog {

    /**
     * Generic over the item type, though the builder only accepts ItemSelectListener<BaseBean>.
     */
    public interface ItemSelectListener<T> {

        void onItemSelected(BaseDialog dialog, int position, T item);

        void onCancel(BaseDialog dialog);
    }

    private static class ItemAdapter extends BaseAdapter<BaseBean> {

        private ItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One view type only; the holder passes its layout id to the BaseAdapter holder
            // constructor.
            return new ItemViewHolder();
        }

        final class ItemViewHolder extends BaseAdapter<BaseBean>.BaseViewHolder {

            private final TextView textView;

            private ItemViewHolder() {
                super(R.layout.dialog_menu_item);
                textView = findViewById(R.id.tv_menu_text);
            }

            @Override
            public void bind(int position) {
                // position is the adapter position, so getItem returns the bean at that index of
                // the list set through setItems.
                textView.setText(getItem(position).getName());
            }
        }
    }

    /**
     * Picking a row or cancel closes the dialog, then tells the listener.
     */
    public static final class ItemSelectBuilder extends BaseDialog.DialogBuilder<ItemSelectBuilder>
            implements BaseRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {

        private final ItemAdapter adapter;
        private ItemSelectListener<BaseBean> listener;

        public ItemSelectBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            adapter = new ItemAdapter(context);
            adapter.setOnItemClickListener(this);
            RecyclerView listView = findViewById(R.id.rv_menu_list);
            // A LinearLayoutManager lists the rows top to bottom, one per line.
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);
            findViewById(R.id.tv_menu_cancel).setOnClickListener(this);
        }

        /**
         * Can be called before or after setItemSelectListener; the order does not matter.
         */
        public ItemSelectBuilder setItems(List<BaseBean> items) {
            adapter.setData(items);
            return this;
        }

        public ItemSelectBuilder setItemSelectListener(ItemSelectListener<BaseBean> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The item is looked up after dismiss; it reads only the adapter, so dismissing first
            // does not change which bean is passed.
            dismiss();
            if (listener != null) {
                listener.onItemSelected(getDialog(), position, adapter.getItem(position));
            }
        }

        @Override
        public void onClick(View v) {
            // Only the cancel button is registered with this listener, so every call here is a
            // cancel.
            dismiss();
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }
}
