/*
 * Stand-in for the video editing engine (VideoHandle), which cannot be had here:
 * one input clip of an edit.
 */
package VideoHandle;

public class EpVideo {

    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
