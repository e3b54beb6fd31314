/*
 * Lists questions in a vertical RecyclerView. initData binds QuestionAdapter to questionList, sets
 * NomalQuestionItemClickListener for taps and then makes one GET to QUESTION_LIST, whose reply
 * goes to NomalQuestionCallback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.config.ApiUrls;
import app.ui.adapter.QuestionAdapter;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.QuestionBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NomalQuestionActivity extends MyActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Starts empty and is handed to the adapter before any data arrives.
     */
    List<QuestionBean> questionList = new ArrayList<>();
    QuestionAdapter questionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nomal_question;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        questionAdapter = new QuestionAdapter(this);
        questionAdapter.setData(questionList);
        questionAdapter.setOnItemClickListener(new NomalQuestionItemClickListener(this));
        rv.setAdapter(questionAdapter);

        loadQuestions();
    }

    private void loadQuestions() {
        // Unlike the news and order requests, this GET sends no paging parameters and no
        // Authorization header, and it is made once per initData call.
        HttpUtils.get( ApiUrls.QUESTION_LIST,new NomalQuestionCallback(this));
    }


}
