/*
 * Base presenter that holds its view only through a WeakReference, so a longer-lived presenter
 * does not keep an activity or fragment reachable. getView returns null once the view is detached
 * or collected. setThread provides an RxJava transformer that subscribes on the IO scheduler and
 * observes on the Android main thread.
 */
package com.g8z.rm1.dvp7.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<VIEW> {
    private WeakReference<VIEW> mViews;

    /**
     * Replaces any previously attached view. Until this is called, getView returns null.
     */
    protected void attachView(VIEW view) {
        mViews = new WeakReference<VIEW>(view);
    }

    /**
     * IO线程封装
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Meant for compose(). Upstream work runs on Schedulers.io() and downstream callbacks run
        // on the main thread.
        return (observable) -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public VIEW getView(){
        // Callers must null-check the result, since the referent can be collected at any time.
        return isViewAttached() ? mViews.get():null;
    }

    private boolean isViewAttached(){
        return mViews!=null&&mViews.get()!=null;
    }

    /**
     * Clears the reference and drops it. Further calls do nothing.
     */
    protected void detachView(){
        if (mViews!=null){
            mViews.clear();
            mViews=null;
        }
    }
}
