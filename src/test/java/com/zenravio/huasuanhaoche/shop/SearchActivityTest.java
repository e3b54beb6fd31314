/*
 * Covers the search screen and its history. A search finishes SearchActivity and starts
 * ShopActivity with the keyword, each search is kept as a label shown on the next launch, and the
 * delete icon empties the history. The search helper runs one full submit and returns the started
 * intent, so tests chain searches and then launch a fresh screen to read what was kept.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.SearchActivity;
import com.zenravio.huasuanhaoche.ui.activity.ShopActivity;
import com.zhengsr.tablib.view.flow.LabelFlowLayout;

import org.junit.Test;

import java.util.Arrays;

import app.ui.fragment.ShopFragment;

public class SearchActivityTest extends ShopTestCase {

    /**
     * Types the word, submits, and checks that the search screen closed itself before returning
     * the intent it started.
     */
    private Intent search(String word) {
        SearchActivity search = launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        click(search, R.id.tv_search);
        assertTrue(search.isFinishing());
        return waitForStartedActivity();
    }

    @Test
    public void searchOpensItsResultsAndIsKept() {
        // Before any search in this test, the history block is hidden.
        assertEquals(View.GONE, launch(SearchActivity.class).findViewById(R.id.ll).getVisibility());
        Intent results = search("丰田");
        assertEquals(ShopActivity.class.getName(), results.getComponent().getClassName());
        // A keyword search sends type 2 with the keyword, while a brand tap on the home page sends
        // type 1 with an id.
        assertEquals(2, results.getIntExtra("type", 0));
        assertEquals("丰田", results.getStringExtra("keyword"));

        // Launching the shop with the same intent checks that the keyword narrows the car list to
        // one match.
        ShopActivity shop = launch(ShopActivity.class, results);
        RecyclerView cars = fragment(shop.getSupportFragmentManager(), ShopFragment.class).getView().findViewById(R.id.rv_car);
        waitUntil(() -> count(cars) == 1);
        assertEquals("丰田 RAV4荣放 2021款 2.0L 风尚版", texts(row(cars, 0)).get(0));

        // A new SearchActivity reads the kept history, so the block is visible and holds the one
        // word.
        SearchActivity again = launch(SearchActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll).getVisibility());
        assertEquals(Arrays.asList("丰田"), texts(again.findViewById(R.id.labelflow)));
    }

    @Test
    public void historyLabelSearchesAgainAndClearEmptiesIt() {
        search("丰田");
        search("本田");
        SearchActivity history = launch(SearchActivity.class);
        LabelFlowLayout labels = history.findViewById(R.id.labelflow);
        // The newest word comes first: "本田" was searched last, so it leads and "丰田" is child 1.
        assertEquals(Arrays.asList("本田", "丰田"), texts(labels));
        labels.getChildAt(1).performClick();
        assertEquals("丰田", waitForStartedActivity().getStringExtra("keyword"));

        SearchActivity clear = launch(SearchActivity.class);
        // Clearing hides the labels at once, and the next launch shows the whole block hidden, so
        // the clear outlasts the screen.
        click(clear, R.id.iv_del);
        assertEquals(View.GONE, clear.findViewById(R.id.labelflow).getVisibility());
        assertEquals(View.GONE, launch(SearchActivity.class).findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void aSearchAfterClearingKeepsOnlyTheNewWord() {
        search("丰田");
        SearchActivity clear = launch(SearchActivity.class);
        click(clear, R.id.iv_del);
        ((EditText) clear.findViewById(R.id.et_search)).setText("本田");
        // The second search runs on the screen that was just cleared; the next launch must show
        // only the new word, so nothing from before the clear comes back.
        click(clear, R.id.tv_search);
        assertEquals(Arrays.asList("本田"), texts(launch(SearchActivity.class).findViewById(R.id.labelflow)));
    }

    @Test
    public void emptySearchAsksForAWord() {
        SearchActivity search = launch(SearchActivity.class);
        // An empty field only shows a toast, and the null from nextStartedActivity shows that no
        // results screen started.
        click(search, R.id.tv_search);
        assertEquals("请输入搜索内容", latestToast());
        assertNull(nextStartedActivity());
    }
}
