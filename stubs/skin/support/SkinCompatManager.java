/*
 * Stand-in for skin-support 3.x's SkinCompatManager (skin.support), which cannot be had here. Only
 * skins built into the app exist: with skin "pinktheme", a resource "<name>_pinktheme" of the same
 * type replaces "<name>" wherever one exists.
 */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SkinCompatManager {

    private static final String KEY_SKIN = "skin";
    private static SkinCompatManager instance;

    private final Application app;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Set<String> skinAttrs = new HashSet<>(Arrays.asList("background", "src", "srcCompat", "textColor"));
    /** Every live inflated view with skinnable attributes, with their resource ids from the layout. */
    private final Map<View, Map<String, Integer>> views = new WeakHashMap<>();
    /** Current skin name; "" is the default look. */
    private String skin = "";

    private SkinCompatManager(Application app) {
        this.app = app;
    }

    /**
     * Creates the manager. Every activity created afterwards gets a view factory (installed before
     * its onCreate, on API 29+) that records the skinnable attributes of each view it inflates.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        instance = new SkinCompatManager(application);
        application.registerActivityLifecycleCallbacks(instance.new Callbacks());
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        skinAttrs.addAll(Arrays.asList(inflater.skinAttrs()));
        return this;
    }

    /** The status bar is never skinned here, which is what false asks for. */
    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    /** The window background is never skinned here, which is what false asks for. */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /** Re-applies the skin stored by the last loadSkin or restoreDefaultTheme. */
    public void loadSkin() {
        apply(prefs().getString(KEY_SKIN, ""));
    }

    /**
     * Switches to skin name, re-skins all live views and stores the choice.
     * @param strategy 1 = resources built into the app, the only kind here (any value is taken so)
     */
    public void loadSkin(String name, int strategy) {
        prefs().edit().putString(KEY_SKIN, name == null ? "" : name).apply();
        apply(name == null ? "" : name);
    }

    /** Back to the default resources on all live views; stored for the next start. */
    public void restoreDefaultTheme() {
        loadSkin("", 1);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("skin_support", Context.MODE_PRIVATE);
    }

    private void apply(String name) {
        String old = skin;
        skin = name;
        for (View v : new ArrayList<>(views.keySet())) {
            Map<String, Integer> attrs = views.get(v);
            if (attrs != null) applyTo(v, attrs, old, name);
        }
    }

    /** Re-sets each attribute whose resource differs between skins from and to. */
    private void applyTo(View v, Map<String, Integer> attrs, String from, String to) {
        Context ctx = v.getContext();
        for (Map.Entry<String, Integer> e : attrs.entrySet()) {
            int id = resolve(ctx.getResources(), e.getValue(), to);
            if (id == resolve(ctx.getResources(), e.getValue(), from)) continue;
            String attr = e.getKey();
            if (attr.equals("background")) {
                v.setBackground(ContextCompat.getDrawable(ctx, id));
            } else if ((attr.equals("src") || attr.equals("srcCompat")) && v instanceof ImageView) {
                ((ImageView) v).setImageResource(id);
            } else if (attr.equals("textColor") && v instanceof TextView) {
                ((TextView) v).setTextColor(ContextCompat.getColorStateList(ctx, id));
            } else {
                for (SkinLayoutInflater inflater : inflaters) {
                    if (inflater.applySkin(v, attr, id)) break;
                }
            }
        }
    }

    /** The "<entry>_<skin>" resource of the same type in the app's package, else id itself. */
    private int resolve(Resources res, int id, String skinName) {
        if (skinName.isEmpty()) return id;
        try {
            int skinned = res.getIdentifier(res.getResourceEntryName(id) + "_" + skinName,
                    res.getResourceTypeName(id), app.getPackageName());
            return skinned != 0 ? skinned : id;
        } catch (Resources.NotFoundException e) {
            return id;
        }
    }

    /** Keeps the view's skinnable resource references and shows the current skin on it. */
    private void record(View v, AttributeSet attrs) {
        Map<String, Integer> found = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int id = attrs.getAttributeResourceValue(i, 0);
            if (id == 0 || !skinAttrs.contains(attrs.getAttributeName(i))) continue;
            if (found == null) found = new HashMap<>();
            found.put(attrs.getAttributeName(i), id);
        }
        if (found == null) return;
        views.put(v, found);
        applyTo(v, found, "", skin);
    }

    /**
     * Creates every view of an activity: AppCompat's own widgets through the activity's
     * AppCompatDelegate (its factory cannot be installed once this one is), the rest as
     * LayoutInflater would. Returns null for what it cannot create (e.g. fragment tags), which the
     * inflater then handles itself.
     */
    private final class Factory implements LayoutInflater.Factory2 {
        private final Activity activity;
        private final LayoutInflater inflater;

        Factory(Activity activity, LayoutInflater inflater) {
            this.activity = activity;
            this.inflater = inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View v = activity instanceof AppCompatActivity
                    ? ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs) : null;
            String[] prefixes = name.indexOf('.') >= 0 ? new String[]{null}
                    : new String[]{"android.widget.", "android.view.", "android.webkit."};
            for (int i = 0; v == null && i < prefixes.length; i++) {
                try {
                    v = Build.VERSION.SDK_INT >= 29 ? inflater.createView(context, name, prefixes[i], attrs)
                            : inflater.createView(name, prefixes[i], attrs);
                } catch (ClassNotFoundException ignored) {
                    // try the next package
                }
            }
            if (v != null) record(v, attrs);
            return v;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    /**
     * Installs the factory before the activity's onCreate (API 29+). Below API 29 only activities
     * whose inflater has no factory yet get it, from onActivityCreated on.
     */
    private final class Callbacks implements Application.ActivityLifecycleCallbacks {
        private void install(Activity activity) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (inflater.getFactory() == null) inflater.setFactory2(new Factory(activity, inflater));
        }

        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            install(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (Build.VERSION.SDK_INT < 29) install(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
