package com.g8z.rm1.dvp7.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * App file locations.
 */
public class FileUtil {

    /**
     * Prefix of the picked/cropped image files; callers append a number. The files live in
     * &lt;filesDir&gt;/img_cache2/. Writers should still create the parent directory if it is gone.
     */
    public static String IMG_CACHE2;

    static {
        File dir = new File(Utils.getApp().getFilesDir(), "img_cache2");
        dir.mkdirs();
        IMG_CACHE2 = dir.getAbsolutePath() + "/img_";
    }
}
