/*
 * Shows image paths in a three-column grid. Each cell loads its image through GlideHelper and
 * ticks its checkbox when the path is in the photos list given at construction. The adapter's
 * items are what is displayed, while photos is a separate list marking which of them count as
 * selected.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

/**
 *    desc   : 图片选择适配器
 */
public final class PhotoAdapter extends BaseAdapter<String> {

    /**
     * Stored by reference, so changes the caller makes to this list show once rows are rebound.
     */
    private final List<String> photos;

    public PhotoAdapter(Context context, List<String> photos) {
        super(context);
        this.photos = photos;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder();
    }

    final class PhotoViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo_image)
        ImageView mImageView;
        @BindView(R.id.iv_photo_check)
        CheckBox mCheckBox;

        PhotoViewHolder() {
            super(R.layout.item_photo);
        }

        @Override
        public void bind(int position) {
            GlideHelper.with(getContext())
                    .load(getItem(position))
                    .into(mImageView);
            // contains compares with equals, so a cell is checked when an equal string is in the
            // list. An empty list leaves every box unchecked.
            mCheckBox.setChecked(photos.contains(getItem(position)));
        }
    }
}
