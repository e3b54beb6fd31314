/*
 * Fills the order detail screen from the activity's orderDetail, which must already be set. The
 * nested goods and address fields are JSON strings that are parsed again here. The delivery type
 * picks the section: type 1 shows the shipping contact, freight and a total that includes freight;
 * type 2 hides the address views and shows the pickup address with zero freight; other types leave
 * that section as it is. When the activity's flag is 1, it also shows the time row and starts a
 * CancelCountDownTimer that is kept on the activity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.OrderDetailBean;

import java.text.DecimalFormat;

class OrderDetailFillTask implements Runnable {
    final OrderDetailCallback owner;

    OrderDetailFillTask(OrderDetailCallback owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        OrderDetailBean.GoodsBean goods = JSON.parseObject(owner.activity.orderDetail.getGoods(), new GoodsBeanType(this));
        Glide.with(owner.activity).load(goods.getThumb()).into(owner.activity.iv_photo);
        owner.activity.tv_title.setText(goods.getName());
        owner.activity.tv_fenqi.setText("分期：" + goods.getPeriods() + "个月");
        // Two decimals with a leading digit: 0.5 prints "0.50" and 12.3456 prints "12.35".
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat df1 = new DecimalFormat("#");
        // Payments are divided by 10000 to match the "万" suffix used on the totals, so "125000"
        // becomes 12.5 and shows as "12.50".
        float pay = Float.parseFloat(goods.getPayments()) / 10000F;
        float yugong = Float.parseFloat(goods.getSupply());
        owner.activity.tv_pay.setText(df.format(pay));
        // The "#" pattern drops the decimals and rounds, so a supply of "3456.7" shows "月供3457元".
        owner.activity.tv_monthPay.setText("月供" + df1.format(yugong) + "元");
        if (owner.activity.orderDetail.getType() == 1) {
            owner.activity.tv_wuliu.setText("物流配送");
            OrderDetailBean.AddressBean addressBean = JSON.parseObject(owner.activity.orderDetail.getAddress(), new AddressBeanType(this));
            owner.activity.tv_name.setText(addressBean.getUsername());
            owner.activity.tv_phone.setText(addressBean.getMobile());
            owner.activity.tv_address.setText(addressBean.getLocation() + addressBean.getArea());
            owner.activity.tv_yunfei.setText("￥" + goods.getFreight());
            float yunfei = Float.parseFloat(goods.getFreight()) / 10000F;
            // Freight is scaled by 10000 before it is added, so payments 125000 and freight 500
            // give a total of "12.55万".
            owner.activity.tv_total1.setText(df.format(pay + yunfei) + "万");
        } else if (owner.activity.orderDetail.getType() == 2) {
            owner.activity.tv_wuliu.setText("上门自取");
            owner.activity.findViewById(R.id.ll).setVisibility(View.GONE);
            owner.activity.findViewById(R.id.iv_chooseAddress).setVisibility(View.GONE);
            // The pickup address is read as a plain JSONObject's address field, not as an
            // AddressBean.
            JSONObject addressObj = JSON.parseObject(owner.activity.orderDetail.getAddress());
            owner.activity.tv_address.setText(addressObj.getString("address"));

            owner.activity.tv_yunfei.setText("￥0.00");
            owner.activity.tv_total1.setText(df.format(pay) + "万");
        }
        owner.activity.et_leaveMsg.setText(owner.activity.orderDetail.getRemark());

        float price = Float.parseFloat(owner.activity.orderDetail.getPrice());
        owner.activity.tv_price.setText(df.format(pay) + "万");
        owner.activity.tv_no.setText(owner.activity.orderDetail.getOrder_no());
        owner.activity.tv_createTime.setText(owner.activity.orderDetail.getCreated_at());
        owner.activity.tv_changeTime.setText(owner.activity.orderDetail.getUpdated_at());
        if (owner.activity.flag == 1) {
            owner.activity.findViewById(R.id.ll_time).setVisibility(View.VISIBLE);
            // cancel_time is multiplied by 1000, so it is taken as seconds; the timer ticks once a
            // second.
            owner.activity.countDownTimer = new CancelCountDownTimer(this, owner.activity.orderDetail.getCancel_time() * 1000, 1000);
            owner.activity.countDownTimer.start();
        }
    }
}
