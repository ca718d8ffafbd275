/*
 * Listens to the microphone for sharp percussive sounds such as claps and, when a set number
 * arrive in a series, plays a chosen clip with optional vibration and a short torch flash.
 * startAudioDispatcher must run first: it loads the preferences, system services and player that
 * playAudio and the listener use, then starts a TarsosDSP dispatcher whose percussion detector
 * reports each onset to OnsetListener. The listener counts onsets in the shared clap, setClap and
 * startitme fields and calls playAudio when the count is reached. stopAudioDispatcher ends capture
 * and releases the player, after which playAudio does nothing until the next start.
 */
package com.my.phone.finder;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.onsets.OnsetHandler;
import be.tarsos.dsp.onsets.PercussionOnsetDetector;

import com.obroro.whistle.find.phone.R;

public class Recording_Manager {
    /**
     * Pulls microphone buffers and passes each to the detector; each startAudioDispatcher call
     * replaces it with a new one.
     */
    AudioDispatcher dispatcher;
    PercussionOnsetDetector mPercussionDetector;
    /**
     * These recording settings only feed BUFFER_SIZE; the dispatcher below opens the microphone
     * with its own 22050 Hz rate.
     */
    private static final int SAMPLING_RATE_IN_HZ = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Factor by that the minimum buffer size is multiplied. The bigger the factor is the less
     * likely it is that samples will be dropped, but more memory will be used. The minimum buffer
     * size is determined by {@link AudioRecord#getMinBufferSize(int, int, int)} and depends on the
     * recording settings.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;
    /**
     * Size of the buffer where the audio data is stored by Android
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(
            SAMPLING_RATE_IN_HZ, CHANNEL_CONFIG, AUDIO_FORMAT) * BUFFER_SIZE_FACTOR;
    private AudioRecord recorder = null;
    /**
     * Thread for capturing and processing the audio.
     */
    private Thread recordingThread = null;
    private int frameByteSize = 2048;
    /**
     * Time of the latest counted clap.
     */
    long startitme = 0;
    long endtime =0;
    /**
     * A counted onset more than this long after the previous one restarts the count, e.g. with
     * setClap 3, onsets at 0 s and 6 s both count as the first.
     */
    long gap = 5000; //  time in ms
    /**
     * Number the next onset is counted as; starts at 1 and goes back to 1 after a playback or a
     * gap.
     */
    int clap = 1;
    /**
     * Onsets needed to play, read from the "clap" preference (default 2) on start; a value of 0 or
     * 1 makes every onset play.
     */
    int setClap =0;
    Vibrator vibrator;
    private AudioManager audioManager;
    MediaPlayer mp;
    Context context;
    public SharedPreferences sharedPreferences;
    /**
     * Legacy camera state, kept in fields so the delayed torch-off runnable can reach it.
     */
    private Camera.Parameters parameters;
    private Camera mCamera;
    private CameraManager camManager;
    /**
     * Only stores the context; services and preferences are fetched later by startAudioDispatcher.
     */
    public Recording_Manager(Context context) {

        this.context =context;
    }

    public void startAudioDispatcher()
    {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sharedPreferences=context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
         setClap= sharedPreferences.getInt("clap",2);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Releases a player left from an earlier start so repeated starts do not leak it.
        if (mp != null) mp.release();
         // This empty player only makes mp non-null so the first playAudio passes its guard;
         // playAudio releases it and builds the real one.
         mp = new MediaPlayer();
        try {
            // 22050 Hz, 1024-sample buffers and no overlap; the detector is given the same rate
            // and size so its analysis matches the buffers it receives.
            dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(22050,1024,0);
            // By the library's parameter order, 55 is the sensitivity and 15 the threshold an
            // onset must exceed.
            mPercussionDetector = new PercussionOnsetDetector(22050,1024, new OnsetListener(),55,15);
            dispatcher.addAudioProcessor(mPercussionDetector);
            // The dispatcher's run loop holds AsyncTask's shared serial executor until stop() is
            // called. Without a dispatcher, such as without the microphone, nothing runs.
            AsyncTask.execute(dispatcher);
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    public void playAudio()
    {

        // Onsets arriving while a clip plays start nothing, and a null mp, as left by
        // stopAudioDispatcher, blocks playback entirely.
        if(mp!=null &&!mp.isPlaying())
        {
            boolean vibrate = sharedPreferences.getBoolean("vibrate",false);
            boolean flash = sharedPreferences.getBoolean("flash",false);
            // Each value from 1 to 21 selects one raw clip in the tests below.
            int music=sharedPreferences.getInt("music",1);
            // The old player is released before being replaced; MediaPlayer.create returns an
            // already prepared player, so start needs no prepare call.
            mp.release();
            if (music==1)
            {
                mp = MediaPlayer.create(context, R.raw.meao);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==2)
            {
                mp = MediaPlayer.create(context, R.raw.find_me);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==3)
            {
                mp = MediaPlayer.create(context, R.raw.finally_you_find_me_wow);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==4)
            {
                mp = MediaPlayer.create(context, R.raw.hello_do_you_lost_me);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==5)
            {
                mp = MediaPlayer.create(context, R.raw.hello_hello_i_am_here_dont_worry);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==6)
            {
                mp = MediaPlayer.create(context, R.raw.hi_sweety);

                Log.d("TAG", "playAudio: " +
                        ""+music);
            }
            if (music==7)
            {
                mp = MediaPlayer.create(context, R.raw.hi_sweety_i_am_here);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==8)
            {
                mp = MediaPlayer.create(context, R.raw.hye_i_am_here);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==9)
            {
                mp = MediaPlayer.create(context, R.raw.i_am_here);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==10)
            {
                mp = MediaPlayer.create(context, R.raw.i_am_here_dont_worry);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==11)
            {
                mp = MediaPlayer.create(context, R.raw.know_do_you_listen_me);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==12)
            {
                mp = MediaPlayer.create(context, R.raw.let_me_find_out);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==13)
            {
                mp = MediaPlayer.create(context, R.raw.look_here_please);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==14)
            {
                mp = MediaPlayer.create(context, R.raw.ohhh_do_you_find_me);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==15)
            {
                mp = MediaPlayer.create(context, R.raw.ohhh_no_i_am_stucked);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==16)
            {
                mp = MediaPlayer.create(context, R.raw.polic_piren);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==17)
            {
                mp = MediaPlayer.create(context, R.raw.sab_fade_jange);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==18)
            {
                mp = MediaPlayer.create(context, R.raw.sword_voice);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==19)
            {
                mp = MediaPlayer.create(context, R.raw.where_are_you_dear);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==20)
            {
                mp = MediaPlayer.create(context, R.raw.whistle);

                Log.d("TAG", "playAudio: "+music);
            }
            if (music==21)
            {
                mp = MediaPlayer.create(context, R.raw.you_find_me_i_am_here);

                Log.d("TAG", "playAudio: "+music);
            }

            // Vibration runs alongside the clip; vibrate returns at once and does not hold up
            // playback.
            if(vibrate)
            {
                // Vibrate for 1000 milliseconds
                vibrator.vibrate(1000);
            }
            if(flash)
            {
                // From Android M, CameraManager.setTorchMode lights the torch without opening the
                // camera; older versions open the first back camera and keep a preview running in
                // torch mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                            camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                        // The torch of the first listed camera id is used; a CameraAccessException
                        // leaves it off and is ignored.
                        if (camManager != null)
                        camManager.setTorchMode(camManager.getCameraIdList()[0], true);

                    } catch (CameraAccessException e) {
                    }

                } else {
                    mCamera = Camera.open();
                    parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    mCamera.startPreview();
                }
                                // playAudio is called from the dispatcher's background thread, so
                                // the handler is bound explicitly to the main looper to switch the
                                // torch off 500 ms later.
                                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Reads the camera fields when it runs, so it turns off whichever camera
                        // they hold at that moment.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            try {
                                if (camManager != null)
                                    camManager.setTorchMode(camManager.getCameraIdList()[0], false);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            mCamera.setParameters(parameters);
                            mCamera.stopPreview();
                            // Releasing the legacy camera lets the next flash open it again.
                            mCamera.release();
                        }
                    }
                },500);

            }

                  // checking if silent  mode on or not
                if (sharedPreferences.getBoolean("silent",false)) {
                // With the "silent" preference on, silent and vibrate are both switched to normal
                // before playing.
                if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_SILENT)
                {
                    Log.d("TAG", "playAudio: silent");
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    mp.start();
                }

            else if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE)
            {
                Log.d("TAG", "playAudio: vibrate");
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                mp.start();
            }

            else if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL)
            {
                Log.d("TAG", "playAudio: normal");
                mp.start();
            }
                }
            else
                {
                    // Without the "silent" preference, vibrate mode is still raised to normal, but
                    // silent mode is left as is and the clip starts anyway.
                    if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE)
                    {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        mp.start();
                    }
                    else
                    {
                        mp.start();
                    }
                }


        }
    }
    /**
     * The detector is removed before stopping, and then the player is released. Any exception,
     * such as stopping before a dispatcher exists, is only printed.
     */
    public void stopAudioDispatcher()
    {
        try {

            dispatcher.removeAudioProcessor(mPercussionDetector);
            dispatcher.stop();
        } catch(Exception e){
            e.printStackTrace();
        }
        // Nulling mp makes playAudio's guard ignore any onset still being handled until the next
        // startAudioDispatcher.
        if (mp != null) {
            mp.release();
            mp = null;
        }

    }
    /**
     * Turns the detector's onset callbacks, delivered on the dispatcher's thread, into a clap
     * count; time and salience are not used.
     */
    public class   OnsetListener implements OnsetHandler {

        OnsetListener() {}

        @Override
        public void handleOnset
                (double time, double salience) {
            // With setClap 2: the first onset counts as 1 and raises clap to 2, and the second
            // finds clap at 2 and plays, whatever time has passed, since the gap is only checked
            // below.
            if(clap>=setClap)
            {
                playAudio();
                // Restarts counting so the next series needs setClap onsets again.
                clap=1;

            }
            else
            {
                // startitme starts at 0, so the very first onset always exceeds the gap and counts
                // as 1.
                endtime = System.currentTimeMillis();
                if((endtime-startitme)>gap)
                {
                    clap=1;
                }
                // Onsets arrive on the dispatcher's background thread, so the toast is posted to
                // the UI thread. The count is taken now: the toast runs after clap++ below.
                final int shown = clap;
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context.getApplicationContext(),"请拍 "+shown+" 次巴掌 ", Toast.LENGTH_SHORT).show();
                    }
                });
                // The count and timestamp advance only for onsets that did not trigger playback.
                clap++;
                startitme = System.currentTimeMillis();

            }
        }

    }

}
