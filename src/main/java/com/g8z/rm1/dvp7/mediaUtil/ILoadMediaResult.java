package com.g8z.rm1.dvp7.mediaUtil;

import java.util.List;

/**
 * Receives the media folders found by MediaHelper, on the main thread.
 */
public interface ILoadMediaResult {

    /**
     * @param folders element 0 is the "all" folder; the first item of its fileData is a
     *                placeholder (empty path), not a photo
     */
    void mediaResult(List<MediaSelectorFolder> folders);
}
