/*
 * Receives photos picked in PhotoActivity for the join fragment. It keeps the first path as
 * transferImagePath and loads it into iv_photo through GlideHelper; cancelling changes nothing.
 */
package app.ui.fragment;

import com.zenravio.huasuanhaoche.http.glide.GlideHelper;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;

import java.util.List;

class PhotoSelectedListener implements PhotoActivity.PhotoCallback {
    final JoinFragment fragment;

    PhotoSelectedListener(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotosSelected(List<String> list) {
        fragment.transferImagePath = list.get(0);
        GlideHelper.with(fragment.getAttachActivity()).load(fragment.transferImagePath).into(fragment.iv_photo);
    }

    @Override
    public void onCancel() {

    }
}
