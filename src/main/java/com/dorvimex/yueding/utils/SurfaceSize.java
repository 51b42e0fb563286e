/*
 * An immutable pair of pixel dimensions, set once in the constructor; the values are not checked,
 * so zero or negative sizes are kept as given.
 */
package com.dorvimex.yueding.utils;

/**
 * A width and height in pixels (a video surface or an image).
 */
public class SurfaceSize {

	private final int width;
	private final int height;

	public SurfaceSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
