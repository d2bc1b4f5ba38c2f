package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes bitmaps as PNG into one directory and asks the media scanner to index them.
 */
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
     */
    public static void saveBitmap(BitmapSaver saver, Bitmap bitmap, String fileName) {
        // Errors are only printed, so callers cannot tell a failed save from a good one.
        String directory = saver.directory;
        try {
            File fileDirectory = new File(directory);  //获取存储文件夹
            // An existing file with the same name is overwritten.
            String filePath = directory + "/" + fileName;
            File file = new File(filePath);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs(); //创建存储文件夹
            }
            if (!file.exists()) {
                file.createNewFile();  //创建文件
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // If compress or flush throws, the stream is not closed.
            outputStream.close();
            saver.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",Uri.parse("file://"+filePath)));  //发广播更新相册
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
