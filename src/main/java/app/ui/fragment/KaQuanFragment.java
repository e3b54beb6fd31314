/*
 * Shows the user's uploaded info record for one status tab, with its images and a button to the
 * next upload step. onLoadData reads the type argument into status, registers with EventBus and
 * starts two requests. loadInfoList sets infoJson and the images and button from the first record.
 * loadConfig downloads a share image into image. The button routes through infoJson's info.type
 * and info.status to one of two upload activities. Tapping a picture opens a share dialog once
 * image exists. An info_submit event reloads the list.
 */
package app.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.SingleClick;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.MessageWrap;
import com.zenravio.huasuanhaoche.ui.activity.UploadPersonalInfoActivity;
import com.zenravio.huasuanhaoche.ui.activity.UploadQucheInfoActivity;
import com.zenravio.huasuanhaoche.ui.dialog.ShareDialogs;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.HttpUtils.Callback;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import app.shared.common.status.EmptyStateHelper;
import app.common.base.config.ApiUrls;
import butterknife.BindView;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KaQuanFragment extends BaseFragment implements EmptyStateHelper {
    @BindView(R.id.hintLayout)
    HintLayout hintLayout;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Share image from loadConfig. It is assigned inside the network callback and stays null until
     * the download succeeds.
     */
    Bitmap image;
    /**
     * Tab value from the type argument, sent as the status query parameter of INFO_LIST.
     */
    private int status;
    /**
     * Record read by the button click. It is the first element of data.data, or data itself when
     * that array is missing or empty, and stays null until loadInfoList first gets code 200.
     */
    JSONObject infoJson;

    /**
     * Android re-creates fragments through a public no-argument constructor. Use newInstance so
     * the type argument is present.
     */
    public KaQuanFragment (){

    }


    /**
     * Shows the loading state, then GETs INFO_LIST with the cached token as a Bearer header and
     * status as a parameter. Network failures and non-200 codes switch the hint layout to the
     * error state. Every view change is posted with runOnUiThread so it happens on the main
     * thread.
     */
    final void loadInfoList() {
        showLoading();
        HashMap<String,String> headers = new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(getAttachActivity(),"token"));
        HashMap<String,Object> params = new HashMap<>();
        params.put("status",status);
        HttpUtils.getWithParams(ApiUrls.INFO_LIST,params, headers, new Callback() {
            @Override
            public void onFailure(IOException e) {
                getAttachActivity().runOnUiThread(KaQuanFragment.this::showError);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String res = response.body().string();
                Log.i("-----res mycoupon",""+res);
                JSONObject jsonObject = JSON.parseObject(res);
                if(jsonObject.getInteger("code")==200){
                    // Any 200 shows content, whether or not a record exists.
                    getAttachActivity().runOnUiThread(KaQuanFragment.this::showContent);
                    JSONObject data = jsonObject.getJSONObject("data");
                   // A non-empty data.data means a record exists, and only its first element is
                   // used.
                   if(data.getJSONArray("data")!=null && data.getJSONArray("data").size()>0){
                       infoJson = data.getJSONArray("data").getJSONObject(0);
                       JSONObject info = infoJson.getJSONObject("info");
                       getAttachActivity().runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               Glide.with(getAttachActivity()).load(info.getString("personal_path")).into(iv);
                               Glide.with(getAttachActivity()).load(info.getString("credit_path")).into(iv1);
                               Glide.with(getAttachActivity()).load(info.getString("archives_path")).into(iv2);
                               Glide.with(getAttachActivity()).load(info.getString("job_path")).into(iv3);
                               // The four document images always load. The price image appears
                               // only when power_status is 2; otherwise iv4 is INVISIBLE and still
                               // keeps its space in the layout.
                               if(info.getInteger("power_status")==2){
                                   Glide.with(getAttachActivity()).load(info.getString("price_path")).into(iv4);
                                   iv4.setVisibility(View.VISIBLE);
                               }else{
                                   iv4.setVisibility(View.INVISIBLE);
                               }
                               // For type 1, status 2 and status 3 each show the button with their
                               // own text and background, and any other status hides it. For other
                               // types only status 3 shows it. These pairings match the branches
                               // in onClick.
                               if(info.getInteger("type")==1){
                                   if(info.getInteger("status")==2){
                                       btn.setVisibility(View.VISIBLE);
                                       btn.setText("去补充信息");
                                       btn.setBackgroundResource(R.drawable.bg_button_red);
                                   }else if(info.getInteger("status")==3){
                                       btn.setVisibility(View.VISIBLE);
                                       btn.setText("重新上传资料");
                                       btn.setBackgroundResource(R.drawable.bg_button_pink);
                                   }else{
                                       btn.setVisibility(View.GONE);
                                   }
                               }else{
                                   if(info.getInteger("status")==3){
                                       btn.setVisibility(View.VISIBLE);
                                       btn.setText("修改资料");
                                       btn.setBackgroundResource(R.drawable.bg_button_pink);
                                   }else{
                                       btn.setVisibility(View.GONE);
                                   }
                               }
                           }
                       });
                   }
                   else {
                       // With no record, the button is always shown. It gets the pink style when
                       // data.info parses to an object and the red style otherwise.
                       infoJson = data;
                       // A missing info field gives null here, which picks the red branch.
                       JSONObject info = JSON.parseObject(data.getString("info"));
                       if(info!=null){
                           getAttachActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   btn.setVisibility(View.VISIBLE);
                                   btn.setText("重新上传资料");
                                   btn.setBackgroundResource(R.drawable.bg_button_pink);
                               }
                           });
                       }else{
                           getAttachActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   btn.setVisibility(View.VISIBLE);
                                   btn.setText("继续权益申请");
                                   btn.setBackgroundResource(R.drawable.bg_button_red);
                               }
                           });
                       }
                   }

                }else{
                    getAttachActivity().runOnUiThread(KaQuanFragment.this::showError);
                }

            }
        });
    }


    /**
     * GETs CONFIG with device=android and the Bearer token, and on code 200 downloads data.img
     * into image. Failures and other codes are only logged or ignored, so image stays null and the
     * picture taps do nothing.
     */
    private void loadConfig(){
        HashMap<String,String>headers = new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(getAttachActivity(),"token"));
        HashMap<String,Object> params = new HashMap<>();
        params.put("device","android");
        HttpUtils.getWithParams(ApiUrls.CONFIG, params, headers, new Callback() {
            @Override
            public void onFailure(IOException e) {
                Log.i("----getConfig",""+e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String res = response.body().string();
                Log.i("----res config",""+res);
                JSONObject object = JSON.parseObject(res);
                if(object.getInteger("code")==200){
                    JSONObject data = object.getJSONObject("data");
                   String path = data.getString("img");
                    // network access, so kept off the UI thread
                    image = downloadBitmap(path);

                }
            }
        });
    }


    /**
     * Opens an HttpURLConnection to url and decodes the whole stream with BitmapFactory. It
     * returns null when the URL is malformed, when connecting or reading throws an IOException, or
     * when the bytes are not a decodable image. Once openConnection succeeds, the finally block
     * disconnects on both paths.
     */
    static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }


    /**
     * Puts type in the arguments bundle. onLoadData reads it back as status, and a fragment
     * created without it never registers or loads.
     */
    public static KaQuanFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        KaQuanFragment kaQuanFragment = new KaQuanFragment();
        kaQuanFragment.setArguments(bundle);
        return kaQuanFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kaquan;
    }

    @Override
    protected void onLoadData() {
        // Without the bundle nothing is registered or loaded. The EventBus registration here is
        // matched by the unregister in onDestroy().
        Bundle bundle = getArguments();
        if (bundle != null) {
            EventBus.getDefault().register(this);
            status= bundle.getInt("type");
            loadInfoList();
            loadConfig();
            // Load-more is switched off. Pull-to-refresh is handled by FragmentRefreshListener.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
        }
    }

    @Override
    protected void initListeners() {
       // iv is not registered, so tapping the first picture does nothing. The other four pictures
       // and the button reach onClick.
       setOnClickListener(R.id.iv1,R.id.iv2,R.id.iv3,R.id.iv4,R.id.btn);
    }


    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // With an info object: type 1 status 2 opens UploadQucheInfoActivity with info_id, and
            // type 1 status 3 opens UploadPersonalInfoActivity with the record id as orderid.
            // Other types with status 3 open UploadQucheInfoActivity. Any other combination does
            // nothing. Every route passes flag 3.
            case R.id.btn:
                if(infoJson.getJSONObject("info")!=null){
                    if(infoJson.getJSONObject("info").getInteger("type")==1){
                        if(infoJson.getJSONObject("info").getInteger("status") ==2){
                            startActivity(new Intent(getAttachActivity(), UploadQucheInfoActivity.class).putExtra("info_id",infoJson.getString("info_id")).putExtra("flag",3));
                        }else if(infoJson.getJSONObject("info").getInteger("status") ==3){
                            startActivity(new Intent(getAttachActivity(), UploadPersonalInfoActivity.class).putExtra("flag",3).putExtra("orderid",infoJson.getString("id")));
                        }
                    }else{
                        if(infoJson.getJSONObject("info").getInteger("status") ==3){
                            startActivity(new Intent(getAttachActivity(), UploadQucheInfoActivity.class).putExtra("info_id",infoJson.getString("info_id")).putExtra("flag",3));
                        }
                    }
                }else {
                    // Without info, UploadPersonalInfoActivity opens with infoJson's id as
                    // orderid.
                    startActivity(new Intent(getAttachActivity(), UploadPersonalInfoActivity.class).putExtra("orderid",infoJson.getString("id")).putExtra("flag",3));
                }

                break;
            case R.id.iv1:
            case R.id.iv2:
            case R.id.iv3:
            case R.id.iv4:
                // Each of the four pictures opens the same share dialog with the config image, not
                // the tapped picture. Until loadConfig's download finishes, the tap is ignored.
                if(image!=null){
                    new ShareDialogs.ShareDialogBuilder(getAttachActivity())
                            .setCancelable(false)
                            .setImage(image)
                            .setShareListener(new ShareCallback(this))
                            .show();
                }
                break;
        }
    }


    /**
     * Delivered on the main thread. An info_submit message reloads the list so the button and
     * images follow the submitted info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        if (messageWrap.message.equals("info_submit")) {
            loadInfoList();
        }
    }
}
