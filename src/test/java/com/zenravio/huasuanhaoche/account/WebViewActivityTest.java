/*
 * Checks that WebViewActivity picks its title and its HTML from the "type" extra. Types 1 to 6
 * show fixed pages, whose titles come from a fixed list and whose content comes from the seed's
 * "pages" object. Type 7 shows the content of the news article named by the "id" extra. Page text
 * is read from the shadow WebView's last loadDataWithBaseURL call.
 */
package com.zenravio.huasuanhaoche.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendStandIn;

public class WebViewActivityTest extends AccountTestCase {

    private static String waitForPage(WebViewActivity screen) {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.web_view));
        // Loading is asynchronous, so the helper waits until the WebView has received data at
        // least once before reading it.
        waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pagesByTypeWithTheirTitles() {
        String[] titles = {"关于我们", "购车协议", "用户协议", "隐私协议", "代理商规则", "奖励规则"};
        for (int type = 1; type <= 6; type++) {
            WebViewActivity screen = launch(WebViewActivity.class,
                    new Intent(app, WebViewActivity.class).putExtra("type", type));
            // titles[type - 1] maps type 1 to the first entry and type 6 to the last. Seed keys
            // are the type written as a string, so type 3 reads pages "3".
            assertEquals(titles[type - 1], titleBarPart(screen, 1).getText().toString());
            assertEquals(BackendStandIn.store().seed.getJSONObject("pages").getString("" + type), waitForPage(screen));
        }
    }

    @Test
    public void typeSevenShowsTheArticle() {
        // The second seeded article is used: its id goes into the extra, and its content is what
        // the page must load.
        JSONObject news = BackendStandIn.store().seed.getJSONArray("news").getJSONObject(1);
        WebViewActivity screen = launch(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("type", 7).putExtra("id", news.getIntValue("id")));
        assertEquals(news.getString("content"), waitForPage(screen));
    }
}
