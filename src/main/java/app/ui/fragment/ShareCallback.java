/*
 * Share result listener that holds KaQuanFragment so it can show a toast. The toast text is a
 * fixed prefix joined directly to the throwable's message, which shows as "null" when the error
 * has no message.
 */
package app.ui.fragment;

import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

class ShareCallback implements ShareManager.ShareListener {
    final KaQuanFragment fragment;

    ShareCallback(KaQuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Platform platform) {

    }

    @Override
    public void onError(Platform platform, Throwable err) {
        // Only errors reach the user; success and cancel are silent.
        fragment.showToast("分享出错" + err.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {

    }
}
