/*
 * Settings screen that loads saved choices from the "MyPrefsFile" preferences into its widgets and
 * writes each change back through one shared editor. onCreateView restores the switch, slider and
 * counter values before it attaches any listener. It then wires handlers for music volume,
 * sensitivity, clap count, the silent and autostart switches, and four rows: two open policy
 * pages, one shows a feedback toast, and one turns off "isAllowed" in the separate "data"
 * preferences. onResume uses the notification manager and editor that onCreateView set up to match
 * the silent switch to Do Not Disturb access.
 */
package com.my.phone.finder.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.phone.finder.Wwwww;
import com.obroro.whistle.find.phone.R;

public class SettingsFragment extends Fragment {
    private SeekBar seekBar;
    private TextView clap_num;
    private TextView sensitive_text;
    /**
     * Saved flags read once when the view is built; the listeners write preferences directly and
     * never update these fields.
     */
    boolean silent, boot;

    private Context mContext;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private TTAdDislike mTTAdDislike;
    AudioManager audioManager;
    NotificationManager notificationManager;
    SwitchCompat silent_mode;
    SwitchCompat boot_mode;

    String currentData;

    public SharedPreferences sharedPreferences;
    /**
     * Shared editor that every listener and onResume write through; each write is followed by
     * apply, so saving happens asynchronously.
     */
    public SharedPreferences.Editor editor;
    FrameLayout frameLayout;

    ImageView minus_, plus_;
    SeekBar volume;
    ImageView option;
    DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        volume=root.findViewById(R.id.seek_bar);
        silent_mode=root.findViewById(R.id.silent_mode);
        boot_mode=root.findViewById(R.id.boot_mode);

        plus_=root.findViewById(R.id.add_iv);
        minus_=root.findViewById(R.id.sub_iv);
        clap_num=root.findViewById(R.id.quantity_count_tv);
        sensitive_text=root.findViewById(R.id.seek_text);
        seekBar=root.findViewById(R.id.seek_sensitivity);

        //偏好设置
        sharedPreferences = getActivity().getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE);
        silent=sharedPreferences.getBoolean("silent",false);
        boot=sharedPreferences.getBoolean("autostart",false);
        // Sensitivity defaults to 10 when it was never saved, and the number label starts with the
        // same value as the slider.
        int sensitive= sharedPreferences.getInt("sensitive",10);
        seekBar.setProgress(sensitive);
        sensitive_text.setText(String.valueOf(sensitive));
        
        // Checked states are restored before the listeners below are attached, so restoring
        // neither writes preferences nor opens the access settings screen.
        silent_mode.setChecked(silent);
        boot_mode.setChecked(boot);

         // Created before any listener is attached; the listeners read this field when they run,
         // not a local copy.
         editor = sharedPreferences.edit();


        //初始化
        int vol=sharedPreferences.getInt("volume",0);
        // Clap count defaults to 2, the lower bound the minus button keeps; the buttons read the
        // current count back from this label's text.
        int c=sharedPreferences.getInt("clap",2);
        clap_num.setText(c+"");
        // Restored before the listener exists, so it neither saves nor changes the system volume;
        // setMax below then limits the slider to the music stream's own range.
        volume.setProgress(vol);



        //设置音量
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every step from touch or code alike, since fromUser is ignored; each
                // step is saved and sent to the music stream at once, and flag 0 shows no volume
                // panel and plays no sound.
                editor.putInt("volume",progress);
                editor.apply();
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // seekBar滑动变化监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("TAG","onProgressChanged"+progress);
                // Label and stored value follow every change; because this listener is attached
                // after the restore above, the initial setProgress does not reach it.
                sensitive_text.setText(String.valueOf(progress));

                editor.putInt("sensitive",progress);
                editor.apply();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
      notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        silent_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Turning the switch off needs no permission and is stored at once. Turning it on
                // is stored only if Do Not Disturb access is already granted; otherwise nothing is
                // stored here.
                if (!isChecked){
                    editor.putBoolean("silent",false);
                    editor.apply();
                }else {
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        editor.putBoolean("silent",true);
                        editor.apply();
                    } else {
                        // 如果未授权，则引导用户进行授权
                        Intent notificationPolicyIntent = new Intent(
                                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        // This leaves the app for the system access screen. On return, onResume
                        // stores the checked switch if access was granted, or turns it off.
                        startActivity(notificationPolicyIntent);
                    }
                }

            }
        });

        boot_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The autostart flag simply mirrors the switch; no permission is checked.
                if (isChecked){
                    editor.putBoolean("autostart",true);
                    editor.apply();

                }else {
                    editor.putBoolean("autostart",false);
                    editor.apply();

                }

            }
        });


        plus_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from the label, raised and clamped: from 10 it becomes 11,
                // is cut back to 10 with a warning toast, and 10 is shown and saved again.
                String num=clap_num.getText().toString();

                int n = Integer.parseInt(num);
                n++;
                if(n>10) {n=10;
                    Toast.makeText(getActivity(),"最大 10 次 巴掌",Toast.LENGTH_SHORT).show();
                }
                clap_num.setText(n+"");
                editor.putInt("clap",n);
                editor.apply();
            }

        });
        minus_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the plus button with a floor of 2: from 2 the count drops to 1, is
                // reset to 2 with a toast, and 2 is saved again.
                String num=clap_num.getText().toString();

                int n = Integer.parseInt(num);
                n--;
                if(n<2){n=2;
                    Toast.makeText(getActivity(),"最少 2 次 巴掌",Toast.LENGTH_SHORT).show();
                }
                clap_num.setText(n+"");
                editor.putInt("clap",n);
                editor.apply();
            }
        });

        //个人隐私政策
        root.findViewById(R.id.line1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address carries the app name as a query value and is passed to Wwwww as
                // EXTRA_URL with a title as EXTRA_TITLE, the same extras ClickText uses.
                final String privacyPolicy = "http://policy.example/game/ysxy/yszc.html?appname="+ getString(R.string.app_name)
                        +"&company=示例企业";
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", privacyPolicy);
                bundle.putString("EXTRA_TITLE", "隐私政策");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getActivity(), Wwwww.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.line2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the row above, but with the user agreement page and its title.
                final String userAgreement = "http://policy.example/game/ysxy/yhxy.html?appname="+ getString(R.string.app_name)
                        +"&company=示例企业";
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", userAgreement);
                bundle.putString("EXTRA_TITLE", "用户协议");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getActivity(), Wwwww.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.line3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a short toast with feedback contact text; nothing is stored.
                ToastUtils.showShort("请用添加客服QQ123456并进行反馈！");
            }
        });
        root.findViewById(R.id.line4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the positive button changes anything, and the
                // neutral button with a null listener just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("您确认要关闭推荐吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the separate "data" preferences, not MyPrefsFile, and commit writes
                        // synchronously; this local editor shadows the fragment's shared one.
                        SharedPreferences sp = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();// 获取编辑器
                        editor.putBoolean("isAllowed", false);//把isAllowed设为false
                        editor.commit();//提交
                        Toast.makeText(getActivity(), "关闭成功,退出APP后需要重新授权！", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNeutralButton("取消",null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        return root;
    }



    /**
     * Without Do Not Disturb access the switch and the stored "silent" flag are turned off on
     * every resume. With access, the switch keeps the user's choice, and that choice is stored.
     */
    @Override
    public void onResume() {
        //根据免打扰权限同步静音开关
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            // onResume runs after onCreateView, so notificationManager and editor are already set;
            // on the first resume this stores the switch value restored from preferences.
            editor.putBoolean("silent",silent_mode.isChecked());
            editor.apply();
        } else {
            editor.putBoolean("silent",false);
            editor.apply();
            // setChecked(false) also fires the switch listener, whose unchecked branch writes
            // false once more with the same result.
            silent_mode.setChecked(false);
        }
        super.onResume();

    }
}
