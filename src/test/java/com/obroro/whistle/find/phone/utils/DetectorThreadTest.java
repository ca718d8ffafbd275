/*
 * Runs a real DetectorThread over a RecorderThread whose AudioRecord is shadowed, feeding the
 * scripted Frames only to the thread running the clap or the whistle runnable while every other
 * read gets silence. The scripted thread is recognized by finding the runnable's class name on the
 * reading thread's stack. Each test counts the listener callbacks once the scripted thread has
 * read two frames beyond the script, then stops the detector and the recorder.
 */
package com.obroro.whistle.find.phone.utils;

import static com.obroro.whistle.find.phone.utils.Frames.CLAP;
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
        assertEquals("whistle, whistle", 1, heard(false, WHISTLE, WHISTLE));
        assertEquals("a silent frame moves the window on", 0, heard(false, WHISTLE, SILENCE, WHISTLE));
        assertEquals("so does a loud frame that is no whistle", 0, heard(false, WHISTLE, HUM, WHISTLE));
        // Three whistle frames give one detection, not two, because the third frame starts a new
        // window.
        assertEquals("a detection starts a new window", 1, heard(false, WHISTLE, WHISTLE, WHISTLE));
    }

    @Test
    public void aClapIsReportedOnceNotOnTheFramesAfterIt() throws Exception {
        // The hum frames after the clap are loud, yet only one clap is reported.
        assertEquals(1, heard(true, CLAP, HUM, HUM, HUM));
    }

    /**
     * Runs a DetectorThread whose clap or whistle thread hears the script, then silence (the other
     * thread hears only silence), and counts the claps or whistles it reports.
     */
    private static int heard(boolean claps, byte[]... script) throws InterruptedException {
        // Counts reads on the scripted thread only and serves as the index into script.
        AtomicInteger whistleFrames = new AtomicInteger();
        // The provider is installed before RecorderThread is built, but the runnable's class name
        // exists only after the detector is built, so it goes into a one-slot array the lambda
        // reads later.
        String[] whistleLoop = new String[1];
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                byte[] frame = SILENCE;
                // Before the name is set, onThreadOf gets null and every read is silence.
                if (onThreadOf(whistleLoop[0])) {
                    int i = whistleFrames.getAndIncrement();
                    frame = i < script.length ? script[i] : SILENCE;
                }
                // Copies exactly the requested size, so each frame must be at least as long as a
                // read; the Frames arrays are 2048 bytes.
                System.arraycopy(frame, 0, data, offset, size);
                return size;
            }
        });
        RecorderThread recorder = new RecorderThread();
        DetectorThread detector = new DetectorThread(recorder);
        // The class name of the runnable object is what appears in the stack frames of the thread
        // running it.
        whistleLoop[0] = (claps ? detector.clap_runnable : detector.whistlerunnable).getClass().getName();
        AtomicInteger clapsHeard = new AtomicInteger();
        AtomicInteger whistles = new AtomicInteger();
        detector.setOnSignalsDetectedListener(new OnSignalsDetectedListener() {
            @Override
            public void onClapDetected() {
                clapsHeard.incrementAndGet();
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
        // With a three-frame script this waits for five reads on the scripted thread.
        while (whistleFrames.get() < script.length + 2) {
            // Fails after ten seconds rather than hanging if the scripted thread stops reading.
            assertTrue("the detector thread stalled", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
        detector.stopDetection();
        recorder.stopRecording();
        return claps ? clapsHeard.get() : whistles.get();
    }

    /**
     * Returns true if any frame of the current thread's stack belongs to the given class.
     */
    private static boolean onThreadOf(String runnableClass) {
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            if (e.getClassName().equals(runnableClass)) {
                return true;
            }
        }
        return false;
    }
}
