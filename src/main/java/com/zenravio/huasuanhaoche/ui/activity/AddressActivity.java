/*
 * Lists the user's addresses in a RecyclerView and reloads them from the server each time the
 * screen resumes, so changes made in AddEditAddressActivity show on return. Taps and long presses
 * on rows go to listener classes built with this activity. selectAddress and deleteAddress each
 * send a PUT or a DELETE for a single address, handled by its own callback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.config.ApiUrls;
import app.ui.adapter.AddressAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends MyActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    AddressAdapter adapter;
    List<AddressBean> addresses = new ArrayList<>();
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);
        adapter = new AddressAdapter(this);
        adapter.setData(addresses);
        // The checkbox and the edit icon each get their own child listener, while a plain tap and
        // a long press on the row get separate item listeners.
        adapter.setOnChildClickListener(R.id.cb, new AddressSelectListener(this));
        adapter.setOnChildClickListener(R.id.iv_edit, new AddressEditListener(this));
        adapter.setOnItemClickListener(new AddressItemClickListener(this));
        adapter.setOnItemLongClickListener(new AddressDeleteListener(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    private void loadAddresses() {
        // Clearing and notifying before the request means the list shows empty, not stale, while
        // the reload is in flight. onResume calls this on first show and on every return.
        addresses.clear();
        adapter.notifyDataSetChanged();
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        // No query parameters are sent, only the Bearer token from the cached "token" value.
        HttpUtils.getWithParams(ApiUrls.ADDRESS, null, headers, new AddressListCallback(this));
    }

    @OnClick(R.id.btn_addAddress)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addAddress:
                startActivity(AddEditAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    void deleteAddress(AddressBean address) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        // The bean is passed to the callback together with the activity, so the callback receives
        // the entry that was deleted.
        HttpUtils.delete(ApiUrls.ADDRESS + "/" + address.getId(), null, headers, new DeleteAddressCallback(this, address));
    }

    void selectAddress(AddressBean address) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        // The PUT resends the address's current fields unchanged, with status set to 1.
        params.put("username", address.getUsername());
        params.put("mobile", address.getMobile());
        params.put("location", address.getLocation());
        params.put("area", address.getArea());
        params.put("status", 1);
        HttpUtils.put(ApiUrls.ADDRESS + "/" + address.getId(), params, headers, new AddressCallback(this));
    }
}
