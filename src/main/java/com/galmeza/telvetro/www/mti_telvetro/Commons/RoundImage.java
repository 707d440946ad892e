/*
 * Fills an oval with a bitmap through a shader. The constructor wraps the bitmap in a clamped
 * shader on an anti-aliased, filtered paint. onBoundsChange maps the bitmap onto the current
 * bounds, and draw paints the oval with that paint, so only the part inside the oval shows.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to a circle (an oval on non-square bounds), for the profile pictures.
 */
public class RoundImage extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint;
    private final BitmapShader shader;
    private final RectF rect = new RectF();

    public RoundImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds);
        Matrix matrix = new Matrix();
        // Scales each axis on its own so the bitmap fills the bounds exactly, stretching when the
        // aspect ratios differ: a 200x100 bitmap in 100x100 bounds gets scale 0.5 by 1.
        matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        matrix.postTranslate(rect.left, rect.top);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // Until bounds are set, rect is empty and nothing is drawn.
        canvas.drawOval(rect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the oval stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
