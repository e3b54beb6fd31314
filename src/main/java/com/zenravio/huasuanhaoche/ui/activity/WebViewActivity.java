/*
 * Shows server-provided text pages chosen by the type extra. Type 7 loads one article, taken from
 * the id extra, with a bearer token header through NewsDetailCallback, and sets no title. Types 1
 * to 6 first set a fixed title. Every type other than 7, including unknown ones, fetches the
 * agreement URL with the type appended through WebDataCallback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.HashMap;

import app.common.base.config.ApiUrls;

public class WebViewActivity extends MyActivity {
    private int type;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private int articleId;
    String pageTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {

    }

    private void loadDetail(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(this,"token"));
        // The article id is appended as a path segment and no query parameters are sent.
        HttpUtils.getWithParams(ApiUrls.ARTICLE_DETAIL_URL+"/"+articleId,null,headers,new NewsDetailCallback(this));

    }

    @Override
    protected void initData() {
        type=getIntent().getIntExtra("type",0);
        // Returning early keeps article pages from also requesting agreement content.
        if(type==7){
            articleId=getIntent().getIntExtra("id",0);
            loadDetail();
            return;
        }
        if (type==1){
            titleBar.setTitle("关于我们");
        }else if(type==2){
            titleBar.setTitle("购车协议");
        }else if(type==3){
            titleBar.setTitle("用户协议");
        }else if(type==4){
            titleBar.setTitle("隐私协议");
        }else if(type==5){
            titleBar.setTitle("代理商规则");
        }else if(type==6){
            titleBar.setTitle("奖励规则");
        }
        loadContent();
    }

    public void loadContent() {
        // The type is appended with no separator, so type 3 requests AGREEMENT_URL followed
        // directly by "3".
        HttpUtils.get(ApiUrls.AGREEMENT_URL+type, new WebDataCallback(this));

    }
}
