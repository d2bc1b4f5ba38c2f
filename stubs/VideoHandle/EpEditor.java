/*
 * Stand-in for the video editing engine (VideoHandle), which cannot be had here. It has no codec:
 * merge joins the input files byte by byte and music keeps the video as it is. Work runs on a
 * background thread; the callbacks are delivered on the main thread.
 */
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EpEditor {

    private static final String TAG = "EpEditor";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Output file and encoding settings (the stand-in does not re-encode, so they are only kept). */
    public static class OutputOption {
        public String outPath;
        public int frameRate;
        public int bitRate;
        private int width;
        private int height;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** Joins the clips, in order, into outputOption.outPath. */
    public static void merge(List<EpVideo> videos, final OutputOption outputOption, final OnEditorListener listener) {
        final List<File> inputs = new ArrayList<>();
        for (EpVideo video : videos) inputs.add(new File(video.getVideoPath()));
        run(inputs, new File(outputOption.outPath), listener);
    }

    /** Lays the audio over the video; without a codec the video is written out unchanged. */
    public static void music(String videoIn, String audioIn, String out, float videoVolume, float audioVolume,
                             OnEditorListener listener) {
        List<File> inputs = new ArrayList<>();
        inputs.add(new File(videoIn));
        run(inputs, new File(out), listener);
    }

    private static void run(final List<File> inputs, final File out, final OnEditorListener listener) {
        new Thread(() -> {
            boolean ok = true;
            File tmp = new File(out.getPath() + ".part");
            try {
                for (File in : inputs) {
                    if (!in.isFile()) throw new IOException("missing input " + in);
                }
                try (OutputStream os = new FileOutputStream(tmp)) {
                    for (int i = 0; i < inputs.size(); i++) {
                        try (InputStream is = new FileInputStream(inputs.get(i))) {
                            byte[] buf = new byte[64 * 1024];
                            int n;
                            while ((n = is.read(buf)) != -1) os.write(buf, 0, n);
                        }
                        final float progress = (i + 1f) / inputs.size();
                        MAIN.post(() -> listener.onProgress(progress));
                    }
                }
                // Written aside first, since the output may be the input of the same call.
                if (out.exists() && !out.delete() || !tmp.renameTo(out)) {
                    throw new IOException("cannot write " + out);
                }
            } catch (IOException e) {
                Log.e(TAG, "edit failed", e);
                ok = false;
                tmp.delete();
            }
            final boolean success = ok;
            MAIN.post(() -> {
                if (success) listener.onSuccess();
                else listener.onFailure();
            });
        }, TAG).start();
    }
}
