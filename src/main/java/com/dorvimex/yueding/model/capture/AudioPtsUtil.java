/*
 * Turns a sample count into milliseconds.
 */
package com.dorvimex.yueding.model.capture;

/**
 * Audio presentation times of the capture thread's 44100 Hz mono stream.
 */
class AudioPtsUtil {

    /** The pts in ms of a count of samples captured. */
    static int samplesToPts(int samples) {
        // The long product avoids int overflow; 22050 samples give 500 ms, and fractions are
        // truncated.
        return (int) (samples * 1000L / 44100);
    }
}
