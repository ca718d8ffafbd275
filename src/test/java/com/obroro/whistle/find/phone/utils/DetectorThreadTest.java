package com.obroro.whistle.find.phone.utils;

import static com.obroro.whistle.find.phone.utils.Frames.HUM;
import static com.obroro.whistle.find.phone.utils.Frames.SILENCE;
import static com.obroro.whistle.find.phone.utils.Frames.WHISTLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DetectorThreadTest {

    @Test
    public void whistleNeedsTwoWhistleFramesInARow() throws Exception {
        assertEquals("whistle, whistle", 1, whistlesHeard(WHISTLE, WHISTLE));
        assertEquals("a silent frame moves the window on", 0, whistlesHeard(WHISTLE, SILENCE, WHISTLE));
        assertEquals("so does a loud frame that is no whistle", 0, whistlesHeard(WHISTLE, HUM, WHISTLE));
        assertEquals("a detection starts a new window", 1, whistlesHeard(WHISTLE, WHISTLE, WHISTLE));
    }

    /**
     * Runs a DetectorThread whose whistle thread hears the script, then silence (its clap thread
     * hears only silence), and counts the whistles it reports.
     */
    private static int whistlesHeard(byte[]... script) throws InterruptedException {
        AtomicInteger whistleFrames = new AtomicInteger();
        String[] whistleLoop = new String[1];
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                byte[] frame = SILENCE;
                if (onThreadOf(whistleLoop[0])) {
                    int i = whistleFrames.getAndIncrement();
                    frame = i < script.length ? script[i] : SILENCE;
                }
                System.arraycopy(frame, 0, data, offset, size);
                return size;
            }
        });
        RecorderThread recorder = new RecorderThread();
        DetectorThread detector = new DetectorThread(recorder);
        whistleLoop[0] = detector.whistlerunnable.getClass().getName();
        AtomicInteger whistles = new AtomicInteger();
        detector.setOnSignalsDetectedListener(new OnSignalsDetectedListener() {
            @Override
            public void onClapDetected() {
            }

            @Override
            public void onWhistleDetected() {
                whistles.incrementAndGet();
            }
        });
        recorder.startRecording();
        detector.start();
        // A frame is handled before the next is read: once two more are read, the script is done.
        long deadline = System.currentTimeMillis() + 10_000;
        while (whistleFrames.get() < script.length + 2) {
            assertTrue("the whistle thread stalled", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
        detector.stopDetection();
        recorder.stopRecording();
        return whistles.get();
    }

    private static boolean onThreadOf(String runnableClass) {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            if (e.getClassName().equals(runnableClass)) {
                return true;
            }
        }
        return false;
    }
}
