/*
 * A click listener for the question list that opens QuestionDetailActivity for the tapped row,
 * passing that row's title and id, both read from the activity's questionList.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.entity.QuestionBean;

class NomalQuestionItemClickListener implements
        BaseRecyclerViewAdapter.OnItemClickListener {

    final NomalQuestionActivity activity;
    NomalQuestionItemClickListener(NomalQuestionActivity ac) {
        activity = ac;
    }
    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("title", activity.questionList.get(position).getTitle());
        intent.putExtra("id", activity.questionList.get(position).getId());
        activity.startActivity(intent);
    }
}
