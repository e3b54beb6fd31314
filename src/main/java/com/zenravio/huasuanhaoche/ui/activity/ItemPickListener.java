/*
 * Handles a choice from an item selection dialog tied to one TextView. It shows the chosen name
 * and stores the item's id as brandId or cateId, depending on which activity field the view is.
 * Once both the brand and category texts are non-empty, it asks the activity to load the friend
 * cost.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.widget.TextView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.ui.dialog.ItemSelectDialog;
import com.zenravio.huasuanhaoche.utils.StringUtils;

class ItemPickListener implements ItemSelectDialog.ItemSelectListener<BaseBean>{
    final ApplyDlsActivity activity;
    final TextView view;

    ItemPickListener(ApplyDlsActivity activity,TextView textView) {
        this.activity = activity;
        this.view=textView;
    }

    @Override
    public void onCancel(BaseDialog dialog) {

    }

    @Override
    public void onItemSelected(BaseDialog dialog, int position, BaseBean item) {
        view.setText(item.getName());
        // This compares identity, so the view passed in must be the same instance as the activity
        // field for an id to be recorded.
        if(activity.tv_brand==view){
            activity.brandId=item.getId();
        }
        if(view==activity.tv_cate){
            activity.cateId=item.getId();
        }
        if (StringUtils.isNotEmpty(activity.tv_brand.getText()+"")&&StringUtils.isNotEmpty(activity.tv_cate.getText()+"")){
            activity.loadFriendCost();
        }

    }
}
