/*
 * Drives AddEditAddressActivity in its add mode, its edit mode and its position-based location
 * fill, and checks each result through the api helper rather than only on screen. A plain launch
 * gives add mode. A "type" extra of 1 plus an AddressBean in "data" gives edit mode, and the
 * screen prefills its fields from that bean. The location test swaps Geocoder for DistrictGeocoder
 * and seeds the LocationManager's last GPS fix, so the expected text can only come from the
 * permission request, then the grant, then reverse geocoding.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.ui.activity.AddEditAddressActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AddEditAddressActivityTest extends OrderTestCase {

    /** The device's geocoder: every position lies in one district. */
    @Implements(Geocoder.class)
    public static class DistrictGeocoder {
        /**
         * Ignores maxResults and returns exactly one address that echoes the coordinates it was
         * asked about. The screen's text therefore depends only on the province, city and district
         * set here, and the test expects all three joined with no separator.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            address.setSubLocality("南山区");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * Takes the title bar's child at index 1 as its title TextView, so the cast and the text both
     * depend on the titleBar layout's child order.
     */
    private static String title(AddEditAddressActivity a) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.titleBar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void addsAnAddress() {
        String token = buyer();
        AddEditAddressActivity a = launch(AddEditAddressActivity.class);
        // With no "type" extra the screen opens with the add title.
        assertEquals("新增收获地址", title(a));
        type(a, R.id.et_name, "王五");
        // A seven-digit phone keeps save disabled even though every other field is filled, so the
        // enabling rule checks the phone's form and not just whether the fields are empty; eleven
        // digits then enable it.
        type(a, R.id.et_phone, "1391234");
        type(a, R.id.et_location, "上海市");
        type(a, R.id.et_area, "南京路2号");
        assertFalse(a.findViewById(R.id.btn_save).isEnabled());
        type(a, R.id.et_phone, "13912345678");
        assertTrue(a.findViewById(R.id.btn_save).isEnabled());
        click(a, R.id.btn_save);
        // Waits for the screen to finish before the stored default is read back.
        waitUntil(a::isFinishing);
        // The new address is the buyer's only one, and it is expected to be returned as the
        // default.
        assertEquals("南京路2号", api("GET", "api/address/default", token).getJSONObject("data").getString("area"));
    }

    @Test
    public void editsAnAddress() {
        String token = buyer();
        // Round-trips the JSON that addAddress returned into an AddressBean, the same Serializable
        // type the list screen passes in "data".
        AddressBean bean = JSON.parseObject(addAddress(token, "张三").toJSONString(), AddressBean.class);
        AddEditAddressActivity a = launch(AddEditAddressActivity.class, new Intent(app, AddEditAddressActivity.class)
                .putExtra("type", 1).putExtra("data", bean));
        assertEquals("编辑收获地址", title(a));
        // The prefilled phone comes from the bean, so it matches whatever addAddress stored.
        assertEquals("13912345678", text(a, R.id.et_phone));
        type(a, R.id.et_name, "张三丰");
        click(a, R.id.btn_save);
        waitUntil(a::isFinishing);
        // Reads the first stored address, the one created above, to confirm the rename reached the
        // backend.
        assertEquals("张三丰", api("GET", "api/address", token).getJSONArray("data").getJSONObject(0).getString("username"));
    }

    @Test
    @Config(shadows = DistrictGeocoder.class)
    public void fillsTheLocationFromThePositionOnceAllowed() {
        AddEditAddressActivity a = launch(AddEditAddressActivity.class);
        // The GPS fix is seeded before the tap, so it is already there whenever the screen reads
        // it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.93);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        click(a, R.id.tv_location);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // The screen asks for more than one permission at once, and the fine-location one is at
        // index 1.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[1]);
        // Nothing is filled while the permission request is still pending.
        assertEquals("", text(a, R.id.et_location));
        // Robolectric does not answer the request by itself. The test grants the permissions on
        // the application shadow and then delivers the result by hand, with request code 1 and two
        // GRANTED entries.
        shadowOf(app).grantPermissions(asked);
        a.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Polls because the field fills later; the expected text is the admin area, locality and
        // sub-locality from DistrictGeocoder joined together.
        waitUntil(() -> "广东省深圳市南山区".equals(text(a, R.id.et_location)));
    }
}
