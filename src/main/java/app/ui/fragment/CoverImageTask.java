/*
 * Loads the coupon's front_image URL into the owning fragment's cover view with Glide, rounding
 * the corners by 5 dp converted to pixels; at density 1.5 that gives 7.5, cast down to 7 px.
 */
package app.ui.fragment;

import android.util.TypedValue;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

class CoverImageTask implements Runnable {
    final JSONObject data;
    final CouponDetailCallback owner;

    CoverImageTask(CouponDetailCallback couponDetailCallback, JSONObject data) {
        this.owner = couponDetailCallback;
        this.data = data;
    }

    @Override
    public void run() {
        Glide.with(this.owner.owner.getContext()).load(this.data.getJSONObject("front_image").getString("url")).transform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, this.owner.owner.getContext().getResources().getDisplayMetrics()))).into(this.owner.owner.iv_cover);
    }
}
