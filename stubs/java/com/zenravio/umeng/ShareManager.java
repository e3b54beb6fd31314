package com.zenravio.umeng;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's share module (com.zenravio.umeng.ShareManager, over a service this
 * machine lacks). Sharing records what was shared, for tests to read, and answers done.
 */
public final class ShareManager {

    private static final List<ShareData> SHARED = new ArrayList<>();

    private ShareManager() {
    }

    /**
     * Records data as shared to platform and reports success on the main thread.
     */
    static void share(Platform platform, ShareData data, ShareListener listener) {
        data.platform = platform;
        synchronized (SHARED) {
            SHARED.add(data);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSucceed(platform));
        }
    }

    /**
     * Test hook: everything shared so far, oldest first.
     */
    public static List<ShareData> getShared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    /**
     * Test hook: forgets what was shared.
     */
    public static void clearShared() {
        synchronized (SHARED) {
            SHARED.clear();
        }
    }

    /**
     * What one share carries.
     */
    public static final class ShareData {
        private String title;
        private String content;
        private String url;
        private String link;
        private int imageRes;
        private Bitmap image;
        private Platform platform;

        public ShareData(Context context) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }

        public Bitmap getImage() {
            return image;
        }

        public Platform getPlatform() {
            return platform;
        }
    }

    /**
     * The outcome of a share.
     */
    public interface ShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
