/*
 * Draws a background drawable stretched to the canvas, then optionally overlays a title. The title
 * is wrapped to the canvas width minus horizontal padding, centred on each line, and centred
 * vertically.
 */
package be.pellatix.lfvp.uicomponents.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class FallbackDrawable extends Drawable {
    public final Drawable backgroundDrawable;
    public final int textColor;
    public final float horizontalPaddingPx;
    public final int textSizePx;
    public final Typeface typeFace;
    public final String title;

    public FallbackDrawable(String title, Typeface typeFace, int textColor, int textSizePx, float horizontalPaddingPx, Drawable backgroundDrawable) {
        backgroundDrawable.getClass();
        this.title = title;
        this.typeFace = typeFace;
        this.textColor = textColor;
        this.textSizePx = textSizePx;
        this.horizontalPaddingPx = horizontalPaddingPx;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        canvas.getClass();
        // The background is sized from the canvas dimensions, not from this drawable's bounds.
        this.backgroundDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        this.backgroundDrawable.draw(canvas);
        String text = this.title;
        // With a null title only the background is drawn.
        if (text != null) {
            int length = text.length();
            TextPaint textPaint = new TextPaint();
            Typeface typeface = this.typeFace;
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
            textPaint.setColor(this.textColor);
            textPaint.setTextSize(this.textSizePx);
            // The padding is removed from both sides: a 300 px canvas with 16 px padding leaves
            // 268 px. A negative result is raised to 0.
            int width = (int) (canvas.getWidth() - (this.horizontalPaddingPx * 2));
            if (width < 0) {
                width = 0;
            }
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, length, textPaint, width).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            layout.getClass();
            canvas.save();
            // The shift moves the layout's left edge past the padding and centres it vertically:
            // canvas height 200 and layout height 60 give y = 70.
            canvas.translate(this.horizontalPaddingPx, (canvas.getHeight() / 2.0f) - (layout.getHeight() / 2.0f));
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
