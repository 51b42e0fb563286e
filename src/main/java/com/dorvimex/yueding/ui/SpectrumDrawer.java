/*
 * Draws one progress-driven rectangle, bar stack or line on a canvas. Callers set maxProgress and
 * progress, then call update to turn them into an offset or a bar count and refresh the paint
 * color, and then call draw, which reads only those derived fields. init, run once by every
 * constructor, fixes the starting color, the bar capacity maxBars for styles 2 and 3, and the
 * stroke for style 4.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.Random;

public class SpectrumDrawer {
   private Paint paint = new Paint();
   private int height;
   private int left;
   private int width;
   private int color;
   private boolean randomColor;
   private Random random = new Random();
   /**
    * Gap in pixels between stacked bars; each bar slot takes width plus spacing of height.
    */
   private int spacing = 3;
   /**
    * The six-argument constructor is the only one that changes this default of 3.
    */
   private int style = 3;
   private float progress;
   private float maxProgress;
   /**
    * Set by update: the rectangle's top in style 1 and the line length in style 4.
    */
   private int offset;
   /**
    * Bar slots that fit; stays 0 for styles 1 and 4.
    */
   private int maxBars;
   private int barCount;
   /**
    * Shortest line in style 4, so progress 0 still draws a visible stroke.
    */
   private float minLength = ScreenUtils.dpToPx(4.0F);
   private int halfHeight;
   /**
    * The switches below use these values as literals: 1 rect, 2 bars, 3 bars with a faded mirror,
    * 4 line.
    */
   private static final int STYLE_RECT = 1;
   private static final int STYLE_BARS = 2;
   private static final int STYLE_FADED_BARS = 3;
   private static final int STYLE_LINE = 4;

   public SpectrumDrawer(int height) {
      this.height = height;
      init();
   }

   public SpectrumDrawer(int left, int width, int height) {
      this.height = height;
      this.left = left;
      this.width = width;
      init();
   }

   public SpectrumDrawer(int left, int width, int height, int color) {
      this.height = height;
      this.left = left;
      this.width = width;
      this.color = color;
      init();
   }

   public SpectrumDrawer(int left, int width, int height, int color, boolean randomColor) {
      this.height = height;
      this.left = left;
      this.width = width;
      this.color = color;
      this.randomColor = randomColor;
      init();
   }

   public SpectrumDrawer(int left, int width, int height, int color, boolean randomColor, int style) {
      this.height = height;
      this.left = left;
      this.width = width;
      this.color = color;
      this.randomColor = randomColor;
      this.style = style;
      init();
   }

   private void init() {
      if (this.randomColor) {
         int rInt = this.random.nextInt(256);
         int gInt = this.random.nextInt(256);
         int bInt = this.random.nextInt(256);
         this.paint.setARGB(255, rInt, gInt, bInt);
      } else {
         this.paint.setColor(this.color);
      }

      switch (this.style) {
      case 2:
         // For example, height 100, width 10 and spacing 3 give 100 / 13 = 7 bars.
         this.maxBars = this.height / (this.width + this.spacing);
         break;
      case 3:
         this.halfHeight = this.height / 2;
         // The upper half holds the solid bars and the lower half the mirror; height 100 and width
         // 10 give 50 / 13 = 3 bars.
         this.maxBars = this.halfHeight / (this.width + this.spacing);
         break;
      case 4:
         this.paint.setStrokeCap(Paint.Cap.ROUND);
         this.paint.setStrokeWidth((float)this.width);
      }

   }

   public void draw(Canvas canvas) {
      int i;
      int startIndex;
      switch (this.style) {
      case 1:
         canvas.drawRect((float)this.left, (float)this.offset, (float)(this.left + this.width), (float)this.height, this.paint);
         break;
      case 2:
         // Bars fill the bottom of the range, and startIndex skips the empty slots above them.
         startIndex = this.maxBars - this.barCount;

         for(i = 0; i < this.barCount; ++i) {
            // Slot n spans n*(width+spacing) to (n+1)*(width+spacing)-spacing; with width 10 and
            // spacing 3, slot 2 runs from 26 to 36.
            canvas.drawRect((float)this.left, (float)((startIndex + i) * (this.width + this.spacing)), (float)(this.left + this.width), (float)((startIndex + i + 1) * (this.width + this.spacing) - this.spacing), this.paint);
         }
         break;
      case 3:
         // solid bars in the upper half, faded mirror in the lower half
         this.paint.setAlpha(255);
         startIndex = this.maxBars - this.barCount;

         for(i = 0; i < this.barCount; ++i) {
            canvas.drawRect((float)this.left, (float)((startIndex + i) * (this.width + this.spacing)), (float)(this.left + this.width), (float)((startIndex + i + 1) * (this.width + this.spacing) - this.spacing), this.paint);
         }

         this.paint.setAlpha(60);

         for(i = 0; i < this.barCount; ++i) {
            // The mirror starts at slot maxBars and grows downward, so with 3 slots its first bar
            // runs from 39 to 49.
            canvas.drawRect((float)this.left, (float)((this.maxBars + i) * (this.width + this.spacing)), (float)(this.left + this.width), (float)((this.maxBars + i + 1) * (this.width + this.spacing) - this.spacing), this.paint);
         }
         break;
      case 4:
         // The line is centered vertically: it starts at (height-offset)/2 and runs for offset
         // pixels.
         canvas.drawLine((float)this.left, (float)((this.height - this.offset) / 2), (float)this.left, (float)(((this.height - this.offset) / 2) + this.offset), this.paint);
      }

   }

   /**
    * Call this after setProgress and a nonzero setMaxProgress and before draw. Resetting the color
    * each time also restores alpha after style 3's faded pass.
    */
   public void update() {
      if (this.randomColor) {
         int rInt = this.random.nextInt(256);
         int gInt = this.random.nextInt(256);
         int bInt = this.random.nextInt(256);
         this.paint.setARGB(255, rInt, gInt, bInt);
      } else {
         this.paint.setColor(this.color);
      }

      switch (this.style) {
      case 1:
         // Progress 0 fills the full height, and progress at max gives offset = height, so the
         // rectangle from offset to height has no height.
         this.offset = (int)(this.progress / this.maxProgress * (float)this.height);
         break;
      case 2:
      case 3:
         // For example, progress 5 of 10 with maxBars 3 gives (int)1.5 = 1; barCount is kept at 1
         // or more.
         this.barCount = (int)(this.progress / this.maxProgress * (float)this.maxBars);
         if (this.barCount < 1) {
            this.barCount = 1;
         }
         break;
      case 4:
         // Maps progress 0..max onto minLength..height.
         this.offset = (int)(this.progress / this.maxProgress * ((float)this.height - this.minLength) + this.minLength);
      }

   }

   public void setMaxProgress(float progress) {
      this.maxProgress = progress;
   }

   public void setProgress(float progress2) {
      this.progress = progress2;
   }
}
