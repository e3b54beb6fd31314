/*
 * Exercises the news list the same way as the car lists. Eight copied news entries push the list
 * past one page, then come load more, a refresh whose reply is held back, and a tap that opens the
 * article in WebViewActivity.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.NewsActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;

import java.util.Arrays;

public class NewsActivityTest extends ShopTestCase {

    @Test
    public void listRefreshesLoadsMoreAndOpensAnArticle() {
        // The three seeded articles plus eight copies make eleven, so the first page shows ten and
        // load more adds the last one.
        addSeed("news", 8);
        NewsActivity news = launch(NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.rv);
        SmartRefreshLayout refresh = news.findViewById(R.id.smartrefresh);
        waitUntil(() -> count(list) == 10);
        assertEquals(Arrays.asList("零元月供活动上线", "2021-06-01 10:00:00"), texts(row(list, 0)));

        pull(refresh, true);
        waitUntil(() -> count(list) == 11);
        refreshWithASlowReply(refresh, list);
        // Once the held reply is released, the refresh replaces the eleven rows with the first
        // page of ten.
        waitUntil(() -> count(list) == 10);

        // Row 1 is the second seeded article, with id 2; its type matches the 7 used for banner
        // articles on the home page.
        row(list, 1).performClick();
        Intent article = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(7, article.getIntExtra("type", 0));
        assertEquals(2, article.getIntExtra("id", 0));
    }
}
