/*
 * Stand-in for the bitmap-to-video creator (xyz.mylib.creator), which cannot be had here:
 * the progress and result callbacks of an encoding run (delivered on the main thread).
 */
package xyz.mylib.creator.handler;

public interface CreatorExecuteResponseHander {
    void onStart();

    /** msg: the fraction of frames done, 0 to 1. */
    void onProgress(Object msg);

    /** msg: the output path. */
    void onSuccess(Object msg);

    /** msg: the exception. */
    void onFailure(Object msg);

    /** Called last, after onSuccess or onFailure. */
    void onFinish();
}
