/*
 * Holds display settings for a set of tags: the tag strings, a background colour, a text size and
 * an alpha. Each value can be read and written, and none is checked.
 */
package com.dorvimex.yueding.model2;

import android.graphics.Color;

public class StyleConfig {
    private String[] tags;
    /**
     * Color.parseColor runs once per instance and gives an opaque ARGB int, because a six-digit
     * string carries no alpha; setBackgroundColor expects the same packed ARGB form.
     */
    private int backgroundColor = Color.parseColor("#eeeeee");
    private int textSize =16;
    private float alpha = 0.5f;
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
