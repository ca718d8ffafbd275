/*
 * Drives the main screen's five switches: detection, clap, torch, vibration and music. Each user
 * toggle stores its flag in SharedPrefManager and recolors the matching card. Detection and clap
 * share one DetectionService and need RECORD_AUDIO, so they start or stop that service. Torch,
 * vibration and music instead swap an icon in DetectionService.contentView and re-post the
 * notification, but only while detection is on. onCreate restores the switch states from the
 * stored flags, and cal_for records the last action so loadAd can replay it.
 */
package com.obroro.whistle.find.phone;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.obroro.whistle.find.phone.service.DetectionService;
import com.obroro.whistle.find.phone.utils.BaseActivity;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * These views are static so code outside this activity can reach them. Each onCreate replaces
     * them with the newest instance's views.
     */
    public static MaterialCardView vibcard, rateUscard;
    public static MaterialTextView vibrationTV;


    public static SwitchMaterial DetectionSwitch, TorchSwitch, VibSwitch, MusicSwitch, clapSwitch;
    public static MaterialTextView torchTV, musicTV, detectionTV, clapTV;
    public static MaterialCardView torchcard, musiccard, detectcard, clapcard;

    /**
     * Set in createChannel on every API level, and used by the notify calls after an icon change.
     */
    public static NotificationManager notificationManager;
    /**
     * This class never assigns it; it only re-posts it with notify after changing
     * DetectionService.contentView.
     */
    public static Notification notification;

    /**
     * Serves both as the channel id and, parsed, as the notification id: Integer.parseInt("001")
     * gives 1.
     */
    public static String ID = "001";

    public static boolean adsStatus = false;

    /**
     * Matched in onRequestPermissionsResult to recognize the microphone request made by the clap
     * or detection switch.
     */
    public static int REQUEST_RECORD_AUDIO_PERMISSION = 10;
    /**
     * Rebuilt on every switch change. The start and stop calls use whichever instance was built
     * last.
     */
    Intent intent;
    /**
     * Copies of the last change's arguments; the service_switch branch reads these instead of its
     * parameters.
     */
    private boolean mCheckState;
    private CompoundButton mCompuButton;

    private final String CALL_CLAP = "CALL_CLAP";
    private final String CALL_RINGTONE = "CALL_RINGTONE";
    private final String CALL_SETTINGS = "CALL_SETTINGS";
    private final String CALL_TORCH = "CALL_TORCH";
    private final String CALL_VIBRATION = "CALL_VIBRATION";
    private final String CALL_WHISTLE = "CALL_WHISTLE";
    private final String HIDE_BUTTON = "HIDE_BUTTON";

    /**
     * Records the last action taken. It starts empty, so the loadAd call in onCreate matches no
     * branch.
     */
    private String cal_for = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetLanguage();
        setContentView(R.layout.activity_main);

        loadAd();

        DetectionSwitch = findViewById(R.id.service_switch);
        TorchSwitch = findViewById(R.id.torch_switch);
        VibSwitch = findViewById(R.id.vib_swtich);
        MusicSwitch = findViewById(R.id.music_switch);
        clapSwitch = findViewById(R.id.clap_switch);

        // Listeners are attached before SetSwitchesStatus. Its setChecked calls fire
        // onCheckedChanged, but isPressed() is false for them, so no flag is stored and no service
        // is started.
        DetectionSwitch.setOnCheckedChangeListener(this);
        TorchSwitch.setOnCheckedChangeListener(this);
        VibSwitch.setOnCheckedChangeListener(this);
        MusicSwitch.setOnCheckedChangeListener(this);
        clapSwitch.setOnCheckedChangeListener(this);

        torchcard = findViewById(R.id.torchcard);
        vibcard = findViewById(R.id.vibcard);
        musiccard = findViewById(R.id.musiccard);
        detectcard = findViewById(R.id.detectcard);
        clapcard = findViewById(R.id.clapcard);
        rateUscard = findViewById(R.id.rateUs);

        torchTV = findViewById(R.id.torchTV);
        vibrationTV = findViewById(R.id.vibTV);
        musicTV = findViewById(R.id.musicTV);
        detectionTV = findViewById(R.id.detectTV);
        clapTV = findViewById(R.id.clapTV);

        findViewById(R.id.settings).setOnClickListener(this);
        findViewById(R.id.hidebtn).setOnClickListener(this);

        // The clap branch checks the permission before isPressed. Restoring a stored clap flag of
        // true without RECORD_AUDIO therefore brings up the permission request.
        SetSwitchesStatus();

        createChannel();

        // Opens the store page for this package. If no activity can handle the link, a toast is
        // shown instead.
        rateUscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getApplicationContext().getPackageName()));
                    // NEW_TASK is added because the intent is started with a flag as if from
                    // outside an activity task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Notification channels exist only from API 26, so older versions just fetch the manager. Both
     * paths set notificationManager, which the icon updates rely on.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW lets the channel's notifications appear without sound.
            NotificationChannel notificationChannel = new NotificationChannel(ID, "Test Channel 1", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("xyz");
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
    }

    /**
     * For each of the five features, the stored flag sets the switch and picks the active or
     * inactive card colors.
     */
    private void SetSwitchesStatus() {
        boolean detectStatus = SharedPrefManager.getInstance(this).getDetectStatus();
        DetectionSwitch.setChecked(detectStatus);
        if (detectStatus) {
            ActiveMode(detectcard, detectionTV);
        } else {
            DeactiveMode(detectcard, detectionTV);
        }

        boolean flashStatus = SharedPrefManager.getInstance(this).getFlashStatus();
        TorchSwitch.setChecked(flashStatus);
        if (flashStatus) {
            ActiveMode(torchcard, torchTV);
        } else {
            DeactiveMode(torchcard, torchTV);
        }

        boolean viberationStatus = SharedPrefManager.getInstance(this).getVibrationStatus();
        VibSwitch.setChecked(viberationStatus);
        if (viberationStatus) {
            ActiveMode(vibcard, vibrationTV);
        } else {
            DeactiveMode(vibcard, vibrationTV);
        }

        boolean ringtoneStatus = SharedPrefManager.getInstance(this).getRingtoneStatus();
        MusicSwitch.setChecked(ringtoneStatus);
        if (ringtoneStatus) {
            ActiveMode(musiccard, musicTV);
        } else {
            DeactiveMode(musiccard, musicTV);
        }

        boolean clapStatus = SharedPrefManager.getInstance(this).getClapStatus();
        clapSwitch.setChecked(clapStatus);
        if (clapStatus) {
            ActiveMode(clapcard, clapTV);
        } else {
            DeactiveMode(clapcard, clapTV);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        intent = new Intent(this, DetectionService.class);
        mCompuButton = buttonView;
        mCheckState = isChecked;
        switch (buttonView.getId()) {
            case R.id.clap_switch:
                // Without RECORD_AUDIO, the permission is requested and nothing is stored or
                // started for this change; onRequestPermissionsResult starts clap detection once
                // it is granted.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
                    return;
                } else if (buttonView.isPressed() && buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setClapStatus(isChecked);

                    cal_for = CALL_CLAP;
                    Log.e("===========", "======CALL_CLAP");
                    clapDetection();
                } else if (buttonView.isPressed() && !buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setClapStatus(isChecked);
                    DeactiveMode(clapcard, clapTV);
                    // The whistle switch shares DetectionService, so it stops only with whistle
                    // detection off too.
                    if (!SharedPrefManager.getInstance(this).getDetectStatus())
                        stopService(intent);
                }
                return;
            case R.id.music_switch:
                if (buttonView.isPressed() && buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setRingtoneStatus(isChecked);

                    cal_for = CALL_RINGTONE;
                    ringtoneDetection();
                } else if (buttonView.isPressed() && !buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setRingtoneStatus(isChecked);
                    DeactiveMode(musiccard, musicTV);
                    // The notification is touched only when detection is on and the service has
                    // built its view. Otherwise only the flag and card change.
                    if (SharedPrefManager.getInstance(this).getDetectStatus() && DetectionService.contentView != null) {
                        DetectionService.contentView.setImageViewResource(R.id.btn_ring, R.drawable.musicunpressed);
                        // Re-posting under id 1 makes the changed remote view appear in the shown
                        // notification.
                        notificationManager.notify(Integer.parseInt(ID), notification);
                        return;
                    }
                    return;
                }
                return;
            case R.id.service_switch:
                // mCompuButton and mCheckState hold the same values as buttonView and isChecked,
                // which were copied just above.
                if (mCompuButton.isPressed() && mCompuButton.isChecked()) {
                    // Whistle detection listens on the microphone too. Without RECORD_AUDIO it is
                    // asked for first, and onRequestPermissionsResult starts detection.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
                        return;
                    }

                    // Stored only after the permission check passes, so a saved true here always
                    // follows a granted microphone permission.
                    SharedPrefManager.getInstance(this).setDetectStatus(mCheckState);

                    cal_for = CALL_WHISTLE;
                    whistleDetection();
                } else if (mCompuButton.isPressed() && !mCompuButton.isChecked()) {
                    SharedPrefManager.getInstance(this).setDetectStatus(mCheckState);
                    DeactiveMode(detectcard, detectionTV);
                    // The clap switch shares DetectionService, so it stops only with clap
                    // detection off too.
                    if (!SharedPrefManager.getInstance(this).getClapStatus())
                        stopService(intent);
                }
                return;
            case R.id.torch_switch:
                if (buttonView.isPressed() && buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setFlashStatus(isChecked);
                    cal_for = CALL_TORCH;
                    torchDetection();
                } else if (buttonView.isPressed() && !buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setFlashStatus(isChecked);
                    DeactiveMode(torchcard, torchTV);
                    if (SharedPrefManager.getInstance(this).getDetectStatus() && DetectionService.contentView != null) {
                        DetectionService.contentView.setImageViewResource(R.id.btn_flash, R.drawable.torchunpressed);
                        notificationManager.notify(Integer.parseInt(ID), notification);

                    }
                }
                return;
            case R.id.vib_swtich:
                if (buttonView.isPressed() && buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setViberationStatus(isChecked);
                    cal_for = CALL_VIBRATION;
                    vibrationDetection();
                } else if (buttonView.isPressed() && !buttonView.isChecked()) {
                    SharedPrefManager.getInstance(this).setViberationStatus(isChecked);
                    DeactiveMode(vibcard, vibrationTV);
                    if (SharedPrefManager.getInstance(this).getDetectStatus() && DetectionService.contentView != null) {
                        DetectionService.contentView.setImageViewResource(R.id.btn_vib, R.drawable.vibrationunpressed);
                        notificationManager.notify(Integer.parseInt(ID), notification);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Starts the service as a foreground service on API 26 and later, and as a plain service below
     * that.
     */
    private void whistleDetection() {
        ActiveMode(detectcard, detectionTV);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Starts the same DetectionService intent as whistleDetection; clap and whistle differ only by
     * the stored flags and card.
     */
    private void clapDetection() {
        ActiveMode(clapcard, clapTV);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("===========", "======xxx");
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Always colors the card. The notification's flash icon changes only when detection is running
     * and its view exists.
     */
    private void torchDetection() {
        ActiveMode(torchcard, torchTV);
        if (SharedPrefManager.getInstance(this).getDetectStatus() && DetectionService.contentView != null) {
            DetectionService.contentView.setImageViewResource(R.id.btn_flash, R.drawable.torchpressed);
            notificationManager.notify(Integer.parseInt(ID), notification);

        }
    }

    /**
     * Same pattern as torchDetection, for the vibration icon.
     */
    private void vibrationDetection() {

        ActiveMode(vibcard, vibrationTV);
        if (SharedPrefManager.getInstance(this).getDetectStatus() && DetectionService.contentView != null) {
            DetectionService.contentView.setImageViewResource(R.id.btn_vib, R.drawable.vibrationpressed);
            notificationManager.notify(Integer.parseInt(ID), notification);

        }
    }

    /**
     * Same pattern as torchDetection, for the ringtone icon.
     */
    private void ringtoneDetection() {

        ActiveMode(musiccard, musicTV);
        if (SharedPrefManager.getInstance(this).getDetectStatus() && DetectionService.contentView != null) {
            DetectionService.contentView.setImageViewResource(R.id.btn_ring, R.drawable.musicpressed);
            notificationManager.notify(Integer.parseInt(ID), notification);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Recording cal_for before finishing lets loadAd repeat the same exit.
            case R.id.hidebtn:

                cal_for = HIDE_BUTTON;
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
                return;
            case R.id.settings:
                cal_for = CALL_SETTINGS;
                startActivity(new Intent(this, SettingsActivity.class));
                // This screen finishes after opening settings, so back from settings does not
                // return here.
                finish();
                return;
            default:
                return;
        }

    }

    /**
     * Static so code outside this activity can recolor a card. The inactive look is a white card
     * with light-blue text.
     */
    public static void DeactiveMode(MaterialCardView cardview, MaterialTextView tvSetting) {
        cardview.setCardBackgroundColor(Color.parseColor("#ffffff"));
        tvSetting.setTextColor(Color.parseColor("#96a9fc"));
        setTextViewDrawableColor(tvSetting, R.color.textColor);
    }

    /**
     * The active look is a blue card with white text and white icons.
     */
    public static void ActiveMode(MaterialCardView cardview, MaterialTextView tvSetting) {
        cardview.setCardBackgroundColor(Color.parseColor("#506eec"));
        tvSetting.setTextColor(Color.parseColor("#ffffff"));
        setTextViewDrawableColor(tvSetting, R.color.whiteColor);
    }

    /**
     * Takes a color resource id, not a color value. getCompoundDrawables returns four slots with
     * null where there is no drawable, and SRC_IN keeps each icon's shape while replacing its
     * color.
     */
    static void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen here; it only hands the exit
        // message to showMessage.
        showMessage(getResources().getString(R.string.exit_msg));
    }

    /**
     * Replays the action named by cal_for, comparing without regard to case. With cal_for empty,
     * nothing runs.
     */
    public void loadAd() {

        if (cal_for.equalsIgnoreCase(CALL_TORCH)) {
            torchDetection();
        } else if (cal_for.equalsIgnoreCase(CALL_VIBRATION)) {
            vibrationDetection();
        } else if (cal_for.equalsIgnoreCase(CALL_RINGTONE)) {
            ringtoneDetection();
        } else if (cal_for.equalsIgnoreCase(CALL_WHISTLE)) {
            whistleDetection();
        } else if (cal_for.equalsIgnoreCase(CALL_CLAP)) {
            clapDetection();
        } else if (cal_for.equalsIgnoreCase(CALL_SETTINGS)) {
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
        } else if (cal_for.equalsIgnoreCase(HIDE_BUTTON)) {
            finishAffinity();
        }

    }

    /**
     * A grant of the RECORD_AUDIO request made by the clap or whistle switch starts the detection
     * whose switch is still on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because each request asks for one permission. An empty
        // array, as on a cancelled request, or a denial stores nothing and starts nothing.
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Both blocks can run. Clap and detection then start the same service twice with the
            // last built intent, and cal_for ends as CALL_WHISTLE.
            if (clapSwitch.isChecked()) {
                SharedPrefManager.getInstance(this).setClapStatus(true);
                cal_for = CALL_CLAP;
                clapDetection();
            }
            if (DetectionSwitch.isChecked()) {
                SharedPrefManager.getInstance(this).setDetectStatus(true);
                cal_for = CALL_WHISTLE;
                whistleDetection();
            }
        }
    }

    /**
     * Switch states are not re-read here, only in onCreate.
     */
    @Override
    public void onResume() {

        super.onResume();
    }
}
