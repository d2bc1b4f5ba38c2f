/*
 * Stand-in for skin-support's cardview module (skin.support.app), which cannot be had here: it lets
 * a CardView's app:cardBackgroundColor follow the skin.
 */
package skin.support.app;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import skin.support.SkinLayoutInflater;

public class SkinCardViewInflater implements SkinLayoutInflater {

    @Override
    public String[] skinAttrs() {
        return new String[]{"cardBackgroundColor"};
    }

    @Override
    public boolean applySkin(View view, String attr, int resId) {
        if (!attr.equals("cardBackgroundColor") || !(view instanceof CardView)) return false;
        ((CardView) view).setCardBackgroundColor(ContextCompat.getColorStateList(view.getContext(), resId));
        return true;
    }
}
