/*
 * Runs a sixteen-pad drum screen: each pad image plays its own raw sound clip through its own
 * MediaPlayer, and a separate song player plays an audio file whose path comes back from another
 * activity. onCreate builds the views, preloads all sixteen pad players, attaches the song
 * player's prepared, error and completion handlers, and sets the click listeners. onClick then
 * restarts a pad's sound on each tap, while onActivityResult loads a returned song path into the
 * song player. The three handler classes keep songPrepared and the play button icon in step with
 * that player's state. onBackPressed releases the pad players before finish(), and onDestroy frees
 * the song player and any pad players still held.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quatanix.djay.musicmaker.kt.R;

import unnamed.ActivityInit;
import unnamed.AdManager;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.ConsentManager;
import unnamed.DrumPadClickListener;
import unnamed.RemoteFlags;
import unnamed.LocaleHelper;
import unnamed.PlaySongClickListener;
import unnamed.SwitchClickListener;

/**
 * The activity is its own View.OnClickListener, so a single onClick serves all sixteen pads and
 * tells them apart by view id.
 */
public class KTHipHopDrumActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Numbering is one-to-one across views, players and clips: for example, pad 3 is the view lbl3
     * and plays ki3 through drumSound3, and onClick depends on that match.
     */
    public ImageView padImage1,padImage2,padImage3,padImage4,padImage5,padImage6,padImage7,padImage8, padImage9,padImage10,padImage11,padImage12,padImage13,padImage14,padImage15,padImage16;
    public LinearLayout switchButton;
    /*Media player*/
    public MediaPlayer drumSound1,
            drumSound2,
            drumSound3,
            drumSound4,
            drumSound5,
            drumSound6,
            drumSound7,
            drumSound8,
            drumSound9,
            drumSound10,
            drumSound11,
            drumSound12,
            drumSound13,
            drumSound14,
            drumSound15,
            drumSound16;
//volume
    public float volume = 1.0f;
    public Boolean isSwitched = false;
    /**
     * The three handler objects are created with the activity instance but do nothing until
     * onCreate attaches them to songPlayer.
     */
    public CompletionHandler completionListener = new CompletionHandler();

    /**
     * onActivityResult acts only on results whose request code equals this value and ignores all
     * others.
     */
    public static final int REQUEST_LOAD_SONG = 0;
    public ImageView playSongButton;
    /**
     * This one player is reused for every song: onActivityResult resets it before loading a new
     * file, and it stays the same object until onDestroy releases it.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    public PreparedHandler preparedListener = new PreparedHandler();
    public ErrorHandler errorListener = new ErrorHandler();
    /**
     * Set true by the prepared callback, and cleared on completion, on error and whenever a new
     * song starts loading.
     */
    public boolean songPrepared = false;

    /**
     * Runs when the song reaches its end: it puts the play icon back on the button and clears
     * songPrepared.
     */
    private class CompletionHandler implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            songPrepared = false;
        }
    }

    /**
     * Only sets the flag; it touches no views and does not start playback.
     */
    private class PreparedHandler implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            songPrepared = true;
        }
    }

    /**
     * Resets the button icon and clears songPrepared in the same way as completion.
     */
    private class ErrorHandler implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            songPrepared = false;
            // Under the MediaPlayer contract, returning false makes the player also call its
            // OnCompletionListener, so CompletionHandler runs after an error as well.
            return false;
        }
    }

    /*Override methods */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInit.init(this);
        LocaleHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kt_activity_hit_hop_drum);
        RelativeLayout adContainer = findViewById(R.id.include);
        // The banner loads only when the remote flag is on and consent has been given; if either
        // is missing, the container is set to GONE so it takes no layout space.
        if (!RemoteFlags.isEnabled(this, "banner_rums_pad") || !ConsentManager.hasConsent(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad));
            adContainer.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.lbltitle1).setSelected(true);
        // A view keeps only its latest click listener, so the BackClickListener set on back4 at
        // the end of onCreate replaces this one.
        findViewById(R.id.back4).setOnClickListener(new DrumPadClickListener(this, 1));

        padImage1 = findViewById(R.id.lbl1);
        padImage2 = findViewById(R.id.lbl2);
        padImage3 = findViewById(R.id.lbl3);
        padImage4 = findViewById(R.id.lbl4);
        padImage5 = findViewById(R.id.lbl5);
        padImage6 = findViewById(R.id.lbl6);
        padImage7 = findViewById(R.id.lbl7);
        padImage8 = findViewById(R.id.lbl8);
        padImage9 = findViewById(R.id.lbl9);
        padImage10 = findViewById(R.id.lbl10);
        padImage11 = findViewById(R.id.lbl11);
        padImage12 = findViewById(R.id.lbl12);
        padImage13 = findViewById(R.id.lbl13);
        padImage14 = findViewById(R.id.lbl14);
        padImage15 = findViewById(R.id.lbl15);
        padImage16 = findViewById(R.id.lbl16);
        switchButton = findViewById(R.id.switch_btn);


        /*add listener*/
        padImage1.setOnClickListener(this);
        padImage2.setOnClickListener(this);
        padImage3.setOnClickListener(this);
        padImage4.setOnClickListener(this);
        padImage5.setOnClickListener(this);
        padImage6.setOnClickListener(this);
        padImage7.setOnClickListener(this);
        padImage8.setOnClickListener(this);
        padImage9.setOnClickListener(this);
        padImage10.setOnClickListener(this);
        padImage11.setOnClickListener(this);
        padImage12.setOnClickListener(this);
        padImage13.setOnClickListener(this);
        padImage14.setOnClickListener(this);
        padImage15.setOnClickListener(this);
        padImage16.setOnClickListener(this);
        // Replaced by the BackClickListener set at the end of onCreate, so onClick never
        // receives switch_btn.
        switchButton.setOnClickListener(this);
        // set sound
        drumSound1 = MediaPlayer.create(this, R.raw.ki1);
        // None of these preloaded players is played directly: the first tap on a pad stops and
        // releases that pad's preloaded player and creates a new one. MediaPlayer.create returns
        // null when a clip cannot be opened, which the null checks in onClick and onBackPressed
        // allow for.
        drumSound2 = MediaPlayer.create(this, R.raw.ki2);
        drumSound3 = MediaPlayer.create(this, R.raw.ki3);
        drumSound4 = MediaPlayer.create(this, R.raw.ki4);
        drumSound5 = MediaPlayer.create(this, R.raw.ki5);
        drumSound6 = MediaPlayer.create(this, R.raw.ki6);
        drumSound7 = MediaPlayer.create(this, R.raw.ki7);
        drumSound8 = MediaPlayer.create(this, R.raw.ki8);
        drumSound9 = MediaPlayer.create(this, R.raw.ki9);
        drumSound10 = MediaPlayer.create(this, R.raw.ki10);
        drumSound11 = MediaPlayer.create(this, R.raw.ki11);
        drumSound12 = MediaPlayer.create(this, R.raw.ki12);
        drumSound13 = MediaPlayer.create(this, R.raw.ki13);
        drumSound14 = MediaPlayer.create(this, R.raw.ki14);
        drumSound15 = MediaPlayer.create(this, R.raw.ki15);
        drumSound16 = MediaPlayer.create(this, R.raw.ki16);
        // These listeners are attached once here and stay in place through reset(), so each song
        // loaded later reports through the same three handlers.
        songPlayer.setOnPreparedListener(preparedListener);
        songPlayer.setOnErrorListener(errorListener);
        songPlayer.setOnCompletionListener(completionListener);

        final LinearLayout loadSongButton = findViewById(R.id.load_song);
        loadSongButton.setOnClickListener(new ClickHandler(this, 2));
        playSongButton = findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new PlaySongClickListener(this, 2));
        // This is the final listener for back4 and replaces the one set earlier in onCreate.
        findViewById(R.id.back4).setOnClickListener(new BackClickListener(this, 3));
        switchButton.setOnClickListener(new BackClickListener(this, 5));
    }

    @Override
    public void onClick(View view) {
        // Any exception in a case is printed and swallowed, so a failing pad just stays silent.
        // This includes the NullPointerException from setVolume when MediaPlayer.create returns
        // null.
        try {
            switch (view.getId()) {

                case R.id.lbl1:
                    if (drumSound1 != null) {
                        // Stopping and releasing the old player before creating a new one makes
                        // every tap play the clip from the start, even while the last hit is still
                        // sounding. It also means repeated taps never hold more than one player
                        // per pad.
                        drumSound1.stop();
                        drumSound1.release();
                    }
                    drumSound1=MediaPlayer.create(this,R.raw.ki1);
                    // volume is applied equally to the left and right channels; at its initial
                    // 1.0f this is full scale, the top of MediaPlayer's 0.0 to 1.0 range.
                    drumSound1.setVolume(volume,volume);
                    drumSound1.start();
                    break;

                case R.id.lbl2:
                    if (drumSound2 != null) {
                        drumSound2.stop();
                        drumSound2.release();
                    }
                    drumSound2=MediaPlayer.create(this,R.raw.ki2);
                    drumSound2.setVolume(volume,volume);
                    drumSound2.start();
                    break;

                case R.id.lbl3:
                    if (drumSound3 != null) {
                        drumSound3.stop();
                        drumSound3.release();
                    }
                    drumSound3=MediaPlayer.create(this,R.raw.ki3);
                    drumSound3.setVolume(volume,volume);
                    drumSound3.start();
                    break;

                case R.id.lbl4:
                    if (drumSound4 != null) {
                        drumSound4.stop();
                        drumSound4.release();
                    }
                    drumSound4=MediaPlayer.create(this,R.raw.ki4);
                    drumSound4.setVolume(volume,volume);
                    drumSound4.start();
                    break;

                case R.id.lbl5:
                    if (drumSound5 != null) {
                        drumSound5.stop();
                        drumSound5.release();
                    }
                    drumSound5=MediaPlayer.create(this,R.raw.ki5);
                    drumSound5.setVolume(volume,volume);
                    drumSound5.start();
                    break;

                case R.id.lbl6:
                    if (drumSound6 != null) {
                        drumSound6.stop();
                        drumSound6.release();
                    }
                    drumSound6=MediaPlayer.create(this,R.raw.ki6);
                    drumSound6.setVolume(volume,volume);
                    drumSound6.start();
                    break;

                case R.id.lbl7:
                    if (drumSound7 != null) {
                        drumSound7.stop();
                        drumSound7.release();
                    }
                    drumSound7=MediaPlayer.create(this,R.raw.ki7);
                    drumSound7.setVolume(volume,volume);
                    drumSound7.start();
                    break;

                case R.id.lbl8:
                    if (drumSound8 != null) {
                        drumSound8.stop();
                        drumSound8.release();
                    }
                    drumSound8=MediaPlayer.create(this,R.raw.ki8);
                    drumSound8.setVolume(volume,volume);
                    drumSound8.start();
                    break;

                case R.id.lbl9:
                    if (drumSound9 != null) {
                        drumSound9.stop();
                        drumSound9.release();
                    }
                    drumSound9=MediaPlayer.create(this,R.raw.ki9);
                    drumSound9.setVolume(volume,volume);
                    drumSound9.start();
                    break;
                case R.id.lbl10:
                    if (drumSound10 != null) {
                        // Only pad 10 guards stop and release with its own try. For pad 10, a
                        // failure there still goes on to create and start a new player. For the
                        // other pads, an exception from stop skips the re-creation and ends at the
                        // outer catch.
                        try {
                            drumSound10.stop();
                            drumSound10.release();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    drumSound10=MediaPlayer.create(this,R.raw.ki10);
                    drumSound10.setVolume(volume,volume);
                    drumSound10.start();
                    break;
                case R.id.lbl11:
                    if (drumSound11 != null) {
                        drumSound11.stop();
                        drumSound11.release();
                    }
                    drumSound11=MediaPlayer.create(this,R.raw.ki11);
                    drumSound11.setVolume(volume,volume);
                    drumSound11.start();
                    break;
                case R.id.lbl12:
                    if (drumSound12 != null) {
                        drumSound12.stop();
                        drumSound12.release();
                    }
                    drumSound12=MediaPlayer.create(this,R.raw.ki12);
                    drumSound12.setVolume(volume,volume);
                    drumSound12.start();
                    break;
                case R.id.lbl13:
                    if (drumSound13 != null) {
                        drumSound13.stop();
                        drumSound13.release();
                    }
                    drumSound13=MediaPlayer.create(this,R.raw.ki13);
                    drumSound13.setVolume(volume,volume);
                    drumSound13.start();
                    break;
                case R.id.lbl14:
                    if (drumSound14 != null) {
                        drumSound14.stop();
                        drumSound14.release();
                    }
                    drumSound14=MediaPlayer.create(this,R.raw.ki14);
                    drumSound14.setVolume(volume,volume);
                    drumSound14.start();
                    break;
                case R.id.lbl15:
                    if (drumSound15 != null) {
                        drumSound15.stop();
                        drumSound15.release();
                    }
                    drumSound15=MediaPlayer.create(this,R.raw.ki15);
                    drumSound15.setVolume(volume,volume);
                    drumSound15.start();
                    break;
                case R.id.lbl16:
                    if (drumSound16 != null) {
                        drumSound16.stop();
                        drumSound16.release();
                    }
                    drumSound16=MediaPlayer.create(this,R.raw.ki16);
                    drumSound16.setVolume(volume,volume);
                    drumSound16.start();
                    break;
               // Ids that are not pads reach here and do nothing.
               default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled pick leaves the current song
        // and player untouched.
        if (requestCode == REQUEST_LOAD_SONG) {
            //the song selection activity completed and has passed us the user's selected song
            if (resultCode == RESULT_OK) {
                //get the selected sound file path
                final String soundPath=data.getStringExtra("song_uri");

                // Cleared before reloading so the previous song does not look ready while the new
                // one is loading or if loading fails.
                songPrepared = false;

                // stop() is called only while playing, so reset() below always starts from a
                // stopped or idle player.
                if(songPlayer.isPlaying()){
                    songPlayer.stop();
                }

                // reset() returns the player to its idle state, which setDataSource requires;
                // without it, loading a second song into the same player would fail.
                songPlayer.reset();

                try{
                    //set the selected file as the data source
                    songPlayer.setDataSource(soundPath);
                    // prepare() is synchronous and returns once the file is ready to play. If
                    // setDataSource or prepare throws, the trace is printed, songPrepared stays
                    // false, and no song is loaded.
                    songPlayer.prepare();
                } catch(Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Only IllegalStateException is caught, and silently. If one pad's stop() throws, the pads
        // after it are skipped here, but finish() still runs and onDestroy releases whatever
        // remains.
        try {
            if (drumSound1 != null) {
                drumSound1.stop();
                drumSound1.release();
            }
            if (drumSound2 != null) {
                drumSound2.stop();
                drumSound2.release();
            }
            if (drumSound3 != null) {
                drumSound3.stop();
                drumSound3.release();
            }
            if (drumSound4 != null) {
                drumSound4.stop();
                drumSound4.release();
            }
            if (drumSound5 != null) {
                drumSound5.stop();
                drumSound5.release();
            }
            if (drumSound6 != null) {
                drumSound6.stop();
                drumSound6.release();
            }
            if (drumSound7 != null) {
                drumSound7.stop();
                drumSound7.release();
            }
            if (drumSound8 != null) {
                drumSound8.stop();
                drumSound8.release();
            }
            if (drumSound9 != null) {
                drumSound9.stop();
                drumSound9.release();
            }
            if (drumSound10 != null) {
                drumSound10.stop();
                drumSound10.release();
            }
            if (drumSound11 != null) {
                drumSound11.stop();
                drumSound11.release();
            }
            if (drumSound12 != null) {
                drumSound12.stop();
                drumSound12.release();
            }
            if (drumSound13 != null) {
                drumSound13.stop();
                drumSound13.release();
            }
            if (drumSound14 != null) {
                drumSound14.stop();
                drumSound14.release();
            }
            if (drumSound15 != null) {
                drumSound15.stop();
                drumSound15.release();
            }
            if (drumSound16 != null) {
                drumSound16.stop();
                drumSound16.release();
            }
        }
        catch (IllegalStateException e){

        }
        // finish() takes the place of super.onBackPressed() here; it runs after the pads are
        // released and leads to onDestroy.
        finish();
    }

    /**
     * The song player is torn down here: stop if playing, reset, then release. After release
     * it cannot be used again. Pad players still held are released with it.
     */
    @Override
    public final void onDestroy(){
        if(songPlayer.isPlaying()){
            songPlayer.stop();
        }

        songPlayer.reset();

        songPlayer.release();
        // The pad players that the back key did not release (a rotation or the toolbar back) go too.
        for (MediaPlayer pad : new MediaPlayer[]{drumSound1, drumSound2, drumSound3, drumSound4, drumSound5, drumSound6, drumSound7, drumSound8,
                drumSound9, drumSound10, drumSound11, drumSound12, drumSound13, drumSound14, drumSound15, drumSound16}) if (pad != null) pad.release();

        // The superclass teardown runs last, after every player this activity owns has been freed.
        super.onDestroy();
    }

}
