/*
 * Shows short toasts with the application context given to init, so no activity is needed. Calls
 * from other threads are posted to a main-looper Handler, because a Toast needs a thread with a
 * Looper.
 */
package toast.widget.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Desc : 吐司工具类
 * init(Application) once at start; show(...) may then be called from any thread.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(@StringRes int id) {
        // The resource is resolved on the caller's thread before any hand-off.
        show(sApplication.getText(id));
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        } else {
            HANDLER.post(() -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show());
        }
    }
}
