/*
 * Derives the app's cache folder paths from the AppConfig storage paths and hands out the shared
 * downloader.
 */
package com.dorvimex.yueding.model.cache;

import com.dorvimex.yueding.main.AppConfig;

/**
 * Folders of the app's cache (what the settings screen measures and clears). getInstance gives
 * the downloader, whose getFileName names the files kept in videoCacheDir.
 */
public class CachePaths {

	public static final String cacheDir = AppConfig.StoragePath.cacheDir;

	/**
	 * Lives under the external data folder, not under cacheDir.
	 */
	public static final String tempDir = AppConfig.StoragePath.externalDataDir + "/.cache/temp/";

	/** Downloaded videos, each named by the downloader's getFileName(url). */
	public static final String videoCacheDir = cacheDir + "video/";

	/**
	 * The same folder as videoCacheDir under a second name.
	 */
	public static final String videoDir = videoCacheDir;

	public static com.dorvimex.yueding.model.download.CachePaths getInstance() {
		return com.dorvimex.yueding.model.download.CachePaths.getInstance();
	}
}
