/*
 * Stand-in for TarsosDSP's Android part (be.tarsos.dsp.io.android), which no registry serves; the
 * core library (AudioDispatcher and the onset detectors) is the real one. It records from the
 * microphone through AudioRecord and hands the samples to the core's AudioDispatcher.
 */
package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AudioDispatcherFactory {

    /**
     * Starts recording mono 16-bit PCM at sampleRate and returns a dispatcher that reads it in
     * buffers of audioBufferSize samples, bufferOverlap of them shared between buffers.
     */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int audioBufferSize, int bufferOverlap) {
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBytes, audioBufferSize * 2));
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        record.startRecording();
        return new AudioDispatcher(new RecordStream(record, format), audioBufferSize, bufferOverlap);
    }

    /** The microphone as an endless little-endian byte stream; closing it ends the recording. */
    private static class RecordStream implements TarsosDSPAudioInputStream {
        private final AudioRecord record;
        private final TarsosDSPAudioFormat format;

        RecordStream(AudioRecord record, TarsosDSPAudioFormat format) {
            this.record = record;
            this.format = format;
        }

        @Override
        public long skip(long bytesToSkip) {
            byte[] dropped = new byte[(int) bytesToSkip];
            return Math.max(0, read(dropped, 0, dropped.length));
        }

        @Override
        public int read(byte[] b, int off, int len) {
            // AudioRecord answers a negative error code once it is stopped or released; the
            // dispatcher takes -1 as the end of the stream.
            int read = record.read(b, off, len);
            return read < 0 ? -1 : read;
        }

        @Override
        public void close() {
            record.stop();
            record.release();
        }

        @Override
        public TarsosDSPAudioFormat getFormat() {
            return format;
        }

        @Override
        public long getFrameLength() {
            return -1;
        }
    }
}
