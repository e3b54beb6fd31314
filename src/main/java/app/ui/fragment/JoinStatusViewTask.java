/*
 * Applies the join status to JoinFragment's views on the UI thread, reading status and role from
 * the reply's data object. Status 1 shows only the status panel and stops there. For any other
 * status, status 3 first opens the reject dialog, and then the role picks the view: role 1 shows
 * the form, while roles 2 and 3 show ll_wrap holding an InviteShareFragment with different titles.
 */
package app.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.InviteShareFragment;

/**
 * Switches the join screen by the status and role in the response.
 */
class JoinStatusViewTask implements Runnable {
    final JSONObject data;
    final JoinStatusCallback owner;

    JoinStatusViewTask(JoinStatusCallback joinStatusCallback, JSONObject json) {
        this.owner = joinStatusCallback;
        this.data = json;
    }

    @Override
    public void run() {
        // status, and role when status is not 1, must be present in data; a missing one fails on
        // unboxing.
        if (this.data.getJSONObject("data").getInteger("status").intValue() == 1) {
            this.owner.owner.scrollView.setVisibility(View.GONE);
            this.owner.owner.ll_wrap.setVisibility(View.GONE);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(View.VISIBLE);
            return;
        }
        // There is no return here, so a rejected applicant also gets the role-based layout behind
        // the dialog.
        if (this.data.getJSONObject("data").getInteger("status").intValue() == 3) {
            this.owner.owner.showRejectDialog();
        }
        // A role other than 1, 2 or 3 leaves every visibility as it was.
        if (this.data.getJSONObject("data").getInteger("role").intValue() == 1) {
            this.owner.owner.scrollView.setVisibility(View.VISIBLE);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(View.GONE);
        } else if (this.data.getJSONObject("data").getInteger("role").intValue() == 2) {
            this.owner.owner.scrollView.setVisibility(View.GONE);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(View.GONE);
            this.owner.owner.ll_wrap.setVisibility(View.VISIBLE);
            // This runs on every onVisible. The empty check keeps a repeat check from adding
            // InviteShareFragment content to ll_wrap a second time.
            if (this.owner.owner.ll_wrap.getChildCount() == 0) {
                this.owner.owner.getChildFragmentManager().beginTransaction().add(R.id.ll_wrap, InviteShareFragment.newInstance("申请代理商")).commit();
            }
        } else if (this.data.getJSONObject("data").getInteger("role").intValue() == 3) {
            this.owner.owner.scrollView.setVisibility(View.GONE);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(View.GONE);
            this.owner.owner.ll_wrap.setVisibility(View.VISIBLE);
            if (this.owner.owner.ll_wrap.getChildCount() == 0) {
                // The empty title argument is the only difference from role 2.
                this.owner.owner.getChildFragmentManager().beginTransaction().add(R.id.ll_wrap, InviteShareFragment.newInstance("")).commit();
            }
        }
    }
}
