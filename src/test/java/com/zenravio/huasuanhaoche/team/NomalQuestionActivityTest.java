/*
 * Tests the FAQ list and the question page. Tapping a row must pass the question's title and id as
 * extras. The question page, given those extras directly, must show the title and load the
 * question's content into its WebView.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.rows;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static com.zenravio.huasuanhaoche.team.TeamSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.NomalQuestionActivity;
import com.zenravio.huasuanhaoche.ui.activity.QuestionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The FAQ list (from the Mine tab) and a question's page. */
public class NomalQuestionActivityTest extends AppTestCase {

    @Test
    public void listOpensQuestionWithItsTitleAndId() {
        NomalQuestionActivity activity = launch(NomalQuestionActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Three rows means the list reply has arrived and been bound, so the tap can find its row.
        waitUntil(() -> rows(rv) == 3);
        tap(rv, "什么是推广码？");
        Intent detail = waitForStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("什么是推广码？", detail.getStringExtra("title"));
        // The id extra is what the question page fetches its content by.
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailShowsTitleAndContent() {
        // The question page is launched with the extras the list would send, so this test does not
        // depend on the list.
        Intent intent = new Intent(app, QuestionDetailActivity.class).putExtra("title", "什么是推广码？").putExtra("id", 2);
        QuestionDetailActivity activity = launch(QuestionDetailActivity.class, intent);
        assertNotNull(withText(activity.findViewById(R.id.tv_title), "什么是推广码？"));
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        // The content comes from the network and is put in through loadDataWithBaseURL;
        // ShadowWebView records that call, so the test waits until one is recorded.
        waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("推广码是邀请人的专属码"));
    }
}
