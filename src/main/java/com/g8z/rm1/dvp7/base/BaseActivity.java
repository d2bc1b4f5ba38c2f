/*
 * Abstract activity base. It sets up ImmersionBar, inflates the subclass layout, creates an
 * optional presenter, binds ButterKnife views and then hands off to the subclass's initView. It
 * also offers helpers: hiding the soft keyboard on finish, a press-scale touch effect, a
 * status-area height taken from notch info and cached in preferences, an app-wide 500 ms
 * fast-click guard, and an optional EventBus registration that forwards MessageEvent to a
 * listener. onDestroy releases the presenter's view reference, the ButterKnife binding, the
 * EventBus registration and the ImmersionBar.
 */
package com.g8z.rm1.dvp7.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.utils.MessageEvent;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {
    /**
     * Static, so one timestamp is shared by every activity and the fast-click guard applies across
     * the whole process.
     */
    private static long lastClickTime;

    protected ImmersionBar mImmersionBar;

    protected Activity activity;
    /**
     * Stays null unless a subclass overrides createPresenter.
     */
    protected PRESENTER mPresenter;
    private InputMethodManager imm;
    private Unbinder bind;

    private OnEventBusListener onEventBusListener;

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        Log.e("InputActivity","baseonCreat1");

        initImmersionBar();     // 沉浸式
        setContentView(getLayout());
        activity = this;
        // The presenter is created only if a subclass has not already assigned one.
        if (null == mPresenter) {
            mPresenter = createPresenter();
        }

        bind = ButterKnife.bind(this);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);  //隐藏状态栏
        initView(savedInstanceState);
        getSwipeBackLayout();
        Log.e("InputActivity","baseonCreat2");

    }

    @Override
    protected void initAnylayerShow() {

    }

    @Override
    protected int getBaseLayout() {
        return getLayout();
    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (bind != null) {
            bind.unbind();
        }
        imm = null;
        // Unregistration is conditional because createEventBus is optional.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mImmersionBar != null)
            ImmersionBar.destroy(this, null);  //在BaseActivity里销毁
    }

    /**
     * 结束时隐藏软键盘
     */
    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish, still using the window's currently focused
        // view.
        hideSoftKeyBoard();
    }

    /**
     * Fetches the InputMethodManager lazily and caches it until onDestroy. Does nothing when no
     * view has focus.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so click listeners on the view
                // still fire.
                return false;
            }
        });
    }

    /**
     * 创建Presenter，子类按需重写
     */
    protected PRESENTER createPresenter() {
        return null;
    }

    /**
     * 设置顶部高度适配各种手机
     *
     * @param view
     */
    protected void setStatusHeight(View view) {
        if (PreferenceUtil.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            view.setLayoutParams(layoutParams);
        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(this);
            NotchScreenManager.getInstance().getNotchInfo(this, (INotchScreen.NotchScreenInfo notchScreenInfo) -> {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    layoutParams.height = notchScreenInfo.notchRects.get(0).bottom;
                    PreferenceUtil.put("screenTopH", layoutParams.height);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10));
                    layoutParams.height = SizeUtils.dp2px(10);
                }
                view.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * 快速点击
     *
     * @return
     */
    public static synchronized boolean isFastClick() {
        // Example: clicks at 1000 ms and 1300 ms make the second return true, leaving
        // lastClickTime at 1000. A click at 1600 ms returns false because 600 ≥ 500. Rejected
        // clicks never move the timestamp.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /***
     * 创建eventBus
     *
     * @param onEventBusListener
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    /***
     * 发送事件
     *
     * @param code
     */
    public void postEventBus(int code) {
        // Delivered to every registered subscriber, including other activities and fragments.
        EventBus.getDefault().post(new MessageEvent(code));
    }

    protected interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }
}
