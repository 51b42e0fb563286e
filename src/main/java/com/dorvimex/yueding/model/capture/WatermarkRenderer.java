/*
 * Draws a text-and-image overlay onto a new ARGB bitmap the size of the video frame, and offers
 * helpers to save a bitmap as PNG and to clip a background to a mask's shape. setContent() must
 * come before render(), which reads the stored drawables and strings and picks a layout mode from
 * which names are present. render() then stacks cover, names, badge and gift row downward from a
 * fixed fraction of the height and adds a footer. All text drawing shares one Paint, whose size
 * and colour are switched through setTextSize() and setColor().
 */
package com.dorvimex.yueding.model.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dorvimex.yueding.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 水印渲染器
 */

public class WatermarkRenderer {

    private Drawable cover, badge, footerIcon, fallbackCover;
    private String receiverName, giftName, brandText, customText;
    /**
     * Chosen again by each render(); setContent() sets it to 0, which matches none of the MODE
     * constants.
     */
    private int layoutMode = 0;
    /**
     * Shared by every text call; size and colour persist between calls, so each step sets the size
     * before measuring.
     */
    private Paint paint;

    private static final int MODE_CUSTOM = 1;
    private static final int MODE_RECEIVER_ONLY = 2;
    private static final int MODE_GIFT_ONLY = 3;
    private static final int MODE_FULL = 4;

    private static final int GIFT_NAME_TEXT_SIZE = 36;
    private static final int NAME_TEXT_SIZE = 36;
    private static final int CUSTOM_TEXT_SIZE = 28;
    private static final int GIFT_ICON_SIZE = 64;

    /**
     * All four colours are opaque white.
     */
    private static final int TEXT_COLOR = 0xffffffff;
    private static final int ICON_COLOR = 0xffffffff;
    private static final int SHADOW_COLOR = 0xffffffff;
    private static final int BORDER_COLOR = 0xffffffff;

    private Object context;


    public WatermarkRenderer(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setContent(Drawable cover, Drawable badge, Drawable footerIcon, Drawable fallbackCover, String receiverName, String giftName, String brandText, String customText) {
        this.cover = cover;
        this.badge = badge;
        this.footerIcon = footerIcon;
        this.fallbackCover = fallbackCover;
        this.receiverName = receiverName;
        this.giftName = giftName;
        this.brandText = brandText;
        this.layoutMode = 0;
        this.customText = customText;
    }

    public Bitmap render(int vWidth, int vHeight) {
        Bitmap result = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // (int) (255 * 0.3) is 76, about 30% opaque black over the whole frame.
        canvas.drawColor(Color.argb((int) (255 * 0.3), 0, 0, 0));// 蒙板

        // Overwrites the field, so calling render() again without setContent() prefixes an already
        // prefixed text a second time.
        brandText = AppUtils.isNullOrEmptyString(brandText) ? "约定·视频定制" : "约定·" + brandText;
        // No names gives MODE_CUSTOM, and only one name gives RECEIVER_ONLY or GIFT_ONLY.
        // Identical names fall back to RECEIVER_ONLY, so only two different names give MODE_FULL.
        if (AppUtils.isNullOrEmptyString(giftName)) {
            if (AppUtils.isNullOrEmptyString(receiverName)) {
                layoutMode = MODE_CUSTOM;
            } else {
                layoutMode = MODE_RECEIVER_ONLY;
            }
        } else {
            if (AppUtils.isNullOrEmptyString(receiverName)) {
                layoutMode = MODE_GIFT_ONLY;
            } else {
                layoutMode = receiverName.compareTo(giftName) == 0 ? MODE_RECEIVER_ONLY : MODE_FULL;
            }
        }

        if (cover == null) {
            // The fallback is written into the field and stays there until the next setContent().
            cover = fallbackCover;
        }

        int coverH = cover.getIntrinsicHeight();
        int coverW = cover.getIntrinsicWidth();

        // Each side is capped on its own, so a 200x150 cover is drawn into 120x120 bounds.
        coverH = Math.min(coverH, 120);
        coverW = Math.min(coverW, 120);

        float posY = 0.25f;

        // MODE_FULL starts at 20% of the height instead of 25% and caps the cover at 100 pixels,
        // because more rows follow.
        if (layoutMode == MODE_FULL) {
            posY = 0.2f;
            coverH = Math.min(coverH, 100);
            coverW = Math.min(coverW, 100);
        }

        cover.setBounds(0, 0, coverW, coverH);
        canvas.save();
        // Subtraction binds tighter than >>, so x is (vWidth - coverW) / 2. A 480x480 frame with a
        // 120 cover gives x 180 and y 120.
        canvas.translate(vWidth - coverW >> 1, (vHeight * posY));
        cover.draw(canvas);
        canvas.restore();

        // Bottom of the cover, where the 56-pixel name band starts: 120 + 120 = 240 in the example
        // above.
        float curY = vHeight * posY + coverH;

        if (layoutMode == MODE_CUSTOM) {
            drawCenteredText(brandText, canvas, vWidth, vHeight, curY, 56, NAME_TEXT_SIZE);
            if (customText != null) {
                setTextSize(CUSTOM_TEXT_SIZE);

                float textY = getTextAscent();
                int textWidth = (int) paint.measureText(customText);
                int maxWidth = 430;
                // Text wider than 430 pixels is cut to its first 13 characters plus "..." and
                // measured again for centring; the field itself is rewritten.
                if (textWidth > maxWidth) {
                    customText = customText.substring(0, 13);
                    customText += "...";
                    textWidth = (int) paint.measureText(customText);
                }

                int textX = (vWidth - textWidth) / 2;

                canvas.save();
                setColor(TEXT_COLOR);
                // The baseline sits one ascent above the 24-pixel bottom margin; an ascent of 26
                // on a 480-high frame puts it at 430.
                canvas.drawText(customText, textX, vHeight - 24 - textY, paint);
                canvas.restore();
            }

        } else {
            if (layoutMode == MODE_RECEIVER_ONLY || layoutMode == MODE_GIFT_ONLY) {
                String content = layoutMode == MODE_RECEIVER_ONLY ? receiverName : giftName;
                drawCenteredText(content, canvas, vWidth, vHeight, curY, 56, NAME_TEXT_SIZE);
            } else {
                drawCenteredText(receiverName, canvas, vWidth, vHeight, curY, 56, NAME_TEXT_SIZE);
                // Moves past the name band so the badge starts directly below it.
                curY += 56;
                if (badge != null) {
                    int posX = vWidth - badge.getIntrinsicWidth() >> 1;
                    float posY2 = 0;

                    posY2 += curY;

                    badge.setBounds(0, 0, badge.getIntrinsicWidth(), badge.getIntrinsicHeight());
                    canvas.save();
                    canvas.translate(posX, posY2);
                    badge.draw(canvas);
                    canvas.restore();

                    // The gift row starts right under the badge; with no badge it follows the name
                    // band directly.
                    curY += badge.getIntrinsicHeight();
                }

                drawGift(canvas, vWidth, vHeight, curY);
            }

            // The footer, an icon followed by the brand text, appears only outside MODE_CUSTOM and
            // only when an icon is set.
            if (footerIcon != null) {
                float textW = 0;
                float y2 = 0;
                // Always true here, because render() assigned brandText earlier.
                if (brandText != null) {
                    setTextSize(CUSTOM_TEXT_SIZE);
                    y2 = getTextAscent();
                    textW = paint.measureText(brandText);
                }

                footerIcon.setBounds(0, 0, footerIcon.getIntrinsicWidth(), footerIcon.getIntrinsicHeight());
                canvas.save();
                int fx = vWidth - footerIcon.getIntrinsicWidth();

                // Centres icon and text as one unit: a 480 frame, a 40-wide icon and 120-wide text
                // put the icon at x 160.
                float posX = (fx - textW) / 2;
                canvas.translate(posX, vHeight - 24 - footerIcon.getIntrinsicHeight());
                footerIcon.draw(canvas);
                canvas.restore();

                if (brandText != null) {
                    canvas.save();
                    // Centres the text's ascent on the icon's height: a 40-high icon and an ascent
                    // of 26 put the baseline 7 pixels above the icon's bottom edge.
                    float posY2 = vHeight - 24 - (footerIcon.getIntrinsicHeight() - y2) / 2;
                    float textX = posX + footerIcon.getIntrinsicWidth() + 5;
                    setColor(TEXT_COLOR);
                    canvas.drawText(brandText, textX, posY2, paint);
                    canvas.restore();
                }

            }
        }

        return result;
    }

    /**
     * Draws one row: the character 赠 at size 64, then the gift name at size 36 five pixels after
     * it. The pair is centred horizontally, and each ascent is centred in an 84-pixel band
     * starting at posY. An empty name draws nothing.
     */
    private void drawGift(Canvas canvas, int vWidth, int vHeight, float posY) {

        if (giftName == null || "".equals(giftName)) {
            return;
        }

        // draw gift icon
        setTextSize(GIFT_ICON_SIZE);
        // Both widths are measured before drawing, because the row's total width decides where the
        // icon starts.
        float giftIconWidth = paint.measureText("赠"), giftIconHeight1 = getTextAscent();
        setTextSize(GIFT_NAME_TEXT_SIZE);
        float giftNameWidth = paint.measureText(giftName), giftNameHeight = getTextAscent();

        canvas.save();
        float posX = (vWidth - giftIconWidth - giftNameWidth - 5) / 2;
        setTextSize(GIFT_ICON_SIZE);
        setColor(ICON_COLOR);
        canvas.drawText("赠", posX, posY + 84 - (84 - giftIconHeight1) / 2, paint);
        // draw gift name

        setTextSize(GIFT_NAME_TEXT_SIZE);
        setColor(TEXT_COLOR);
        canvas.drawText(giftName, posX + giftIconWidth + 5, posY + 84 - (84 - giftNameHeight) / 2, paint);
        canvas.restore();
    }

    private void drawReceiverName(Canvas canvas, int vWidth, int vHeight, float posY, int height) {

        if (receiverName == null || "".equals(receiverName)) {
            return;
        }

        setColor(TEXT_COLOR);
        setTextSize(NAME_TEXT_SIZE);
        float y = getTextAscent();
        float textW = paint.measureText(receiverName);
        canvas.save();
        canvas.drawText(receiverName, (vWidth - textW) / 2, posY + height - (height - y) / 2, paint);
        canvas.restore();
    }

    /**
     * The baseline is posY + height - (height - ascent) / 2, which centres the ascent in the band.
     * A height of 56 and an ascent of 34 put the glyph top at posY + 11 and the baseline at posY +
     * 45.
     */
    private void drawCenteredText(String text, Canvas canvas, int vWidth, int vHeight, float posY, int height, int textSize) {
        setColor(TEXT_COLOR);
        setTextSize(textSize);
        float y = getTextAscent();
        float textW = paint.measureText(text);
        canvas.save();
        canvas.drawText(text, (vWidth - textW) / 2, posY + height - (height - y) / 2, paint);
        canvas.restore();
    }

    /**
     * FontMetrics.ascent is negative, measured upward from the baseline, so it is negated to give
     * a positive height.
     */
    private float getTextAscent() {
        return -this.paint.getFontMetrics().ascent;
    }

    /**
     * Skips the setter when the value is unchanged; setColor() below does the same.
     */
    private void setTextSize(float textSize) {
        if (paint.getTextSize() != textSize) {
            paint.setTextSize(textSize);
        }
    }

    private void setColor(int color) {
        if (paint.getColor() != color)
            paint.setColor(color);
    }

    /**
     * Returns true without writing when bitmap is null, and false only when an exception or
     * OutOfMemoryError is thrown. PNG is lossless, so the quality value 100 has no effect.
     */
    public boolean saveBitmap(Bitmap bitmap, String filePath) {
        OutputStream stream = null;
        try {
            if (bitmap != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally, so the stream is released on both the success and the failure
            // paths.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Returns a mask-sized drawable holding bg cropped to a centred square, scaled to fit and
     * clipped by the mask's alpha. It returns null when mask is null, when bg has a zero side, or
     * when anything throws.
     */
    public BitmapDrawable applyMask(Context context, Bitmap bg, Bitmap mask) {

        if (mask == null) {
            return null;
        }

        android.graphics.drawable.BitmapDrawable result = null;

        try {
            int maskWidth = mask.getWidth();
            int maskHeight = mask.getHeight();
            Bitmap dstbmp = Bitmap.createBitmap(maskWidth, maskHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dstbmp);
            if (bg != null) {
                int width = bg.getWidth();
                int height = bg.getHeight();
                if (width == 0 || height == 0) {
                    return null;
                }

                Matrix matrix = new Matrix();
                float scale;
                int xPos = 0;
                int yPos = 0;

                // Crops the centred square and scales its side to the mask: an 800x600 bg with a
                // 200x200 mask gives xPos 100, a 600x600 crop and a scale of 1/3, so 200x200.
                if (width > height) {
                    xPos = (width - height) / 2;
                    scale = ((float) maskHeight) / ((float) height);
                } else {
                    yPos = (height - width) / 2;
                    scale = ((float) maskWidth) / ((float) width);
                }
                matrix.postScale(scale, scale);

                Bitmap cropDiff = Bitmap.createBitmap(bg, xPos, yPos, width - xPos * 2, height - yPos * 2, matrix, true);
                // Centred horizontally and aligned to the bottom; max(0, ...) keeps an oversize
                // crop at the left or top edge.
                int x = Math.max(0, (maskWidth - cropDiff.getWidth()) / 2);
                int y = Math.max(0, maskHeight - cropDiff.getHeight());

                canvas.drawBitmap(cropDiff, x, y, null);
            }

            Paint paint = new Paint();
            // DST_IN keeps the drawn background only where the mask has alpha, multiplying by the
            // mask's alpha; with no bg the result stays fully transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0, 0, paint);
            }

            result = new BitmapDrawable(context.getResources(), dstbmp);
        } catch (Exception | OutOfMemoryError e) {
        }

        return result;
    }

}
