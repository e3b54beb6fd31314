/*
 * Adapter over a list the caller owns. setData stores the list and refreshes, getItemCount reads
 * it, and each bind runs the base listener wiring before passing the position to the row's
 * BaseViewHolder. Rows are inner holders, so they inflate with the adapter's context and list.
 */
package com.zenravio.huasuanhaoche.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zenravio.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Desc : 项目中的 RecyclerView 适配器基类
 * Shows the caller's own list: setData keeps that list, so after changing it the caller only
 * calls notifyDataSetChanged.
 */
public abstract class BaseAdapter<T> extends BaseRecyclerViewAdapter<BaseAdapter<T>.BaseViewHolder> {

    private List<T> data;

    public BaseAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // Before setData the list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    /** Rows fetched per page. */
    public int getPageSize() {
        return 20;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The base call wires the click listeners first; then the row fills in its views.
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    /**
     * A row inflated from its layout, with its @BindView fields bound.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@LayoutRes int layoutId) {
            // Inflating with the list as parent but not attaching gives the row its layout params,
            // and the list then adds the row itself. ButterKnife then binds the holder's fields
            // within this row.
            super(LayoutInflater.from(getContext()).inflate(layoutId, getRecyclerView(), false));
            ButterKnife.bind(this, itemView);
        }

        public abstract void bind(int position);

        public <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }
}
