/*
 * Draws the info stored in KaQuanFragment's infoJson onto its views, and runs on the UI thread. If
 * there is no data it shows the empty state. Otherwise it reveals ll_wrap and loads the cover
 * image. It then sets the action button's enabled state and label, first from the invite count and
 * then from the info record's type and status. Last, it loads up to four invitee avatars into iv1
 * to iv4.
 */
package app.ui.fragment;

import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenravio.huasuanhaoche.R;

class CouponInfoUpdater implements Runnable {
    /**
     * Gives access to the fragment through the callback that posted this runnable.
     */
    final CouponHttpCallback callbackHolder;

    CouponInfoUpdater(CouponHttpCallback callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void run() {
        // infoJson is null when the reply's data object was missing or nothing has been stored
        // yet; in that case the empty view is shown.
        if (callbackHolder.fragment.infoJson != null) {
            callbackHolder.fragment.findViewById(R.id.ll_wrap).setVisibility(View.VISIBLE);

            callbackHolder.fragment.showContent();
            Glide.with(callbackHolder.fragment.getAttachActivity()).load(callbackHolder.fragment.infoJson.getJSONObject("coupon").getJSONObject("cover_image").getString("url")).into(callbackHolder.fragment.iv);

            // Four or more invites enable the button: 4 enables it, while 3 leaves it as it was.
            // The info checks below run later and can override this.
            if (callbackHolder.fragment.infoJson.getInteger("invite_user_count") >= 4) {
                callbackHolder.fragment.btn.setEnabled(true);
            }

            // Button state follows the status of the submitted info
            if (callbackHolder.fragment.infoJson.getJSONObject("info") != null) {
                // Type 1 and all other types act the same at status 1 (disabled) and at status 3
                // (enabled, each with its own rejection label). At status 2, type 1 enables the
                // button and other types disable it. Any other status keeps the state set by the
                // invite count.
                if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("type") == 1) {
                    if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("status") == 1) {
                        // Because this check runs after the invite count, disabling here wins over
                        // an enable from that count.
                        callbackHolder.fragment.btn.setEnabled(false);
                        callbackHolder.fragment.btn.setText("审核中");
                    } else if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("status") == 2) {
                        callbackHolder.fragment.btn.setEnabled(true);
                        callbackHolder.fragment.btn.setText("上传提车资料");
                    } else if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("status") == 3) {
                        callbackHolder.fragment.btn.setEnabled(true);
                        callbackHolder.fragment.btn.setText("个人资料审核未通过");
                    }
                } else {
                    if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("status") == 1) {
                        callbackHolder.fragment.btn.setEnabled(false);
                        callbackHolder.fragment.btn.setText("审核中");
                    } else if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("status") == 2) {
                        callbackHolder.fragment.btn.setEnabled(false);
                        callbackHolder.fragment.btn.setText("已兑换");
                    } else if (callbackHolder.fragment.infoJson.getJSONObject("info").getInteger("status") == 3) {
                        callbackHolder.fragment.btn.setEnabled(true);
                        callbackHolder.fragment.btn.setText("提车资料审核未通过");
                    }
                }
            }

            // fastjson's getJSONArray returns null when the key is missing, and the next check
            // covers that case.
            JSONArray jsonArray = callbackHolder.fragment.infoJson.getJSONArray("invite_user");

            // Show the avatars of up to four invited users
            if (jsonArray != null && jsonArray.size() > 0) {
                // Only indexes 0 to 3 have an ImageView; entries past the fourth are looped over
                // but drawn nowhere.
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (i == 0) {
                        // The corner radius is 5dp turned into pixels by the display density and
                        // cut down to an int: 5 × 2.0 = 10 px on a density-2 screen. After the
                        // load, the filled slot is marked as not clickable.
                        Glide.with(callbackHolder.fragment.getContext()).load(jsonArray.getJSONObject(i).getJSONObject("user").getString("avatar")).transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, callbackHolder.fragment.getContext().getResources().getDisplayMetrics()))).into(callbackHolder.fragment.iv1);
                        callbackHolder.fragment.iv1.setClickable(false);
                    } else if (i == 1) {
                        Glide.with(callbackHolder.fragment.getContext()).load(jsonArray.getJSONObject(i).getJSONObject("user").getString("avatar")).transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, callbackHolder.fragment.getContext().getResources().getDisplayMetrics()))).into(callbackHolder.fragment.iv2);
                        callbackHolder.fragment.iv2.setClickable(false);
                    } else if (i == 2) {
                        Glide.with(callbackHolder.fragment.getContext()).load(jsonArray.getJSONObject(i).getJSONObject("user").getString("avatar")).transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, callbackHolder.fragment.getContext().getResources().getDisplayMetrics()))).into(callbackHolder.fragment.iv3);
                        callbackHolder.fragment.iv3.setClickable(false);
                    } else if (i == 3) {
                        Glide.with(callbackHolder.fragment.getContext()).load(jsonArray.getJSONObject(i).getJSONObject("user").getString("avatar")).transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, callbackHolder.fragment.getContext().getResources().getDisplayMetrics()))).into(callbackHolder.fragment.iv4);
                        callbackHolder.fragment.iv4.setClickable(false);
                    }
                }
            }
        } else {
            // This branch runs only when infoJson is null, and it leaves the button and avatar
            // views unchanged.
            callbackHolder.fragment.showEmpty();
        }
    }
}
