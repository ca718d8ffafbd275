package com.obroro.whistle.find.phone.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records mono 16-bit PCM from the microphone and hands it out in frames of frameByteSize bytes.
 * DetectorThread's two threads both read from it, each call taking the next frame.
 */
public class RecorderThread {

    private static final int SAMPLE_RATE = 44100;
    /**
     * A frame whose mean absolute sample is below this counts as silence.
     */
    private static final int SILENCE_LEVEL = 30;

    private final int frameByteSize = 2048;
    private final AudioRecord audioRecord;

    public RecorderThread() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, frameByteSize * 2));
    }

    public AudioRecord getAudioRecord() {
        return audioRecord;
    }

    public void startRecording() {
        audioRecord.startRecording();
    }

    public synchronized void stopRecording() {
        audioRecord.stop();
        audioRecord.release();
    }

    /**
     * Returns the next frame, or null when it could not be read whole or is near silent.
     */
    public synchronized byte[] getFrameBytes() {
        byte[] frame = new byte[frameByteSize];
        if (audioRecord.read(frame, 0, frameByteSize) < frameByteSize) {
            return null;
        }
        long total = 0;
        for (int i = 0; i < frameByteSize; i += 2) {
            // little-endian 16-bit samples
            total += Math.abs((short) ((frame[i] & 0xff) | (frame[i + 1] << 8)));
        }
        if (total / (frameByteSize / 2) < SILENCE_LEVEL) {
            return null;
        }
        return frame;
    }
}
