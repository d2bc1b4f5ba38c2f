/*
 * Holds one user record: title, time text, photo and record addresses, a remake note and two
 * integer fields, each with a plain getter and setter. Extending LitePalSupport lets an instance
 * be stored and queried through LitePal, and Serializable lets it travel whole inside an Intent or
 * Bundle.
 */
package com.g8z.rm1.dvp7.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UserRecordInfo extends LitePalSupport implements Serializable {

    private String title;

    private String time;

    private String photoAddress;

    private String recordAddress;

    private String remake;
    /**
     * Unset int fields read as 0, while the String fields above read as null until their setter
     * runs.
     */
    private int photoShareType;
    private int timeNum;


    public int getTimeNum() {
        return timeNum;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }

    public int getPhotoShareType() {
        return photoShareType;
    }

    public void setPhotoShareType(int photoShareType) {
        this.photoShareType = photoShareType;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public String getRecordAddress() {
        return recordAddress;
    }

    public void setRecordAddress(String recordAddress) {
        this.recordAddress = recordAddress;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
