/*
 * Builds a share dialog that lists targets in a grid and passes the chosen text and image to
 * ThirdLoginHelper.share. ShareItem pairs an icon and label with a Platform, and ShareItemAdapter
 * binds those items to item_share rows. ShareDialogBuilder fills the list with WECHAT and CIRCLE,
 * stores the share fields given to its chained setters and handles the tap. Each tap is followed
 * by dismiss, so one tap shares or copies once and closes the dialog.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.List;

import toast.widget.util.ToastUtils;

/**
 * 分享Dialog
 */
public final class ShareDialogs {

    /**
     * Immutable row model; onItemClick treats a null platform as a request to copy the link.
     */
    private static class ShareItem {

        private final Drawable icon;
        private final String label;
        private final Platform platform;

        private ShareItem(Drawable icon, String label, Platform platform) {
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
     * Adapter over ShareItem whose data the builder supplies with setData. Every row uses
     * item_share because the holder inflates it in its own constructor.
     */
    private static class ShareItemAdapter extends BaseAdapter<ShareItem> {

        private ShareItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareItemViewHolder();
        }

        /**
         * Finds the icon and label views once, when created. bind only refreshes them from the
         * item at position, so a recycled holder shows current data.
         */
        final class ShareItemViewHolder extends BaseAdapter<ShareItem>.BaseViewHolder {

            private final ImageView iconView;
            private final TextView labelView;

            private ShareItemViewHolder() {
                super(R.layout.item_share);
                iconView = findViewById(R.id.iv_share_image);
                labelView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void bind(int position) {
                ShareItem item = getItem(position);
                iconView.setImageDrawable(item.getIcon());
                labelView.setText(item.getLabel());
            }
        }
    }

    /**
     * Builder for the dialog and also its adapter's item click listener, so taps on grid cells
     * arrive in onItemClick.
     */
    public static final class ShareDialogBuilder
            extends BaseDialog.DialogBuilder<ShareDialogBuilder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final ShareItemAdapter adapter;
        /**
         * Holds the title, content, URL, link and image resource from the setters; onItemClick
         * reads only the content and URL.
         */
        private final ShareManager.ShareData shareInfo;

        /**
         * Sent to ThirdLoginHelper.share; stays null unless setImage is called.
         */
        private Bitmap image;

        /**
         * setContentView runs first because every findViewById below looks up views of that
         * layout.
         */
        public ShareDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_share);
            List<ShareItem> itemList = new ArrayList<>();
            itemList.add(new ShareItem(
                    getDrawable(R.drawable.ic_share_wechat),
                    getString(R.string.share_platform_wechat),
                    Platform.WECHAT));
            itemList.add(new ShareItem(
                    getDrawable(R.drawable.ic_share_moment),
                    getString(R.string.share_platform_moment),
                    Platform.CIRCLE));
            adapter = new ShareItemAdapter(context);
            adapter.setData(itemList);
            adapter.setOnItemClickListener(this);
            RecyclerView listView = findViewById(R.id.rv_share_list);
            // The span count equals the item count. For example, 2 items give 2 columns, so both
            // targets sit in one row.
            listView.setLayoutManager(new GridLayoutManager(context, itemList.size()));
            listView.setAdapter(adapter);
            // ShareCancelClickListener calls dismiss on this builder.
            findViewById(R.id.tv_cancel).setOnClickListener(new ShareCancelClickListener(this));
            // Created after the views and before any setter on this builder can run.
            shareInfo = new ShareManager.ShareData(context);
        }

        /**
         * Each shareInfo setter forwards its value and returns this, so calls can be chained.
         */
        public ShareDialogBuilder setTitle(String title) {
            shareInfo.setTitle(title);
            return this;
        }

        public ShareDialogBuilder setContent(String content) {
            shareInfo.setContent(content);
            return this;
        }

        public ShareDialogBuilder setUrl(String url) {
            shareInfo.setUrl(url);
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            shareInfo.setLink(link);
            return this;
        }

        public ShareDialogBuilder setImageRes(@DrawableRes int id) {
            shareInfo.setImageRes(id);
            return this;
        }

        /**
         * Unlike the setters above, this keeps the bitmap on the builder, not in shareInfo.
         */
        public ShareDialogBuilder setImage(Bitmap bitmap) {
            image = bitmap;
            return this;
        }

        /**
         * Optional. It is handed to ThirdLoginHelper.share as it is, so it may be null there.
         */
        private ShareManager.ShareListener shareListener;

        public ShareDialogBuilder setShareListener(ShareManager.ShareListener listener) {
            shareListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // A null platform copies shareInfo's URL to the clipboard. Otherwise the setContent text
            // (empty when none), the setImage bitmap and the listener go to ThirdLoginHelper.share.
            Platform platform = adapter.getItem(position).getPlatform();
            if (platform == null) {
                ClipboardManager cm = getSystemService(ClipboardManager.class);
                cm.setPrimaryClip(ClipData.newPlainText("url",
                        shareInfo.getUrl()));
                ToastUtils.show(R.string.share_platform_copy_hint);
            } else {
                ThirdLoginHelper.share(getActivity(),
                        platform, shareInfo.getContent() == null ? "" : shareInfo.getContent(),
                        image, shareListener);
            }
            // Runs after both branches, so the dialog closes on every tap whatever the share
            // outcome.
            dismiss();
        }
    }
}
