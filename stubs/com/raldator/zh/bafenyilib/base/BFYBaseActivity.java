/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here.
 * It holds only the members the app calls: the screen hooks, the swipe-back switch, the status-bar
 * helper and the permission listener that onRequestPermissionsResult hands the result to.
 */
package com.raldator.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BFYBaseActivity extends AppCompatActivity {

    /** Receives the result of the next permission request, as set by the caller that made it. */
    public PermissionsListener permissionsLinsten;

    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    protected abstract void onPrepareCreate();

    protected abstract int getBaseLayout();

    protected abstract void initBaseView(Bundle savedInstanceState);

    protected abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Black status bar with light icons. */
    public void setBarForBlack() {
        getWindow().setStatusBarColor(Color.BLACK);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) {
            permissionsLinsten.onResult(requestCode, permissions, grantResults);
        }
    }

    public interface PermissionsListener {
        void onResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** The swipe-to-go-back switch of the screen; this stand-in only keeps the setting. */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }

        public boolean isEnableGesture() {
            return enableGesture;
        }
    }
}
