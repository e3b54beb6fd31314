/*
 * Shows a configuration item whose name, price and image URL all arrive as intent extras. The
 * image is loaded with Glide at its original pixel size.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;

public class PeizhiActivity extends MyActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.iv)
    ImageView iv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_peizhi;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        tv_name.setText(intent.getStringExtra("name"));
        tv_price.setText(intent.getStringExtra("price"));
        // Logs the image extra under the "---res" tag, which makes it easy to check which URL
        // Glide was given.
        Log.i("---res", "initData: "+intent.getStringExtra("img"));

        // Target.SIZE_ORIGINAL for both dimensions stops Glide from downsampling the image to the
        // ImageView's measured size.
        Glide.with(this).load(intent.getStringExtra("img")).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(iv);

    }

    /**
     * There are no listeners to set up, since this screen only displays data.
     */
    @Override
    protected void initListeners() {

    }


}
