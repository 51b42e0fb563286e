package org.libsdl.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

import com.dorvimex.yueding.model.capture.FFmpegHelpers;

/**
 * Stand-in for the app's customised SDL activity: an activity whose content is the player's surface, which
 * starts playing the subclass's {@link #getPlayInfo()} through the app's native player when it first shows.
 */
public abstract class SDLActivity extends Activity {

	/** What to play: a = video, b = loop, c = loop mask, d = music (paths), e = volume 0-100, f, g = width, height. */
	public static class a {
		public String a;
		public String b;
		public String c;
		public String d;
		public int e;
		public int f;
		public int g;
	}

	private boolean started;

	protected abstract a getPlayInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A plain SurfaceView with no callbacks, while SDL's own activity loads its native
		// libraries and draws through its own SDL surface.
		setContentView(new SurfaceView(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!started && getPlayInfo() != null) {
			started = true;
			FFmpegHelpers.getMediaPlayHelper().changePlay(getPlayInfo());
		}
	}
}
