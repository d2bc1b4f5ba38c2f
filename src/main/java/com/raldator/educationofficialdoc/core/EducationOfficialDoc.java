package com.raldator.educationofficialdoc.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.raldator.security.SecurityVerify;

import java.io.File;

/**
 * 家教文案: where the rendered pictures are kept and how they are handed to WeChat.
 */
public class EducationOfficialDoc {
    private static final String WECHAT = "com.tencent.mm";

    private final Context context;

    /**
     * A failed package check is only logged, as in the flashlight library.
     */
    public EducationOfficialDoc(Context context, String security) {
        if (!SecurityVerify.securityPackageName(context.getPackageName(), security)) {
            Log.e("raldator", "educationofficialdoc(家教文案)****验签失败****");
        }
        this.context = context;
    }

    /**
     * The public picture folder the rendered pictures are saved to, so they also show in the album.
     */
    public String getBasePicPath() {
        return new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + context.getPackageName() + "/edu").getAbsolutePath();
    }

    /**
     * Sends the picture to a WeChat chat.
     */
    public void shareWeChatSrc(Context context, String imagePath) {
        share(context, imagePath, "com.tencent.mm.ui.tools.ShareImgUI", null);
    }

    /**
     * Sends the picture to WeChat Moments with the caption.
     */
    public void sharePicsToWXFriendCircle(Context context, String imagePath, String caption) {
        share(context, imagePath, "com.tencent.mm.ui.tools.ShareToTimeLineUI", caption);
    }

    private void share(Context context, String imagePath, String target, String caption) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WECHAT, target));
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (caption != null) {
            intent.putExtra("Kdescription", caption);
            intent.putExtra(Intent.EXTRA_TEXT, caption);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
