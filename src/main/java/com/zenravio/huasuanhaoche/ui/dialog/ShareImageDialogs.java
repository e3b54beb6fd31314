/*
 * Builds an image share dialog with three grid targets: WECHAT, CIRCLE and a save-to-album entry
 * whose platform is null. ShareImageBuilder gathers share text, a bitmap, an image URL and a
 * content Uri through chained setters. A tap starts a SaveImageTask thread, sends the Uri straight
 * to a WeChat activity by explicit intent, or falls back to ThirdLoginHelper.share, and the dialog
 * is then dismissed. downloadBitmap fetches a URL into a Bitmap for SaveImageTask.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseDialog;
import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;
import com.zenravio.umeng.ThirdLoginHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享Dialog
 */
public final class ShareImageDialogs {

    /**
     * Same shape as the ShareDialogs row model; here a null platform marks the save-to-album
     * entry.
     */
    private static class ShareImageItem {

        private final Drawable icon;
        private final String label;
        private final Platform platform;

        private ShareImageItem(Drawable icon, String label, Platform platform) {
            this.icon = icon;
            this.label = label;
            this.platform = platform;
        }

        private Drawable getIcon() {
            return icon;
        }

        private String getLabel() {
            return label;
        }

        private Platform getPlatform() {
            return platform;
        }
    }

    /**
     * Binds ShareImageItem rows. Each holder inflates item_share in its own constructor, so all
     * rows share one layout.
     */
    private static class ShareImageItemAdapter extends BaseAdapter<ShareImageItem> {

        private ShareImageItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareImageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareImageItemViewHolder();
        }

        /**
         * Finds its icon and label views once; bind sets both from the item at position.
         */
        final class ShareImageItemViewHolder extends BaseAdapter<ShareImageItem>.BaseViewHolder {

            private final ImageView iconView;
            private final TextView labelView;

            private ShareImageItemViewHolder() {
                super(R.layout.item_share);
                iconView = findViewById(R.id.iv_share_image);
                labelView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void bind(int position) {
                ShareImageItem item = getItem(position);
                iconView.setImageDrawable(item.getIcon());
                labelView.setText(item.getLabel());
            }
        }
    }

    /**
     * Also the adapter's click listener. image, imageUrl and shareInfo are package-private, and
     * SaveImageTask and SaveToAlbumToast reach the context and activity through this builder.
     */
    public static final class ShareImageBuilder
            extends BaseDialog.DialogBuilder<ShareImageBuilder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final ShareImageItemAdapter adapter;
        /**
         * Of the values stored here, onItemClick reads only the content.
         */
        final ShareManager.ShareData shareInfo;

        /**
         * Package-private so SaveImageTask can save it.
         */
        Bitmap image;
        /**
         * Package-private so SaveImageTask can download it when no bitmap is set.
         */
        String imageUrl;

        public ShareImageBuilder(Context context) {
            super(context);
            // Reuses dialog_share and the view ids of ShareDialogs, so both dialogs share one
            // layout.
            setContentView(R.layout.dialog_share);
            List<ShareImageItem> itemList = new ArrayList<>();
            itemList.add(new ShareImageItem(
                    getDrawable(R.mipmap.ic_wechat),
                    "微信好友",
                    Platform.WECHAT));
            itemList.add(new ShareImageItem(
                    getDrawable(R.mipmap.ic_pyq),
                    "朋友圈",
                    Platform.CIRCLE));
            // Null platform: a tap on this third cell, position 2, takes the SaveImageTask branch
            // in onItemClick.
            itemList.add(new ShareImageItem(
                    getDrawable(R.mipmap.ic_camare),
                    "保存图片",
                    null));
            adapter = new ShareImageItemAdapter(context);
            adapter.setData(itemList);
            adapter.setOnItemClickListener(this);
            RecyclerView listView = findViewById(R.id.rv_share_list);
            // Three items give three columns, so the grid is a single row.
            listView.setLayoutManager(new GridLayoutManager(context, itemList.size()));
            listView.setAdapter(adapter);
            findViewById(R.id.tv_cancel).setOnClickListener(new ShareImageCancelClickListener(this));
            shareInfo = new ShareManager.ShareData(context);
        }

        /**
         * Setters that go through shareInfo forward their value and return this. setImageUrl,
         * setImage and setImageUri keep their values on the builder instead.
         */
        public ShareImageBuilder setContent(String content) {
            shareInfo.setContent(content);
            return this;
        }

        public ShareImageBuilder setUrl(String url) {
            shareInfo.setUrl(url);
            return this;
        }

        public ShareImageBuilder setLink(String link) {
            shareInfo.setLink(link);
            return this;
        }

        /**
         * Read only by SaveImageTask, and only when image is null; neither WeChat intent path uses
         * it.
         */
        public ShareImageBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareImageBuilder setImageRes(@DrawableRes int id) {
            shareInfo.setImageRes(id);
            return this;
        }

        public ShareImageBuilder setTitle(String title) {
            shareInfo.setTitle(title);
            return this;
        }

        public ShareImageBuilder setImage(Bitmap bitmap) {
            image = bitmap;
            return this;
        }

        /**
         * A content Uri sent to WeChat as EXTRA_STREAM; while it is null, taps use the
         * ThirdLoginHelper path.
         */
        private Uri imageUri;

        public ShareImageBuilder setImageUri(Uri uri) {
            imageUri = uri;
            return this;
        }

        /**
         * May be null. The Uri branch checks it before calling onError, and ThirdLoginHelper.share
         * receives it as it is.
         */
        private ShareManager.ShareListener shareListener;

        public ShareImageBuilder setShareListener(ShareManager.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            Platform platform = adapter.getItem(position).getPlatform();
            if (platform == null) {
                // Saving writes a file, so it runs off the UI thread. The dialog is
                // dismissed at once without waiting for it.
                Thread thread = new Thread(new SaveImageTask(this));
                // No reference to the thread is kept, so the save cannot be cancelled or awaited
                // here.
                thread.start();
            } else {
                // imageUri takes precedence over image. On this path the bitmap is not used, and
                // shareListener hears only of a device without WeChat.
                if (imageUri != null) {
                    if (platform == Platform.WECHAT) {
                        Intent intent = new Intent();
                        // An explicit component names WeChat's package and its image share screen;
                        // the CIRCLE branch differs only in naming the timeline screen.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Grants the receiving activity read access to the content Uri, which it
                        // would not otherwise have.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // Caught so that a missing target still lets the method reach dismiss.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            if (shareListener != null) shareListener.onError(platform, e);
                        }
                    } else if (platform == Platform.CIRCLE) {
                        Intent intent = new Intent();
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            if (shareListener != null) shareListener.onError(platform, e);
                        }
                    }
                } else {
                    // Null content becomes an empty string; the bitmap from setImage may still be
                    // null.
                    ThirdLoginHelper.share(getActivity(),
                            platform, shareInfo.getContent() == null ? "" : shareInfo.getContent(),
                            image, shareListener);
                }
            }
            // Reached on all three paths, so every tap closes the dialog, even while a save thread
            // is still running.
            dismiss();
        }
    }

    /**
     * Package-private static helper for SaveImageTask. It does blocking network I/O, so it must be
     * called off the UI thread. It returns null for a malformed URL, on any IOException, or when
     * the data cannot be decoded as an image.
     */
    static Bitmap downloadBitmap(String url) {
        URL bitmapUrl = null;
        try {
            // A malformed string is logged and returns null before any connection is opened.
            bitmapUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) bitmapUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            // getInputStream throws IOException for an HTTP error status, and the catch turns that
            // into a null result.
            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Non-null only if the connection, the read and the decode all succeeded.
        return bitmap;
    }
}
