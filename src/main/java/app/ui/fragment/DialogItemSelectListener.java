/*
 * Receives a choice from an item-select dialog on the join fragment and writes its name into the
 * TextView the dialog serves. The identity of that view against tv_brand and tv_cate decides
 * whether the id goes to brandId or cateId.
 */
package app.ui.fragment;

import android.widget.TextView;

import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.ui.dialog.ItemSelectDialog;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zenravio.base.BaseDialog;

class DialogItemSelectListener implements ItemSelectDialog.ItemSelectListener<BaseBean> {
    final JoinFragment fragment;
    final TextView textView;

    DialogItemSelectListener(JoinFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onItemSelected(BaseDialog baseDialog, int position, BaseBean baseBean) {
        textView.setText(baseBean.getName());
        if (fragment.tv_brand == textView)
            fragment.brandId = baseBean.getId();
        if (textView == fragment.tv_cate)
            fragment.cateId = baseBean.getId();
        // Friend cost is loaded only once both texts are non-empty; appending "" turns each
        // CharSequence into a String.
        if (StringUtils.isNotEmpty(fragment.tv_brand.getText() + "") &&
                StringUtils.isNotEmpty(fragment.tv_cate.getText() + ""))
            fragment.loadFriendCost();
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {

    }
}
