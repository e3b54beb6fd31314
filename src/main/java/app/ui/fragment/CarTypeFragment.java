/*
 * Shows a five-column grid of car types handed in through the fragment arguments, and opens the
 * shop screen for a tapped item through ShopItemClickListener.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;

import app.ui.adapter.CarTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarTypeFragment extends BaseFragment {
    /**
     * Stays this empty list when the fragment has no arguments; otherwise initData replaces it
     * with the list stored under "list".
     */
    List<CarTypeBean> carTypes = new ArrayList();
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.carTypes = (List) bundle.getSerializable("list");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        CarTypeAdapter carTypeAdapter = new CarTypeAdapter(getContext());
        this.recyclerView.setLayoutManager(gridLayoutManager);
        carTypeAdapter.setData(this.carTypes);
        // The listener reads carTypes by the clicked position, so it must hold the same entries in
        // the same order as the adapter data.
        carTypeAdapter.setOnItemClickListener(new ShopItemClickListener(this));
        this.recyclerView.setAdapter(carTypeAdapter);
    }

    public static CarTypeFragment newInstance(List<CarTypeBean> carTypes) {
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable("list", (Serializable) carTypes);
        CarTypeFragment fragment = new CarTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
