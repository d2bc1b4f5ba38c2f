/*
 * Saves a Bitmap as a PNG into the directory held by a BitmapSaver and broadcasts a media-scan
 * request using its Context. The instance is only a holder; the static saveBitmap reads both
 * fields from it.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {

    public Context context;
    public String directory;

    // 保存完成后的回调标记接口
    public interface SaveCallback {
    }

    /**
     * @param context 上下文
     * @param directory 文件保存路径
     */
    public BitmapSaver(Context context, String directory) {
        this.context = context;
        this.directory = directory;
    }

    /**
     * 保存位图到文件并通知相册扫描
     * @param saver 保存路径和上下文的来源
     * @param bitmap 要保存的位图
     * @param fileName 文件名（包括扩展名）
     * @return 是否保存成功
     */
    public static boolean saveBitmap(BitmapSaver saver, Bitmap bitmap, String fileName) {
        // Errors are printed and reported as false.
        String directory = saver.directory;
        try {
            File fileDirectory = new File(directory);  //获取存储文件夹
            // The path is plain concatenation, e.g. "/sdcard/docs" plus "a.png" gives
            // "/sdcard/docs/a.png"; the same string feeds the scan URI below.
            String filePath = directory + "/" + fileName;
            File file = new File(filePath);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs(); //创建存储文件夹
            }
            if (!file.exists()) {
                file.createNewFile();  //创建文件
            }
            boolean saved;
            // Opening the stream truncates any existing file, and try-with-resources closes it
            // before the broadcast so the scanner sees the finished file.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            }
            // Sent whenever no exception occurred; the value returned is compress's own result.
            saver.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",Uri.parse("file://"+filePath)));  //发广播更新相册
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
