/*
 * Binds news items into item_news rows. Each row gets an image loaded by Glide from the bean's
 * file URL, a title, and the creation time shown as the raw string from the bean. Holder creation
 * ignores viewType, so every row uses the same layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.NewsBean;

public class NewsAdapter extends BaseAdapter<NewsBean> {

    public NewsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder();
    }

    final class NewsViewHolder extends BaseViewHolder {

        @BindView(R.id.iv)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;

        NewsViewHolder() {
            super(R.layout.item_news);
        }

        @Override
        public void bind(int position) {
            NewsBean bean = getItem(position);
            // getFile() must return an object here, or the getUrl call throws
            // NullPointerException.
            Glide.with(getContext()).load(bean.getFile().getUrl()).into(iv_img);
            tv_title.setText(bean.getTitle());
            tv_time.setText(bean.getCreated_at());
        }
    }
}
