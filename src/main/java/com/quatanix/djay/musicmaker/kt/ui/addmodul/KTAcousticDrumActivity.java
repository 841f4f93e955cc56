/*
 * Runs a sixteen-pad drum screen: each pad image plays its own short raw clip through its own
 * MediaPlayer, while a separate player holds a song picked through another screen. onCreate binds
 * the views, preloads one player per pad and attaches listeners to the song player. onClick
 * rebuilds the tapped pad's player and starts it. The song listeners and onActivityResult share
 * isPrepared and the play button icon: a new pick clears the flag, preparation sets it, and
 * completion or error clears it and restores the play icon. Back releases and nulls the pad
 * players before finish, and onDestroy releases the song player and any pad player still held.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

import unnamed.ActivityInit;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ClickDispatcher2;
import unnamed.ClickDispatcher3;
import unnamed.ConsentManager;
import unnamed.RemoteFlags;
import unnamed.LocaleHelper;
import unnamed.ScreenClickListener;
import unnamed.SwitchClickListener;

/**
 * Acts as the click listener for all sixteen pads, so onClick tells them apart by view id; the
 * load, play, back and switch controls each get a separate listener object built with this
 * activity.
 */
public class KTAcousticDrumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only passed on as the second argument of SwitchClickListener.
     */
    public static final int NO_VALUE = 0;
    /**
     * One player per pad, numbered to match padImage1..16, view ids lbl1..lbl16 and raw clips
     * hh1..hh16; onBackPressed sets each to null after releasing it, and the null checks in
     * onClick and onDestroy rely on that.
     */
    public MediaPlayer drumPlayer1;
    public MediaPlayer drumPlayer2;
    public MediaPlayer drumPlayer3;
    public MediaPlayer drumPlayer4;
    public MediaPlayer drumPlayer5;
    public MediaPlayer drumPlayer6;
    public MediaPlayer drumPlayer7;
    public MediaPlayer drumPlayer8;
    public MediaPlayer drumPlayer9;
    public MediaPlayer drumPlayer10;
    public MediaPlayer drumPlayer11;
    public MediaPlayer drumPlayer12;
    public MediaPlayer drumPlayer13;
    public MediaPlayer drumPlayer14;
    public MediaPlayer drumPlayer15;
    public MediaPlayer drumPlayer16;
    /**
     * Runs when the song reaches its end: the play button goes back to the play icon and
     * isPrepared is cleared, so the flag reads false until the prepared callback sets it again.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            isPrepared = false;
        }
    };
    /**
     * isPrepared is written only here, in completionListener, in errorListener and in
     * onActivityResult.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            isPrepared = true;
        }
    };
    public LinearLayout switchButton;
    /**
     * True between the song player's prepared callback and the next completion, error or new pick;
     * it starts false because no song has been loaded yet.
     */
    public boolean isPrepared = false;
    /**
     * Created with the field so it exists before onCreate attaches listeners; unlike the pad
     * players it is reused across picks through reset and released only in onDestroy.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    public ImageView playSongButton;
    /**
     * Applied to both left and right channels of each pad player at tap time; 1.0f is the top of
     * MediaPlayer's 0 to 1 gain range.
     */
    public float volume = 1.0f;
    public Boolean isSwitched = false;
    /**
     * Pad images, bound to ids lbl1..lbl16 in onCreate and all routed to onClick.
     */
    public ImageView padImage1;
    public ImageView padImage2;
    public ImageView padImage3;
    public ImageView padImage4;
    public ImageView padImage5;
    public ImageView padImage6;
    public ImageView padImage7;
    public ImageView padImage8;
    public ImageView padImage9;
    public ImageView padImage10;
    public ImageView padImage11;
    public ImageView padImage12;
    public ImageView padImage13;
    public ImageView padImage14;
    public ImageView padImage15;
    public ImageView padImage16;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // LocaleHelper and ActivityInit are called before super.onCreate and setContentView, so
        // whatever they set up is in place before the layout is inflated.
        LocaleHelper.applyLocale(this);
        ActivityInit.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kt_activity_acoustic_drum);

        // The ad area is shown only when the remote flag and consent both allow it; otherwise it
        // is set to GONE so it takes no layout space.
        View adContainer = findViewById(R.id.include);
        if (RemoteFlags.isEnabled(this, "banner_rums_pad") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad));
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        findViewById(R.id.lbltitle1).setSelected(true);
        findViewById(R.id.back4).setOnClickListener(new ScreenClickListener(this, 1));


        // The casts assume the layout declares these ids as ImageView and switch_btn as
        // LinearLayout; any other view type throws ClassCastException here.
        padImage1 = (ImageView)findViewById(R.id.lbl1);
        padImage2 = (ImageView)findViewById(R.id.lbl2);
        padImage3 = (ImageView)findViewById(R.id.lbl3);
        padImage4 = (ImageView)findViewById(R.id.lbl4);
        padImage5 = (ImageView)findViewById(R.id.lbl5);
        padImage6 = (ImageView)findViewById(R.id.lbl6);
        padImage7 = (ImageView)findViewById(R.id.lbl7);
        padImage8 = (ImageView)findViewById(R.id.lbl8);
        padImage9 = (ImageView)findViewById(R.id.lbl9);
        padImage10 = (ImageView)findViewById(R.id.lbl10);
        padImage11 = (ImageView)findViewById(R.id.lbl11);
        padImage12 = (ImageView)findViewById(R.id.lbl12);
        padImage13 = (ImageView)findViewById(R.id.lbl13);
        padImage14 = (ImageView)findViewById(R.id.lbl14);
        padImage15 = (ImageView)findViewById(R.id.lbl15);
        padImage16 = (ImageView)findViewById(R.id.lbl16);
        switchButton = (LinearLayout)findViewById(R.id.switch_btn);


        // Every pad shares this activity as listener; the view id checked in onClick decides which
        // sound plays.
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

        // Preloads each clip so every pad slot holds a player from the start; the first tap on a
        // pad still releases this instance and builds a fresh one.
        drumPlayer1 = MediaPlayer.create(this, R.raw.hh1);
        drumPlayer2 = MediaPlayer.create(this, R.raw.hh2);
        drumPlayer3 = MediaPlayer.create(this, R.raw.hh3);
        drumPlayer4 = MediaPlayer.create(this, R.raw.hh4);
        drumPlayer5 = MediaPlayer.create(this, R.raw.hh5);
        drumPlayer6 = MediaPlayer.create(this, R.raw.hh6);
        drumPlayer7 = MediaPlayer.create(this, R.raw.hh7);
        drumPlayer8 = MediaPlayer.create(this, R.raw.hh8);
        drumPlayer9 = MediaPlayer.create(this, R.raw.hh9);
        drumPlayer10 = MediaPlayer.create(this, R.raw.hh10);
        drumPlayer11 = MediaPlayer.create(this, R.raw.hh11);
        drumPlayer12 = MediaPlayer.create(this, R.raw.hh12);
        drumPlayer13 = MediaPlayer.create(this, R.raw.hh13);
        drumPlayer14 = MediaPlayer.create(this, R.raw.hh14);
        drumPlayer15 = MediaPlayer.create(this, R.raw.hh15);
        drumPlayer16 = MediaPlayer.create(this, R.raw.hh16);


        // errorListener is declared below onCreate, but field initializers run while the object is
        // constructed, before onCreate is called, so it is already set when passed here.
        songPlayer.setOnPreparedListener(preparedListener);
        songPlayer.setOnErrorListener(errorListener);
        songPlayer.setOnCompletionListener(completionListener);


        LinearLayout loadSongButton = (LinearLayout) findViewById(R.id.load_song);
        loadSongButton.setOnClickListener(new ClickDispatcher(this, 1));


        // Kept in a field because completionListener and errorListener reset its icon.
        playSongButton = (ImageView) findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new ClickDispatcher2(this, 1));


        // A view holds a single click listener, so this replaces the ScreenClickListener set on
        // back4 earlier; only this one runs.
        findViewById(R.id.back4).setOnClickListener(new ClickDispatcher3(this, 1));
        // NO_VALUE (0) is handed to the switch listener as its second argument, where the other
        // listeners here get 1.
        switchButton.setOnClickListener(new SwitchClickListener(this, NO_VALUE));


    }

    /**
     * Applies the same reset as completionListener when playback or preparation fails.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            isPrepared = false;
            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener as well, which repeats the same reset.
            return false;
        }
    };

    /**
     * Only request code 0 with RESULT_OK is acted on; any other code or a cancelled pick leaves
     * the current song and isPrepared untouched.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The song_uri extra is passed straight to setDataSource as a path or URI string.
                String trackUri = data.getStringExtra("song_uri");
                // Cleared first so the flag cannot report the old song as ready while the new one
                // loads.
                isPrepared = false;
                if (songPlayer.isPlaying()) {
                    songPlayer.stop();
                }
                // reset returns the player to the idle state that setDataSource requires; calling
                // setDataSource on a player that already holds a source throws
                // IllegalStateException.
                songPlayer.reset();
                try {
                    songPlayer.setDataSource(trackUri);
                    // prepare blocks until the file is ready; if setDataSource or prepare throws,
                    // the stack trace is printed, isPrepared stays false and nothing is retried.
                    songPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Releases every pad player and nulls its field before finishing, so onDestroy and onClick see
     * null instead of a released instance; super.onBackPressed is not called, finish ends the
     * screen instead.
     */
    @Override
    public final void onBackPressed() {
        // Worked case: after this block drumPlayer1 is null, so the loop in onDestroy skips it and
        // it is not released a second time.
        if (drumPlayer1 != null) {
            drumPlayer1.stop();
            drumPlayer1.release();
            drumPlayer1 = null;
        }
        if (drumPlayer2 != null) {
            drumPlayer2.stop();
            drumPlayer2.release();
            drumPlayer2 = null;
        }
        if (drumPlayer3 != null) {
            drumPlayer3.stop();
            drumPlayer3.release();
            drumPlayer3 = null;
        }
        if (drumPlayer4 != null) {
            drumPlayer4.stop();
            drumPlayer4.release();
            drumPlayer4 = null;
        }
        if (drumPlayer5 != null) {
            drumPlayer5.stop();
            drumPlayer5.release();
            drumPlayer5 = null;
        }
        if (drumPlayer6 != null) {
            drumPlayer6.stop();
            drumPlayer6.release();
            drumPlayer6 = null;
        }
        if (drumPlayer7 != null) {
            drumPlayer7.stop();
            drumPlayer7.release();
            drumPlayer7 = null;
        }
        if (drumPlayer8 != null) {
            drumPlayer8.stop();
            drumPlayer8.release();
            drumPlayer8 = null;
        }
        if (drumPlayer9 != null) {
            drumPlayer9.stop();
            drumPlayer9.release();
            drumPlayer9 = null;
        }
        if (drumPlayer10 != null) {
            drumPlayer10.stop();
            drumPlayer10.release();
            drumPlayer10 = null;
        }
        if (drumPlayer11 != null) {
            drumPlayer11.stop();
            drumPlayer11.release();
            drumPlayer11 = null;
        }
        if (drumPlayer12 != null) {
            drumPlayer12.stop();
            drumPlayer12.release();
            drumPlayer12 = null;
        }
        if (drumPlayer13 != null) {
            drumPlayer13.stop();
            drumPlayer13.release();
            drumPlayer13 = null;
        }
        if (drumPlayer14 != null) {
            drumPlayer14.stop();
            drumPlayer14.release();
            drumPlayer14 = null;
        }
        if (drumPlayer15 != null) {
            drumPlayer15.stop();
            drumPlayer15.release();
            drumPlayer15 = null;
        }
        if (drumPlayer16 != null) {
            drumPlayer16.stop();
            drumPlayer16.release();
            drumPlayer16 = null;
        }

        finish();
    }



    /**
     * Stops and resets the song before release; after release the player frees its native
     * resources and must not be used again.
     */
    @Override
    public final void onDestroy() {
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();
        songPlayer.release();
        // The pad players that the back key did not release (a rotation or another exit) go too.
        for (MediaPlayer pad : new MediaPlayer[]{drumPlayer1, drumPlayer2, drumPlayer3, drumPlayer4, drumPlayer5, drumPlayer6, drumPlayer7, drumPlayer8,
                drumPlayer9, drumPlayer10, drumPlayer11, drumPlayer12, drumPlayer13, drumPlayer14, drumPlayer15, drumPlayer16}) if (pad != null) pad.release();
        super.onDestroy();
    }

    /**
     * Maps the tapped view id to its pad, rebuilds that pad's player and starts it; ids other than
     * lbl1..lbl16 return without playing anything.
     */
    @Override
    public void onClick(View v) {
        // Stays null only on the default branch, which returns before start is reached.
        MediaPlayer currentPad = null;

        switch (v.getId()) {


            // Each case follows the same steps: stop and release the old player if there is one,
            // create a new one from the matching hh clip, apply volume to both channels and pick
            // it for start. Example: a second tap on lbl1 while hh1 still sounds cuts it off and
            // plays hh1 again from its start, since a new player begins at position zero.
            case R.id.lbl1:
                if (drumPlayer1 != null) {
                    drumPlayer1.stop();
                    drumPlayer1.release();
                }
                // MediaPlayer.create returns a player that is already prepared, so start can
                // follow without a call to prepare.
                drumPlayer1 = MediaPlayer.create(this, R.raw.hh1);
                drumPlayer1.setVolume(volume, volume);
                currentPad = drumPlayer1;
                break;
            case R.id.lbl2:
                if (drumPlayer2 != null) {
                    drumPlayer2.stop();
                    drumPlayer2.release();
                }
                drumPlayer2 = MediaPlayer.create(this, R.raw.hh2);
                drumPlayer2.setVolume(volume, volume);
                currentPad = drumPlayer2;
                break;
            case R.id.lbl3:
                if (drumPlayer3 != null) {
                    drumPlayer3.stop();
                    drumPlayer3.release();
                }
                drumPlayer3 = MediaPlayer.create(this, R.raw.hh3);
                drumPlayer3.setVolume(volume, volume);
                currentPad = drumPlayer3;
                break;
            case R.id.lbl4:
                if (drumPlayer4 != null) {
                    drumPlayer4.stop();
                    drumPlayer4.release();
                }
                drumPlayer4 = MediaPlayer.create(this, R.raw.hh4);
                drumPlayer4.setVolume(volume, volume);
                currentPad = drumPlayer4;
                break;
            case R.id.lbl5:
                if (drumPlayer5 != null) {
                    drumPlayer5.stop();
                    drumPlayer5.release();
                }
                drumPlayer5 = MediaPlayer.create(this, R.raw.hh5);
                drumPlayer5.setVolume(volume, volume);
                currentPad = drumPlayer5;
                break;
            case R.id.lbl6:
                if (drumPlayer6 != null) {
                    drumPlayer6.stop();
                    drumPlayer6.release();
                }
                drumPlayer6 = MediaPlayer.create(this, R.raw.hh6);
                drumPlayer6.setVolume(volume, volume);
                currentPad = drumPlayer6;
                break;
            case R.id.lbl7:
                if (drumPlayer7 != null) {
                    drumPlayer7.stop();
                    drumPlayer7.release();
                }
                drumPlayer7 = MediaPlayer.create(this, R.raw.hh7);
                drumPlayer7.setVolume(volume, volume);
                currentPad = drumPlayer7;
                break;
            case R.id.lbl8:
                if (drumPlayer8 != null) {
                    drumPlayer8.stop();
                    drumPlayer8.release();
                }
                drumPlayer8 = MediaPlayer.create(this, R.raw.hh8);
                drumPlayer8.setVolume(volume, volume);
                currentPad = drumPlayer8;
                break;
            case R.id.lbl9:
                if (drumPlayer9 != null) {
                    drumPlayer9.stop();
                    drumPlayer9.release();
                }
                drumPlayer9 = MediaPlayer.create(this, R.raw.hh9);
                drumPlayer9.setVolume(volume, volume);
                currentPad = drumPlayer9;
                break;
            case R.id.lbl10:
                if (drumPlayer10 != null) {
                    drumPlayer10.stop();
                    drumPlayer10.release();
                }
                drumPlayer10 = MediaPlayer.create(this, R.raw.hh10);
                drumPlayer10.setVolume(volume, volume);
                currentPad = drumPlayer10;
                break;
            case R.id.lbl11:
                if (drumPlayer11 != null) {
                    drumPlayer11.stop();
                    drumPlayer11.release();
                }
                drumPlayer11 = MediaPlayer.create(this, R.raw.hh11);
                drumPlayer11.setVolume(volume, volume);
                currentPad = drumPlayer11;
                break;
            case R.id.lbl12:
                if (drumPlayer12 != null) {
                    drumPlayer12.stop();
                    drumPlayer12.release();
                }
                drumPlayer12 = MediaPlayer.create(this, R.raw.hh12);
                drumPlayer12.setVolume(volume, volume);
                currentPad = drumPlayer12;
                break;
            case R.id.lbl13:
                if (drumPlayer13 != null) {
                    drumPlayer13.stop();
                    drumPlayer13.release();
                }
                drumPlayer13 = MediaPlayer.create(this, R.raw.hh13);
                drumPlayer13.setVolume(volume, volume);
                currentPad = drumPlayer13;
                break;
            case R.id.lbl14:
                if (drumPlayer14 != null) {
                    drumPlayer14.stop();
                    drumPlayer14.release();
                }
                drumPlayer14 = MediaPlayer.create(this, R.raw.hh14);
                drumPlayer14.setVolume(volume, volume);
                currentPad = drumPlayer14;
                break;
            case R.id.lbl15:
                if (drumPlayer15 != null) {
                    drumPlayer15.stop();
                    drumPlayer15.release();
                }
                drumPlayer15 = MediaPlayer.create(this, R.raw.hh15);
                drumPlayer15.setVolume(volume, volume);
                currentPad = drumPlayer15;
                break;
            case R.id.lbl16:
                if (drumPlayer16 != null) {
                    drumPlayer16.stop();
                    drumPlayer16.release();
                }
                drumPlayer16 = MediaPlayer.create(this, R.raw.hh16);
                drumPlayer16.setVolume(volume, volume);
                currentPad = drumPlayer16;
                break;
            default:
                return;

        }
        // Starts only the chosen pad; other pads keep playing whatever they started, so sounds
        // from different pads can overlap.
        currentPad.start();


    }


}
