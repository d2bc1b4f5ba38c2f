/*
 * Stand-in for the bitmap-to-video creator (xyz.mylib.creator), which cannot be had here:
 * the source of the frames.
 */
package xyz.mylib.creator;

public interface IProvider<T> {
    boolean hasNext();

    int size();

    T next();
}
