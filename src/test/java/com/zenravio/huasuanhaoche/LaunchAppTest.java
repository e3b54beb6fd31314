/*
 * Smoke test that resolves the launcher activity from the package manager and sets it up with
 * Robolectric. It then prints an indented tree of the visible views and renders the decor view
 * into a PNG. NATIVE graphics mode lets draw() produce real pixels, and the qualifiers fix a
 * 360x640dp screen at xxhdpi, which is 1080x1920 pixels.
 */
package com.zenravio.huasuanhaoche;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would (README: "Start"): the backend stand-in, then the launcher
 * activity from the manifest; prints the view tree and writes target/screenshots/&lt;Activity&gt;.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchAppTest extends AppTestCase {

    @Test
    public void launchLauncherActivity() throws Exception {
        // Null when the manifest declares no MAIN/LAUNCHER activity, which the next assert
        // reports.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        String name = launch.getComponent().getClassName();
        System.out.println("LAUNCHER activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // views are laid out and have sizes before the dump.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        System.out.println(tree);

        // A zero width or height, as from a root never laid out, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + type.getSimpleName() + ".png");
        // Creates target/screenshots relative to the working directory when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + out.length() + " bytes");
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each line reads like '  FrameLayout #name [WxH] "text"', indented two spaces per level
        // of depth.
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        out.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
