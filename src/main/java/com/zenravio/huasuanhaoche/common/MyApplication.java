/*
 * Application start-up. It registers the application with ActivityStack, sets up toasts, gives
 * every SmartRefreshLayout a classic header and footer, routes crashes to CrashActivity, and
 * points EasyHttp at the shared client and response parser.
 */
package com.zenravio.huasuanhaoche.common;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.ui.activity.CrashActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import app.http.parse.ResponseParser;
import app.main.core.helper.ActivityStack;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import toast.widget.util.ToastUtils;

/**
 * 应用入口：初始化界面栈、吐司、崩溃界面和网络配置
 */
public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, since CheckNetAspect reads the application from ActivityStack.
        ActivityStack.getInstance().init(this);
        ToastUtils.init(this);
        // 刷新布局的默认头尾（上拉加载要有尾部才会回调）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // 崩溃时打开 CrashActivity
        CaocConfig.Builder.create()
                .errorActivity(CrashActivity.class)
                .apply();
        // Glide 与 EasyHttp 共用 HttpUtils 的 OkHttpClient，ResponseParser 处理返回
        EasyConfig.getInstance()
                .setClient(HttpUtils.getClient())
                .setHandler(new ResponseParser());
    }
}
