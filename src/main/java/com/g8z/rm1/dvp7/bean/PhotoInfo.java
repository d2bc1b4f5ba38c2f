package com.g8z.rm1.dvp7.bean;

/**
 * One album photo in the picker grid: its file path and whether it is selected (0 no, 1 yes).
 */
public class PhotoInfo {

    private String path;
    private int isSelect;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
