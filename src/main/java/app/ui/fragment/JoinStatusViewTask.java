package app.ui.fragment;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.InviteShareFragment;

/**
 * Switches the join screen by the status and role in the response. Visibility 0 is VISIBLE and 8
 * is GONE.
 */
class JoinStatusViewTask implements Runnable {
    final JSONObject data;
    final JoinStatusCallback owner;

    JoinStatusViewTask(JoinStatusCallback joinStatusCallback, JSONObject jSONObject) {
        this.owner = joinStatusCallback;
        this.data = jSONObject;
    }

    @Override
    public void run() {
        // Status 1 shows only ll_status and returns without looking at role.
        if (this.data.getJSONObject("data").getInteger("status").intValue() == 1) {
            this.owner.owner.scrollView.setVisibility(8);
            this.owner.owner.ll_wrap.setVisibility(8);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(0);
            return;
        }
        // Status 3 shows the reject dialog, then still falls through to the role layout below.
        if (this.data.getJSONObject("data").getInteger("status").intValue() == 3) {
            this.owner.owner.showRejectDialog();
        }
        if (this.data.getJSONObject("data").getInteger("role").intValue() == 1) {
            this.owner.owner.scrollView.setVisibility(0);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(8);
        } else if (this.data.getJSONObject("data").getInteger("role").intValue() == 2) {
            this.owner.owner.scrollView.setVisibility(8);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(8);
            this.owner.owner.ll_wrap.setVisibility(0);
            // This runs on every onVisible. The empty check keeps a repeat check from adding
            // InviteShareFragment content to ll_wrap a second time.
            if (this.owner.owner.ll_wrap.getChildCount() == 0) {
                this.owner.owner.getChildFragmentManager().beginTransaction().add(R.id.ll_wrap, InviteShareFragment.newInstance("申请代理商")).commit();
            }
        } else if (this.data.getJSONObject("data").getInteger("role").intValue() == 3) {
            this.owner.owner.scrollView.setVisibility(8);
            this.owner.owner.findViewById(R.id.ll_status).setVisibility(8);
            this.owner.owner.ll_wrap.setVisibility(0);
            if (this.owner.owner.ll_wrap.getChildCount() == 0) {
                this.owner.owner.getChildFragmentManager().beginTransaction().add(R.id.ll_wrap, InviteShareFragment.newInstance("")).commit();
            }
        }
    }
}
