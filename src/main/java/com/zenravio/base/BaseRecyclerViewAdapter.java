/*
 * Base adapter that keeps its context and the RecyclerView it is attached to, and rewires the
 * item, long and child click listeners on every bind. Each listener reports the holder's layout
 * position read at click time, so a row that moved after binding still reports where it is now. On
 * attach it supplies a layout manager from createLayoutManager when the list has none.
 */
package com.zenravio.base;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Desc : RecyclerView 适配器基类
 * Holds the context and the item, child and long click listeners; they are wired to a row each
 * time it is bound, before the subclass binds it, so listeners set after setAdapter also apply.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private RecyclerView recyclerView;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Keyed by child view id; setting a second listener for the same id replaces the first.
     */
    private final SparseArray<OnItemClickListener> childClickListeners = new SparseArray<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Clicks on the child view with this id in any row.
     */
    public void setOnChildClickListener(@IdRes int id, OnItemClickListener listener) {
        childClickListeners.put(id, listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (itemClickListener != null) {
            // The position is read inside the click, not taken from the bind call, so inserts or
            // removals after binding are reflected.
            holder.itemView.setOnClickListener(v ->
                    itemClickListener.onItemClick(recyclerView, v, holder.getLayoutPosition()));
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v ->
                    itemLongClickListener.onItemLongClick(recyclerView, v, holder.getLayoutPosition()));
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            OnItemClickListener listener = childClickListeners.valueAt(i);
            // Rows whose layout lacks this id are skipped.
            View child = holder.itemView.findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> listener.onItemClick(recyclerView, v, holder.getLayoutPosition()));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so the listeners can pass the list along; it becomes null again after detach.
        this.recyclerView = recyclerView;
        // A list without a layout manager gets the adapter's own.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(createLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Subclasses override this for grids or other layouts. The default is a vertical
        // LinearLayoutManager.
        return new LinearLayoutManager(context);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }
}
