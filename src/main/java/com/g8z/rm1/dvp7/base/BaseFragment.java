/*
 * Abstract fragment base mirroring BaseActivity. It inflates the subclass layout, binds
 * ButterKnife views in onViewCreated, and creates an optional presenter before calling
 * finishCreateView. The binding and the presenter's view reference are released in onDestroyView,
 * while EventBus unregistration waits until onDestroy. It shares the notch-height cache key and
 * the MessageEvent bus with the activity base.
 */
package com.g8z.rm1.dvp7.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.utils.MessageEvent;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {
    protected PRESENTER mPresenter;
    private Unbinder bind;
    private OnEventBusListener onEventBusListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This binding belongs to the current view and is undone in onDestroyView.
        bind = ButterKnife.bind(this, view);
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // The presenter is created before subclass setup, so finishCreateView can use mPresenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }

        finishCreateView(savedInstanceState);
    }

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 控件缩放动画
     */
    public void addScaleTouch(View view) {
        //使用动画监听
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
                return false;
            }
        });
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
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), (INotchScreen.NotchScreenInfo notchScreenInfo) -> {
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

    /***
     * 创建eventBus
     *
     * @param onEventBusListener
     */
    protected void createEventBus(OnEventBusListener onEventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            this.onEventBusListener = onEventBusListener;
        }
    }

    /**
     * Static, so it can be called without a fragment instance. The event reaches every registered
     * subscriber.
     */
    public static void postEventBus(int code, Object message) {
        EventBus.getDefault().post(new MessageEvent(code));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventBusListener.onMessageEvent(event);
    }

    @Override
    public void onDestroy() {
        // Unregistration is tied to fragment destruction, so events can still arrive between
        // onDestroyView and onDestroy, after the bound views are gone.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化视图
     */
    public abstract void finishCreateView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * 创建Presenter，子类按需重写
     */
    protected PRESENTER createPresenter() {
        return null;
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }
}
