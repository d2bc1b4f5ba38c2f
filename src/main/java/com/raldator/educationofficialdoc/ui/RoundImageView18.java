/*
 * Same rounded drawing as RoundImageView but with an 18 dp corner radius: onDraw renders the
 * drawable to a bitmap, scales it through a clamped shader until it covers the view, and fills a
 * rounded rectangle with it, leaving the corners outside the radius unpainted.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

public class RoundImageView18 extends AppCompatImageView {

    /**
     * Overwritten with 18 dp in pixels by the three-argument constructor, which the shorter
     * constructors delegate to.
     */
    public int radius = 32;
    public Matrix matrix = new Matrix();
    public Paint paint;
    public BitmapShader shader;

    public RoundImageView18(Context context) {
        this(context, null);
    }

    public RoundImageView18(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView18(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        radius = SizeUtils.dp2px(18f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Drawable drawable = getDrawable();

        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {// 不是BitmapDrawable时，先获取其宽和高，然后重新绘制获取bitmap
            // A drawable reporting no intrinsic width or height is drawn at the view's current
            // size to get a bitmap.
            int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(bmp);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(localCanvas);
        }

        shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (bmp == null || bmp.getWidth() != getWidth() || bmp.getHeight() != getHeight()) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            float widthScale = getWidth() * 1.0f / bmp.getWidth();
            float heightScale = getHeight() * 1.0f / bmp.getHeight();
            // The larger of the two ratios is kept, so the scaled bitmap is at least as large as
            // the view on both axes. Example: a 300x150 bitmap in a 150x150 view gives 0.5 and 1,
            // scale 1, and the right half of the image falls outside the view.
            scale = Math.max(widthScale, heightScale);
        }
        matrix.setScale(scale, scale);
        // 着色器应用缩放比例
        shader.setLocalMatrix(matrix);
        // 把着色器设置给画笔
        paint.setShader(shader);
        // Drawing replaces the parent's onDraw entirely; the shader's scale from the top-left
        // corner decides which part of the image shows.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
    }
}
