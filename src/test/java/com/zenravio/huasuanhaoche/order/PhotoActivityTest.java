/*
 * Follows PhotoActivity's camera route, starting from PayOfflineActivity's add-picture view. The
 * test makes a camera app resolvable for ACTION_IMAGE_CAPTURE, grants storage and camera
 * permissions, and builds PhotoActivity from the intent the host started. It then drives
 * CameraActivity, which must launch the capture intent and finish on RESULT_OK. Last,
 * PhotoActivity must finish with the File that CameraActivity was given as its single picture.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.CameraActivity;
import com.zenravio.huasuanhaoche.ui.activity.PayOfflineActivity;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Picking a picture on the device is what every screen's pickPhotos does; here the camera. */
public class PhotoActivityTest extends OrderTestCase {

    @Test
    public void takesAPictureWithTheCamera() {
        // Sets the public external storage directory Robolectric returns to the external storage
        // root, so code asking for it gets a path.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "camera.Capture";
        // Robolectric's package manager resolves no activity for an intent by default; this entry
        // makes the capture intent resolvable.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(launch(PayOfflineActivity.class), R.id.iv_add);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, opened(PhotoActivity.class)).setup().get();
        // No picture was written to MediaStore here, so the list is empty and its empty view
        // shows.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.tv_photo_empty).getVisibility());

        click(photos, R.id.tv_photo_camera);
        ShadowActivity.IntentForResult toCamera = shadowOf(photos).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture answers with null data, since the picture goes to a file the caller chose.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());

        // Only the result code is forwarded, so PhotoActivity must take the path from the file
        // extra in its own camera intent.
        shadowOf(photos).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), null);
        assertTrue(photos.isFinishing());
        // The single "picture" entry is the path of the File passed in the "file" extra.
        assertEquals(((File) toCamera.intent.getSerializableExtra("file")).getPath(),
                shadowOf(photos).getResultIntent().getStringArrayListExtra("picture").get(0));
    }
}
