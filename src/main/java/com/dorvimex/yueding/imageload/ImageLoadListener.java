/*
 * ImageLoader.loadImage calls onImageLoadStart before loading, onImageLoaded only once a bitmap
 * exists, and onImageLoadFail on any Volley error.
 */
package com.dorvimex.yueding.imageload;

/**
 * The loader's other callback style: told when a load starts, when its image is there and when it
 * failed.
 */
public interface ImageLoadListener {
	void onImageLoadStart();

	void onImageLoaded(ImageLoader2.ImageContainer container);

	void onImageLoadFail();
}
