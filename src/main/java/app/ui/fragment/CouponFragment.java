/*
 * Uses fragment_activity as its layout and has one click target, the ll container. Its load step
 * sends a GET to ACTIVITY_URL with both extra arguments null, and CouponDetailCallback handles the
 * reply.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.SingleClick;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.ui.activity.CouponDetailActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import app.common.base.config.ApiUrls;

/**
 * Shows a cover image; tapping the ll container opens CouponDetailActivity. Content is fetched
 * through loadCouponData when the base class calls onLoadData.
 */
public class CouponFragment extends BaseFragment {

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.ll)
    LinearLayout linearLayout;

    /**
     * The fragment gets an empty arguments Bundle, so no values are passed in.
     */
    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initListeners() {
        // Registering R.id.ll here routes its taps to onClick below; without it the switch never
        // runs for the container.
        setOnClickListener(R.id.ll);
    }

    @Override
    protected void onLoadData() {
        loadCouponData();
    }

    private void loadCouponData() {
        // The callback is given this fragment so the result can be applied to its views when the
        // response arrives.
        HttpUtils.getWithParams(ApiUrls.ACTIVITY_URL, null, null, new CouponDetailCallback(this));
    }

    // Repeated clicks within the annotation's interval are ignored
    @Override
    @SingleClick
    public void onClick(View v) {
        // Only R.id.ll is handled; a click from any other view falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.ll:
                startActivity(CouponDetailActivity.class);
                break;
        }
    }
}
