package com.g8z.rm1.dvp7.babyphoto.bean;

/**
 * Where a new day starts in the sorted photo list, and that day's time.
 */
public class TimePoint {

    private int pos;
    private long time;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
