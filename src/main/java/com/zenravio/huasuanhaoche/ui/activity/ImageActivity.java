/*
 * Shows images in a full-screen pager. The start overloads reduce to a URL list plus a start
 * index. The three-argument start sends the call through the DebugLog aspect's around advice.
 * startCheckNet gates the launch on an active network, and launch opens this activity with picture
 * and index extras. The static initializer builds the join-point description once. Each aspect's
 * annotation is fetched by reflection on first use and cached in a static field. On creation the
 * pager is filled from the extras and the indicator follows it; the screen closes at once when no
 * URLs arrive.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import toast.widget.util.ToastUtils;
import app.main.core.helper.ActivityStack;
import app.main.core.ui.pager.ImagePagerAdapter;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.CheckNet;
import com.zenravio.huasuanhaoche.aop.CheckNetAspect;
import com.zenravio.huasuanhaoche.aop.DebugLog;
import com.zenravio.huasuanhaoche.aop.DebugLogAspect;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.rd.PageIndicatorView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 图片浏览界面
 */
public final class ImageActivity extends MyActivity {

    /**
     * These extra keys are read by initData, while launch writes the same strings as literals, so
     * the two must change together.
     */
    private static final String INTENT_KEY_PICTURE = "picture";
    private static final String INTENT_KEY_INDEX = "index";

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    /**
     * Static part of the join point for start(...). It is built once in the static initializer before
     * any call can use it.
     */
    private static JoinPoint.StaticPart showPictureJoinPoint;

    private static void initAspectJ() {
        Factory factory=new Factory("ImageActivity.java",ImageActivity.class);
        // The signature describes the three-argument start by its parameter types and names, the
        // same overload the reflection lookups below resolve.
        showPictureJoinPoint=factory.makeSJP("method-execution",factory.makeMethodSig("9","start","com.zenravio.huasuanhaoche.ui.activity.ImageActivity","android.content.Context:java.util.ArrayList:int","context:urls:index","","void"),48);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        // Binding here lets the indicator track pages once initData sets the adapter.
        mIndicatorView.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        ArrayList<String> urls = getStringArrayList(INTENT_KEY_PICTURE);
        int index = getInt(INTENT_KEY_INDEX);

        // With a null or empty list there is nothing to show, so the screen closes before any
        // adapter is set.
        if (urls == null || urls.size() == 0) {
            finish();
            return;
        }

        mViewPager.setAdapter(new ImagePagerAdapter(this, urls));
        // Index 0 leaves the pager on its first page. With three URLs and index 2, the pager opens
        // on the third image.
        if (index != 0 && index <= urls.size()) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    protected ImmersionBar initImmersionBar() {
        // 全屏显示
        return super.initImmersionBar().fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar();
    }

    @Override
    public boolean isToolbarEnabled() {
        // The toolbar is turned off so the full-screen pager has the whole window.
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public static void start(Context context, String url) {
        // A single URL is wrapped in a one-element list and opened at index 0.
        ArrayList<String> urls = new ArrayList<>(1);
        urls.add(url);
        start(context, urls);
    }

    public static void start(Context context, ArrayList<String> urls) {
        start(context, urls, 0);
    }

    // The woven code below looks this method up by its name.
    @DebugLog
    @CheckNet
    public static void start(Context context, ArrayList<String> urls, int index) {
        try {
            // The join point carries the three arguments, with index boxed through
            // Conversions.intObject. this and target are null because start is static.
            JoinPoint joinPoint=Factory.makeJP(showPictureJoinPoint,null,null,new Object[]{context,urls,Conversions.intObject(index)});
            DebugLogAspect aspect=DebugLogAspect.aspectOf();
            // The closure's argument array holds the same three arguments plus the join point as
            // the last element.
            Object[] args={context,urls,Conversions.intObject(index),joinPoint};
            AroundClosure closure=new ImageActivityInvoker(args);
            ProceedingJoinPoint pjp=closure.linkClosureAndJoinPoint(65536);
            // The @DebugLog annotation of start(...) is looked up by reflection once and then cached
            // in a static field.
            Annotation annotation = debugLogAnnotation;
            if (annotation == null) {
                annotation=ImageActivity.class.getDeclaredMethod("start",Context.class,ArrayList.class,Integer.TYPE).getAnnotation(DebugLog.class);
                debugLogAnnotation = annotation;
            }
            DebugLog debugLog = (DebugLog) annotation;
            try {
                // The DebugLog around advice receives the proceeding join point and the cached
                // annotation. The closure is unlinked whether the advice returns or throws.
                aspect.aroundJoinPoint(pjp, debugLog);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    private static Annotation checkNetAnnotation;
    private static Annotation debugLogAnnotation;

    /**
     * Runs the CheckNet aspect's step. The annotation is resolved once by reflection, as in
     * start(...).
     */
    static final void startCheckNet(Context context,ArrayList urls,int index,JoinPoint joinPoint) {
        try {
            CheckNetAspect aspect=CheckNetAspect.aspectOf();
            // The join point passed in must be a ProceedingJoinPoint, otherwise the cast throws
            // ClassCastException, which is then rethrown.
            ProceedingJoinPoint pjp = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = checkNetAnnotation;
            if (annotation == null) {
                annotation=ImageActivity.class.getDeclaredMethod("start", Context.class,ArrayList.class,Integer.TYPE).getAnnotation(CheckNet.class);
                checkNetAnnotation = annotation;
            }
            // The aspect and annotation are passed along, but the network test in
            // checkNetAndLaunch reads the connection state directly.
            checkNetAndLaunch(context,urls,index, joinPoint,aspect,pjp, (CheckNet) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static final void launch(Context context,ArrayList urls,int index,JoinPoint joinPoint) {
        // The picture and index extras written here are the ones initData reads back.
        Intent intent=new Intent(context,ImageActivity.class);
        intent.putExtra("picture",urls);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    // Runs the launch only while a network connection is available.
    private static final void checkNetAndLaunch(Context context, ArrayList urls, int index, JoinPoint joinPoint,
                                        CheckNetAspect aspect, ProceedingJoinPoint pjp, CheckNet checkNet) {
        Application application = ActivityStack.getInstance().getApplication();
        // If there is no application or no ConnectivityManager, the check is skipped and the
        // launch goes ahead.
        if (application != null) {
            ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                // A missing or disconnected active network shows a toast and returns without
                // opening the screen.
                if (info == null || !info.isConnected()) {
                    ToastUtils.show(R.string.common_network);
                    return;
                }
            }
        }
        launch(context, urls, index, pjp);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable can be thrown without
        // being declared. The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    static {
        initAspectJ();
    }
}
