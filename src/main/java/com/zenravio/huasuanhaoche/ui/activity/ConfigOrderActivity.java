/*
 * Order confirmation screen for one car passed in as a CarDetailBean extra. initData fills the
 * price views and starts two requests, one for the default address with the cached token and one
 * for shop info. The user toggles between delivery (deliveryType 1, freight added, address picked
 * in AddressActivity) and pick-up (2, freight zero, shop address shown), and submitOrder posts the
 * order with the address id for that mode. Amounts are kept in units of ten thousand (万);
 * priceFormat, price and freight are set in initData before any click handler reads them.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.entity.CarDetailBean;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import app.common.base.config.ApiUrls;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigOrderActivity extends MyActivity {

    @BindView(R.id.et_leaveMsg)
    EditText et_leaveMsg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_fenqi)
    TextView tv_fenqi;
    @BindView(R.id.tv_monthPay)
    TextView tv_monthPay;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.tv_total1)
    TextView tv_total1;
    @BindView(R.id.tv_total2)
    TextView tv_total2;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_choose)
    Button btn_choose;
    /**
     * Car from the launching intent; read again by the delivery toggle and by submitOrder.
     */
    private CarDetailBean carDetail;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    /**
     * Id of the address returned from AddressActivity; sent as address_id in delivery mode.
     */
    int addressId;
    private DecimalFormat priceFormat;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_chooseAddress)
    TextView tv_chooseAddress;
    /**
     * 1 is delivery, 2 is pick-up; it decides the totals shown, the check in tv_go and which id is
     * submitted.
     */
    private int deliveryType=1;
    String shopAddress;
    /**
     * Last address picked in AddressActivity; while null, ordering in delivery mode is refused,
     * and it is shown again when switching back from pick-up.
     */
    AddressBean selectedAddress;
    /**
     * Sent as address_id in pick-up mode.
     */
    int shopAddressId;
    private float price;
    String companyName;
    String companyBank;
    String companyAccount;
    private float freight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_order;
    }

    @Override
    protected void initData() {
        carDetail = (CarDetailBean) getIntent().getSerializableExtra("data");
        // The image field holds a JSON list of banners; only the first url is loaded, so the list
        // must not be empty.
        List<HomeBannerBean> bannerList = JSON.parseObject(carDetail.getImage(), new HomeBannerListType(this));
        Glide.with(this).load(bannerList.get(0).getUrl()).into(iv_photo);
        tv_title.setText(carDetail.getName());
        tv_fenqi.setText("分期：" + carDetail.getPeriods() + "个月");
        // Dividing by 1e4 turns the amount into 万: payments 125000 shows 12.50 in tv_pay and
        // 12.50万 in tv_price.
        price = Float.parseFloat(carDetail.getPayments()) / 1e4f;
        float monthPay = Float.parseFloat(carDetail.getSupply());
        float total = Float.parseFloat(carDetail.getPrice());
        priceFormat = new DecimalFormat("0.00");
        // The monthly payment has no decimals: supply 3333.6 prints 月供3334元.
        DecimalFormat totalFormat = new DecimalFormat("#");
        tv_pay.setText(priceFormat.format(price));
        tv_monthPay.setText("月供" + totalFormat.format(monthPay) + "元");
        tv_price.setText(priceFormat.format(price) + "万");
        tv_yunfei.setText("￥" + carDetail.getFreight());
        // Freight is shown raw but kept in 万 for the totals: freight 2000 adds 0.2, so 12.5 + 0.2
        // prints 12.70万 in both totals.
        freight = Float.parseFloat(carDetail.getFreight()) / 1e4f;
        tv_total1.setText(priceFormat.format(price + freight) + "万");
        tv_total2.setText(priceFormat.format(price + freight) + "万");
        loadDefaultAddress();
        loadShopInfo();
    }

    private void loadShopInfo() {
        HttpUtils.get(ApiUrls.ADDRESS_INFO, new ConfigOrderAddressCallback(this));
    }

    private void loadDefaultAddress() {
        Map<String, String> header2 = new HashMap<>();
        // The default address request carries the login token as a Bearer header; the shop info
        // request sends none.
        header2.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HttpUtils.getWithParams(ApiUrls.DEFAULT_ADDRESS, null, header2, new DefaultAddressCallback(this));
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.tv_go, R.id.tv_gcxy, R.id.tv_chooseAddress, R.id.btn_choose, R.id.tv_ziqu, R.id.tv_wuliu})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gcxy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.btn_choose:
            case R.id.tv_chooseAddress:
                // Both the button and the link open the address list with type 1 and request code
                // 0x1; onActivityResult handles only result code 0x2.
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0x1);
                break;
            case R.id.tv_wuliu:
                // Back to delivery: the freight-inclusive totals return; if an address was picked
                // earlier it is shown again, otherwise the address block is hidden and the choose
                // button shown.
                deliveryType=1;
                tv_chooseAddress.setVisibility(View.VISIBLE);
                tv_phone.setVisibility(View.VISIBLE);
                ll.setBackgroundResource(R.mipmap.ic_bg2);
                tv_yunfei.setText("￥" + carDetail.getFreight());
                tv_total1.setText(priceFormat.format(price + freight) + "万");
                tv_total2.setText(priceFormat.format(price + freight) + "万");
                if(selectedAddress!=null){
                    tv_name.setText(selectedAddress.getUsername());
                    tv_phone.setText("" + selectedAddress.getMobile());
                    tv_address.setText(selectedAddress.getLocation() + selectedAddress.getArea());
                }else{
                    findViewById(R.id.ll_wrap).setVisibility(View.GONE);
                    btn_choose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_ziqu:
                // Pick-up mode drops freight from both totals, hides the phone and the
                // change-address link, and shows the stored shopAddress under the name 上门自取.
                deliveryType=2;
                tv_chooseAddress.setVisibility(View.GONE);
                tv_phone.setVisibility(View.GONE);
                tv_name.setText("上门自取");
                ll.setBackgroundResource(R.mipmap.ic_bg1);
                tv_address.setText(shopAddress);
                tv_yunfei.setText("￥0.00");
                tv_total1.setText(priceFormat.format(price) + "万");
                tv_total2.setText(priceFormat.format(price) + "万");
                findViewById(R.id.ll_wrap).setVisibility(View.VISIBLE);
                btn_choose.setVisibility(View.GONE);
                break;
            case R.id.tv_go:
                // Checks stop at the first failure: an address is needed only in delivery mode,
                // the remark may have at most 50 characters, and the agreement box must be ticked
                // before submitOrder runs.
                if(deliveryType==1&&selectedAddress==null){
                    showToast("请选择收货地址");
                } else if ((et_leaveMsg.getText() + "").length() > 50) {
                    showToast("留言内容太长喽~");
                } else if (cb.isChecked()) {
                    submitOrder();
                } else {
                    showToast("请勾选购车协议");
                }
                break;
        }
    }

    private void submitOrder() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("gid", carDetail.getId());
        // remark is sent only when the box has text.
        if (StringUtils.isNotEmpty(et_leaveMsg.getText() + "")) {
            params.put("remark", et_leaveMsg.getText() + "");
        }
        params.put("type", deliveryType);
        // Each mode sends its own id: the picked address for delivery, the shop address for
        // pick-up.
        if(deliveryType==1){
            params.put("address_id", addressId);
        }else if(deliveryType==2){
            params.put("address_id", shopAddressId);
        }
        HttpUtils.post(ApiUrls.ORDER_SUBMIT, params, header, new OrderSubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked address updates the block; it is both shown and kept in selectedAddress
        // and addressId, which tv_go and submitOrder read.
        if (requestCode == 0x1 && resultCode == 0x2) {//收货地址回调
            findViewById(R.id.ll_wrap).setVisibility(View.VISIBLE);
            btn_choose.setVisibility(View.GONE);
            AddressBean address = (AddressBean) data.getSerializableExtra("data");
            Log.i("---res", "onActivityResult: " + JSON.toJSONString(address));
            tv_name.setText(address.getUsername());
            tv_phone.setText("" + address.getMobile());
            tv_address.setText(address.getLocation() + address.getArea());
            selectedAddress=address;
            addressId=address.getId();
        }
    }
}
