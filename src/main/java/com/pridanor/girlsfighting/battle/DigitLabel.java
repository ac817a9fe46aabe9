/*
 * Draws a non-negative whole number as a row of digit images cut from one texture region laid out
 * as a horizontal strip of ten cells. setupFrames slices the strip once and records the cell size,
 * and setValue clamps the value. draw splits the value into decimal digits and places them by the
 * inherited align mode and the spacing. getTextWidth measures the row with the same digit-count
 * loop.
 */
package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class DigitLabel extends ImageActor {

   /**
    * Index i holds the image for digit i, so a decimal digit indexes it directly.
    */
   TextureRegion[] digitFrames;
   private int value;
   private int digitWidth;
   private int digitHeight;
   private int frameX;
   private int frameY;
   private float spacing;


   public DigitLabel(TextureRegion region, float x, float y, int align, float spacing, int value) {
      super(region, x, y, align);
      this.setupFrames(region, spacing, value);
   }

   /**
    * Uses a fixed position of 603, 384, align mode 4 (centred in draw) and no spacing.
    */
   public DigitLabel(TextureRegion region, int value) {
      super(region, 603.0F, 384.0F, 4, true);
      this.setupFrames(region, 0.0F, value);
   }

   // splits the region into ten equally wide frames, one per digit 0-9
   private void setupFrames(TextureRegion region, float spacing, int value) {
      Texture texture = region.getTexture();
      this.digitFrames = new TextureRegion[10];
      this.frameX = region.getRegionX();
      this.frameY = region.getRegionY() - region.getRegionHeight();
      // Integer division: a strip 105 pixels wide gives cells of 10, and the last 5 pixels are
      // never drawn.
      this.digitWidth = region.getRegionWidth() / this.digitFrames.length;
      this.digitHeight = region.getRegionHeight();

      for(int i = 0; i < this.digitFrames.length; ++i) {
         this.digitFrames[i] = new TextureRegion(texture, this.frameX + i * this.digitWidth, this.frameY, this.digitWidth, this.digitHeight);
         // Every cell is flipped vertically here; draw does no flipping of its own.
         this.digitFrames[i].flip(false, true);
      }

      this.setValue(value);
      this.spacing = spacing;
   }

   public final void setValue(int value) {
      // Negative values are stored as 0, so draw and getTextWidth never meet a minus sign.
      this.value = Math.max(0, value);
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      int remaining = this.value;
      int digitCount = 0;

      // The do-while always counts at least one digit, so 0 draws a single zero; for 305 the loop
      // passes 30, 3 and 0, giving three digits.
      do {
         remaining /= 10;
         ++digitCount;
      } while(remaining > 0);

      // digits are stored least significant first
      int[] digits = new int[digitCount];
      int rest = this.value;
      int index = 0;

      // For 305 this fills digits with 5, 0, 3.
      do {
         digits[index] = rest % 10;
         rest /= 10;
         ++index;
      } while(rest > 0);

      Color color = this.getColor();
      // Tints with the actor colour faded by parentAlpha; the batch colour stays set after
      // drawing.
      batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
      int pos;
      switch(this.getAlignMode()) {
      // Mode 0 starts the most significant digit at getX and goes right: for 305 with 10 pixel
      // cells and spacing 2 the digits land at x, x+12 and x+24.
      case 0:
         for(pos = digits.length; pos > 0; --pos) {
            batch.draw(this.digitFrames[digits[pos - 1]], this.getX() + (float)((digits.length - 1) * this.digitWidth) - (float)(this.digitWidth * (pos - 1)) + this.spacing * (float)(digits.length - pos), this.getY());
         }
         break;
      // Same horizontal layout as mode 0, one digit height lower.
      case 1:
         for(pos = digits.length; pos > 0; --pos) {
            batch.draw(this.digitFrames[digits[pos - 1]], this.getX() + (float)((digits.length - 1) * this.digitWidth) - (float)(this.digitWidth * (pos - 1)) + this.spacing * (float)(digits.length - pos), this.getY() - (float)this.digitHeight);
         }
         break;
      // Mode 2 puts the last digit at getX and earlier digits to its left: for 305, width 10 and
      // spacing 2, digit 3 is at x-20, 0 at x-8 and 5 at x+4.
      case 2:
         for(pos = digits.length; pos > 0; --pos) {
            batch.draw(this.digitFrames[digits[pos - 1]], this.getX() - (float)(this.digitWidth * (pos - 1)) + this.spacing * (float)(digits.length - pos), this.getY());
         }
         break;
      // Same horizontal layout as mode 2, one digit height lower.
      case 3:
         for(pos = digits.length; pos > 0; --pos) {
            batch.draw(this.digitFrames[digits[pos - 1]], this.getX() - (float)(this.digitWidth * (pos - 1)) + this.spacing * (float)(digits.length - pos), this.getY() - (float)this.digitHeight);
         }
         break;
      // Mode 4 centres the row on getX and half the digit height on getY, leaving spacing out of
      // the centring; three 10 pixel digits with no spacing span x-15 to x+15. Any other mode
      // draws nothing.
      case 4:
         for(pos = digits.length; pos > 0; --pos) {
            float halfWidth = (float)((digits.length - 1) * this.digitWidth / 2);
            float halfHeight = (float)(this.digitHeight / 2);
            batch.draw(this.digitFrames[digits[pos - 1]], halfWidth + this.getX() - (float)(this.digitWidth / 2) - (float)(this.digitWidth * (pos - 1)) + this.spacing * (float)(digits.length - pos), this.getY() - halfHeight);
         }
      }

   }

   public final int getValue() {
      return this.value;
   }

   public final float getTextWidth() {
      int remaining = this.value;
      int digitCount = 0;

      do {
         remaining /= 10;
         ++digitCount;
      } while(remaining > 0);

      // Counts one spacing per digit, so 305 with 10 pixel cells and spacing 2 measures 36.
      return (float)(this.digitWidth * digitCount) + (float)digitCount * this.spacing;
   }
}
