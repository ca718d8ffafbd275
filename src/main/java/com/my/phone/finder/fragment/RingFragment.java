/*
 * Shows 21 sound rows, each with a check box, and lets the user pick one as the stored sound
 * choice while previewing its raw clip. A tap on a row container goes through onClick, and a
 * change to a check box goes through that box's own listener. Both paths stop and release the
 * shared MediaPlayer, then create and start a new one for the row's clip. They then write the row
 * number 1 to 21 under the "music" key in "MyPrefsFile", check that row's box and uncheck the
 * other twenty. onCreateView must finish before any of this runs, because it finds the views,
 * builds the editor, attaches the listeners and then calls unLockallFeatures to open rows 2 to 21.
 */
package com.my.phone.finder.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.obroro.whistle.find.phone.R;

/**
 * Acting as its own View.OnClickListener lets one onClick method serve all 21 row containers by
 * switching on the clicked view's id. The check boxes get one anonymous listener each, built
 * inside onCreateView, and both kinds of handler work on the same shared fields.
 */
public class RingFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "Melody_Activity";

    /**
     * Row containers 1 to 21; main_linear without a number is row 1. onCreateView registers this
     * fragment as the click listener of each one, and onClick maps a container id back to its row
     * number.
     */
    ConstraintLayout main_linear,main_linear2,main_linear3,main_linear4,main_linear5,main_linear6,main_linear7,main_linear8,main_linear9,main_linear10,main_linear11;
    ConstraintLayout main_linear12,main_linear13,main_linear14,main_linear15,main_linear16,main_linear17,main_linear18,main_linear19,main_linear20,main_linear21;
    /**
     * Row check boxes; check_box without a number is row 1. They act as a single-choice group only
     * because every selection path checks one box and unchecks the other twenty by hand. They are
     * plain CheckBox views, not radio buttons, so nothing else keeps the group consistent.
     */
    CheckBox check_box2, check_box3, check_box4, check_box5, check_box6, check_box7, check_box8, check_box9, check_box10, check_box;
    CheckBox check_box11, check_box12, check_box13, check_box14, check_box15, check_box16, check_box17, check_box18, check_box19, check_box20, check_box21;

    /**
     * This is the one player used for previews. Each selection releases it and replaces this
     * reference with a new player from MediaPlayer.create; onDestroyView releases the last one.
     */
    MediaPlayer mp;
    /**
     * Built once in onCreateView from sharedPreferences and reused for every write while the view
     * exists. Each selection puts an int under "music" and calls apply(), which updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public SharedPreferences.Editor editor;
    /**
     * Handle on the private "MyPrefsFile" preferences. This class writes one int key, "music",
     * holding the row number 1 to 21 of the last selection. unLockallFeatures also writes the
     * boolean keys unlock_linear2 to unlock_linear21; none of these keys are read in this class.
     */
    public SharedPreferences sharedPreferences;
    ImageView back_image;
    /**
     * The lock images. Each one covers row N's check box until unLockallFeatures hides it and
     * shows the box. Row 1 has no such cover.
     */
    ImageView lockImage2,lockImage3,lockImage4,lockImage5,lockImage6,lockImage7,lockImage8,lockImage9,lockImage10,lockImage11;
    ImageView lockImage12,lockImage13,lockImage14,lockImage15,lockImage16,lockImage17,lockImage18,lockImage19,lockImage20,lockImage21;
    private FrameLayout ads_layout;
    FrameLayout frameLayout1,frameLayout2,frameLayout3,frameLayout4;
    ImageView image_ad1,image_ad2,image_ad3,image_ad4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // The preview ends with the view; onCreateView makes a new player for the next one.
        if (mp != null) mp.release();
        super.onDestroyView();
    }

    /**
     * Builds the screen in a fixed order: inflate, create the first player, open preferences, find
     * every view, attach the click and checked-change listeners, then unlock the rows.
     * unLockallFeatures comes last because it needs editor and every lockImage and check box field
     * already set. Attaching a listener fires nothing for the box's current state, so no sound
     * plays while the view is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager, which adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ring, container, false);

        // A bare player with no data source, so the first selection has a non-null mp to stop and
        // release before MediaPlayer.create replaces it. This player is never started by any path
        // in this class.
        mp = new MediaPlayer();

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        sharedPreferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // One editor holds all edits from this view; puts stay queued on it until apply() or
        // commit() is called.
        editor = sharedPreferences.edit();

        // Row 1's id has no number, like check_box; rows 2 to 21 carry their row number in the id.
        main_linear = view.findViewById(R.id.main_linear);
        main_linear2 = view.findViewById(R.id.main_linear2);
        main_linear3 = view.findViewById(R.id.main_linear3);
        main_linear4 = view.findViewById(R.id.main_linear4);
        main_linear5 = view.findViewById(R.id.main_linear5);
        main_linear6 = view.findViewById(R.id.main_linear6);
        main_linear7 = view.findViewById(R.id.main_linear7);
        main_linear8 = view.findViewById(R.id.main_linear8);
        main_linear9 = view.findViewById(R.id.main_linear9);
        main_linear10 = view.findViewById(R.id.main_linear10);
        main_linear11 = view.findViewById(R.id.main_linear11);
        main_linear12 = view.findViewById(R.id.main_linear12);
        main_linear13 = view.findViewById(R.id.main_linear13);
        main_linear14 = view.findViewById(R.id.main_linear14);
        main_linear15 = view.findViewById(R.id.main_linear15);
        main_linear16 = view.findViewById(R.id.main_linear16);
        main_linear17 = view.findViewById(R.id.main_linear17);
        main_linear18 = view.findViewById(R.id.main_linear18);
        main_linear19 = view.findViewById(R.id.main_linear19);
        main_linear20 = view.findViewById(R.id.main_linear20);
        main_linear21 = view.findViewById(R.id.main_linear21);

        frameLayout1=view.findViewById(R.id.resize_native);
        frameLayout2=view.findViewById(R.id.resize_native2);
        frameLayout3=view.findViewById(R.id.resize_native3);
        frameLayout4=view.findViewById(R.id.resize_native4);

        image_ad1=view.findViewById(R.id.ad_1);
        image_ad2=view.findViewById(R.id.ad_2);
        image_ad3=view.findViewById(R.id.ad_3);
        image_ad4=view.findViewById(R.id.ad_4);


        // All 21 boxes must be found before the first checked change, because each listener below
        // writes to every one of them when it fires.
        check_box = view.findViewById(R.id.check_box);
        check_box2 = view.findViewById(R.id.check_box2);
        check_box3 = view.findViewById(R.id.check_box3);
        check_box4 = view.findViewById(R.id.check_box4);
        check_box5 = view.findViewById(R.id.check_box5);
        check_box6 = view.findViewById(R.id.check_box6);
        check_box7 = view.findViewById(R.id.check_box7);
        check_box8 = view.findViewById(R.id.check_box8);
        check_box9 = view.findViewById(R.id.check_box9);
        check_box10 = view.findViewById(R.id.check_box10);
        check_box11 = view.findViewById(R.id.check_box11);
        check_box12 = view.findViewById(R.id.check_box12);
        check_box13 = view.findViewById(R.id.check_box13);
        check_box14 = view.findViewById(R.id.check_box14);
        check_box15 = view.findViewById(R.id.check_box15);
        check_box16 = view.findViewById(R.id.check_box16);
        check_box17 = view.findViewById(R.id.check_box17);
        check_box18 = view.findViewById(R.id.check_box18);
        check_box19 = view.findViewById(R.id.check_box19);
        check_box20 = view.findViewById(R.id.check_box20);
        check_box21 = view.findViewById(R.id.check_box21);

        // Row N's lock image has id textN, for N from 2 to 21; row 1 has no lock, and none is
        // looked up for it.
        lockImage2 = view.findViewById(R.id.text2);
        lockImage3 = view.findViewById(R.id.text3);
        lockImage4 = view.findViewById(R.id.text4);
        lockImage5 = view.findViewById(R.id.text5);
        lockImage6 = view.findViewById(R.id.text6);
        lockImage7 = view.findViewById(R.id.text7);
        lockImage8 = view.findViewById(R.id.text8);
        lockImage9 = view.findViewById(R.id.text9);
        lockImage10 = view.findViewById(R.id.text10);
        lockImage11 = view.findViewById(R.id.text11);
        lockImage12 = view.findViewById(R.id.text12);
        lockImage13 = view.findViewById(R.id.text13);
        lockImage14 = view.findViewById(R.id.text14);
        lockImage15 = view.findViewById(R.id.text15);
        lockImage16 = view.findViewById(R.id.text16);
        lockImage17 = view.findViewById(R.id.text17);
        lockImage18 = view.findViewById(R.id.text18);
        lockImage19 = view.findViewById(R.id.text19);
        lockImage20 = view.findViewById(R.id.text20);
        lockImage21 = view.findViewById(R.id.text21);


        // The same listener, this fragment, serves all 21 containers. Adding a row therefore needs
        // both a registration here and a matching case in onClick.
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

        // Box 1's listener acts only when the box becomes checked; a change to unchecked arrives
        // with b false and does nothing. That is also what keeps the setChecked(false) calls below
        // from cascading. A box that is already unchecked fires nothing, and a box that was
        // checked fires its own listener with false and returns at once.
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    // stop() runs before the null test, so it relies on onCreateView having
                    // already set mp. Stopping first ends the clip an earlier selection started
                    // before the new one begins.
                    mp.stop();

                    if (mp != null) {
                        // After stop() the player is not playing, so this branch runs. It releases
                        // the old player before the reference is replaced, which frees its native
                        // resources at once rather than leaving them to the garbage collector.
                        if(!mp.isPlaying()){
                            mp.release();
                            // create() returns a player that is already prepared, so start() can
                            // follow directly. Row 1's clip is R.raw.meao both here and in
                            // onClick's main_linear case.
                            mp = MediaPlayer.create(getActivity(), R.raw.meao);
                            mp.start();
                        }
                    }

                    // The stored value is the row number, so 1 here stands for R.raw.meao. A
                    // reader of "music" sees 1 to 21 from this class, or its own default if no row
                    // was ever chosen.
                    editor.putInt("music", 1);
                    editor.apply();

                    // This first call is a no-op because the box has just become checked. The
                    // twenty calls after it clear every other row, which keeps exactly one box
                    // checked.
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

        // Box 2's listener stores 2 and previews R.raw.find_me. The row index appears in three
        // places in each listener: the clip, putInt and the single setChecked(true). All three
        // have to change together if rows are reordered.
        check_box2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking box 2 by touch arrives here with b false and does nothing. The box
                // shows empty, "music" keeps 2, and the preview plays on until another row is
                // chosen or the view is destroyed.
                if(b){


                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.find_me);
                            mp.start();
                        }
                    }

                    // Pairs with onClick's main_linear2 case, which stores the same 2 with the
                    // same clip.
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

        // Box 3 stores 3 and previews R.raw.finally_you_find_me_wow. Its body matches box 2's
        // except at the three index positions.
        check_box3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){

                    // Every listener and every onClick case share this one mp field. Stopping and
                    // releasing it first means that, along these paths, at most one created player
                    // is live at a time.
                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.finally_you_find_me_wow);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 4 stores 4 and previews R.raw.hello_do_you_lost_me. As with every box, attaching the
        // listener does not report the current state, so nothing plays until the user or code
        // changes the box.
        check_box4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.hello_do_you_lost_me);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 5 stores 5 and previews R.raw.hello_hello_i_am_here_dont_worry. Example: box 2 is
        // checked and the user checks box 5. This listener gets b true, starts the new clip and
        // stores 5. Then check_box2.setChecked(false) fires box 2's listener with false, which
        // returns, and the other nineteen calls fire nothing because those boxes are already
        // unchecked.
        check_box5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.hello_hello_i_am_here_dont_worry);
                            mp.start();
                        }
                    }

                    // 5 must stay paired with R.raw.hello_hello_i_am_here_dont_worry, here and in
                    // onClick's main_linear5 case.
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

        // Box 6 stores 6 and previews R.raw.hi_sweety. Because the whole group update runs inside
        // this listener, calling check_box6.setChecked(true) from code gives the same result as a
        // tap: a preview, "music" set to 6 and the other boxes cleared.
        check_box6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.hi_sweety);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 7 stores 7 and previews R.raw.hi_sweety_i_am_here. If box 7 is already checked,
        // setChecked(true) fires nothing and the clip does not replay. A tap on row container 7
        // still replays it, since onClick does its own stop, create and start.
        check_box7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.hi_sweety_i_am_here);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 8 stores 8 and previews R.raw.hye_i_am_here. mp is reassigned inside this callback,
        // so the field itself is what onDestroyView and later selections see; no handler keeps a
        // local copy of the player.
        check_box8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.hye_i_am_here);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 9 stores 9 and previews R.raw.i_am_here. create() takes its context from
        // getActivity() at the moment the box changes, not from when the listener was attached.
        check_box9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.i_am_here);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 10 stores 10 and previews R.raw.i_am_here_dont_worry. Values are ints, so two-digit
        // rows are stored the same way as row 1; only the number differs.
        check_box10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.i_am_here_dont_worry);
                            mp.start();
                        }
                    }

                    // apply() returns without waiting for the disk write. A check right after this
                    // line through sharedPreferences already sees 10 in memory.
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

        // Box 11 stores 11 and previews R.raw.know_do_you_listen_me. A player from create() does
        // not loop unless setLooping is called, which this class never does, so each preview plays
        // once.
        check_box11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.know_do_you_listen_me);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 12 stores 12 and previews R.raw.let_me_find_out. Its body is indented one level
        // deeper than its neighbours but does the same steps in the same order.
        check_box12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b){

                        mp.stop();

                        if (mp != null) {
                            if(!mp.isPlaying()){
                                mp.release();
                                mp = MediaPlayer.create(getActivity(), R.raw.let_me_find_out);
                                mp.start();
                            }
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
                    }
            }
        });

        // Box 13 stores 13 and previews R.raw.look_here_please. Its group update lists all 21
        // boxes in index order, with true only at position 13.
        check_box13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.look_here_please);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 14 stores 14 and previews R.raw.ohhh_do_you_find_me. The old player is released only
        // here or in another selection or onDestroyView, never while it is still the current mp.
        check_box14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.ohhh_do_you_find_me);
                            mp.start();
                        }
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
                }

            }
        });

        // Box 15 stores 15 and previews R.raw.ohhh_no_i_am_stucked. The released player is
        // discarded when mp is reassigned on the next line of the branch; nothing else keeps a
        // reference to it.
        check_box15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.ohhh_no_i_am_stucked);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 16 stores 16 and previews R.raw.polic_piren. This pairing is repeated in onClick's
        // main_linear16 case, and the two must be kept in step.
        check_box16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.polic_piren);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 17 stores 17 and previews R.raw.sab_fade_jange. Like the others, it changes no lock
        // image or visibility; those changes happen only in onClick and unLockallFeatures.
        check_box17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.sab_fade_jange);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 18 stores 18 and previews R.raw.sword_voice. The order inside the branch is preview,
        // then store, then group update, so by the time other listeners fire with false, "music"
        // already holds 18.
        check_box18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.sword_voice);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 19 stores 19 and previews R.raw.where_are_you_dear. Only a change to checked does
        // work here; a change to unchecked, from the user or from another box's group update,
        // returns at once.
        check_box19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.where_are_you_dear);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 20 stores 20 and previews R.raw.whistle. Its group update, like every other, leaves
        // exactly one box checked, the one at index 20.
        check_box20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.whistle);
                            mp.start();
                        }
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
                }
            }
        });

        // Box 21, the last in the group, stores 21 and previews R.raw.you_find_me_i_am_here.
        // Adding a row 22 needs a new field, lookup, listener and onClick case, plus a
        // setChecked(false) for it in every existing listener and case, since no loop drives these
        // lists.
        check_box21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){

                    mp.stop();

                    if (mp != null) {
                        if(!mp.isPlaying()){
                            mp.release();
                            mp = MediaPlayer.create(getActivity(), R.raw.you_find_me_i_am_here);
                            mp.start();
                        }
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
                }
            }
        });


        // Runs after every lookup so that editor and all lock and box fields are set. It changes
        // only visibility, so no checked-change listener fires here.
        unLockallFeatures();
        return view;
    }


    /**
     * Handles taps on the 21 row containers. Each case repeats the matching box listener's work
     * for that row, and rows 2 to 21 also hide the row's lock image and show its box.
     */
    @Override
    public void onClick(View view) {
        // getId() of the tapped container picks the case; the ids are the main_linear ids
        // registered in onCreateView.
        switch (view.getId()){
            // Row 1 has no lock, so this case only previews, stores 1 and updates the group.
            case R.id.main_linear:
                // Logs at error level under a tag of equals signs, on taps of row 1 only.
                Log.e("============","你点击了我！");

                mp.stop();
                if (mp != null) {
                    if (!mp.isPlaying()) {
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.meao);
                        mp.start();
                    }
                }

                editor.putInt("music", 1);
                editor.apply();

                // If box 1 was unchecked, this call fires box 1's listener. That listener stops
                // the player created just above, starts a fresh one of the same clip and stores 1
                // again before this case continues. If box 1 was already checked, nothing fires
                // and the player above keeps playing.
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

            // Example: box 2 is unchecked and container 2 is tapped. This case starts
            // R.raw.find_me and stores 2. Then check_box2.setChecked(true) runs box 2's listener,
            // which stops and releases that player and starts a new find_me player, and clears the
            // other boxes. When control returns here, the remaining setChecked(false) calls change
            // nothing.
            case R.id.main_linear2:

                mp.stop();
                // Hiding the lock and showing the box repeats what unLockallFeatures already did
                // in onCreateView, so for any view this fragment built, the visible state does not
                // change.
                lockImage2.setVisibility(View.GONE);
                check_box2.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.find_me);
                        mp.start();
                    }
                }

                // Stores 2, the same value box 2's listener writes, so either path leaves "music"
                // in the same state.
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
                break;
            // Row 3 stores 3 and previews R.raw.finally_you_find_me_wow. Its steps run in the
            // order stop, unlock, preview, store, group update. Because the group update comes
            // last, any listener it fires sees mp and "music" already set for this row.
            case R.id.main_linear3:

                mp.stop();
                lockImage3.setVisibility(View.GONE);
                check_box3.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.finally_you_find_me_wow);
                        mp.start();
                    }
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
                break;
            // Row 4 stores 4 and previews R.raw.hello_do_you_lost_me, matching box 4's listener. A
            // tap here replays the clip even when box 4 is already checked.
            case R.id.main_linear4:

                mp.stop();
                lockImage4.setVisibility(View.GONE);
                check_box4.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.hello_do_you_lost_me);
                        mp.start();
                    }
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
                break;
            // Row 5 stores 5 and previews R.raw.hello_hello_i_am_here_dont_worry; the blank lines
            // after stop() have no effect on the order of steps.
            case R.id.main_linear5:

                mp.stop();


                lockImage5.setVisibility(View.GONE);
                check_box5.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.hello_hello_i_am_here_dont_worry);
                        mp.start();
                    }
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
                break;
            // Row 6 stores 6 and previews R.raw.hi_sweety. If box 6 was unchecked, the clip is
            // started twice in quick succession, first here and then by the box's listener. Only
            // the second player remains current.
            case R.id.main_linear6:

                mp.stop();
                lockImage6.setVisibility(View.GONE);
                check_box6.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.hi_sweety);
                        mp.start();
                    }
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
                break;
            // Row 7 stores 7 and previews R.raw.hi_sweety_i_am_here. The case ends with break, as
            // every case does, so taps never fall through into row 8's work.
            case R.id.main_linear7:

                mp.stop();
                lockImage7.setVisibility(View.GONE);
                check_box7.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.hi_sweety_i_am_here);
                        mp.start();
                    }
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
                break;
            // Row 8 stores 8 and previews R.raw.hye_i_am_here; the lock is hidden after stop(), as
            // in rows 2 to 19.
            case R.id.main_linear8:
                mp.stop();
                lockImage8.setVisibility(View.GONE);
                check_box8.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.hye_i_am_here);
                        mp.start();
                    }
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
                break;
            // Row 9 stores 9 and previews R.raw.i_am_here. The container tap and the box listener
            // write the same value, so the order in which they run leaves "music" at 9 either way.
            case R.id.main_linear9:

                mp.stop();
                lockImage9.setVisibility(View.GONE);
                check_box9.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.i_am_here);
                        mp.start();
                    }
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
                break;
            // Row 10 stores 10 and previews R.raw.i_am_here_dont_worry. Making box 10 visible is
            // needed before the user can touch it, and unLockallFeatures has already done that for
            // this view.
            case R.id.main_linear10:

                mp.stop();
                lockImage10.setVisibility(View.GONE);
                check_box10.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.i_am_here_dont_worry);
                        mp.start();
                    }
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
                break;
            // Row 11 stores 11 and previews R.raw.know_do_you_listen_me; its group update sets
            // true only at position 11.
            case R.id.main_linear11:

                mp.stop();
                lockImage11.setVisibility(View.GONE);
                check_box11.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.know_do_you_listen_me);
                        mp.start();
                    }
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
                break;

            // Row 12 stores 12 and previews R.raw.let_me_find_out. If the clip resource cannot be
            // opened, create() does not return a playable player, so every clip name here must
            // exist under res/raw.
            case R.id.main_linear12:

                mp.stop();
                lockImage12.setVisibility(View.GONE);
                check_box12.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.let_me_find_out);
                        mp.start();
                    }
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
                break;

            // Row 13 stores 13 and previews R.raw.look_here_please, matching box 13's listener in
            // both clip and value.
            case R.id.main_linear13:

                mp.stop();
                lockImage13.setVisibility(View.GONE);
                check_box13.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.look_here_please);
                        mp.start();
                    }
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
                break;

            // Row 14 stores 14 and previews R.raw.ohhh_do_you_find_me. Tapping it while another
            // clip is playing stops that clip before this one starts.
            case R.id.main_linear14:

                mp.stop();
                lockImage14.setVisibility(View.GONE);
                check_box14.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.ohhh_do_you_find_me);
                        mp.start();
                    }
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
                break;

            // Row 15 stores 15 and previews R.raw.ohhh_no_i_am_stucked; lockImage15 and
            // check_box15 are the views this case shows and hides.
            case R.id.main_linear15:

                mp.stop();
                lockImage15.setVisibility(View.GONE);
                check_box15.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.ohhh_no_i_am_stucked);
                        mp.start();
                    }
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
                break;

            // Row 16 stores 16 and previews R.raw.polic_piren, the same pairing box 16's listener
            // uses.
            case R.id.main_linear16:

                mp.stop();
                lockImage16.setVisibility(View.GONE);
                check_box16.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.polic_piren);
                        mp.start();
                    }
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
                break;

            // Row 17 stores 17 and previews R.raw.sab_fade_jange. Each tap creates a new native
            // player, and the previous one is released first.
            case R.id.main_linear17:

                mp.stop();
                lockImage17.setVisibility(View.GONE);
                check_box17.setVisibility(View.VISIBLE);
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.sab_fade_jange);
                        mp.start();
                    }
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
                break;

            // Row 18 stores 18 and previews R.raw.sword_voice.
            case R.id.main_linear18:

                mp.stop();
                lockImage18.setVisibility(View.GONE);
                check_box18.setVisibility(View.VISIBLE);
                // Without braces this if governs only the inner if statement, so the editor lines
                // below still run on every tap, just as in the braced cases.
                if (mp != null)
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.sword_voice);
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
                break;
            // Row 19 stores 19 and previews R.raw.where_are_you_dear; the blank line after the
            // visibility changes has no effect.
            case R.id.main_linear19:

                mp.stop();
                lockImage19.setVisibility(View.GONE);
                check_box19.setVisibility(View.VISIBLE);

                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.where_are_you_dear);
                        mp.start();
                    }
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
                break;

            // Row 20 stores 20 and previews R.raw.whistle. Here the lock is hidden before stop();
            // the two steps touch different objects, so the order does not change the result.
            case R.id.main_linear20:

                lockImage20.setVisibility(View.GONE);
                check_box20.setVisibility(View.VISIBLE);
                mp.stop();
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.whistle);
                        mp.start();
                    }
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
                break;
            // Row 21 stores 21 and previews R.raw.you_find_me_i_am_here, with the same
            // lock-before-stop order as row 20.
            case R.id.main_linear21:

                lockImage21.setVisibility(View.GONE);
                check_box21.setVisibility(View.VISIBLE);
                mp.stop();
                if (mp != null) {
                    if(!mp.isPlaying()){
                        mp.release();
                        mp = MediaPlayer.create(getActivity(), R.raw.you_find_me_i_am_here);
                        mp.start();
                    }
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
                break;
            // Only the 21 registered containers use this listener, so default is reached only if
            // another view is given it.
            default:
                break;
        }
    }


    /**
     * Makes every locked row available: for rows 21 down to 2 it stores unlock_linearN as true,
     * hides lockImageN and shows check_boxN. Row 1 has neither a flag nor a lock. It runs at the
     * end of each onCreateView, so every new view starts with all boxes visible whatever the flags
     * already held.
     */
    private void unLockallFeatures(){

        // Each put only queues the flag on the shared editor; nothing is written until the
        // commit() at the end of this method.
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

        // Row 2 is the last row handled. The descending order has no effect, because each row's
        // three steps touch only that row's flag and views.
        editor.putBoolean("unlock_linear2", true);
        lockImage2.setVisibility(View.GONE);
        check_box2.setVisibility(View.VISIBLE);

        // commit() writes all twenty flags synchronously on the calling thread, and its boolean
        // result is not checked. The apply() after it has no new edits from this method to add.
        editor.commit();
        editor.apply();
    }

}
