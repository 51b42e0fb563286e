/*
 * Releases the panel's media player on a playback error and clears the field, so later code sees
 * null rather than a released player; returning false makes MediaPlayer also call its completion
 * listener.
 */
package com.dorvimex.yueding.ui;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
   final MatchSearchView panel;

   PlayerErrorListener(MatchSearchView panel) { this.panel = panel; }

   @Override
   public boolean onError(MediaPlayer mediaPlayer, int p1, int p2) {
      panel.mediaPlayer.release();
      panel.mediaPlayer = null;
      return false;
   }
}
