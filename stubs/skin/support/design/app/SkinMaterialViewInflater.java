/*
 * Stand-in for skin-support's design module (skin.support.design.app), which cannot be had here: it
 * lets a backgroundTint (as on MaterialButton and FloatingActionButton) follow the skin.
 */
package skin.support.design.app;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import skin.support.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {

    @Override
    public String[] skinAttrs() {
        return new String[]{"backgroundTint"};
    }

    @Override
    public boolean applySkin(View view, String attr, int resId) {
        if (!attr.equals("backgroundTint")) return false;
        ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.getContext(), resId));
        return true;
    }
}
