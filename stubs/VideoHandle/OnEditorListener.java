/*
 * Stand-in for the video editing engine (VideoHandle), which cannot be had here:
 * the result callbacks of EpEditor.
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress from 0 to 1. */
    void onProgress(float progress);
}
