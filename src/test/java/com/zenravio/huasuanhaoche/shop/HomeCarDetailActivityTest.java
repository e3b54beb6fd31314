/*
 * Tests HomeCarDetailActivity against the cars seeded in BackendStandIn. open() launches the
 * screen for a car id, waits until the name is bound and then settles, so assertions see the full
 * detail. The tests cover the bound prices, labels and related cars, and the banner opening the
 * image viewer at the current picture. They also cover the service dialog's dial and message
 * routes, the configuration sheet, sharing to WeChat, and the sign-in gate on buying. The last
 * tests check that the loading dialog closes for an unknown id or a network failure. One test
 * holds the store's monitor while tapping, so no detail can arrive before the taps.
 */
package com.zenravio.huasuanhaoche.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.CarDetailBean;
import com.zenravio.huasuanhaoche.ui.activity.ConfigOrderActivity;
import com.zenravio.huasuanhaoche.ui.activity.HomeCarDetailActivity;
import com.zenravio.huasuanhaoche.ui.activity.ImageActivity;
import com.zenravio.huasuanhaoche.ui.activity.LeaveMessageActivity;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.ui.activity.PeizhiActivity;
import com.zenravio.umeng.Platform;
import com.zenravio.umeng.ShareManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;
import cn.bingoogolapple.bgabanner.BGABanner;

public class HomeCarDetailActivityTest extends ShopTestCase {

    private HomeCarDetailActivity open(int id) {
        HomeCarDetailActivity detail = launch(HomeCarDetailActivity.class,
                new Intent(app, HomeCarDetailActivity.class).putExtra("id", id));
        TextView name = detail.findViewById(R.id.tv_name);
        // The name is only filled from the loaded detail, so a non-empty name marks the response
        // as bound; settle() then lets the rest of the UI finish before the checks.
        waitUntil(() -> name.length() > 0);
        settle();
        return detail;
    }

    /**
     * Takes any root view, so the same helper reads decor views and dialog windows.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsPricesLabelsAndRelatedCars() {
        View detail = open(1).getWindow().getDecorView();
        assertEquals("大众 朗逸 2021款 1.5L 自动舒适版", text(detail, R.id.tv_name));
        // The expected values are car 1's seed. "1/3" is the banner position shown for the first
        // of three pictures.
        assertEquals(Arrays.asList("12.00万", "0.98万", "2899元", "36期", "已售128台", "白色", "1/3"),
                Arrays.asList(text(detail, R.id.tv_price), text(detail, R.id.tv_pay), text(detail, R.id.tv_monthPay),
                        text(detail, R.id.tv_periods), text(detail, R.id.tv_sales), text(detail, R.id.tv_color),
                        text(detail, R.id.tv_position)));
        // texts() gathers the label texts in order, so both their content and their order are
        // checked.
        assertEquals(Arrays.asList("热销", "0首付"), texts(detail.findViewById(R.id.labelflow)));
        assertEquals(Arrays.asList("全国联保", "上门交车"), texts(detail.findViewById(R.id.singleflow)));
        RecyclerView related = detail.findViewById(R.id.rv);
        // Car 1 is expected to list exactly one related car.
        assertEquals(1, count(related));
        assertEquals("本田 思域 2021款 220TURBO", texts(row(related, 0)).get(0));
        // Once the detail is shown, the loading dialog must be dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a car without service labels hides their row
        assertEquals(View.GONE, open(6).findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void pictureOpensTheViewerAtIt() {
        HomeCarDetailActivity detail = open(1);
        BGABanner banner = detail.findViewById(R.id.banner_content);
        // Moving the banner to index 1 updates the counter to "2/3" once the UI has settled.
        banner.setCurrentItem(1);
        settle();
        assertEquals("2/3", text(detail.getWindow().getDecorView(), R.id.tv_position));
        banner.getItemImageView(1).performClick();
        Intent viewer = waitForStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // All three picture URLs go to the viewer, with the tapped picture's index, so it starts
        // at that picture.
        assertEquals(3, viewer.getStringArrayListExtra("picture").size());
        assertEquals(1, viewer.getIntExtra("index", 0));
    }

    @Test
    public void serviceDialogCallsTheHotlineOrLeavesAMessage() {
        signIn(newPhone(), null);
        HomeCarDetailActivity detail = open(1);
        // Waiting on the servicePhone field ensures the hotline is loaded before the dialog shows
        // it.
        waitUntil(() -> field(detail, "servicePhone") != null);
        click(detail, R.id.tv_kefu);
        // Tapping call opens a second confirm dialog, which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        List<String> shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("客服热线", "400-800-1234", "呼叫")));
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        Intent dial = waitForStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        // Confirming also dismisses the dialog.
        assertFalse(confirm.isShowing());

        click(detail, R.id.tv_kefu);
        // The service dialog is opened afresh for the message route.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg).performClick();
        assertEquals(LeaveMessageActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configurationSheetShowsTheCarsPicture() {
        HomeCarDetailActivity detail = open(1);
        click(detail, R.id.tv_go_peizhi);
        Intent sheet = waitForStartedActivity();
        assertEquals(PeizhiActivity.class.getName(), sheet.getComponent().getClassName());
        // Only the path ending is compared, so the check holds whatever the host part of the image
        // URL is.
        assertTrue(sheet.getStringExtra("img").endsWith("img/config.png"));

        // The sheet is launched from the captured intent and must show the same car's name and
        // price.
        View shown = launch(PeizhiActivity.class, sheet).getWindow().getDecorView();
        assertEquals("大众 朗逸 2021款 1.5L 自动舒适版", text(shown, R.id.tv_name));
        assertEquals("12.00万", text(shown, R.id.tv_price));
    }

    @Test
    public void shareSendsTheShareImageToWechat() {
        HomeCarDetailActivity detail = open(1);
        // Waiting on the shareBitmap field ensures the image exists before sharing, since the
        // shared data must carry it.
        waitUntil(() -> field(detail, "shareBitmap") != null);
        ((TitleBar) detail.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // The share dialog lists the platforms; its first row must be WeChat, as the platform
        // check below confirms.
        Dialog share = ShadowDialog.getLatestDialog();
        row(share.findViewById(R.id.rv_share_list), 0).performClick();
        // ShareManager keeps every share made, so the last entry is the one just sent.
        List<ShareManager.ShareData> shared = ShareManager.getShared();
        assertEquals(Platform.WECHAT, shared.get(shared.size() - 1).getPlatform());
        assertNotNull(shared.get(shared.size() - 1).getImage());
        // Picking a platform also closes the share dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void buyAsksForASignInThenOpensTheOrder() {
        HomeCarDetailActivity detail = open(1);
        click(detail, R.id.tv_go);
        // Without a sign-in, the buy button leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());

        // After signing in, the same screen's button goes on to the order instead.
        signIn(newPhone(), null);
        click(detail, R.id.tv_go);
        Intent order = waitForStartedActivity();
        assertEquals(ConfigOrderActivity.class.getName(), order.getComponent().getClassName());
        // The whole CarDetailBean travels as a Serializable extra, and its id must be car 1.
        assertEquals(1, ((CarDetailBean) order.getSerializableExtra("data")).getId());
    }

    @Test
    public void wholeMonthlyPaymentIsShownAndTheDialogCloses() {
        // A car is added to the seed and, under the store's monitor, its supply is set to "2899".
        // Opening id 100 then expects the whole amount shown as "2899元".
        addSeed("cars", 1);
        synchronized (BackendStandIn.store()) {
            JSONArray cars = BackendStandIn.store().seed.getJSONArray("cars");
            cars.getJSONObject(cars.size() - 1).put("supply", "2899");
        }
        HomeCarDetailActivity detail = open(100);
        assertEquals("2899元", text(detail.getWindow().getDecorView(), R.id.tv_monthPay));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buttonsTappedBeforeTheDetailArrivesDoNothing() {
        signIn(newPhone(), null);
        synchronized (BackendStandIn.store()) {
            // The store's monitor is held while the screen launches and both buttons are tapped,
            // so the taps come before any detail exists.
            HomeCarDetailActivity detail = launch(HomeCarDetailActivity.class,
                    new Intent(app, HomeCarDetailActivity.class).putExtra("id", 1));
            click(detail, R.id.tv_go_peizhi);
            click(detail, R.id.tv_go);
        }
        // Neither tap may start an activity when no detail has loaded.
        assertNull(nextStartedActivity());
    }

    @Test
    public void unknownCarClosesTheLoadingDialogAndShowsNothing() {
        HomeCarDetailActivity detail = launch(HomeCarDetailActivity.class,
                new Intent(app, HomeCarDetailActivity.class).putExtra("id", 99));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        // An unknown car leaves the name empty, while the loading dialog is still closed.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void networkFailureClosesTheLoadingDialogAndSaysSo() {
        // Only car 1's detail path is made unreachable.
        BackendStandIn.unreachable().add("api/car/1");
        launch(HomeCarDetailActivity.class, new Intent(app, HomeCarDetailActivity.class).putExtra("id", 1));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        // The last toast must be the shared network-failure message.
        assertEquals(app.getString(R.string.common_network), latestToast());
    }
}
