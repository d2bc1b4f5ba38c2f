package com.g8z.rm1.dvp7.babyphoto.bean;

/**
 * One row of the timeline grid: a photo path (or the literal "title" for a date header),
 * its selection state and its day in epoch milliseconds.
 */
public class ImageTime {

    private String filePath;
    private boolean select;
    private long time;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
