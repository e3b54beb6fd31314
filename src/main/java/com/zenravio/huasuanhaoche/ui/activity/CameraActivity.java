/*
 * Takes a photo with the system camera and hands the resulting file to a caller's listener. start
 * reaches launch only by going through the debug-log step and then the permission step. launch
 * creates an empty image file, starts this activity with that file as an extra, and turns the
 * result code into onPhotoTaken or onCancel. The activity itself relays to a capture intent in
 * initData. When the camera returns, it scans or deletes the file and finishes with the same
 * result code.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zenravio.base.BaseActivity;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.DebugLog;
import com.zenravio.huasuanhaoche.aop.DebugLogAspect;
import com.zenravio.huasuanhaoche.aop.Permissions;
import com.zenravio.huasuanhaoche.aop.PermissionsAspect;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.other.AppInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 照相界面
 */
public final class CameraActivity extends MyActivity {

    @DebugLog
    @Permissions({Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE,
            Permission.CAMERA})
    public static void start(BaseActivity activity, OnCameraListener listener) {
        // Woven: the DebugLog step runs startWithPermission, whose Permissions step runs launch
        // once the permissions are granted.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null, new Object[]{activity, listener});
        // start declares no checked exceptions, so any checked Throwable from the aspect chain is
        // wrapped in RuntimeException. Runtime exceptions are rethrown as they are.
        try {
            DebugLogAspect.aspectOf().aroundJoinPoint(
                    new CameraActivityInvoker(new Object[]{activity, listener, joinPoint}).linkClosureAndJoinPoint(65536),
                    startMethod().getAnnotation(DebugLog.class));
        } catch (Throwable thrown) {
            throw thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
        }
    }

    /**
     * Static part of the join point of start(activity, listener), built once.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        // The static part is built once. The parameter type names and "activity:listener" in this
        // signature must be changed together with start's real parameter list.
        Factory factory = new Factory("CameraActivity.java", CameraActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.zenravio.huasuanhaoche.ui.activity.CameraActivity",
                "com.zenravio.base.BaseActivity:com.zenravio.huasuanhaoche.ui.activity.CameraActivity$OnCameraListener",
                "activity:listener", "", "void"), 0);
    }

    /**
     * The Permissions annotation is read from start, not from this method, so the permission list
     * stays declared in one place.
     */
    static void startWithPermission(BaseActivity activity, OnCameraListener listener, JoinPoint joinPoint) {
        // Not unlinked: the closure has to outlive this call when the permission answer comes later.
        PermissionsAspect.aspectOf().aroundJoinPoint(
                new CameraMethodInvoker(new Object[]{activity, listener, joinPoint}).linkClosureAndJoinPoint(65536),
                startMethod().getAnnotation(Permissions.class));
    }

    /**
     * Looks start up by reflection on every call. Renaming start or changing its parameters makes
     * this throw IllegalStateException at run time, not at compile time.
     */
    private static java.lang.reflect.Method startMethod() {
        try {
            return CameraActivity.class.getDeclaredMethod("start", BaseActivity.class, OnCameraListener.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    static void launch(
            BaseActivity activity,
            OnCameraListener listener, JoinPoint joinPoint) {
        // createImageFile returns null if creating the file throws. The extra is then null,
        // initData shows the error toast and finishes without setting a result, and the listener
        // gets onCancel.
        File file = createImageFile();
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("file", file);
        // The lambda captures file and listener. With a null listener the result is ignored, and
        // the created file stays wherever the camera activity left it.
        activity.startActivityForResult(
                intent,
                (resultCode, data) -> {
                    if (listener == null) { return; }
                    if (resultCode != RESULT_OK) {
                        listener.onCancel();
                        return;
                    }
                    listener.onPhotoTaken(file);
                });
    }

    private static final int REQUEST_CAMERA = 1024;
    /**
     * Set in initData from the "file" extra, and read again in onActivityResult to scan or delete
     * it.
     */
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera opens only when all three permissions are held and some app can handle
        // ACTION_IMAGE_CAPTURE. Otherwise the activity toasts and finishes, which the caller sees
        // as a cancel.
        if (XXPermissions.isHasPermission(this,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA) &&
                intent.resolveActivity(getPackageManager()) != null) {
            photoFile = (File) getExtra("file");
            if (photoFile == null || !photoFile.exists()) {
                showToast(R.string.photo_picture_error);
                finish();
                return;
            }
            Uri uri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                    FileProvider.getUriForFile(
                            this,
                            AppInfo.getApplicationId() + ".provider",
                            photoFile) : Uri.fromFile(photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            showToast(R.string.photo_launch_fail);
            finish();
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_CAMERA: {

                switch (resultCode) {

                    case Activity.RESULT_OK: {
                        // A successful shot is scanned so it shows up in the gallery. A cancelled
                        // shot removes the empty file made in launch. Any other code keeps the
                        // file.
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{ photoFile.getPath() }, null, null);
                        break;
                    }

                    case Activity.RESULT_CANCELED: {
                        photoFile.delete();
                        break;
                    }

                    default:
                        break;
                }
                // Passes the camera's result code through unchanged, and launch's callback treats
                // every code other than RESULT_OK as a cancel.
                setResult(resultCode);
                finish();
                break;
            }
            default:
                break;
        }
    }

    private static File createImageFile() {
        // Falls back to the root of external storage when DCIM/Camera neither exists as a
        // directory nor can be created.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if ((!directory.exists() || !directory.isDirectory()) && !directory.mkdirs()) {
            directory = Environment.getExternalStorageDirectory();
        }
        try {
            // The "kk" pattern gives hours 1 to 24, so times in the midnight hour print as 24. Two
            // shots in the same second get the same name; createNewFile then leaves the existing
            // file and the same path is returned.
            File file = new File(directory, "IMG_" + new SimpleDateFormat("yyyyMMdd_kkmmss", Locale.getDefault()).format(new Date()) + ".jpg");
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the file passed to launch on RESULT_OK, and onCancel for any other result,
     * including the failure paths in initData.
     */
    public interface OnCameraListener {
        void onPhotoTaken(File file);
        void onCancel();
    }
}
