/*
 * Checks RecorderThread.getFrameBytes against a shadowed microphone that serves one queued frame
 * per read: a full loud frame comes back unchanged and in order, while a near-silent frame and a
 * half-length read come back as null.
 */
package com.obroro.whistle.find.phone.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

@RunWith(RobolectricTestRunner.class)
public class RecorderThreadTest {

    @Test
    public void handsOutWholeFramesInOrderAndNullForQuietOrShortReads() {
        byte[] quiet = new byte[2048];
        for (int i = 0; i < quiet.length; i += 2) {
            // Little-endian: low byte 20 and high byte 0, so each of the 1024 samples is 20.
            quiet[i] = 20; // every sample is 20 of 32767
        }
        // 1024 bytes is half of a 2048-byte frame.
        byte[] halfFrame = Arrays.copyOf(Frames.WHISTLE, 1024);
        Queue<byte[]> mic = new ArrayDeque<>(Arrays.asList(Frames.WHISTLE, quiet, halfFrame, Frames.HUM));
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // remove() throws once the queue is empty, so exactly four reads are expected.
                byte[] frame = mic.remove();
                // Copies and reports the frame's own length, so the half frame reads as 1024
                // bytes.
                System.arraycopy(frame, 0, data, offset, frame.length);
                return frame.length;
            }
        });
        RecorderThread recorder = new RecorderThread();
        recorder.startRecording();
        assertArrayEquals(Frames.WHISTLE, recorder.getFrameBytes());
        assertNull("near silence", recorder.getFrameBytes());
        assertNull("half a frame", recorder.getFrameBytes());
        assertArrayEquals(Frames.HUM, recorder.getFrameBytes());
        recorder.stopRecording();
    }
}
