/*
 * Adds or edits a delivery address. initData picks the mode from the "type" extra. With 1 it loads
 * the passed AddressBean and fills the form; otherwise the bean stays null. The save button then
 * sends a POST for a new address or a PUT to the address id. Tapping the location text either asks
 * for location permission or starts a LocationHelper request. Both paths end in fillLocation,
 * which reverse-geocodes the fix into the location field.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.base.config.ApiUrls;
import app.common.base.helper.InputTextHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.LocationHelper;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEditAddressActivity extends MyActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_area)
    EditText et_area;
    /**
     * Non-null only in edit mode; onClick uses its null check to choose between create and update.
     */
    private AddressBean address;
    /**
     * Used only for a request started when permission is already held; the request made from
     * onRequestPermissionsResult uses a local helper instead.
     */
    private LocationHelper locator;

    private void startLocating() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A permission request goes out only when both fine and coarse location are denied;
            // with either one granted, locating starts at once. Request code 1 must match the
            // check in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                LocationHelper.LocationCallback locationListener = new AddressLocationListener(this);
                locator = new LocationHelper();
                locator.requestLocation(this, locationListener);
            }
        }
    }

    private void createAddress() {
        Map<String, String> headers = new HashMap<>();
        // createAddress and updateAddress send the same fields from the form, and status is always
        // 1.
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("username", et_name.getText() + "");
        params.put("mobile", et_phone.getText() + "");
        params.put("location", et_location.getText() + "");
        params.put("area", et_area.getText() + "");
        params.put("status", 1);

        HttpUtils.post(ApiUrls.ADDRESS, params, headers, new AddressSaveCallback(this));
    }

    private void updateAddress(){
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("username", et_name.getText() + "");
        params.put("mobile", et_phone.getText() + "");
        params.put("location", et_location.getText() + "");
        params.put("area", et_area.getText() + "");
        params.put("status", 1);

        // The id goes in the path, so this needs address to be set, which only edit mode does.
        HttpUtils.put(ApiUrls.ADDRESS + "/" + address.getId(), params, headers, new AddressUpdateCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_edit_address;
    }

    @Override
    protected void initData() {
        // Any value other than 1, including a missing extra (default 0), opens the empty create
        // form.
        int type = getIntent().getIntExtra("type",0);
        if (type == 1){
            titleBar.setTitle("编辑收获地址");
            address = (AddressBean) getIntent().getSerializableExtra("data");
            et_name.setText(address.getUsername());
            et_location.setText(address.getLocation());
            // Adding an empty string converts the mobile value to text whatever its type.
            et_phone.setText(address.getMobile() + "");
            et_area.setText(address.getArea());
        }else {
            titleBar.setTitle("新增收获地址");
        }
    }

    @Override
    protected void initView() {
        // The phone, name and area fields feed the save button's state. The listener adds the rule
        // that the phone text be exactly 11 characters. The location field is not part of this
        // check.
        InputTextHelper.with(this)
                .addView(et_phone)
                .addView(et_name)
                .addView(et_area)
                .setMain(btn_save)
                .setListener(input -> et_phone.getText().toString().length() == 11)
                .build();
    }

    @OnClick(value = {R.id.btn_save, R.id.tv_location})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (address == null) {
                    createAddress();
                }else {
                    updateAddress();
                }
                break;
            case R.id.tv_location:
                startLocating();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // A denied entry shows a toast only when the system says a rationale should be shown.
            // Each granted entry starts its own location request, so a grant of both permissions
            // starts two.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRationale) {
                        showToast("权限未申请");
                    }
                } else {
                    LocationHelper.LocationCallback locationListener = new PermissionLocationListener(this);
                    LocationHelper locationHelper = new LocationHelper();
                    locationHelper.requestLocation( this, locationListener);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void fillLocation(Location ll) {
        String result = "";
        if (ll != null) {
            Geocoder gcd = new Geocoder(this);
            List<Address> addresses = null;
            try {
                // At most one result is asked for. On IOException addresses stays null and the
                // field keeps its text.
                addresses = gcd.getFromLocation(ll.getLatitude(), ll.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                Log.i("---res", "setLocation: " + JSON.toJSONString(addresses));
                for (int i = 0; i < addresses.size(); i++) {
                    Address loc = addresses.get(i);
                    String sta = loc.getFeatureName();
                    // The parts are joined with no separator: admin area "Guangdong", locality
                    // "Shenzhen" and sub-locality "Nanshan" give "GuangdongShenzhenNanshan". Each
                    // result in the list overwrites the field, so the last one shows.
                    result = loc.getAdminArea() + loc.getLocality() + loc.getSubLocality();
                    et_location.setText(result);
                }
            }
        }
    }

    private void reset() {
    }
}
