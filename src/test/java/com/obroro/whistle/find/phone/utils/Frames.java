package com.obroro.whistle.find.phone.utils;

import java.util.Random;

/** Microphone frames as RecorderThread reads them: 1024 little-endian 16-bit samples at 44.1 kHz. */
public final class Frames {
    private static final int SAMPLES = 1024;

    /** A 2 kHz tone: musicg's WhistleApi takes it for a whistle. */
    public static final byte[] WHISTLE = tone(2000);
    /** A 300 Hz hum: loud, but neither whistle nor clap. */
    public static final byte[] HUM = tone(300);
    /** Noise smoothed once (fixed seed): ClapApi takes it for a clap. */
    public static final byte[] CLAP = clap();
    /** Read as null (too quiet) by RecorderThread. */
    public static final byte[] SILENCE = new byte[2 * SAMPLES];

    private Frames() {
    }

    private static byte[] tone(double hz) {
        double[] x = new double[SAMPLES];
        for (int i = 0; i < SAMPLES; i++) {
            x[i] = 8000 * Math.sin(2 * Math.PI * hz * i / 44100);
        }
        return pcm(x);
    }

    private static byte[] clap() {
        Random random = new Random(1);
        double[] noise = new double[SAMPLES];
        for (int i = 0; i < SAMPLES; i++) {
            noise[i] = random.nextGaussian();
        }
        double[] x = new double[SAMPLES];
        double peak = 0;
        for (int i = 0; i < SAMPLES; i++) {
            x[i] = (noise[i] + noise[Math.max(0, i - 1)]) / 2;
            peak = Math.max(peak, Math.abs(x[i]));
        }
        for (int i = 0; i < SAMPLES; i++) {
            x[i] = x[i] / peak * 8000;
        }
        return pcm(x);
    }

    private static byte[] pcm(double[] x) {
        byte[] frame = new byte[2 * x.length];
        for (int i = 0; i < x.length; i++) {
            short s = (short) x[i];
            frame[2 * i] = (byte) s;
            frame[2 * i + 1] = (byte) (s >> 8);
        }
        return frame;
    }
}
