/*
 * Shows a single question. initData reads the id and title extras from the launching intent and
 * puts the title in the header text. It then requests the question detail from the server, with
 * QuestionDetailCallback handling the reply. If the id extra is missing, it defaults to 0.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import app.common.base.config.ApiUrls;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

public class QuestionDetailActivity extends MyActivity {


    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private int questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        loadDetail();
    }

    @Override
    protected void initListeners() {

    }

    private void loadDetail() {
        // The id is appended straight to QUESTION_DETAIL with no separator added here, so id 42
        // requests QUESTION_DETAIL followed by 42.
        HttpUtils.get(ApiUrls.QUESTION_DETAIL + questionId, new QuestionDetailCallback(this));
    }
}
