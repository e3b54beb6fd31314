package com.zhengsr.tablib.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stands in for tablib's (FlowHelper) BaseFlowAdapter: the item layout and data behind a
 * TabFlowLayout or LabelFlowLayout. One view is inflated and bound per item.
 */
public abstract class BaseFlowAdapter<T> {

    private final int layoutId;
    private final List<T> data;
    private Runnable dataObserver;

    public BaseFlowAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    /**
     * Fills one inflated item view with its data.
     */
    public abstract void bindView(View view, T data, int position);

    /**
     * Called when an item view is tapped; a TabFlowLayout has already selected the tab.
     */
    public void onItemClick(View view, T data, int position) {
    }

    /**
     * Rebuilds the item views of the layout this adapter is set on, after the data list changed.
     */
    public void notifyDataChanged() {
        if (dataObserver != null) {
            dataObserver.run();
        }
    }

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Inflates the item layout into parent's context and binds the item at position.
     */
    public View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        bindView(view, getItem(position), position);
        return view;
    }

    /**
     * Hands a tap on the item view at position to onItemClick.
     */
    public void performItemClick(View view, int position) {
        onItemClick(view, getItem(position), position);
    }

    /**
     * Set by the layout the adapter is attached to; notifyDataChanged runs it.
     */
    public void setDataObserver(Runnable observer) {
        dataObserver = observer;
    }
}
