/*
 * Detects claps and whistles on two worker threads over audio frames pulled from a RecorderThread,
 * and reports each hit to an OnSignalsDetectedListener. The constructor builds a WaveHeader from
 * the recorder's AudioRecord format, so the musicg ClapApi and WhistleApi can read the raw bytes.
 * start() launches both loops. Each loop runs while its volatile thread field still refers to
 * itself, so stopDetection() ends them by clearing those fields, and it must follow start().
 * Listener callbacks run on these worker threads, not on the main thread.
 */
package com.obroro.whistle.find.phone.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import com.musicg.api.ClapApi;
import com.musicg.api.WhistleApi;
import com.musicg.wave.WaveHeader;

import java.util.LinkedList;
import java.util.Vector;

public class DetectorThread {

    /**
     * Size of the whistle vote window: whistleResultList keeps the last this-many frame results,
     * and numWhistles counts the true ones among them.
     */
    private int whistleCheckLength = 2;
    /**
     * A whistle fires when at least this many frames in the window are whistles. With both values
     * at 2, two consecutive whistle frames are needed.
     */
    private int whistlePassScore = 2;

    private volatile Thread whistle_thread;
    private volatile Thread clap_Thread;

    private WhistleApi whistleApi;
    private LinkedList<Boolean> whistleResultList;
    private int numWhistles;

    private OnSignalsDetectedListener onSignalsDetectedListener;
    private RecorderThread recorder;
    private WaveHeader waveHeader;
    private ClapApi clapApi;

    /**
     * Clap rules, with timestamps in milliseconds. With requiredClapCount at 1, the first detected
     * clap fires at once. The distance bounds only matter when more than one clap is required.
     */
    int requiredClapCount = 1;
    int minDistance = 200;
    int maxDistance = 1000;

    /**
     * Timestamps of recent claps, oldest first. Only the clap thread appends to and prunes this
     * list.
     */
    Vector<Long> claps;


    public DetectorThread(RecorderThread recorderThread) {
        this.recorder = recorderThread;


        // init a sample wave header
        AudioRecord audioRecord = recorderThread.getAudioRecord();
        // Only 16-bit and 8-bit PCM are mapped. Any other encoding leaves 0 bits per sample in the
        // header.
        int bitsPerSample = 0;
        if (audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) {
            bitsPerSample = 16;
        } else if (audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT) {
            bitsPerSample = 8;
        }
        // The channel count is 1 for mono input and 0 for any other channel configuration.
        int channel = 0;
        if (audioRecord.getChannelConfiguration() == AudioFormat.CHANNEL_IN_MONO) {
            channel = 1;
        }
        waveHeader = new WaveHeader();
        waveHeader.setChannels(channel);
        waveHeader.setBitsPerSample(bitsPerSample);
        waveHeader.setSampleRate(audioRecord.getSampleRate());

        // Both detectors are built from the same header, so they read frames with identical format
        // settings.
        clapApi = new ClapApi(waveHeader);
        claps = new Vector<>();

        whistleApi = new WhistleApi(waveHeader);
        whistleResultList = new LinkedList<>();

    }

    /**
     * Refills the window with whistleCheckLength false entries and sets the counter to 0, which
     * keeps numWhistles equal to the number of true entries. It is called when the loop starts and
     * after each detection.
     */
    private void initBuffer() {
        numWhistles = 0;
        whistleResultList.clear();
        for (int i = 0; i < whistleCheckLength; i++) {
            whistleResultList.add(false);
        }
    }

    /**
     * Each call creates new threads and overwrites the fields. Loops left from an earlier call
     * then see a different thread and exit after their current frame.
     */
    public void start() {
        whistle_thread = new Thread(whistlerunnable);
        clap_Thread = new Thread(clap_runnable);
        whistle_thread.start();
        clap_Thread.start();
    }

    /**
     * Assumes start() has already run, since it dereferences both thread fields.
     */
    public void stopDetection() {
        whistle_thread.interrupt();
        clap_Thread.interrupt();
        // the detection loops run only while their thread field still points to them
        whistle_thread = null;
        clap_Thread = null;
    }


    Runnable clap_runnable = new Runnable() {
        @Override
        public void run() {


            try {
                Thread thisThread = Thread.currentThread();

                // An exception from any frame leaves this loop, so the catch below ends clap
                // detection for good rather than skipping one frame.
                while (clap_Thread == thisThread) {
                    byte[] audio = recorder.getFrameBytes();

                    if (audio != null) {
                        boolean isClap = clapApi.isClap(audio);
                        long currentTime = System.currentTimeMillis();
                        if (isClap) {
                            claps.add(currentTime);
                            Log.e("TAG", "Clap Detected " + isClap);
                        }
                        // Drops the whole sequence once the newest clap is more than maxDistance
                        // old. For example, a clap at 5000 ms followed by a frame at 6200 ms
                        // clears the list.
                        if (claps.size() > 0 && currentTime - claps.get(claps.size() - 1) > maxDistance) {
                            claps.clear();
                        }

                        // Removes the earlier clap of the first adjacent pair that is closer than
                        // 200 ms or farther than 1000 ms apart. Only one removal happens per
                        // frame, and the break avoids indexing a list that has just shrunk.
                        for (int i = 0; i < claps.size() - 1; i++) {
                            if (claps.get(i + 1) - claps.get(i) < minDistance) {
                                claps.remove(i);
                                break;
                            }
                            if (claps.get(i + 1) - claps.get(i) > maxDistance) {
                                claps.remove(i);
                                break;
                            }
                        }
                        // The claps are cleared after a match, so each sequence fires the
                        // listener once.
                        if (claps.size() >= requiredClapCount) {
                            Log.e("TAG", "run: Clap Detected " + claps.size());
                            claps.clear();
                            onClapsDetected();
                        }

                    }
                }
            } catch (Exception e) {
                Log.e("TAG", "run: " + e.getMessage());
            }
        }
    };

    Runnable whistlerunnable = new Runnable() {
        @Override
        public void run() {


            try {
                initBuffer();

                // Uses the same identity-based stop condition as the clap loop. numWhistles and
                // the window are changed only here and in initBuffer, all on this thread.
                for (Thread thisThread = Thread.currentThread(); whistle_thread == thisThread; ) {
                    byte[] audio = recorder.getFrameBytes();

                    if (audio != null) {
                        boolean isWhistle = whistleApi.isWhistle(audio);
                        // Slides the window by dropping the oldest result, lowering the count if
                        // that result was a whistle, then appending this frame's result. Trace
                        // with size 2: [false,false] plus a whistle gives [false,true] and a count
                        // of 1. Another whistle gives [true,true] and a count of 2, which passes.
                        if (whistleResultList.getFirst()) {
                            numWhistles--;
                        }

                        whistleResultList.removeFirst();
                        whistleResultList.add(isWhistle);
                        if (isWhistle) {
                            numWhistles++;
                        }

                        if (numWhistles >= whistlePassScore) {
                            //it is a whistle
                            Log.e("Sound", "Whistle Detected");
                            // Resets before notifying, so the next frame starts from an empty
                            // window and one whistle is reported only once.
                            initBuffer();
                            onWhistleDetected();
                        }

                    } else {
                        // A missing frame still advances the window as a non-whistle, so a gap in
                        // the audio breaks a run of whistle frames.
                        if (whistleResultList.getFirst()) {
                            numWhistles--;
                        }
                        whistleResultList.removeFirst();
                        whistleResultList.add(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set the listener before start() to receive the first detections. While it is null, both
     * callbacks do nothing.
     */
    public void setOnSignalsDetectedListener(OnSignalsDetectedListener onSignalsDetectedListener) {
        this.onSignalsDetectedListener = onSignalsDetectedListener;
    }


    /**
     * Runs on the detecting worker thread, so the listener must move any UI work to the main
     * thread itself.
     */
    private void onWhistleDetected() {
        if (onSignalsDetectedListener != null) {
            onSignalsDetectedListener.onWhistleDetected();
        }
    }

    private void onClapsDetected() {
        if (onSignalsDetectedListener != null) {
            onSignalsDetectedListener.onClapDetected();
        }
    }

}
