package com.g8z.rm1.dvp7.mediaUtil;

/**
 * One media file: its path and when it was taken (or added), in seconds since the epoch.
 */
public class MediaSelectorFile {

    public String filePath;
    public long photoTime;
    /** Name of the folder the file is in, used for grouping. */
    String bucket;

    public MediaSelectorFile(String filePath, long photoTime) {
        this.filePath = filePath;
        this.photoTime = photoTime;
    }
}
