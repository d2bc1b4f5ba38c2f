/*
 * Holds app-wide constants: identifiers, service base URLs and external-storage paths, all
 * computed once when the class initializes. Three paths extend one base folder under the storage
 * root, while the picture path falls back to a fixed directory when storage is not mounted.
 */
package com.g8z.rm1.dvp7.utils;

import android.os.Environment;

import java.io.File;

public class AppConstant {

    public static final String CH_ID = "babyRecord";
    public static final String CP_ID = "C1189";
    public static final String Service_DOMAIN = "https://api.service.example/";//接口域名
    public static final String bfyH5Url = "https://h5.service.example/";//h5域名

    public static final String PUSHMSG = "pushmsg";

    private static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator + "expresscarpooling";                // SD卡上的基础路径
    public static final String NET_DATA_PATH = SDCARD_PATH + File.separator + "net_cache";                // 网络缓存记录路径
    public static final String IMAGESAVE = SDCARD_PATH + File.separator + "image";
    public static final String IMAGESAVE2 = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/service";
    public static final String UPDATE_FILE_PATH = SDCARD_PATH + File.separator + "update" + File.separator + "apk";
    /**
     * Chosen once at class initialization: the storage root if the state matches mounted (ignoring
     * case), else the fixed path, so a later mount does not change it.
     */
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageState().
            equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().
            getAbsolutePath() : "/mnt/sdcard"; // 保存到SD卡
    /**
     * Ends with a slash, so callers can append a bare file name.
     */
    public static final String SAVE_REAL_PATH = SAVE_PIC_PATH+"/Pictures/";

    public static String[] THREE_YEARS_OLD_TITLE = {"一起去植物园","一起去动物园"};
}
