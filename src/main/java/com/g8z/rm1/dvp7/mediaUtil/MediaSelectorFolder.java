package com.g8z.rm1.dvp7.mediaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of media files, newest first.
 */
public class MediaSelectorFolder {

    public String folderName;
    public List<MediaSelectorFile> fileData = new ArrayList<>();

    public MediaSelectorFolder(String folderName) {
        this.folderName = folderName;
    }
}
