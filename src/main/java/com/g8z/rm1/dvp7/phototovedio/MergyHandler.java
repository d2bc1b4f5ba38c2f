package com.g8z.rm1.dvp7.phototovedio;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import xyz.mylib.creator.handler.CreatorExecuteResponseHander;

/**
 * After the creator finishes, copies the file at sourcePath over destPath, reporting progress text
 * to the dialog.
 */
public class MergyHandler implements CreatorExecuteResponseHander {


    LoadingDialog mLoadingDialog;
    String sourcePath;
    String destPath;
    public MergyHandler(LoadingDialog loadingDialog,String sourcePath,String destPath) {
        this.mLoadingDialog = loadingDialog;
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    @Override
    public void onProgress(Object msg) {
        // Assumes the dialog is non-null and msg has a usable toString.
        mLoadingDialog.setLoadingInfo(msg.toString());
    }

    @Override
    public void onSuccess(Object msg) {
    }

    @Override
    public void onFailure(Object msg) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // Removes any existing target before copying over it; a failed copy is reported through
        // onFailure, as a failed encoding is.
        File file = new File(destPath);
        if(file.exists()){
            file.delete();
        }
        Log.e("文件开始复制","");
        if(!copyFile(sourcePath,destPath)){
            onFailure(sourcePath);
        }
    }
    /**
     * Copies src to dest in 1 KB chunks; returns false on any exception, closing the streams in
     * either case.
     */
    public static boolean copyFile(String src, String dest) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File destFile = new File(dest);
            File file = new File(src);
            file.list();
            fis = new FileInputStream(file);
            fos = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf,0,len);
            }
            fis.close();
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return false;
        }

    }
}
