/*
 * Binds question entries into item_question_list rows, loading each bean's icon with Glide and
 * showing its title. No click handling is set here.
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
import com.zenravio.huasuanhaoche.entity.QuestionBean;

public class QuestionAdapter extends BaseAdapter<QuestionBean> {

    public QuestionAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder();
    }

    final class QuestionViewHolder extends BaseViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tv_title;

        QuestionViewHolder() {
            super(R.layout.item_question_list);
        }

        @Override
        public void bind(int position) {
            QuestionBean bean = getItem(position);
            // Glide's into() clears any earlier request on the same ImageView, so a recycled row's
            // previous load cannot land over the new item's icon.
            Glide.with(getContext()).load(bean.getIcon()).into(iv);
            tv_title.setText(bean.getTitle());
        }
    }
}
