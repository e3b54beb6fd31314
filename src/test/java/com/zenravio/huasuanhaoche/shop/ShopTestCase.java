/*
 * Helpers shared by the catalogue tests, built on AppTestCase. addSeed clones seed entries in the
 * BackendStandIn store so a list spans pages, and removeAdded takes those clones out after each
 * test; both lock the store, as refreshWithASlowReply does. The remaining helpers step the
 * Robolectric main looper by fixed amounts of time and read screens. They pull a
 * SmartRefreshLayout, collect visible texts, bind a RecyclerView row, count items and find a
 * fragment by class.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenravio.huasuanhaoche.AppTestCase;

import org.junit.After;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** What the catalogue screens' tests share. */
abstract class ShopTestCase extends AppTestCase {

    /**
     * Every clone addSeed made in this test, kept by identity so removeAdded deletes those objects
     * and never a seed entry with equal content.
     */
    private final List<JSONObject> added = new ArrayList<>();

    /** Adds n copies of the first seed entry of list (cars, news, brands) to the stand-in, so a list runs over pages. */
    protected void addSeed(String list, int n) {
        // Locked so that no reply reads the list while clones are being added.
        synchronized (BackendStandIn.store()) {
            JSONArray all = BackendStandIn.store().seed.getJSONArray(list);
            for (int i = 0; i < n; i++) {
                // Clones the first entry and gives the copy id 100 + i; with n = 5 the ids run 100
                // to 104, appended after the original entries.
                JSONObject copy = (JSONObject) all.getJSONObject(0).clone();
                copy.put("id", 100 + i);
                all.add(copy);
                added.add(copy);
            }
        }
    }

    @After
    public void removeAdded() {
        synchronized (BackendStandIn.store()) {
            for (String list : new String[]{"cars", "news", "brands"}) {
                // Matches by reference with ==, so all three lists can be swept no matter which
                // one was seeded.
                BackendStandIn.store().seed.getJSONArray(list).removeIf(o -> added.stream().anyMatch(a -> a == o));
            }
        }
    }

    /** Lets frames, animations and delayed posts run. */
    protected static void settle() {
        // Runs one second of main-looper time; anything posted for later than that has not run
        // yet.
        idleFor(1000);
    }

    /** Pulls the list up (load more) or down (refresh) as a swipe does, and lets it spring back. */
    protected static void pull(SmartRefreshLayout layout, boolean up) {
        assertTrue(up ? layout.autoLoadMore() : layout.autoRefresh());
        // Steps the looper 100 ms at a time until the layout is back to None, capped at 50 steps
        // (5 s), so a pull whose reply is held back still returns.
        for (int i = 0; i < 50 && layout.getState() != RefreshState.None; i++) {
            idleFor(100);
        }
    }

    /** Scrolls to the list's end, then pulls to refresh while the stand-in holds its reply back. */
    protected static void refreshWithASlowReply(SmartRefreshLayout layout, RecyclerView list) {
        // row() scrolls to the last item, so the refresh starts from the list's end.
        row(list, count(list) - 1);
        // Holding the store's lock for the whole pull keeps the reply back; the capped pull loop
        // ends, and the reply comes once the lock is released.
        synchronized (BackendStandIn.store()) {
            pull(layout, false);
        }
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the visible text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        // Children are walked depth first in child order, so the list follows layout order, with a
        // TextView's own text coming before anything below it.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    protected static View row(RecyclerView list, int position) {
        // Scrolling and then idling 100 ms lets layout bind the holder for that position before it
        // is looked up.
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView list) {
        // Returns zero while no adapter is set, so waitUntil can poll a list before its first
        // reply.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A field the screen fills from a reply without showing it. */
    protected static Object field(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. A
            // lookup or access failure becomes an AssertionError, so the test fails instead of
            // erroring.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        // Only fragments added directly to this manager are searched; the first one of the type
        // wins, and finding none fails the test.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
