/*
 * Base for Robolectric screen tests that run the app against BackendStandIn over real HTTP.
 * @Before starts the backend and fetches the Application. launch() records each ActivityController
 * so that the @After methods can wait for the app's shared OkHttpClient to go idle and then
 * destroy the screens. Tests set up state with signIn and api, act with type and click, and check
 * results through helpers built on waitUntil, which keeps idling the main looper while OkHttp
 * threads answer.
 */
package com.zenravio.huasuanhaoche;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the screens' tests share: the backend stand-in started before the app's first request,
 * waiting for a real request to come back, and a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final AtomicInteger PHONES = new AtomicInteger();
    /**
     * Static so it outlives the test instance; closeLaunchedScreens empties it after every test.
     */
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    protected Application app;

    @Before
    public void startBackend() {
        BackendStandIn.ensureRunning();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs what the test left queued before Robolectric drops it: ButterKnife's click debouncer
     * re-enables clicks (a static flag) with a posted task, and a dropped one would swallow every
     * later test's clicks.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Closes the screens launch() opened, once their requests are answered, which takes their windows
     * away: a window left behind may lay out while Robolectric sets up the next test, before it has
     * an application.
     */
    @After
    public void closeLaunchedScreens() {
        // a reply still on its way lands while its screen is open, not in the next test
        waitUntil(() -> HttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        // Runs the callbacks the finished calls posted to the main looper before their screens are
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : LAUNCHED) {
            screen.pause().stop().destroy();
        }
        LAUNCHED.clear();
        // Clears the collection that BackendStandIn.unreachable() returns, so what one test put
        // there doesn't carry into the next.
        BackendStandIn.unreachable().clear();
    }

    /** Runs the main looper until the condition holds; requests come back on OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, since the replies come from real OkHttp threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check so that callbacks already posted from OkHttp threads have
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first requests may
        // already be in flight when this returns.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(screen);
        return screen.get();
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app, type));
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        // The counter plus a slice of nanoTime times 10000, zero-padded to eight digits after 139:
        // counter 1 and slice 123 give 13901230001.
        return String.format("139%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Makes a user on the stand-in and keeps its token as the app does after a login. */
    protected String signIn(String phone, String inviteCode) {
        BackendStandIn.createUser(phone, "123456", inviteCode);
        String token = BackendStandIn.tokenFor(phone);
        // Kept through PrefsUtils.saveToken, as the app keeps a login token, so screens launched
        // afterwards find it.
        PrefsUtils.saveToken(app, token);
        return token;
    }

    /** A request to the stand-in as another client would make it: the state a screen starts from. */
    protected static JSONObject api(String method, String path, String token, Object... keysAndValues) {
        JSONObject body = new JSONObject();
        // Arguments alternate key and value, so "a", 1 becomes {"a":1}; an odd count throws on the
        // missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(BackendStandIn.ensureRunning() + path)
                .header("Authorization", "Bearer " + token)
                .method(method, method.equals("GET") ? null
                        : RequestBody.create(MediaType.get("application/json"), body.toJSONString()))
                .build();
        // Uses a separate client and a blocking execute(), so the call runs on the test thread and
        // stays out of the dispatcher that closeLaunchedScreens waits on.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's record of the user with this phone. */
    protected static JSONObject user(String phone) {
        // Holds the store's monitor during the lookup, so it doesn't overlap other code that locks
        // the same store.
        synchronized (BackendStandIn.store()) {
            return BackendStandIn.store().userByMobile(phone);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected Intent nextStartedActivity() {
        // The shadow removes the intent it returns, so each started activity is seen only once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts. */
    protected Intent waitForStartedActivity() {
        // A one-element array lets the lambda keep the intent it consumed while testing for it.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStartedActivity()) != null);
        return next[0];
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idles so that work the click posted has run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
