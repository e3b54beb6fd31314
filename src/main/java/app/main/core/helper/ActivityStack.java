/*
 * Tracks every live activity in one process-wide instance. Once init has registered it with the
 * Application, lifecycle callbacks add each activity when it is created and remove it when it is
 * destroyed. finishAllActivities walks that list and closes every screen except the chosen ones.
 * init must run before any activity is created, or the earlier ones are never listed.
 */
package app.main.core.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc : Activity 栈管理
 * init(Application) registers it for the activity lifecycle, so it knows every live activity.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile, so the double-checked creation in getInstance hands a fully built instance to
     * other threads.
     */
    private static volatile ActivityStack sInstance;

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    private ActivityStack() {}

    public static ActivityStack getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStack.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStack();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
        // Calling init twice registers the callbacks twice, and each created activity is then
        // listed twice.
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Finishes every activity except those of the given classes.
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... classArray) {
        List<Class<? extends Activity>> keep = Arrays.asList(classArray);
        // Iterates over a copy, so a change to the list during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches exact classes only, so a subclass of a kept class is still finished. With no
            // arguments every activity is finished, and activities already finishing are skipped.
            if (!keep.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
