// Stand-in for the notch-screen library's INotchScreen, which cannot be had here: notch info and its callback.
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public interface INotchScreen {

    /** Notch info handed to the callback; no notch gives hasNotch=false and an empty list. */
    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }
}
