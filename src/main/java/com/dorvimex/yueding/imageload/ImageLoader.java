/*
 * getInstance hands out one lazily created loader, and init must run before any load, since load
 * uses the request queue and memory cache that init creates. A load checks the memory cache and
 * answers the listener at once; on a miss it queues a BitmapRequest. Volley decodes that request's
 * bytes on its network thread in parseNetworkResponse, then calls deliverResponse on the main
 * thread, which fills the memory cache and the container and calls the listener a second time.
 * loadImage adapts the start/loaded/failed listener to this two-call protocol.
 */
package com.dorvimex.yueding.imageload;

import java.io.File;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.dorvimex.yueding.imageload.decoder.BitmapDecoder;

/**
 * The app's image loader: fetches an image by url over Volley, keeps the bitmaps in a memory cache
 * and the fetched bytes in a disk cache, and hands the bitmap to the listener on the main thread.
 */
public class ImageLoader extends ImageLoader2 {

	/** How long a fetched image stays in the disk cache when the server sends no cache headers. */
	private static final long DISK_CACHE_TTL = 7L * 24 * 60 * 60 * 1000;

	private static ImageLoader instance;

	private RequestQueue requestQueue;

	private LruCache<String, Bitmap> memoryCache;

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** Creates the request queue (disk cache in the app's cache dir) and the memory cache. */
	public void init(Context context) {
		// A second init returns at once, so the queue and caches are built once and never
		// replaced.
		if (requestQueue != null) {
			return;
		}
		File dir = new File(context.getCacheDir(), "images");
		// The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes; HurlStack performs the
		// HTTP.
		requestQueue = new RequestQueue(new DiskBasedCache(dir, 50 * 1024 * 1024), new BasicNetwork(new HurlStack()));
		requestQueue.start();
		// The limit is an eighth of the VM's heap limit, counted in bytes because sizeOf returns
		// each bitmap's byte count; for example, a maxMemory of 256 MiB gives 32 MiB of bitmaps,
		// evicted least recently used first.
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public void clearMemoryCache() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	public ImageContainer load(String url, ImageLoadListener listener, boolean memoryCached, boolean diskCached) {
		return load(url, listener, memoryCached, diskCached, null, null);
	}

	/** Loads url for a listener of the start / loaded / failed style. */
	public ImageContainer loadImage(String url, final com.dorvimex.yueding.imageload.ImageLoadListener listener,
			boolean memoryCached, boolean diskCached) {
		// Start is reported first, since load may call back synchronously with a cached bitmap.
		listener.onImageLoadStart();
		return load(url, new ImageLoadListener() {
			@Override
			public void onResponse(ImageContainer container, boolean isImmediate) {
				// On a cache miss the immediate call carries a null bitmap and is ignored here, so
				// onImageLoaded fires once, with the image.
				if (container.getBitmap() != null) {
					listener.onImageLoaded(container);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onImageLoadFail();
			}
		}, memoryCached, diskCached, null, null);
	}

	/**
	 * Loads url. A bitmap in the memory cache is handed over at once; otherwise the listener gets
	 * the empty container at once (to show its placeholder) and the bitmap when it has come.
	 *
	 * @param memoryCached keep the bitmap in (and take it from) the memory cache
	 * @param diskCached keep the fetched bytes in the disk cache
	 * @param config the bitmap config of the loader's own decoding (null: the default)
	 * @param decoder decodes the bytes in place of the loader (null: the loader decodes)
	 */
	public ImageContainer load(String url, ImageLoadListener listener, boolean memoryCached, boolean diskCached,
			Bitmap.Config config, BitmapDecoder decoder) {
		// A false memoryCached or a null url skips the cache; a null url would otherwise make
		// LruCache.get throw.
		Bitmap cached = memoryCached && url != null ? memoryCache.get(url) : null;
		ImageContainer container = new ImageContainer(url, cached);
		listener.onResponse(container, true);
		if (cached == null) {
			BitmapRequest request = new BitmapRequest(container, listener, memoryCached, config, decoder);
			// With diskCached false, Volley writes nothing to the disk cache for this response.
			request.setShouldCache(diskCached);
			// Storing the request lets cancelRequest on the returned container reach it.
			container.request = request;
			requestQueue.add(request);
		}
		return container;
	}

	/** Fetches one image and decodes it on Volley's network thread. */
	private class BitmapRequest extends Request<Bitmap> {
		private final ImageContainer container;
		private final ImageLoadListener listener;
		private final boolean memoryCached;
		private final Bitmap.Config config;
		private final BitmapDecoder decoder;

		BitmapRequest(ImageContainer container, ImageLoadListener listener, boolean memoryCached,
				Bitmap.Config config, BitmapDecoder decoder) {
			// The listener doubles as Volley's error listener, since ImageLoadListener extends
			// Response.ErrorListener.
			super(Method.GET, container.requestUrl, listener);
			this.container = container;
			this.listener = listener;
			this.memoryCached = memoryCached;
			this.config = config;
			this.decoder = decoder;
		}

		@Override
		protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
			Bitmap bitmap;
			// A decoder, when given, replaces the loader's own decoding entirely, and config is
			// then ignored.
			if (decoder != null) {
				bitmap = decoder.decode(response);
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (config != null) {
					options.inPreferredConfig = config;
				}
				bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
			}
			// Undecodable bytes become a ParseError, which Volley routes to the listener's
			// onErrorResponse.
			if (bitmap == null) {
				return Response.error(new ParseError(response));
			}
			Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
			// A ttl of 0 means the headers gave no expiry, so both ttls become an absolute time
			// seven days ahead: fetched at t ms, the entry expires at t + 604,800,000 ms.
			if (entry != null && entry.ttl == 0) {
				entry.ttl = entry.softTtl = System.currentTimeMillis() + DISK_CACHE_TTL;
			}
			return Response.success(bitmap, entry);
		}

		@Override
		protected void deliverResponse(Bitmap bitmap) {
			// The bitmap enters the memory cache only here, after a successful decode, and keyed
			// by the same url that load looks up.
			if (memoryCached) {
				memoryCache.put(container.requestUrl, bitmap);
			}
			container.bitmap = bitmap;
			listener.onResponse(container, false);
		}
	}
}
