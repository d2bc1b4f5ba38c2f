/*
 * Stand-in for the bitmap-to-video creator (xyz.mylib.creator), which cannot be had here. It has
 * no AVC encoder: the frames are written one after another as JPEG images into the output file.
 * Encoding runs on a background thread; handler callbacks come on the main thread.
 */
package xyz.mylib.creator.task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import xyz.mylib.creator.IProvider;
import xyz.mylib.creator.IProviderExpand;
import xyz.mylib.creator.handler.CreatorExecuteResponseHander;

public class AvcExecuteAsyncTask {

    private static final String TAG = "AvcExecuteAsyncTask";

    /**
     * fps is ignored in this stub, since it writes each frame as a JPEG image, unlike the real
     * creator, which encodes the frames as video timed at that frame rate.
     */
    public static void execute(final IProvider<Bitmap> provider, final int fps,
                               final CreatorExecuteResponseHander handler, final String outPath) {
        final Handler main = new Handler(Looper.getMainLooper());
        handler.onStart();
        new Thread(() -> {
            final IProviderExpand<Bitmap> expand =
                    provider instanceof IProviderExpand ? (IProviderExpand<Bitmap>) provider : null;
            File out = new File(outPath);
            try {
                if (expand != null) expand.prepare();
                int total = Math.max(1, provider.size());
                int done = 0;
                try (OutputStream os = new FileOutputStream(out)) {
                    while (provider.hasNext()) {
                        Bitmap frame = provider.next();
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        if (expand != null) expand.finishItem(frame);
                        final Float fraction = Math.min(1f, ++done / (float) total);
                        main.post(() -> handler.onProgress(fraction));
                    }
                }
                if (expand != null) expand.finish();
                main.post(() -> {
                    handler.onSuccess(outPath);
                    handler.onFinish();
                });
            } catch (Exception e) {
                Log.e(TAG, "encoding failed", e);
                out.delete();
                main.post(() -> {
                    handler.onFailure(e);
                    handler.onFinish();
                });
            }
        }, TAG).start();
    }
}
