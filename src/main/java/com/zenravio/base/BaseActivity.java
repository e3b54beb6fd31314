/*
 * Fixes the order of activity setup and adds shared helpers. onCreate applies the layout first so
 * that initView can find views, then loads data and wires the listeners. startActivityForResult
 * with a callback picks its own request code and keeps the callback in a SparseArray until
 * onActivityResult delivers the matching result. A main-thread Handler backs postDelayed and is
 * cleared in onDestroy.
 */
package com.zenravio.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Desc : Activity 基类
 * onCreate sets the layout, then calls initView, initData and initListeners in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** Results of startActivityForResult(Intent, OnActivityCallback), by request code. */
    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    /**
     * The last request code issued, so the first code handed out is 0x1001.
     */
    private int lastRequestCode = 0x1000;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
        initListeners();
    }

    /**
     * Sets the content view; a layout id of 0 leaves the activity without one.
     */
    protected void initLayout() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void initView() {}

    protected abstract void initData();

    protected void initListeners() {}

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Sends clicks on the views with these ids to {@link #onClick(View)}.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Every id must exist in the content view, because the result of findViewById is used
            // directly.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {}

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Starts the activity and hands its result to the callback instead of onActivityResult.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        // Pre-increments, then keeps the low 16 bits, as FragmentActivity accepts only 16-bit
        // request codes. The first call turns 0x1000 into 0x1001 (4097); when the counter reaches
        // 0x10000 the code wraps to 0, and codes start repeating.
        int requestCode = ++lastRequestCode & 0xffff;
        // Stored before the launch, so a result for that code finds its callback.
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback fires at most once; codes not issued here
            // fall through to the default handling.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    /** The intent extra under this name, of any type, or null. */
    public Object getExtra(String name) {
        Bundle extras = getIntent().getExtras();
        // Returns the extra whatever its type, so callers must cast it.
        return extras == null ? null : extras.get(name);
    }

    public int getInt(String name) {
        // Gives 0 when the extra is missing, the same as a stored 0.
        return getIntent().getIntExtra(name, 0);
    }

    public ArrayList<String> getStringArrayList(String name) {
        return getIntent().getStringArrayListExtra(name);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending runnable, so nothing posted with postDelayed runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
