/*
 * Shows the withdraw screen's balance and default payout method from the loaded user info. The
 * usable amount is divided by 10000 and printed with two decimals. The first non-empty account
 * wins: getAlipay_account sets withdrawType 1 and getBank_account sets 2. With neither,
 * withdrawType is left unchanged and a prompt is shown.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import java.text.DecimalFormat;

class WithdrawDisplayRunnable implements Runnable {
    final WithdrawUserInfoCallback owner;

    WithdrawDisplayRunnable(WithdrawUserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: a usable value of "125000" gives 12.5f, which is printed as 12.50. A
        // non-numeric string throws NumberFormatException.
        float usable = Float.parseFloat(owner.activity.userInfo.getAccount().getUsable()) / 10000F;
        owner.activity.tv_money.setText(df.format(usable) + "");
        // This account is checked first, so when both accounts are set, type 1 is shown.
        if (StringUtils.isNotEmpty(owner.activity.userInfo.getAlipay_account())) {
            owner.activity.withdrawType = 1;
            owner.activity.iv.setImageResource(R.mipmap.ic_alipay);
            owner.activity.tv_type.setText("支付宝");
            owner.activity.tv_account.setText("(" + owner.activity.userInfo.getAlipay_account() + ")");
        } else if (StringUtils.isNotEmpty(owner.activity.userInfo.getBank_account())) {
            owner.activity.withdrawType = 2;
            owner.activity.iv.setImageResource(R.mipmap.icon_yhk);
            owner.activity.tv_type.setText("银行卡");
            owner.activity.tv_account.setText("(" + owner.activity.userInfo.getBank_account() + ")");
        } else {
            owner.activity.tv_account.setText("请选择提现方式");
        }
    }
}
