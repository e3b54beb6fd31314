/*
 * Applies the choice from the withdrawal type dialog. Position 0 sets withdrawType 1 and position
 * 1 sets 2. If the matching account in userInfo is non-empty, the icon, type label and account
 * text are updated; otherwise BindAlipayActivity opens with flag equal to that type. Other
 * positions and cancel change nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.ui.dialog.ItemSelectDialog;
import com.zenravio.huasuanhaoche.utils.StringUtils;

class WithdrawTypeSelectListener implements ItemSelectDialog.ItemSelectListener<BaseBean> {
    final WithdrawActivity activity;

    WithdrawTypeSelectListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }

    @Override
    public void onItemSelected(BaseDialog dialog, int position, BaseBean item) {
        if (position == 0) {
            // withdrawType is set before the check, so it changes even when BindAlipayActivity is
            // opened instead of updating the views.
            activity.withdrawType = 1;
            if (StringUtils.isNotEmpty(activity.userInfo.getAlipay_account())) {
                activity.iv.setImageResource(R.mipmap.ic_alipay);
                activity.tv_type.setText("支付宝");
                activity.tv_account.setText("(" + activity.userInfo.getAlipay_account() + ")");
            } else {
                Intent intent = new Intent(activity, BindAlipayActivity.class);
                intent.putExtra("flag", 1);
                activity.startActivity(intent);
            }
        } else if (position == 1) {
            activity.withdrawType = 2;
            if (StringUtils.isNotEmpty(activity.userInfo.getBank_account())) {
                activity.iv.setImageResource(R.mipmap.icon_yhk);
                activity.tv_type.setText("银行卡");
                activity.tv_account.setText("(" + activity.userInfo.getBank_account() + ")");
            } else {
                // The bank case opens the same activity as position 0, told apart only by flag 2.
                Intent intent = new Intent(activity, BindAlipayActivity.class);
                intent.putExtra("flag", 2);
                activity.startActivity(intent);
            }
        }
    }
}
