/*
 * Stand-in for the bitmap-to-video creator (xyz.mylib.creator), which cannot be had here:
 * a frame source told when encoding starts, when each frame is done and when all are done.
 */
package xyz.mylib.creator;

public interface IProviderExpand<T> extends IProvider<T> {
    void prepare();

    void finish();

    void finishItem(T item);
}
