/*
 * Presents 21 alert sounds as rows with check boxes, plays a preview of the chosen one through a
 * single shared MediaPlayer, and stores the choice as the int music (1 to 21) in the private
 * preferences file MyPrefsFile. Row 1 is always open, while rows 2 to 21 are gated by the booleans
 * unlock_linear2 to unlock_linear21. Tapping a locked row saves its number under music_unlock and
 * requests a rewarded video, whose reward callback sets that row's flag and reveals its box. A
 * selection comes either from a row tap through onClick or from a direct box tap through that
 * box's listener; both write the same key and leave only the chosen box checked. onResume rebuilds
 * the checked box and the revealed rows from the preferences each time the screen returns, and
 * onCreate unlocks every row at once when SpUtil.getAd returns false.
 */
package com.my.phone.finder;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.phone.finder.csjads.TTAdManagerHolder;
import com.obroro.whistle.find.phone.R;
import com.obroro.whistle.find.phone.SpUtil;

/**
 * The activity is itself the click listener for all 21 rows, so one onClick tells the rows apart
 * by view id. The back image, each check box and the ad callbacks use their own anonymous
 * listeners instead.
 */
public class Melody_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tappable rows 1 to 21, numbered like the check boxes and lock images. Row N maps to melody
     * number N in onClick, so a row's id, its box, its sound and its stored number must all share
     * the same N.
     */
    ConstraintLayout main_linear, main_linear2, main_linear3, main_linear4, main_linear5, main_linear6, main_linear7, main_linear8,
            main_linear9, main_linear10, main_linear11, main_linear12, main_linear13, main_linear14, main_linear15, main_linear16, main_linear17, main_linear18, main_linear19,
            main_linear20, main_linear21;
    FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4;
    /**
     * Back arrow whose click goes through onBackPressed, so it behaves like the system back key.
     */
    ImageView back_image;
    ImageView image_ad1, image_ad2, image_ad3, image_ad4;
    /**
     * One shared player for the preview sound. Each selection stops and releases it and replaces
     * it with a new player for the chosen raw resource, so only one preview is in mp at a time.
     * onDestroy releases the last one.
     */
    MediaPlayer mp;
    /**
     * Handle on MyPrefsFile shared by onClick, onResume, unLockallFeatures and the reward
     * callback. The keys used are: music, the chosen melody 1 to 21, read with default 1;
     * music_unlock, the row waiting for a reward, read with default 0; and unlock_linear2 to
     * unlock_linear21, one flag per lockable row, read with default false.
     */
    public SharedPreferences sharedPreferences;
    /**
     * A single editor opened once in onCreate and reused for every write in this class. Each write
     * path ends with apply, or with commit in unLockallFeatures, so no put is left pending between
     * one user action and the next.
     */
    public SharedPreferences.Editor editor;
    /**
     * One box per row: check_box for row 1 and check_box2 to check_box21 for the rest. After any
     * selection the chosen box is true and the other twenty are false. A box's visibility also
     * serves as the visible unlocked marker for its row, together with its lock image.
     */
    CheckBox check_box, check_box2, check_box3, check_box4, check_box5, check_box6, check_box7, check_box8, check_box9, check_box10, check_box11, check_box12, check_box13, check_box14, check_box15, check_box16, check_box17, check_box18, check_box19, check_box20, check_box21;
    /**
     * The lock images, one per lockable row from 2 to 21. A row counts as unlocked on screen when
     * its lock image is GONE and its check box is VISIBLE. There is no lockImage1 because row 1 has
     * no lock.
     */
    ImageView lockImage2, lockImage3, lockImage4, lockImage5, lockImage6, lockImage7, lockImage8, lockImage9, lockImage10, lockImage11, lockImage12, lockImage13, lockImage14, lockImage15, lockImage16, lockImage17, lockImage18, lockImage19, lockImage20, lockImage21;
    private static final String TAG = "Melody_Activity";
    /**
     * Ad client created in onCreate only when SpUtil.getAd returns true. loadAd calls
     * loadRewardVideoAd on it, so the reward flow needs it to be set before any locked row is
     * tapped.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private String mHorizontalCodeId;
    private String mVerticalCodeId;
    private FrameLayout ads_layout;
    private boolean mIsExpress = false;
    private boolean mIsLoaded = false;
    /**
     * Download-progress marker for the rewarded ad's download listener: onIdle clears it and the
     * first onDownloadActive call sets it.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Builds the screen in a fixed order: layout, preferences, view lookups, listeners, then the
     * ad branch. Each view must be found before any setter is called on it. unLockallFeatures, in
     * the last step, needs the lock images and boxes already bound because it changes their
     * visibility directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melody_activity);
        // Hides the support action bar; the screen offers navigation back through the back image
        // bound further down.
        getSupportActionBar().hide();
        ads_layout = findViewById(R.id.banner_ad);


        // mp begins as a fresh player with no data source. This gives the first box change, the
        // first row tap and onResume a non-null object to call stop on before any raw sound has
        // been loaded.
        mp = new MediaPlayer();
        // Uses the application context for the lookup, and MODE_PRIVATE limits the file to this
        // app. Any other reader of the music key has to open the same file name to see the choice
        // made here.
        sharedPreferences = getApplicationContext().getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);
        // Opened once; every later write in this class reuses this editor rather than calling edit
        // again.
        editor = sharedPreferences.edit();
        // Row lookups for main_linear to main_linear21. Every id must exist in melody_activity, or
        // the setOnClickListener calls below throw on a null view.
        main_linear = findViewById(R.id.main_linear);
        main_linear2 = findViewById(R.id.main_linear2);
        main_linear3 = findViewById(R.id.main_linear3);
        main_linear4 = findViewById(R.id.main_linear4);
        main_linear5 = findViewById(R.id.main_linear5);
        main_linear6 = findViewById(R.id.main_linear6);
        main_linear7 = findViewById(R.id.main_linear7);
        main_linear8 = findViewById(R.id.main_linear8);
        main_linear9 = findViewById(R.id.main_linear9);
        main_linear10 = findViewById(R.id.main_linear10);
        main_linear11 = findViewById(R.id.main_linear11);
        main_linear12 = findViewById(R.id.main_linear12);
        main_linear13 = findViewById(R.id.main_linear13);
        main_linear14 = findViewById(R.id.main_linear14);
        main_linear15 = findViewById(R.id.main_linear15);
        main_linear16 = findViewById(R.id.main_linear16);
        main_linear17 = findViewById(R.id.main_linear17);
        main_linear18 = findViewById(R.id.main_linear18);
        main_linear19 = findViewById(R.id.main_linear19);
        main_linear20 = findViewById(R.id.main_linear20);
        main_linear21 = findViewById(R.id.main_linear21);
        frameLayout1 = findViewById(R.id.resize_native);
        frameLayout2 = findViewById(R.id.resize_native2);
        frameLayout3 = findViewById(R.id.resize_native3);
        frameLayout4 = findViewById(R.id.resize_native4);
        image_ad1 = findViewById(R.id.ad_1);
        image_ad2 = findViewById(R.id.ad_2);
        image_ad3 = findViewById(R.id.ad_3);
        image_ad4 = findViewById(R.id.ad_4);
        // Box lookups with the same numbering as the rows. Row 1's box has no suffix, and every
        // selection sweep below lists the boxes in this same order.
        check_box = findViewById(R.id.check_box);
        check_box2 = findViewById(R.id.check_box2);
        check_box3 = findViewById(R.id.check_box3);
        check_box4 = findViewById(R.id.check_box4);
        check_box5 = findViewById(R.id.check_box5);
        check_box6 = findViewById(R.id.check_box6);
        check_box7 = findViewById(R.id.check_box7);
        check_box8 = findViewById(R.id.check_box8);
        check_box9 = findViewById(R.id.check_box9);
        check_box10 = findViewById(R.id.check_box10);
        check_box11 = findViewById(R.id.check_box11);
        check_box12 = findViewById(R.id.check_box12);
        check_box13 = findViewById(R.id.check_box13);
        check_box14 = findViewById(R.id.check_box14);
        check_box15 = findViewById(R.id.check_box15);
        check_box16 = findViewById(R.id.check_box16);
        check_box17 = findViewById(R.id.check_box17);
        check_box18 = findViewById(R.id.check_box18);
        check_box19 = findViewById(R.id.check_box19);
        check_box20 = findViewById(R.id.check_box20);
        check_box21 = findViewById(R.id.check_box21);
        // The lock images are found under ids text2 to text21. lockImageN, check_boxN and
        // main_linearN always refer to the same row.
        lockImage2 = findViewById(R.id.text2);
        lockImage3 = findViewById(R.id.text3);
        lockImage4 = findViewById(R.id.text4);
        lockImage5 = findViewById(R.id.text5);
        lockImage6 = findViewById(R.id.text6);
        lockImage7 = findViewById(R.id.text7);
        lockImage8 = findViewById(R.id.text8);
        lockImage9 = findViewById(R.id.text9);
        lockImage10 = findViewById(R.id.text10);
        lockImage11 = findViewById(R.id.text11);
        lockImage12 = findViewById(R.id.text12);
        lockImage13 = findViewById(R.id.text13);
        lockImage14 = findViewById(R.id.text14);
        lockImage15 = findViewById(R.id.text15);
        lockImage16 = findViewById(R.id.text16);
        lockImage17 = findViewById(R.id.text17);
        lockImage18 = findViewById(R.id.text18);
        lockImage19 = findViewById(R.id.text19);
        lockImage20 = findViewById(R.id.text20);
        lockImage21 = findViewById(R.id.text21);

        // All 21 rows hand their clicks to this activity's onClick. Adding a row therefore needs a
        // lookup above, a registration here and a new case there.
        main_linear.setOnClickListener(this);
        main_linear2.setOnClickListener(this);
        main_linear3.setOnClickListener(this);
        main_linear4.setOnClickListener(this);
        main_linear5.setOnClickListener(this);
        main_linear6.setOnClickListener(this);
        main_linear7.setOnClickListener(this);
        main_linear8.setOnClickListener(this);
        main_linear9.setOnClickListener(this);
        main_linear10.setOnClickListener(this);
        main_linear11.setOnClickListener(this);
        main_linear12.setOnClickListener(this);
        main_linear13.setOnClickListener(this);
        main_linear14.setOnClickListener(this);
        main_linear15.setOnClickListener(this);
        main_linear16.setOnClickListener(this);
        main_linear17.setOnClickListener(this);
        main_linear18.setOnClickListener(this);
        main_linear19.setOnClickListener(this);
        main_linear20.setOnClickListener(this);
        main_linear21.setOnClickListener(this);


        // The back image is bound after the rows; its listener reads no state from this class.
        back_image = findViewById(R.id.back);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the tap through the activity's own back handling, so both back paths run
                // the same code.
                onBackPressed();
            }
        });

        // Direct taps on row 1's box. The listener acts only on the change to checked. Unchecking
        // the box by tapping it runs nothing, so afterwards no box is checked while music still
        // holds 1 until the next selection.
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isChecked test also keeps the sweeps quiet. A box cleared by another box's
                // listener fires this listener with false and returns at once.
                if (isChecked) {
                    // Preview swap: stop the current player, and once it reports not playing,
                    // release it and replace mp with a new player for meao, then start it.
                    // Releasing before creating keeps only one native player alive at a time.
                    mp.stop();
                    // After stop returns, isPlaying reports false, so the replacement goes ahead
                    // on every selection.
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        // MediaPlayer.create builds and prepares a player for the raw resource in
                        // one call, so start can follow directly with no separate prepare step.
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.meao);
                        mp.start();
                    }
                    // Stores melody 1. apply updates the in-memory preferences at once and writes
                    // to disk in the background, so onResume sees the new value even right after
                    // this call.
                    editor.putInt("music", 1);
                    editor.apply();
                    // setChecked only fires a listener when the state really changes. Each box set
                    // to false therefore fires at most once and its listener returns at the
                    // isChecked test. Setting this box true again is a no-op because it is already
                    // checked, so the sweep never loops.
                    check_box.setChecked(true);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 2's box follows row 1's steps with find_me and melody number 2. This listener does
        // not read unlock_linear2; the unlock check lives only in onClick, so the box selects the
        // sound whenever it becomes checked.
        check_box2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.find_me);
                        mp.start();
                    }
                    // The 2 written here must match case main_linear2 in onClick and the music ==
                    // 2 branch in onResume. Otherwise reopening the screen would check a different
                    // box from the one chosen.
                    editor.putInt("music", 2);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(true);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 3's box performs the same swap with finally_you_find_me_wow, then the sweep leaves
        // only check_box3 set.
        check_box3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.finally_you_find_me_wow);
                        mp.start();
                    }
                    // Example: with music at 2, a tap on this box stores 3. The sweep then
                    // unchecks check_box2, whose listener fires with isChecked false and does
                    // nothing.
                    editor.putInt("music", 3);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(true);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 4's box plays hello_do_you_lost_me and stores 4. As in every box listener, the
        // preference write comes after the player swap, so an exception in the swap ends the call
        // before music changes.
        check_box4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hello_do_you_lost_me);
                        mp.start();
                    }
                    // Melody 4 pairs with case main_linear4 and with the music == 4 branch of
                    // onResume.
                    editor.putInt("music", 4);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(true);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 5's box uses hello_hello_i_am_here_dont_worry and melody 5, with the same stop,
        // release, create and start sequence as row 1.
        check_box5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hello_hello_i_am_here_dont_worry);
                        mp.start();
                    }
                    // Stores 5. Nothing clears music_unlock here, so a pending reward for another
                    // row is unaffected by this selection.
                    editor.putInt("music", 5);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(true);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 6's box selects hi_sweety and writes 6. On return, onResume checks this box again
        // when music reads 6.
        check_box6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hi_sweety);
                        mp.start();
                    }
                    // Selecting here does not change any unlock flag; the row's lock image keeps
                    // whatever visibility it had.
                    editor.putInt("music", 6);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(true);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 7's box selects hi_sweety_i_am_here and writes 7. When this block is edited, the
        // single true in the sweep must stay on check_box7.
        check_box7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hi_sweety_i_am_here);
                        mp.start();
                    }
                    // Melody 7 is the value the onResume branch for check_box7 compares against.
                    editor.putInt("music", 7);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(true);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 8's box selects hye_i_am_here and writes 8; the raw resource names are used exactly
        // as they appear in R.raw.
        check_box8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hye_i_am_here);
                        mp.start();
                    }
                    // Stores 8. The new player replaces mp before this write, so a preview is
                    // already running when the preference changes.
                    editor.putInt("music", 8);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(true);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 9's box selects i_am_here and writes 9, following the same order of swap, write and
        // sweep.
        check_box9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.i_am_here);
                        mp.start();
                    }
                    // Melody 9 ties this box to case main_linear9 and to the music == 9 branch of
                    // onResume.
                    editor.putInt("music", 9);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(true);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 10's box selects i_am_here_dont_worry and writes 10, the value onResume compares
        // against for check_box10.
        check_box10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.i_am_here_dont_worry);
                        mp.start();
                    }
                    // Stores 10. A box tap here is the only path that writes 10 without first
                    // testing unlock_linear10.
                    editor.putInt("music", 10);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(true);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 11's box selects know_do_you_listen_me and writes 11, then clears every other box.
        check_box11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.know_do_you_listen_me);
                        mp.start();
                    }
                    // Melody 11 pairs with case main_linear11 and the music == 11 branch of
                    // onResume.
                    editor.putInt("music", 11);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(true);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 12's box selects let_me_find_out and writes 12.
        check_box12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.let_me_find_out);
                        mp.start();
                    }
                    // Stores 12. The write happens once per checked change, so re-tapping an
                    // already checked box writes nothing.
                    editor.putInt("music", 12);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(true);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 13's box selects look_here_please and writes 13.
        check_box13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.look_here_please);
                        mp.start();
                    }
                    // Melody 13 must agree with case main_linear13 and with the music == 13 branch
                    // in onResume.
                    editor.putInt("music", 13);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(true);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 14's box selects ohhh_do_you_find_me and writes 14.
        check_box14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.ohhh_do_you_find_me);
                        mp.start();
                    }
                    // Stores 14. The stored number alone decides which box onResume checks on the
                    // next return.
                    editor.putInt("music", 14);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(true);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 15's box selects ohhh_no_i_am_stucked and writes 15.
        check_box15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.ohhh_no_i_am_stucked);
                        mp.start();
                    }
                    // Melody 15 pairs with case main_linear15 and the music == 15 branch of
                    // onResume.
                    editor.putInt("music", 15);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(true);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);
                }
            }
        });
        // Row 16's box selects polic_piren and writes 16. From this box onward the sweep bodies
        // end with a blank line, which has no effect.
        check_box16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.polic_piren);
                        mp.start();
                    }
                    // Stores 16, the value onResume matches to check_box16.
                    editor.putInt("music", 16);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(true);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                }
            }
        });
        // Row 17's box selects sab_fade_jange and writes 17.
        check_box17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.sab_fade_jange);
                        mp.start();
                    }
                    // Melody 17 pairs with case main_linear17 in onClick.
                    editor.putInt("music", 17);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(true);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                }
            }
        });
        // Row 18's box selects sword_voice and writes 18.
        check_box18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.sword_voice);
                        mp.start();
                    }
                    // Stores 18, matched by the music == 18 branch of onResume.
                    editor.putInt("music", 18);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(true);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                }
            }
        });
        // Row 19's box selects where_are_you_dear and writes 19.
        check_box19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.where_are_you_dear);
                        mp.start();
                    }
                    // Melody 19 pairs with case main_linear19 and its onResume branch.
                    editor.putInt("music", 19);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(true);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                }
            }
        });
        // Row 20's box selects whistle and writes 20.
        check_box20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.whistle);
                        mp.start();
                    }
                    // Stores 20. The matching onClick case updates its views before stopping the
                    // player, while this listener stops first; the outcome is the same.
                    editor.putInt("music", 20);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(true);
                    check_box21.setChecked(false);

                }
            }
        });

        // Row 21's box, the last one in every sweep, selects you_find_me_i_am_here and writes 21,
        // the highest value onResume recognises.
        check_box21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.you_find_me_i_am_here);
                        mp.start();
                    }
                    // Melody 21 pairs with case main_linear21 and the music == 21 branch of
                    // onResume.
                    editor.putInt("music", 21);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(true);

                }
            }
        });

        // When SpUtil.getAd returns true, the rows keep their stored locks and the ad setup runs.
        // The manager from TTAdManagerHolder first asks for any permissions it needs for this
        // activity, and then builds the ad client that loadAd uses.
        if (SpUtil.getAd(this)) {
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            // The permission request is passed this activity, so it happens while the screen is
            // being created, before any row can be tapped.
            TTAdManagerHolder.get().requestPermissionIfNecessary(this);
            // The client is built on the application context rather than the activity. The
            // activity itself is passed only when an ad is shown, in showRewardVideoAd.
            mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        } else {
            // Ads are off: every melody is available right away
            unLockallFeatures();
        }
    }


    /**
     * Handles row taps by view id. Row 1 always selects; rows 2 to 21 select only when their
     * unlock_linearN flag is true and otherwise start the reward flow through loadAd. A selection
     * repeats the steps of the matching box listener, so either path leaves the same preferences
     * and check state.
     */
    @Override
    public void onClick(View v) {

        // The switch compares against R.id constants, so each case must name the id of a row that
        // was registered in onCreate.
        switch (v.getId()) {
            // Row 1 has no unlock flag, so this case never reaches loadAd.
            case R.id.main_linear:
                // Writes a fixed error-level log line on every row 1 tap; none of the other cases
                // log.
                Log.e("============", "\u4f60\u70b9\u51fb\u4e86\u6211\uff01");
                // Same preview swap as in the box listeners, here with meao.
                mp.stop();
                if (mp != null && !mp.isPlaying()) {
                    mp.release();
                    mp = MediaPlayer.create(Melody_Activity.this, R.raw.meao);
                    mp.start();
                }
                // Stores melody 1 before the boxes change, so the value is saved even if a box
                // listener fires during the sweep.
                editor.putInt("music", 1);
                editor.apply();
                // If check_box was unchecked, this call fires its listener, which runs the same
                // swap and writes music 1 again. If it was already checked, no listener runs and
                // the sweep only clears the others.
                check_box.setChecked(true);
                check_box2.setChecked(false);
                check_box3.setChecked(false);
                check_box4.setChecked(false);
                check_box5.setChecked(false);
                check_box6.setChecked(false);
                check_box7.setChecked(false);
                check_box8.setChecked(false);
                check_box9.setChecked(false);
                check_box10.setChecked(false);
                check_box11.setChecked(false);
                check_box12.setChecked(false);
                check_box13.setChecked(false);
                check_box14.setChecked(false);
                check_box15.setChecked(false);
                check_box16.setChecked(false);
                check_box17.setChecked(false);
                check_box18.setChecked(false);
                check_box19.setChecked(false);
                check_box20.setChecked(false);
                check_box21.setChecked(false);

                break;
            // Rows 2 to 21 share one shape: a true flag selects the row, and a false flag records
            // the row and asks for an ad.
            case R.id.main_linear2:
                // Locked melodies remember their number and show a rewarded video to unlock
                if (sharedPreferences.getBoolean("unlock_linear2", false)) {
                    // Unlocked branch. Setting the lock image and box visibility here makes the
                    // row look unlocked from this tap on, whatever the views showed before.
                    mp.stop();
                    lockImage2.setVisibility(View.GONE);
                    check_box2.setVisibility(View.VISIBLE);
                    // With mp stopped, isPlaying is false and the swap goes ahead; the old player
                    // is released before the new one for find_me is created.
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.find_me);
                        mp.start();
                    }
                    // Melody 2 is stored, the same value check_box2's listener writes.
                    editor.putInt("music", 2);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(true);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Locked branch: the row number is saved before the ad is requested, because
                    // the reward callback learns which flag to set only from music_unlock. If rows
                    // 4 and then 9 are both tapped while locked before a reward verifies, that
                    // verification unlocks row 9 only.
                    editor.putInt("music_unlock", 2);
                    editor.apply();
                    // No preview plays and music keeps its previous value. The selection changes
                    // only on a later tap, once the row is unlocked.
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }


                break;
            // Row 3 uses flag unlock_linear3 and sound finally_you_find_me_wow. When open it
            // selects melody 3; when locked it records 3 for the reward callback.
            case R.id.main_linear3:
                if (sharedPreferences.getBoolean("unlock_linear3", false)) {
                    mp.stop();
                    lockImage3.setVisibility(View.GONE);
                    check_box3.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.finally_you_find_me_wow);
                        mp.start();
                    }
                    editor.putInt("music", 3);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(true);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Locked row 3 saves 3 as the pending row. If its ad never loads, the value
                    // waits there until the next locked tap replaces it.
                    editor.putInt("music_unlock", 3);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 4 uses flag unlock_linear4, sound hello_do_you_lost_me and stored number 4.
            case R.id.main_linear4:
                if (sharedPreferences.getBoolean("unlock_linear4", false)) {
                    mp.stop();
                    lockImage4.setVisibility(View.GONE);
                    check_box4.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hello_do_you_lost_me);
                        mp.start();
                    }
                    editor.putInt("music", 4);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(true);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 4 so a verified reward sets unlock_linear4 and reveals check_box4.
                    editor.putInt("music_unlock", 4);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 5 uses flag unlock_linear5 and sound hello_hello_i_am_here_dont_worry. After a
            // reward reveals check_box5, a new tap on the row selects it.
            case R.id.main_linear5:
                if (sharedPreferences.getBoolean("unlock_linear5", false)) {
                    mp.stop();
                    lockImage5.setVisibility(View.GONE);
                    check_box5.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hello_hello_i_am_here_dont_worry);
                        mp.start();
                    }
                    editor.putInt("music", 5);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(true);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 5 as the pending row before the request.
                    editor.putInt("music_unlock", 5);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 6 uses flag unlock_linear6, sound hi_sweety and stored number 6.
            case R.id.main_linear6:
                if (sharedPreferences.getBoolean("unlock_linear6", false)) {
                    mp.stop();
                    lockImage6.setVisibility(View.GONE);
                    check_box6.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hi_sweety);
                        mp.start();
                    }
                    editor.putInt("music", 6);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(true);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 6; the reward callback compares Melody_id with 6 to pick this row.
                    editor.putInt("music_unlock", 6);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 7 uses flag unlock_linear7, sound hi_sweety_i_am_here and stored number 7.
            case R.id.main_linear7:
                if (sharedPreferences.getBoolean("unlock_linear7", false)) {
                    mp.stop();
                    lockImage7.setVisibility(View.GONE);
                    check_box7.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hi_sweety_i_am_here);
                        mp.start();
                    }
                    editor.putInt("music", 7);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(true);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 7. A row 7 tap that is still locked plays nothing until the reward
                    // flow completes and the row is tapped again.
                    editor.putInt("music_unlock", 7);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;

            // Row 8 uses flag unlock_linear8, sound hye_i_am_here and stored number 8.
            case R.id.main_linear8:
                if (sharedPreferences.getBoolean("unlock_linear8", false)) {
                    mp.stop();
                    lockImage8.setVisibility(View.GONE);
                    check_box8.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.hye_i_am_here);
                        mp.start();
                    }
                    editor.putInt("music", 8);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(true);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 8 as the pending row.
                    editor.putInt("music_unlock", 8);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 9 uses flag unlock_linear9, sound i_am_here and stored number 9.
            case R.id.main_linear9:
                if (sharedPreferences.getBoolean("unlock_linear9", false)) {
                    mp.stop();
                    lockImage9.setVisibility(View.GONE);
                    check_box9.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.i_am_here);
                        mp.start();
                    }
                    editor.putInt("music", 9);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(true);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 9; the value replaces any row recorded by an earlier locked tap.
                    editor.putInt("music_unlock", 9);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 10 uses flag unlock_linear10, sound i_am_here_dont_worry and stored number 10.
            case R.id.main_linear10:
                if (sharedPreferences.getBoolean("unlock_linear10", false)) {
                    mp.stop();
                    lockImage10.setVisibility(View.GONE);
                    check_box10.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.i_am_here_dont_worry);
                        mp.start();
                    }
                    editor.putInt("music", 10);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(true);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 10, matched by the Melody_id == 10 branch of the reward callback.
                    editor.putInt("music_unlock", 10);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 11 uses flag unlock_linear11, sound know_do_you_listen_me and stored number 11.
            case R.id.main_linear11:
                if (sharedPreferences.getBoolean("unlock_linear11", false)) {
                    mp.stop();
                    lockImage11.setVisibility(View.GONE);
                    check_box11.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.know_do_you_listen_me);
                        mp.start();
                    }
                    editor.putInt("music", 11);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(true);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 11 as the pending row.
                    editor.putInt("music_unlock", 11);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 12 uses flag unlock_linear12, sound let_me_find_out and stored number 12.
            case R.id.main_linear12:
                if (sharedPreferences.getBoolean("unlock_linear12", false)) {
                    mp.stop();
                    lockImage12.setVisibility(View.GONE);
                    check_box12.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.let_me_find_out);
                        mp.start();
                    }
                    editor.putInt("music", 12);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(true);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 12 before loadAd; the order matters because the callback may read
                    // music_unlock as soon as the ad is verified.
                    editor.putInt("music_unlock", 12);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 13 uses flag unlock_linear13, sound look_here_please and stored number 13.
            case R.id.main_linear13:
                if (sharedPreferences.getBoolean("unlock_linear13", false)) {
                    mp.stop();
                    lockImage13.setVisibility(View.GONE);
                    check_box13.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.look_here_please);
                        mp.start();
                    }
                    editor.putInt("music", 13);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(true);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 13 as the pending row.
                    editor.putInt("music_unlock", 13);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 14 uses flag unlock_linear14, sound ohhh_do_you_find_me and stored number 14.
            case R.id.main_linear14:
                if (sharedPreferences.getBoolean("unlock_linear14", false)) {
                    mp.stop();
                    lockImage14.setVisibility(View.GONE);
                    check_box14.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.ohhh_do_you_find_me);
                        mp.start();
                    }
                    editor.putInt("music", 14);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(true);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 14, matched by the Melody_id == 14 branch.
                    editor.putInt("music_unlock", 14);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 15 uses flag unlock_linear15, sound ohhh_no_i_am_stucked and stored number 15.
            case R.id.main_linear15:
                if (sharedPreferences.getBoolean("unlock_linear15", false)) {
                    mp.stop();
                    lockImage15.setVisibility(View.GONE);
                    check_box15.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.ohhh_no_i_am_stucked);
                        mp.start();
                    }
                    editor.putInt("music", 15);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(true);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 15 as the pending row.
                    editor.putInt("music_unlock", 15);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 16 uses flag unlock_linear16, sound polic_piren and stored number 16.
            case R.id.main_linear16:
                if (sharedPreferences.getBoolean("unlock_linear16", false)) {
                    mp.stop();
                    lockImage16.setVisibility(View.GONE);
                    check_box16.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.polic_piren);
                        mp.start();
                    }
                    editor.putInt("music", 16);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(true);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 16 before requesting the ad.
                    editor.putInt("music_unlock", 16);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 17 uses flag unlock_linear17, sound sab_fade_jange and stored number 17.
            case R.id.main_linear17:
                if (sharedPreferences.getBoolean("unlock_linear17", false)) {
                    mp.stop();
                    lockImage17.setVisibility(View.GONE);
                    check_box17.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.sab_fade_jange);
                        mp.start();
                    }
                    editor.putInt("music", 17);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(true);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 17 as the pending row.
                    editor.putInt("music_unlock", 17);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 18 uses flag unlock_linear18, sound sword_voice and stored number 18.
            case R.id.main_linear18:
                if (sharedPreferences.getBoolean("unlock_linear18", false)) {
                    mp.stop();
                    lockImage18.setVisibility(View.GONE);
                    check_box18.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.sword_voice);
                        mp.start();
                    }
                    editor.putInt("music", 18);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(true);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 18, matched by the Melody_id == 18 branch.
                    editor.putInt("music_unlock", 18);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 19 uses flag unlock_linear19, sound where_are_you_dear and stored number 19.
            case R.id.main_linear19:
                if (sharedPreferences.getBoolean("unlock_linear19", false)) {
                    mp.stop();
                    lockImage19.setVisibility(View.GONE);
                    check_box19.setVisibility(View.VISIBLE);
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.where_are_you_dear);
                        mp.start();
                    }
                    editor.putInt("music", 19);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(true);
                    check_box20.setChecked(false);
                    check_box21.setChecked(false);

                } else {
                    // Records 19 as the pending row.
                    editor.putInt("music_unlock", 19);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;
            // Row 20 uses flag unlock_linear20, sound whistle and stored number 20.
            case R.id.main_linear20:
                if (sharedPreferences.getBoolean("unlock_linear20", false)) {
                    // For rows 20 and 21 the views are updated before the stop call, the reverse
                    // of rows 2 to 19. The two steps touch nothing in common, so the result is the
                    // same.
                    lockImage20.setVisibility(View.GONE);
                    check_box20.setVisibility(View.VISIBLE);
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.whistle);
                        mp.start();
                    }
                    editor.putInt("music", 20);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(true);
                    check_box21.setChecked(false);

                } else {
                    // Records 20 as the pending row.
                    editor.putInt("music_unlock", 20);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }




                break;
            // Row 21 is the last case. A click from any view not listed here matches no case and
            // does nothing.
            case R.id.main_linear21:
                if (sharedPreferences.getBoolean("unlock_linear21", false)) {
                    lockImage21.setVisibility(View.GONE);
                    check_box21.setVisibility(View.VISIBLE);
                    mp.stop();
                    if (mp != null && !mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(Melody_Activity.this, R.raw.you_find_me_i_am_here);
                        mp.start();
                    }
                    editor.putInt("music", 21);
                    editor.apply();
                    check_box.setChecked(false);
                    check_box2.setChecked(false);
                    check_box3.setChecked(false);
                    check_box4.setChecked(false);
                    check_box5.setChecked(false);
                    check_box6.setChecked(false);
                    check_box7.setChecked(false);
                    check_box8.setChecked(false);
                    check_box9.setChecked(false);
                    check_box10.setChecked(false);
                    check_box11.setChecked(false);
                    check_box12.setChecked(false);
                    check_box13.setChecked(false);
                    check_box14.setChecked(false);
                    check_box15.setChecked(false);
                    check_box16.setChecked(false);
                    check_box17.setChecked(false);
                    check_box18.setChecked(false);
                    check_box19.setChecked(false);
                    check_box20.setChecked(false);
                    check_box21.setChecked(true);

                } else {
                    // Records 21, the highest value the reward callback checks.
                    editor.putInt("music_unlock", 21);
                    editor.apply();
                    loadAd("YOUR_REWARD_VIDEO_CODE_ID");

                }

                break;

        }


    }

    /**
     * Restores the screen each time it returns to the front. The stored music number, 1 when
     * nothing has been saved, picks the box to check, and each unlock flag that is set reveals its
     * row.
     */
    @Override

    public void onResume() {
        // The default 1 means a first visit checks row 1, the row that needs no unlock.
        int music = sharedPreferences.getInt("music", 1);
        // Only the branch for the stored number runs. setChecked(true) fires that box's listener
        // when the box was unchecked, which clears the other boxes, rewrites music and starts a
        // preview. The stop right after silences that preview, so returning here plays no sound. A
        // value outside 1 to 21 matches nothing and leaves every box as it was.
        if (music == 1) {
            check_box.setChecked(true);
            // If the box was already checked, no listener ran and stop acts on whatever player mp
            // holds, halting a preview still playing from before the screen was left.
            mp.stop();
        }
        if (music == 2) {
            check_box2.setChecked(true);
            mp.stop();
        }
        if (music == 3) {
            check_box3.setChecked(true);
            mp.stop();
        }
        if (music == 4) {
            check_box4.setChecked(true);
            mp.stop();
        }
        if (music == 5) {
            check_box5.setChecked(true);
            mp.stop();
        }
        if (music == 6) {
            check_box6.setChecked(true);
            mp.stop();
        }

        if (music == 7) {
            check_box7.setChecked(true);
            mp.stop();
        }

        if (music == 8) {
            check_box8.setChecked(true);
            mp.stop();
        }
        if (music == 9) {
            check_box9.setChecked(true);
            mp.stop();
        }
        if (music == 10) {
            check_box10.setChecked(true);
            mp.stop();
        }
        if (music == 11) {
            check_box11.setChecked(true);
            mp.stop();
        }
        if (music == 12) {
            check_box12.setChecked(true);
            mp.stop();
        }
        if (music == 13) {
            check_box13.setChecked(true);
            mp.stop();
        }
        if (music == 14) {
            check_box14.setChecked(true);
            mp.stop();
        }
        if (music == 15) {
            check_box15.setChecked(true);
            mp.stop();
        }
        if (music == 16) {
            check_box16.setChecked(true);
            mp.stop();
        }
        if (music == 17) {
            check_box17.setChecked(true);
            mp.stop();
        }
        if (music == 18) {
            check_box18.setChecked(true);
            mp.stop();
        }
        if (music == 19) {
            check_box19.setChecked(true);
            mp.stop();
        }
        if (music == 20) {
            check_box20.setChecked(true);
            mp.stop();
        }
        if (music == 21) {
            check_box21.setChecked(true);
            mp.stop();
        }

        // Reveals each row whose flag is set. An unset flag leaves the row as it is, so this
        // method never locks a row again.
        if (sharedPreferences.getBoolean("unlock_linear2", false)) {
            lockImage2.setVisibility(View.GONE);
            check_box2.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear3", false)) {
            lockImage3.setVisibility(View.GONE);
            check_box3.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear4", false)) {
            lockImage4.setVisibility(View.GONE);
            check_box4.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear5", false)) {
            lockImage5.setVisibility(View.GONE);
            check_box5.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear6", false)) {
            lockImage6.setVisibility(View.GONE);
            check_box6.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear7", false)) {
            lockImage7.setVisibility(View.GONE);
            check_box7.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear8", false)) {
            lockImage8.setVisibility(View.GONE);
            check_box8.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear9", false)) {
            lockImage9.setVisibility(View.GONE);
            check_box9.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear10", false)) {
            lockImage10.setVisibility(View.GONE);
            check_box10.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear11", false)) {
            lockImage11.setVisibility(View.GONE);
            check_box11.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear12", false)) {
            lockImage12.setVisibility(View.GONE);
            check_box12.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear13", false)) {
            lockImage13.setVisibility(View.GONE);
            check_box13.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear14", false)) {
            lockImage14.setVisibility(View.GONE);
            check_box14.setVisibility(View.VISIBLE);
        }
        if (sharedPreferences.getBoolean("unlock_linear15", false)) {
            lockImage15.setVisibility(View.GONE);
            check_box15.setVisibility(View.VISIBLE);
        }

        // Rows 16 to 21 follow the same rule as rows 2 to 15.
        if (sharedPreferences.getBoolean("unlock_linear16", false)) {
            lockImage16.setVisibility(View.GONE);
            check_box16.setVisibility(View.VISIBLE);

        }

        if (sharedPreferences.getBoolean("unlock_linear17", false)) {
            lockImage17.setVisibility(View.GONE);
            check_box17.setVisibility(View.VISIBLE);
        }

        if (sharedPreferences.getBoolean("unlock_linear18", false)) {
            lockImage18.setVisibility(View.GONE);
            check_box18.setVisibility(View.VISIBLE);
        }

        if (sharedPreferences.getBoolean("unlock_linear19", false)) {
            lockImage19.setVisibility(View.GONE);
            check_box19.setVisibility(View.VISIBLE);
        }

        // Rows 20 and 21 complete the sweep; the checks run in row order, but each is independent
        // of the others.
        if (sharedPreferences.getBoolean("unlock_linear20", false)) {

            lockImage20.setVisibility(View.GONE);
            check_box20.setVisibility(View.VISIBLE);

        }
        if (sharedPreferences.getBoolean("unlock_linear21", false)) {

            lockImage21.setVisibility(View.GONE);
            check_box21.setVisibility(View.VISIBLE);

        }

        // The base onResume is called after the box and lock state has been restored.
        super.onResume();
    }


    /**
     * Marks every lockable row, 21 down to 2, as unlocked both in MyPrefsFile and on screen. It is
     * called from onCreate when ads are off. Because the flags are saved, those rows stay open on
     * later visits even if SpUtil.getAd returns true then.
     */
    private void unLockallFeatures() {
        // Each row gets its flag, its hidden lock image and its visible box together, the same
        // three steps the reward callback performs for a single row.
        editor.putBoolean("unlock_linear21", true);
        lockImage21.setVisibility(View.GONE);
        check_box21.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear20", true);
        lockImage20.setVisibility(View.GONE);
        check_box20.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear19", true);
        lockImage19.setVisibility(View.GONE);
        check_box19.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear18", true);
        lockImage18.setVisibility(View.GONE);
        check_box18.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear17", true);
        lockImage17.setVisibility(View.GONE);
        check_box17.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear16", true);
        lockImage16.setVisibility(View.GONE);
        check_box16.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear15", true);
        lockImage15.setVisibility(View.GONE);
        check_box15.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear14", true);
        lockImage14.setVisibility(View.GONE);
        check_box14.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear13", true);
        lockImage13.setVisibility(View.GONE);
        check_box13.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear12", true);
        lockImage12.setVisibility(View.GONE);
        check_box12.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear11", true);
        lockImage11.setVisibility(View.GONE);
        check_box11.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear10", true);
        lockImage10.setVisibility(View.GONE);
        check_box10.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear9", true);
        lockImage9.setVisibility(View.GONE);
        check_box9.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear8", true);
        lockImage8.setVisibility(View.GONE);
        check_box8.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear7", true);
        lockImage7.setVisibility(View.GONE);
        check_box7.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear6", true);
        lockImage6.setVisibility(View.GONE);
        check_box6.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear5", true);
        lockImage5.setVisibility(View.GONE);
        check_box5.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear4", true);
        lockImage4.setVisibility(View.GONE);
        check_box4.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear3", true);
        lockImage3.setVisibility(View.GONE);
        check_box3.setVisibility(View.VISIBLE);

        editor.putBoolean("unlock_linear2", true);
        lockImage2.setVisibility(View.GONE);
        check_box2.setVisibility(View.VISIBLE);

        // commit writes the twenty puts to disk before returning; the apply after it runs on the
        // same editor.
        editor.commit();
        editor.apply();
    }

    /**
     * Only forwards to the default handling. The back image's click lands here too, so both back
     * paths behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Releases the player left by the last selection. Every earlier player was released when it
     * was replaced, so this is the only one still held.
     */
    @Override
    protected void onDestroy() {
        // mp is set in onCreate and replaced by the result of MediaPlayer.create on each
        // selection; the test skips the release when it holds nothing.
        if (mp != null) mp.release();
        super.onDestroy();
    }


    /**
     * Requests a rewarded video for codeId and shows it as soon as it loads. The row to unlock is
     * not passed in; it travels through music_unlock, which onClick writes just before each call.
     */
    private void loadAd(String codeId) {
        // Shows a fixed short message on every call, before the request goes out and whatever the
        // load later returns.
        Toast.makeText(Melody_Activity.this, "\u770b\u5b8c\u89c6\u9891\u5e7f\u544a\uff0c\u89e3\u9501\u94c3\u58f0", Toast.LENGTH_SHORT).show();
        // The slot sets the code id, the LOAD load type and an accepted express view size of 500
        // by 500.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(500, 500)
                .build();
        // The request is asynchronous: this method returns at once and the callbacks below run
        // later.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A failed load does nothing: no message and no unlock. music_unlock still holds the
            // tapped row until another locked tap overwrites it.
            @Override
            public void onError(int code, String message) {
            }



            // Both cache callbacks only set mIsLoaded; showing the ad does not wait for them.
            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                mIsLoaded = true;
            }

            // Receives the loaded ad, wires its reward, replay and download listeners, and then
            // shows it right away.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Loading resets mIsLoaded to false; the cache callbacks may set it true
                // afterwards.
                mIsLoaded = false;
                // Listener for the first play of the ad. Of its methods, only onRewardVerify
                // changes any state.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    // The one place a row is unlocked after an ad. Example: row 7 is tapped while
                    // locked and onClick saves music_unlock 7; the ad plays, and here
                    // unlock_linear7 is set and lockImage7 is hidden. The next tap on row 7 then
                    // takes the unlocked branch and plays hi_sweety_i_am_here.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        // The success message is shown before the flag is written, on every call
                        // of this method.
                        Toast.makeText(Melody_Activity.this, "\u89e3\u9501\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                        // Unlock the melody whose row was tapped before the ad
                        int Melody_id = sharedPreferences.getInt("music_unlock", 0);
                        // With the default 0, or with 1, no branch matches and nothing is
                        // unlocked. Each matching branch writes its flag with apply and updates
                        // the row's views at once, so the row opens without leaving the screen.
                        // music_unlock is not cleared, so a later call with no new locked tap sets
                        // the same flag again.
                        if (Melody_id == 2) {
                            editor.putBoolean("unlock_linear2", true);
                            editor.apply();
                            lockImage2.setVisibility(View.GONE);
                            check_box2.setVisibility(View.VISIBLE);
                        }
                        // Each branch tests one number, and at most one can match because
                        // Melody_id holds a single value.
                        if (Melody_id == 3) {
                            editor.putBoolean("unlock_linear3", true);
                            editor.apply();
                            lockImage3.setVisibility(View.GONE);
                            check_box3.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 4) {
                            editor.putBoolean("unlock_linear4", true);
                            editor.apply();
                            lockImage4.setVisibility(View.GONE);
                            check_box4.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 5) {
                            editor.putBoolean("unlock_linear5", true);
                            editor.apply();
                            lockImage5.setVisibility(View.GONE);
                            check_box5.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 6) {
                            editor.putBoolean("unlock_linear6", true);
                            editor.apply();
                            lockImage6.setVisibility(View.GONE);
                            check_box6.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 7) {
                            editor.putBoolean("unlock_linear7", true);
                            editor.apply();
                            lockImage7.setVisibility(View.GONE);
                            check_box7.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 8) {
                            editor.putBoolean("unlock_linear8", true);
                            editor.apply();
                            lockImage8.setVisibility(View.GONE);
                            check_box8.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 9) {
                            editor.putBoolean("unlock_linear9", true);
                            editor.apply();
                            lockImage9.setVisibility(View.GONE);
                            check_box9.setVisibility(View.VISIBLE);
                        }
                        // Rows 10 to 21 follow the same pattern. Each number must pick the same
                        // flag, lock image and box as that row's case in onClick.
                        if (Melody_id == 10) {
                            editor.putBoolean("unlock_linear10", true);
                            editor.apply();
                            lockImage10.setVisibility(View.GONE);
                            check_box10.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 11) {
                            editor.putBoolean("unlock_linear11", true);
                            editor.apply();
                            lockImage11.setVisibility(View.GONE);
                            check_box11.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 12) {
                            editor.putBoolean("unlock_linear12", true);
                            editor.apply();
                            lockImage12.setVisibility(View.GONE);
                            check_box12.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 13) {
                            editor.putBoolean("unlock_linear13", true);
                            editor.apply();
                            lockImage13.setVisibility(View.GONE);
                            check_box13.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 14) {
                            editor.putBoolean("unlock_linear14", true);
                            editor.apply();
                            lockImage14.setVisibility(View.GONE);
                            check_box14.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 15) {
                            editor.putBoolean("unlock_linear15", true);
                            editor.apply();
                            lockImage15.setVisibility(View.GONE);
                            check_box15.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 16) {
                            editor.putBoolean("unlock_linear16", true);
                            editor.apply();
                            lockImage16.setVisibility(View.GONE);
                            check_box16.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 17) {
                            editor.putBoolean("unlock_linear17", true);
                            editor.apply();
                            lockImage17.setVisibility(View.GONE);
                            check_box17.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 18) {
                            editor.putBoolean("unlock_linear18", true);
                            editor.apply();
                            lockImage18.setVisibility(View.GONE);
                            check_box18.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 19) {
                            editor.putBoolean("unlock_linear19", true);
                            editor.apply();
                            lockImage19.setVisibility(View.GONE);
                            check_box19.setVisibility(View.VISIBLE);
                        }
                        if (Melody_id == 20) {
                            editor.putBoolean("unlock_linear20", true);
                            editor.apply();
                            lockImage20.setVisibility(View.GONE);
                            check_box20.setVisibility(View.VISIBLE);
                        }
                        // Row 21 is the last branch; any recorded value above 21 falls through
                        // every test.
                        if (Melody_id == 21) {
                            editor.putBoolean("unlock_linear21", true);
                            editor.apply();
                            lockImage21.setVisibility(View.GONE);
                            check_box21.setVisibility(View.VISIBLE);
                        }
                    }

                    // Skipping changes no state; a row unlocks only if onRewardVerify is called.
                    @Override
                    public void onSkippedVideo() {
                    }

                    // Left empty, so unlocking depends on onRewardVerify alone.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
                // Listener for a replay of the same ad. Its onRewardVerify only builds a string,
                // so a replay never unlocks another row.
                ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    // Unlike the first-play listener, this verification shows no message and reads
                    // no preferences.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;

                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });
                // Download listener for ads that offer an app download. Each callback logs its
                // arguments under the tag DML, and onIdle and onDownloadActive also update
                // mHasShowDownloadActive.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The flag turns true on the first progress report and stays true through
                        // later reports until onIdle clears it.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });

                // Shows the ad over this activity as soon as it has loaded, in the custom-scenes
                // mode under the scene name scenes_test.
                ad.showRewardVideoAd(Melody_Activity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");

            }
        });

    }
}
