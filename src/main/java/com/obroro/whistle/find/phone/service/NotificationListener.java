/*
 * Turns taps on the notification's buttons into toggles of the app's stored ringtone, flash and
 * vibration settings, and handles a close action that switches detection off. Each broadcast is
 * matched by its action string. The new value goes first to SharedPrefManager, then to
 * MainActivity's static switches and cards, then to DetectionService's shared remote view. The
 * change shows in the tray only after the notification is posted again. Every step rests on static
 * fields that MainActivity and DetectionService must have filled before a button can be tapped.
 */
package com.obroro.whistle.find.phone.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.obroro.whistle.find.phone.MainActivity;
import com.obroro.whistle.find.phone.R;
import com.obroro.whistle.find.phone.utils.Constants;
import com.obroro.whistle.find.phone.utils.SharedPrefManager;

/**
 * Handles broadcasts from the notification's buttons. Each toggle action flips its stored status,
 * then mirrors the new state on MainActivity's switch and card, once the home screen has been
 * built in this process, and on the notification icon.
 */
public class NotificationListener extends BroadcastReceiver {

    /**
     * Runs one branch per broadcast, picked by action. An action that matches none of the four
     * constants falls through and does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent skips the whole body, so no preference or view is touched.
        if (intent!=null)
            try
            {
                // The action is read several times below, and equals on a null action would throw,
                // so a missing action returns early.
                if(intent.getAction()==null)
                    return;
                if (intent.getAction().equals(Constants.ACTION.MUSIC_ACTION)) {
                    // The stored value decides the direction. If the ringtone status is false, it
                    // is stored as true, the switch is checked and the pressed icon is shown, and
                    // the reverse holds when it is true. Tapping twice returns everything to where
                    // it started.
                    if (!SharedPrefManager.getInstance(context).getRingtoneStatus()) {
                        SharedPrefManager.getInstance(context).setRingtoneStatus(true);
                        // Only the switch is null-checked, and the card and text view passed to
                        // ActiveMode are used under that same check.
                        if (MainActivity.MusicSwitch != null) {
                            MainActivity.MusicSwitch.setChecked(true);
                            MainActivity.ActiveMode(MainActivity.musiccard, MainActivity.musicTV);
                        }
                        // Changing the shared remote view alone does not change what the tray
                        // shows.
                        DetectionService.contentView.setImageViewResource(R.id.btn_ring, R.drawable.musicpressed);
                        // Posting again with the same id replaces the existing notification rather
                        // than adding one. If ID holds "7", this calls notify(7, ...). Text that
                        // is not a number makes parseInt throw before anything is posted.
                        MainActivity.notificationManager.notify(Integer.parseInt(MainActivity.ID), MainActivity.notification);
                    } else {
                        SharedPrefManager.getInstance(context).setRingtoneStatus(false);
                        if (MainActivity.MusicSwitch != null) {
                            MainActivity.MusicSwitch.setChecked(false);
                            MainActivity.DeactiveMode(MainActivity.musiccard, MainActivity.musicTV);
                        }
                        DetectionService.contentView.setImageViewResource(R.id.btn_ring,R.drawable.musicunpressed);
                        MainActivity.notificationManager.notify(Integer.parseInt(MainActivity.ID), MainActivity.notification);
                    }
                } else if (intent.getAction().equals(Constants.ACTION.FLASH_ACTION)) {
                    if (!SharedPrefManager.getInstance(context).getFlashStatus()) {
                        SharedPrefManager.getInstance(context).setFlashStatus(true);
                        // Both flash branches set this flag to true, whichever way the status
                        // flips.
                        MainActivity.adsStatus = true;
                        if (MainActivity.TorchSwitch != null) {
                            MainActivity.TorchSwitch.setChecked(true);
                            MainActivity.ActiveMode(MainActivity.torchcard, MainActivity.torchTV);
                        }
                        DetectionService.contentView.setImageViewResource(R.id.btn_flash, R.drawable.torchpressed);
                        MainActivity.notificationManager.notify(Integer.parseInt(MainActivity.ID), MainActivity.notification);
                    } else {
                        SharedPrefManager.getInstance(context).setFlashStatus(false);
                        MainActivity.adsStatus = true;
                        if (MainActivity.TorchSwitch != null) {
                            MainActivity.TorchSwitch.setChecked(false);
                            MainActivity.DeactiveMode(MainActivity.torchcard, MainActivity.torchTV);
                        }
                        DetectionService.contentView.setImageViewResource(R.id.btn_flash,R.drawable.torchunpressed);
                        MainActivity.notificationManager.notify(Integer.parseInt(MainActivity.ID), MainActivity.notification);
                    }
                } else if (intent.getAction().equals(Constants.ACTION.VIBE_ACTION)) {
                    if (!SharedPrefManager.getInstance(context).getVibrationStatus()) {
                        // The setter is spelled setViberationStatus, while the getter above is
                        // getVibrationStatus.
                        SharedPrefManager.getInstance(context).setViberationStatus(true);
                        if (MainActivity.VibSwitch != null) {
                            MainActivity.VibSwitch.setChecked(true);
                            MainActivity.ActiveMode(MainActivity.vibcard,MainActivity.vibrationTV);
                        }
                        DetectionService.contentView.setImageViewResource(R.id.btn_vib,R.drawable.vibrationpressed);
                        MainActivity.notificationManager.notify(Integer.parseInt(MainActivity.ID), MainActivity.notification);
                    } else {
                        SharedPrefManager.getInstance(context).setViberationStatus(false);
                        if (MainActivity.VibSwitch != null) {
                            MainActivity.VibSwitch.setChecked(false);
                            MainActivity.DeactiveMode(MainActivity.vibcard,MainActivity.vibrationTV);
                        }
                        DetectionService.contentView.setImageViewResource(R.id.btn_vib,R.drawable.vibrationunpressed);
                        MainActivity.notificationManager.notify(Integer.parseInt(MainActivity.ID), MainActivity.notification);
                    }
                } else if (intent.getAction().equals(Constants.ACTION.SERVICE_CLOSE)) {
                    // Closing does not toggle. It always writes false for both the detect status
                    // and the clap status, whatever they held.
                    SharedPrefManager.getInstance(context).setDetectStatus(false);
                    SharedPrefManager.getInstance(context).setClapStatus(false);
                    // clapSwitch and both cards are reached only when DetectionSwitch is non-null,
                    // under its single check.
                    if (MainActivity.DetectionSwitch != null) {
                        MainActivity.DetectionSwitch.setChecked(false);
                        MainActivity.clapSwitch.setChecked(false);
                        MainActivity.DeactiveMode(MainActivity.detectcard, MainActivity.detectionTV);
                        MainActivity.DeactiveMode(MainActivity.clapcard, MainActivity.clapTV);
                    }
                    // The explicit intent names DetectionService, so stopService stops that one
                    // service. Both SDK branches below make the same call.
                    Intent i = new Intent(context, DetectionService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        context.stopService(i);
                    else
                        context.stopService(i);
                }
            }
        catch (Exception e)
            {
                // Any exception lands here, such as one from a non-numeric ID. A preference
                // already written earlier in that branch stays written.
                e.printStackTrace();
            }
    }
}
