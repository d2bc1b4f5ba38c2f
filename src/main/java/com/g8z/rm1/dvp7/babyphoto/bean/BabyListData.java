package com.g8z.rm1.dvp7.babyphoto.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The photos of one day, passed to the detail screen as the Intent extra "list".
 * type: 0 one photo, 1 two photos, 2 three or more.
 */
public class BabyListData implements Serializable {

    private long time;
    private List<String> pathList;
    private int type;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
