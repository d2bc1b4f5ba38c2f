/*
 * Stand-in for skin-support's inflater plug-in type (skin.support), which cannot be had here: a
 * plug-in names extra skinnable attributes and re-applies them on the views it knows.
 */
package skin.support;

import android.view.View;

public interface SkinLayoutInflater {

    /** Local names of the extra attributes this plug-in re-applies, e.g. "cardBackgroundColor". */
    String[] skinAttrs();

    /** Sets attribute attr of view to resource resId; false when the view is not one it handles. */
    boolean applySkin(View view, String attr, int resId);
}
