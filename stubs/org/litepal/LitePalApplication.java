/*
 * Stand-in for LitePal's LitePalApplication (org.litepal), which cannot be had here: it only hands
 * the application context to the LitePal stand-in.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    /** Set at construction, so the context is known even before a subclass's onCreate runs. */
    public LitePalApplication() {
        sContext = this;
    }

    /** The running application, or null when the application class is not a LitePalApplication. */
    public static Context getContext() {
        return sContext;
    }
}
