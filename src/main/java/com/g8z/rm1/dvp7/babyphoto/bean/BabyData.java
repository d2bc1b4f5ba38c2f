package com.g8z.rm1.dvp7.babyphoto.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One stored baby photo, kept by LitePal: the image file path and its day (epoch ms truncated to
 * a UTC day).
 */
public class BabyData extends LitePalSupport {

    private String path;
    private long time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
