/*
 * Helpers shared by the order tests: they build backend state through api() and BackendStandIn,
 * then drive screens by tapping views and reading results. The data helpers build on each other in
 * the order the backend needs. order() places a pickup order; paidOrder() uploads a picture,
 * attaches it as the voucher and passes the order's review; passedInfo() sends an SMS, uploads a
 * picture and posts personal info before passing its review. pickPhotos() writes one real PNG into
 * MediaStore and then plays the PhotoActivity round trip for each view, so screens receive the
 * path of a file that exists.
 */
package com.zenravio.huasuanhaoche.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.PhotoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import backend.BackendStandIn;

/** What the order, address, coupon and picture screens' tests share. */
abstract class OrderTestCase extends AppTestCase {

    /**
     * Base64 text of a PNG, sent as the upload field and, once decoded, written to disk as the
     * device picture, so uploads and picked files carry the same image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        // Scrolling first makes the RecyclerView bind the row, and waitUntil blocks until layout
        // has produced its holder, so the second lookup cannot return null.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A signed-in user invited by the seed user, so the user may order. */
    String buyer() {
        return signIn(newPhone(), "HS0001");
    }

    static JSONObject addAddress(String token, String name) {
        return api("POST", "api/address", token, "username", name, "mobile", "13912345678",
                "location", "上海市浦东新区", "area", "世纪大道1号", "status", 1).getJSONObject("data");
    }

    /** A pickup order for the first car, as ConfigOrderActivity places it: its id. */
    static int order(String token) {
        // The id is read from data.order_id of the POST response.
        return api("POST", "api/order", token, "gid", 1, "type", 2).getJSONObject("data").getIntValue("order_id");
    }

    /** An order whose transfer voucher the staff passed (status 3): its id. */
    static int paidOrder(String token) {
        int id = order(token);
        // Attaching the voucher puts the order at status 2, as PayOfflineActivityTest checks;
        // passing the review then takes it to the status 3 named above.
        api("PUT", "api/order/voucher/" + id, token, "pay_image", upload(token));
        BackendStandIn.review("order", id, true);
        return id;
    }

    /** A paid coupon: the id of its receive record, which waits for the personal info. */
    static int coupon(String token) {
        // The coupon order's order_no is read from the top level of the response, not from data.
        // Its review is passed before the receive list is read.
        BackendStandIn.review("coupon_order", api("POST", "api/coupon/order", token, "coupon_id", 1, "type", 2).getString("order_no"), true);
        return api("GET", "api/coupon/receive", token).getJSONObject("data").getIntValue("id");
    }

    /** Personal info sent for an order (api/order/info) or a coupon (api/coupon/info), passed by the staff: its id. */
    static int passedInfo(String token, String path, String ownerKey, int ownerId) {
        String mobile = "13700000000";
        // The SMS is sent first, so BackendStandIn.smsCode holds a code for this mobile by the
        // time the info is posted.
        api("POST", "api/sms/send", token, "mobile", mobile, "type", 2);
        // One uploaded picture id is reused for all four identity pictures.
        int pic = upload(token);
        api("POST", path, token, ownerKey, ownerId, "username", "张三", "identity", "110101199001011234",
                "account", "6222", "mobile", mobile, "smsCode", BackendStandIn.smsCode(mobile),
                "identity_front", pic, "identity_behind", pic, "identity_persion", pic, "license", pic);
        // The id is not taken from the submit response but from the newest entry in the store's
        // infos, so nothing else may add an info between the post and this read.
        List<JSONObject> infos = BackendStandIn.store().infos;
        int id = infos.get(infos.size() - 1).getIntValue("id");
        BackendStandIn.review("info", id, true);
        return id;
    }

    /** An uploaded picture's id. */
    static int upload(String token) {
        return api("POST", "api/upload/image", token, "image", PNG).getJSONObject("data").getIntValue("id");
    }

    /**
     * Puts a picture on the device through MediaStore, then for each view that asks for a picture:
     * taps it, picks that picture in PhotoActivity and hands the choice back to the screen.
     */
    void pickPhotos(Activity host, int... viewIds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Querying DATA yields the file path MediaStore assigned to the new row. Writing the PNG
        // there gives PhotoActivity a row whose file really exists.
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            // The directory is created because it may not yet exist in the test file system.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        } catch (IOException e) {
            // A failed write fails the test as an assertion, not as a checked exception.
            throw new AssertionError(e);
        }
        // Storage permissions are granted before any tap, so the picker screen can read the
        // images.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int id : viewIds) {
            click(host, id);
            // A start-for-result is also queued as an ordinary started activity. When it is next
            // in the app-wide queue it is removed, so a later opened() sees the screen's next real
            // navigation.
            ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
            if (asked.intent.filterEquals(shadowOf(app).peekNextStartedActivity())) {
                shadowOf(app).getNextStartedActivity();
            }
            // PhotoActivity is built from the exact intent the host sent, so its extras drive it.
            // Tapping row 0 picks the written picture and sets the result.
            PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, asked.intent).setup().get();
            row(photos.findViewById(R.id.rv_photo_list), 0).performClick();
            // The picker's result code and intent are handed back to the host as the answer to its
            // request.
            shadowOf(host).receiveResult(asked.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        }
    }

    /** Fills UploadPersonalInfoActivity's form with a code the stand-in sent by SMS. */
    static void fillPersonalInfo(Activity a) {
        String phone = newPhone();
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_idcard, "110101199001011234");
        type(a, R.id.et_bandcard, "6222000011112222");
        type(a, R.id.et_phone, phone);
        click(a, R.id.countdown);
        // The countdown tap sends the code asynchronously, so the wait ensures a real code exists
        // before it is typed.
        waitUntil(() -> BackendStandIn.smsCode(phone) != null);
        type(a, R.id.et_code, BackendStandIn.smsCode(phone));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the app opens next, which must be this one. */
    Intent opened(Class<?> screen) {
        // Consumes the next started intent and fails unless its component is the expected class.
        Intent next = waitForStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
