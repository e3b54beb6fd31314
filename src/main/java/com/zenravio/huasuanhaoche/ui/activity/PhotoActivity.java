/*
 * Picks device images for a caller: start passes through the DebugLog and Permissions aspects,
 * launch opens this screen for a result with the limit, and the chosen paths or a cancel return to
 * the PhotoCallback. initData loads the MediaStore paths, and pick toggles selectPhotos, which
 * PhotoAdapter uses to mark rows. Camera shots enter through handlePhoto.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PhotoAdapter;

import butterknife.BindView;

import com.hjq.permissions.Permission;
import com.zenravio.base.BaseActivity;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.DebugLog;
import com.zenravio.huasuanhaoche.aop.DebugLogAspect;
import com.zenravio.huasuanhaoche.aop.Permissions;
import com.zenravio.huasuanhaoche.aop.PermissionsAspect;
import com.zenravio.huasuanhaoche.common.MyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 选择图片界面
 * Lists the device's images, newest first, three per row, and offers the camera. Up to maxSelect
 * paths go back to the PhotoCallback; with one allowed, the first pick or photo ends the screen.
 */
public final class PhotoActivity extends MyActivity {

    /**
     * Extra keys: "max" carries the limit into this screen and "picture" carries the chosen paths
     * back to launch's result callback.
     */
    private static final String INTENT_KEY_MAX = "max";
    private static final String INTENT_KEY_PICTURE = "picture";

    @BindView(R.id.rv_photo_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_photo_empty)
    View mEmptyView;

    /**
     * Upper bound on the size of selectPhotos, read in initData with 1 as the default when the
     * extra is absent.
     */
    private int maxSelect;
    private final ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * Passed to PhotoAdapter at construction; pick changes it and then calls notifyDataSetChanged
     * to redraw.
     */
    private final ArrayList<String> selectPhotos = new ArrayList<>();
    private PhotoAdapter mAdapter;

    /**
     * Static part of the join point of start(activity, maxSelect, callback), built once.
     */
    private static final JoinPoint.StaticPart startJoinPoint;

    static {
        Factory factory = new Factory("PhotoActivity.java", PhotoActivity.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.zenravio.huasuanhaoche.ui.activity.PhotoActivity",
                "com.zenravio.base.BaseActivity:int:com.zenravio.huasuanhaoche.ui.activity.PhotoActivity$PhotoCallback",
                "activity:maxSelect:callback", "", "void"), 0);
    }

    /**
     * Single-pick form: maxSelect 1, so the first chosen photo or camera shot is returned at once.
     */
    public static void start(BaseActivity activity, PhotoCallback callback) {
        start(activity, 1, callback);
    }

    /**
     * Woven: the DebugLog step runs startInternal, whose Permissions step runs launch once the
     * storage permissions are granted.
     */
    @DebugLog
    @Permissions({Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE})
    public static void start(BaseActivity activity, int maxSelect, PhotoCallback callback) {
        // The join point records the real arguments with maxSelect boxed, and state adds the join
        // point so the next step can receive all four.
        JoinPoint joinPoint = Factory.makeJP(startJoinPoint, null, null,
                new Object[]{activity, Conversions.intObject(maxSelect), callback});
        Object[] state = {activity, Conversions.intObject(maxSelect), callback, joinPoint};
        try {
            DebugLogAspect.aspectOf().aroundJoinPoint(
                    new PhotoActivityInvoker(state).linkClosureAndJoinPoint(65536),
                    startMethod().getAnnotation(DebugLog.class));
        } catch (Throwable thrown) {
            throw thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
        }
    }

    static void startInternal(BaseActivity activity, int maxSelect, PhotoCallback callback, JoinPoint joinPoint) {
        Object[] state = {activity, Conversions.intObject(maxSelect), callback, joinPoint};
        // Not unlinked: the closure has to outlive this call when the permission answer comes later.
        PermissionsAspect.aspectOf().aroundJoinPoint(
                new PhotoActivityClosure(state).linkClosureAndJoinPoint(65536),
                startMethod().getAnnotation(Permissions.class));
    }

    /**
     * Reads start's annotations by reflection on every call; the parameter list here must match
     * start's signature or this throws IllegalStateException.
     */
    private static java.lang.reflect.Method startMethod() {
        try {
            return PhotoActivity.class.getDeclaredMethod("start", BaseActivity.class, int.class, PhotoCallback.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * RESULT_OK with data maps to onPhotosSelected with the "picture" list; any other outcome,
     * such as leaving with back, maps to onCancel.
     */
    static void launch(BaseActivity activity, int maxSelect, PhotoCallback callback, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(INTENT_KEY_MAX, maxSelect);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null) {
                callback.onPhotosSelected(data.getStringArrayListExtra(INTENT_KEY_PICTURE));
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mAdapter = new PhotoAdapter(this, selectPhotos);
        mAdapter.setOnItemClickListener((recyclerView, itemView, position) -> pick(mAdapter.getItem(position)));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        maxSelect = getIntent().getIntExtra(INTENT_KEY_MAX, 1);
        allPhotos.addAll(queryPhotos());
        mAdapter.setData(allPhotos);
        // The empty view is decided once here; handlePhoto hides it when a camera photo is added.
        mEmptyView.setVisibility(allPhotos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.tv_photo_camera);
    }

    /** The device's image paths, newest first. */
    private List<String> queryPhotos() {
        List<String> photos = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor skips the loop and gives an empty
        // list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only projected column, which holds the file path.
                photos.add(cursor.getString(0));
            }
        }
        return photos;
    }

    /**
     * Selects the photo, or clears it when already selected; a selection beyond maxSelect is
     * ignored.
     */
    private void pick(String path) {
        // Example with maxSelect 3 and two picked: tapping a picked path drops it, tapping a new
        // one makes three, and a fourth new tap only redraws.
        if (selectPhotos.contains(path)) {
            selectPhotos.remove(path);
        } else if (selectPhotos.size() < maxSelect) {
            selectPhotos.add(path);
        }
        // In single-pick mode the first selection finishes the screen, so a selection is never
        // toggled off there.
        if (maxSelect == 1 && !selectPhotos.isEmpty()) {
            finishWithPhotos();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** A photo taken with the camera goes first in the list and is picked. */
    void handlePhoto(File file) {
        allPhotos.add(0, file.getPath());
        mEmptyView.setVisibility(View.GONE);
        pick(file.getPath());
    }

    @Override
    public void onClick(View v) {
        // CameraActivity reports back through PhotoCameraListener, which is given this activity.
        if (v.getId() == R.id.tv_photo_camera) {
            CameraActivity.start(this, new PhotoCameraListener(this));
        }
    }

    @Override
    public void onRightClick(View v) {
        // With nothing picked the tap is ignored and the screen stays open.
        if (!selectPhotos.isEmpty()) {
            finishWithPhotos();
        }
    }

    /**
     * Both the single-pick path in pick and the right title end here, returning selectPhotos in
     * the order the photos were picked.
     */
    private void finishWithPhotos() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_PICTURE, selectPhotos));
        finish();
    }

    public interface PhotoCallback {

        void onPhotosSelected(List<String> photos);

        void onCancel();
    }
}
