/*
 * ImageLoader fills the package-private bitmap and request fields of ImageContainer, and screens
 * read the container or cancel through it. The listener's default methods chain onResponse to
 * onImageLoaded to onImageResponse to onSuccess. An implementer overriding any one of them
 * therefore receives every call, while overriding an earlier link cuts off the later ones.
 * ImageRequestQueue collects containers so that a single cancelAll stops every one of them.
 */
package com.dorvimex.yueding.imageload;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * The types of the image loader: the container a load returns, the listener it calls back and the
 * queue a screen keeps its pending loads in (to cancel them when it closes).
 */
public class ImageLoader2 {

	/**
	 * One load: the url asked for, and its bitmap once it is there (null before that).
	 */
	public static class ImageContainer {
		Bitmap bitmap;
		final String requestUrl;
		Request<?> request;

		ImageContainer(String requestUrl, Bitmap bitmap) {
			this.requestUrl = requestUrl;
			this.bitmap = bitmap;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public String getRequestUrl() {
			return requestUrl;
		}

		/** Cancels the network request; its listener is not called any more. */
		public void cancelRequest() {
			// request stays null when the bitmap came from the memory cache, so there is nothing
			// to cancel then.
			if (request != null) {
				request.cancel();
			}
		}
	}

	/**
	 * Called with the container: at once (isImmediate true, bitmap from the memory cache or null)
	 * and, when the image had to be fetched, again with the bitmap. Errors go to onErrorResponse.
	 * The loader calls onResponse; an implementer overrides the one spelling it uses.
	 */
	public interface ImageLoadListener extends Response.ErrorListener {
		default void onResponse(ImageContainer container, boolean isImmediate) {
			onImageLoaded(container, isImmediate);
		}

		default void onImageLoaded(ImageContainer container, boolean isImmediate) {
			onImageResponse(container, isImmediate);
		}

		default void onImageResponse(ImageContainer container, boolean isImmediate) {
			onSuccess(container, isImmediate);
		}

		/**
		 * The chain ends here doing nothing, so a listener overriding none of the four sees only
		 * errors.
		 */
		default void onSuccess(ImageContainer container, boolean isImmediate) {
		}
	}

	public interface ImageListener extends ImageLoadListener {
	}

	/**
	 * The loads a screen or adapter has started, so that they can be cancelled together.
	 */
	public static class ImageRequestQueue {
		private final List<ImageContainer> containers = new ArrayList<ImageContainer>();

		public void add(ImageContainer container) {
			if (container != null) {
				containers.add(container);
			}
		}

		public void cancelAll() {
			for (ImageContainer container : containers) {
				container.cancelRequest();
			}
			// Clearing drops the references, so a second cancelAll does nothing and the list does
			// not grow across reuse.
			containers.clear();
		}

	}
}
