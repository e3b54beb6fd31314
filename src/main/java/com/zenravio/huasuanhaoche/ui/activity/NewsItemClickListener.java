/*
 * Opens the web page screen with type 7 for a tapped news row, passing the id of the item at that
 * position in the activity's newsList.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;

class NewsItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final NewsActivity activity;

    NewsItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent=new Intent(activity,WebViewActivity.class);
        intent.putExtra("type",7);
        // The adapter position must match the index in newsList, since the item is looked up by
        // it.
        intent.putExtra("id",activity.newsList.get(position).getId());
        activity.startActivity(intent);

    }
}
