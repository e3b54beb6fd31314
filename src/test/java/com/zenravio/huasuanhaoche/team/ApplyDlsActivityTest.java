/*
 * Walks through the agent application form in ApplyDlsActivity. A signed-in user, set up through
 * TeamSupport.dealerDecided, fills in name, phone and ID, picks a brand and a category from
 * dialogs, attaches a transfer screenshot and ticks the agreement before submitting. The success
 * path is checked against the BackendStandIn store's applications list. Other tests cover the
 * order of the submit button's checks and how a failed upload or a failed application request is
 * reported.
 */
package com.zenravio.huasuanhaoche.team;

import static com.zenravio.huasuanhaoche.team.TeamSupport.dialog;
import static com.zenravio.huasuanhaoche.team.TeamSupport.pickPhoto;
import static com.zenravio.huasuanhaoche.team.TeamSupport.press;
import static com.zenravio.huasuanhaoche.team.TeamSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.AppTestCase;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.ApplyDlsActivity;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

/** A partner applies to become an agent (from the poster's "申请代理商"). */
public class ApplyDlsActivityTest extends AppTestCase {

    /**
     * Signs the user in and records a dealer decision for them before launching, so the form opens
     * in the state these tests expect.
     */
    private ApplyDlsActivity openAsPartner(String me) {
        signIn(me, null);
        TeamSupport.dealerDecided(me, 2, true);
        return launch(ApplyDlsActivity.class);
    }

    @Test
    public void agentApplicationGoesInWithFee() throws Exception {
        String me = newPhone();
        ApplyDlsActivity activity = openAsPartner(me);
        // The brand and category pickers draw on these lists, so both must be loaded before the
        // dialogs are opened.
        waitUntil(() -> !activity.brands.isEmpty() && !activity.cates.isEmpty());
        ((EditText) activity.findViewById(R.id.et_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_phone)).setText(me);
        ((EditText) activity.findViewById(R.id.et_cardid)).setText("310101199001015678");
        press(activity.findViewById(R.id.tv_brand));
        tap(dialog(), "大众");
        press(activity.findViewById(R.id.tv_cate));
        tap(dialog(), "轿车");
        TextView money = activity.findViewById(R.id.tv_money);
        // The fee is filled in from a reply after brand and category are chosen, so the test waits
        // for it instead of reading it at once.
        waitUntil(() -> "55000".equals(money.getText().toString()));
        pickPhoto(activity, activity.findViewById(R.id.iv_photo));
        press(activity.findViewById(R.id.cb));

        press(activity.findViewById(R.id.btn_ask));
        waitForToast("提交成功，等待审核");
        // After the success toast, the form closes itself.
        assertTrue(activity.isFinishing());
        List<JSONObject> applications = BackendStandIn.store().applications;
        // The newest application is the one just submitted, since the store's list also keeps
        // earlier ones.
        JSONObject mine = applications.get(applications.size() - 1);
        assertEquals("李四", mine.getString("username"));
        // The stored record carries type 1, and its amount is the fee shown on screen.
        assertEquals(1, mine.getIntValue("type"));
        assertEquals("55000", mine.getString("amount"));
    }

    @Test
    public void aNetworkFailureClosesTheUploadDialogAndSaysSo() throws Exception {
        ApplyDlsActivity activity = openAsPartner(newPhone());
        pickPhoto(activity, activity.findViewById(R.id.iv_photo));
        press(activity.findViewById(R.id.cb));
        // The upload path comes first: while it is unreachable the request fails before the
        // application is sent. Once the upload works again, the second round fails at the
        // application request instead.
        for (String path : new String[]{"api/upload/image", "api/dealer"}) {
            BackendStandIn.unreachable().add(path);
            // Clearing old toasts keeps waitForToast from matching the first round's message
            // during the second round.
            ShadowToast.reset();
            press(activity.findViewById(R.id.btn_ask));
            waitForToast("网络连接异常，请检查网络设置");
            // Either failure must dismiss the progress dialog as well as show the toast.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Making both paths reachable again keeps this round's failure out of the next round.
            BackendStandIn.unreachable().clear();
        }
    }

    @Test
    public void submitAsksForVoucherThenAgreement() throws Exception {
        ApplyDlsActivity activity = openAsPartner(newPhone());
        // With nothing attached, the screenshot is asked for first; the agreement check only comes
        // once a photo is picked.
        press(activity.findViewById(R.id.btn_ask));
        assertEquals("请上传转账截图", latestToast());
        pickPhoto(activity, activity.findViewById(R.id.iv_photo));
        press(activity.findViewById(R.id.btn_ask));
        assertEquals("请勾选隐私协议", latestToast());

        press(activity.findViewById(R.id.tv_ysxy));
        Intent agreement = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens WebViewActivity with type 4.
        assertEquals(4, agreement.getIntExtra("type", 0));
    }
}
