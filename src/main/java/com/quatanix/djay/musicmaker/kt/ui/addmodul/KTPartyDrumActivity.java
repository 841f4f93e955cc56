/*
 * Runs a sixteen-pad drum screen where each pad tap plays a short bundled sound, alongside a
 * single song player that loads a user-picked track. onCreate inflates the layout, shows or hides
 * a banner, wires the pads to onClick and preloads one MediaPlayer per pad. onClick replaces the
 * tapped pad's player with a fresh one so the sound restarts from its beginning. The song arrives
 * through onActivityResult, and the three song listeners keep isPrepared and the play button icon
 * in step with the song player's state. Pad players are freed on the back key, and every player is
 * released in onDestroy.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quatanix.djay.musicmaker.kt.R;

import unnamed.ActionClickListener;
import unnamed.ActivityInit;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ConsentManager;
import unnamed.RemoteFlags;
import unnamed.LoadSongClickListener;
import unnamed.LocaleHelper;
import unnamed.ScreenClickListener;
import unnamed.SelectSongClickListener;

/**
 * Handles the pad taps itself through View.OnClickListener, while the load, play, back and switch
 * controls get separate listener objects built in onCreate with this activity and an integer.
 */
public class KTPartyDrumActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult only loads a song when the result carries this request code together with
     * RESULT_OK.
     */
    public static final int SONG_REQUEST_CODE = 0;
    /**
     * Fires when the song reaches its end: it restores the play icon and clears isPrepared, so the
     * player has to be prepared again before it counts as ready.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            KTPartyDrumActivity.this.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            KTPartyDrumActivity.this.isPrepared = false;
        }
    };
    /**
     * One player per pad: drumN belongs to the view lblN and plays the raw resource pmN. Each
     * field is null until onCreate fills it, and onClick swaps in a new instance on every tap.
     */
    public MediaPlayer drum1;
    public MediaPlayer drum10;
    public MediaPlayer drum11;
    public MediaPlayer drum12;
    public MediaPlayer drum13;
    public MediaPlayer drum14;
    public MediaPlayer drum15;
    public MediaPlayer drum16;
    public MediaPlayer drum2;
    public MediaPlayer drum3;
    public MediaPlayer drum4;
    public MediaPlayer drum5;
    public MediaPlayer drum6;
    public MediaPlayer drum7;
    public MediaPlayer drum8;
    public MediaPlayer drum9;
    /**
     * Resets the play icon and isPrepared exactly as the completion listener does, so the screen
     * looks the same after an error as after a normal end.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            KTPartyDrumActivity.this.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            KTPartyDrumActivity.this.isPrepared = false;
            // Returning false tells MediaPlayer the error was not handled, which leads it to call
            // the completion listener as well.
            return false;
        }
    };
    /**
     * Set to true only by preparedListener. It is set back to false when a new song is loaded,
     * when the song completes and when an error occurs.
     */
    public boolean isPrepared = false;
    /**
     * Each pad view is found from lblN in onCreate and uses this activity as its click listener.
     */
    public ImageView pad10Button;
    public ImageView pad11Button;
    public ImageView pad12Button;
    public ImageView pad13Button;
    public ImageView pad14Button;
    public ImageView pad15Button;
    public ImageView pad16Button;
    public ImageView pad1Button;
    public ImageView pad2Button;
    public ImageView pad3Button;
    public ImageView pad4Button;
    public ImageView pad5Button;
    public ImageView pad6Button;
    public ImageView pad7Button;
    public ImageView pad8Button;
    public ImageView pad9Button;
    public Boolean isSwitched = false;
    public ImageView playSongButton;
    /**
     * Only records that the song player has reached the prepared state; it does not start
     * playback.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            KTPartyDrumActivity.this.isPrepared = true;
        }
    };
    /**
     * Created when the field is initialised, so it exists before onCreate attaches its listeners.
     * onActivityResult reuses this one instance for every new song, and onDestroy releases it.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    public LinearLayout switchButton;
    /**
     * Applied to the left and right channels of each new pad player. 1.0f is MediaPlayer's
     * full-scale volume, and the song player never receives this value.
     */
    public float volume = 1.0f;

    /**
     * Stops and releases every pad player that is not null, then closes the screen with finish()
     * instead of calling the superclass.
     */
    @Override
    public final void onBackPressed() {
        // A single try surrounds all sixteen pads, so the first IllegalStateException skips the
        // pads after it and control goes straight to finish().
        try {
            if (this.drum1 != null) {
                this.drum1.stop();
                this.drum1.release();
            }
            if (this.drum2 != null) {
                this.drum2.stop();
                this.drum2.release();
            }
            if (this.drum3 != null) {
                this.drum3.stop();
                this.drum3.release();
            }
            if (this.drum4 != null) {
                this.drum4.stop();
                this.drum4.release();
            }
            if (this.drum5 != null) {
                this.drum5.stop();
                this.drum5.release();
            }
            if (this.drum6 != null) {
                this.drum6.stop();
                this.drum6.release();
            }
            if (this.drum7 != null) {
                this.drum7.stop();
                this.drum7.release();
            }
            if (this.drum8 != null) {
                this.drum8.stop();
                this.drum8.release();
            }
            if (this.drum9 != null) {
                this.drum9.stop();
                this.drum9.release();
            }
            if (this.drum10 != null) {
                this.drum10.stop();
                this.drum10.release();
            }
            if (this.drum11 != null) {
                this.drum11.stop();
                this.drum11.release();
            }
            if (this.drum12 != null) {
                this.drum12.stop();
                this.drum12.release();
            }
            if (this.drum13 != null) {
                this.drum13.stop();
                this.drum13.release();
            }
            if (this.drum14 != null) {
                this.drum14.stop();
                this.drum14.release();
            }
            if (this.drum15 != null) {
                this.drum15.stop();
                this.drum15.release();
            }
            if (this.drum16 != null) {
                this.drum16.stop();
                this.drum16.release();
            }
        } catch (IllegalStateException e) {
        }
        // Runs whether or not a pad threw, so the back key always closes the screen.
        finish();
    }

    /**
     * Plays the sound for the tapped pad. The view id picks one drumN field, the old player for
     * that pad is stopped and released, and a new player built from pmN starts at the current
     * volume.
     */
    @Override
    public void onClick(View v) {
        try {
            // Ids that match no pad fall through the switch and do nothing.
            switch (v.getId()) {
                case R.id.lbl1:
                    // Freeing the previous instance first means a second tap on the same pad
                    // restarts its sound rather than layering it. Different pads use separate
                    // players, so their sounds can still overlap.
                    if (this.drum1 != null) {
                        this.drum1.stop();
                        this.drum1.release();
                        // Nulling before create means that if create throws, the field holds null
                        // instead of a player that has already been released.
                        this.drum1 = null;
                    }
                    // MediaPlayer.create returns an already-prepared player, or null if creation
                    // fails. A null result makes setVolume throw, the outer catch logs it, and the
                    // pad stays null until its next tap.
                    this.drum1 = MediaPlayer.create(this, R.raw.pm1);
                    this.drum1.setVolume(volume, volume);
                    this.drum1.start();
                    break;
                case R.id.lbl2:
                    if (this.drum2 != null) {
                        this.drum2.stop();
                        this.drum2.release();
                        this.drum2 = null;
                    }
                    this.drum2 = MediaPlayer.create(this, R.raw.pm2);
                    this.drum2.setVolume(volume, volume);
                    this.drum2.start();
                    break;
                case R.id.lbl3:
                    if (this.drum3 != null) {
                        this.drum3.stop();
                        this.drum3.release();
                        this.drum3 = null;
                    }
                    this.drum3 = MediaPlayer.create(this, R.raw.pm3);
                    this.drum3.setVolume(volume, volume);
                    this.drum3.start();
                    break;
                case R.id.lbl4:
                    if (this.drum4 != null) {
                        this.drum4.stop();
                        this.drum4.release();
                        this.drum4 = null;
                    }
                    this.drum4 = MediaPlayer.create(this, R.raw.pm4);
                    this.drum4.setVolume(volume, volume);
                    this.drum4.start();
                    break;
                case R.id.lbl5:
                    if (this.drum5 != null) {
                        this.drum5.stop();
                        this.drum5.release();
                        this.drum5 = null;
                    }
                    this.drum5 = MediaPlayer.create(this, R.raw.pm5);
                    this.drum5.setVolume(volume, volume);
                    this.drum5.start();
                    break;
                case R.id.lbl6:
                    if (this.drum6 != null) {
                        this.drum6.stop();
                        this.drum6.release();
                        this.drum6 = null;
                    }
                    this.drum6 = MediaPlayer.create(this, R.raw.pm6);
                    this.drum6.setVolume(volume, volume);
                    this.drum6.start();
                    break;
                case R.id.lbl7:
                    if (this.drum7 != null) {
                        this.drum7.stop();
                        this.drum7.release();
                        this.drum7 = null;
                    }
                    this.drum7 = MediaPlayer.create(this, R.raw.pm7);
                    this.drum7.setVolume(volume, volume);
                    this.drum7.start();
                    break;
                case R.id.lbl8:
                    if (this.drum8 != null) {
                        this.drum8.stop();
                        this.drum8.release();
                        this.drum8 = null;
                    }
                    this.drum8 = MediaPlayer.create(this, R.raw.pm8);
                    this.drum8.setVolume(volume, volume);
                    this.drum8.start();
                    break;
                case R.id.lbl9:
                    if (this.drum9 != null) {
                        this.drum9.stop();
                        this.drum9.release();
                        this.drum9 = null;
                    }
                    this.drum9 = MediaPlayer.create(this, R.raw.pm9);
                    this.drum9.setVolume(volume, volume);
                    this.drum9.start();
                    break;
                case R.id.lbl10:
                    if (this.drum10 != null) {
                        this.drum10.stop();
                        this.drum10.release();
                        this.drum10 = null;
                    }
                    this.drum10 = MediaPlayer.create(this, R.raw.pm10);
                    this.drum10.setVolume(volume, volume);
                    this.drum10.start();
                    break;
                case R.id.lbl11:
                    if (this.drum11 != null) {
                        this.drum11.stop();
                        this.drum11.release();
                        this.drum11 = null;
                    }
                    this.drum11 = MediaPlayer.create(this, R.raw.pm11);
                    this.drum11.setVolume(volume, volume);
                    this.drum11.start();
                    break;
                case R.id.lbl12:
                    if (this.drum12 != null) {
                        this.drum12.stop();
                        this.drum12.release();
                        this.drum12 = null;
                    }
                    this.drum12 = MediaPlayer.create(this, R.raw.pm12);
                    this.drum12.setVolume(volume, volume);
                    this.drum12.start();
                    break;
                case R.id.lbl13:
                    if (this.drum13 != null) {
                        this.drum13.stop();
                        this.drum13.release();
                        this.drum13 = null;
                    }
                    this.drum13 = MediaPlayer.create(this, R.raw.pm13);
                    this.drum13.setVolume(volume, volume);
                    this.drum13.start();
                    break;
                case R.id.lbl14:
                    if (this.drum14 != null) {
                        // For this pad alone, a failure while stopping or releasing is caught
                        // here, so a new player is still created and started. On the other pads
                        // the same failure jumps to the outer catch and no new player is made.
                        try {
                            this.drum14.stop();
                            this.drum14.release();
                            this.drum14 = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    this.drum14 = MediaPlayer.create(this, R.raw.pm14);
                    this.drum14.setVolume(volume, volume);
                    this.drum14.start();
                    break;
                case R.id.lbl15:
                    if (this.drum15 != null) {
                        this.drum15.stop();
                        this.drum15.release();
                        this.drum15 = null;
                    }
                    this.drum15 = MediaPlayer.create(this, R.raw.pm15);
                    this.drum15.setVolume(volume, volume);
                    this.drum15.start();
                    break;
                case R.id.lbl16:
                    if (this.drum16 != null) {
                        this.drum16.stop();
                        this.drum16.release();
                        this.drum16 = null;
                    }
                    this.drum16 = MediaPlayer.create(this, R.raw.pm16);
                    this.drum16.setVolume(volume, volume);
                    this.drum16.start();
                    break;
            }
        } catch (Exception e2) {
            // Any failure while switching players is only logged; the tap produces no sound and
            // the activity carries on.
            e2.printStackTrace();
        }
    }

    /**
     * Sets up the screen in order: the helper calls, the layout, the banner, the pad wiring, the
     * preloaded pad players, the song listeners, and finally the control listeners.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Both helpers run before super.onCreate and setContentView, so whatever they set is
        // already in place when the layout is inflated.
        ActivityInit.init(this);
        LocaleHelper.applyLocale(this);
        super.onCreate(bundle);

        // Keep the screen on while the pads are in use
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.kt_activity_party_drum);

        // The banner is loaded and shown only when the remote flag is on and consent is present.
        // Otherwise its container is set to GONE, which also frees the space it would take.
        RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.include);
        if (RemoteFlags.isEnabled(this, "banner_rums_pad") && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad));
            adsLayout.setVisibility(View.VISIBLE);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        
        findViewById(R.id.lbltitle1).setSelected(true);

        findViewById(R.id.back4).setOnClickListener(new SelectSongClickListener(this, 3));

        // The casts assume every lblN in kt_activity_party_drum is an ImageView; any other view
        // type throws ClassCastException while the screen is being created.
        this.pad1Button = (ImageView) findViewById(R.id.lbl1);
        this.pad2Button = (ImageView) findViewById(R.id.lbl2);
        this.pad3Button = (ImageView) findViewById(R.id.lbl3);
        this.pad4Button = (ImageView) findViewById(R.id.lbl4);
        this.pad5Button = (ImageView) findViewById(R.id.lbl5);
        this.pad6Button = (ImageView) findViewById(R.id.lbl6);
        this.pad7Button = (ImageView) findViewById(R.id.lbl7);
        this.pad8Button = (ImageView) findViewById(R.id.lbl8);
        this.pad9Button = (ImageView) findViewById(R.id.lbl9);
        this.pad10Button = (ImageView) findViewById(R.id.lbl10);
        this.pad11Button = (ImageView) findViewById(R.id.lbl11);
        this.pad12Button = (ImageView) findViewById(R.id.lbl12);
        this.pad13Button = (ImageView) findViewById(R.id.lbl13);
        this.pad14Button = (ImageView) findViewById(R.id.lbl14);
        this.pad15Button = (ImageView) findViewById(R.id.lbl15);
        this.pad16Button = (ImageView) findViewById(R.id.lbl16);

        this.switchButton = (LinearLayout) findViewById(R.id.switch_btn);


        // Registering the same listener on all sixteen pads means onClick must tell them apart by
        // view id.
        this.pad1Button.setOnClickListener(this);
        this.pad2Button.setOnClickListener(this);
        this.pad3Button.setOnClickListener(this);
        this.pad4Button.setOnClickListener(this);
        this.pad5Button.setOnClickListener(this);
        this.pad6Button.setOnClickListener(this);
        this.pad7Button.setOnClickListener(this);
        this.pad8Button.setOnClickListener(this);
        this.pad9Button.setOnClickListener(this);
        this.pad10Button.setOnClickListener(this);
        this.pad11Button.setOnClickListener(this);
        this.pad12Button.setOnClickListener(this);
        this.pad13Button.setOnClickListener(this);
        this.pad14Button.setOnClickListener(this);
        this.pad15Button.setOnClickListener(this);
        this.pad16Button.setOnClickListener(this);
        // Preloading gives onBackPressed and onDestroy non-null players to release, even when no
        // pad has been tapped yet. onClick throws each of these away on the first tap of its pad.
        this.drum1 = MediaPlayer.create(this, R.raw.pm1);
        this.drum2 = MediaPlayer.create(this, R.raw.pm2);
        this.drum3 = MediaPlayer.create(this, R.raw.pm3);
        this.drum4 = MediaPlayer.create(this, R.raw.pm4);
        this.drum5 = MediaPlayer.create(this, R.raw.pm5);
        this.drum6 = MediaPlayer.create(this, R.raw.pm6);
        this.drum7 = MediaPlayer.create(this, R.raw.pm7);
        this.drum8 = MediaPlayer.create(this, R.raw.pm8);
        this.drum9 = MediaPlayer.create(this, R.raw.pm9);
        this.drum10 = MediaPlayer.create(this, R.raw.pm10);
        this.drum11 = MediaPlayer.create(this, R.raw.pm11);
        this.drum12 = MediaPlayer.create(this, R.raw.pm12);
        this.drum13 = MediaPlayer.create(this, R.raw.pm13);
        this.drum14 = MediaPlayer.create(this, R.raw.pm14);
        this.drum15 = MediaPlayer.create(this, R.raw.pm15);
        this.drum16 = MediaPlayer.create(this, R.raw.pm16);

        // The listeners are attached once, here. The reset in onActivityResult keeps them, so
        // later songs report through the same callbacks.
        this.songPlayer.setOnPreparedListener(this.preparedListener);
        this.songPlayer.setOnErrorListener(this.errorListener);
        this.songPlayer.setOnCompletionListener(this.completionListener);

        ((LinearLayout) findViewById(R.id.load_song)).setOnClickListener(new LoadSongClickListener(this, 5));

        // playSongButton has to be assigned before any song completes or fails, because both
        // listeners change its image.
        this.playSongButton = (ImageView) findViewById(R.id.play_song);
        this.playSongButton.setOnClickListener(new ActionClickListener(this, 4));


        // Overrides the SelectSongClickListener attached to back4 earlier in this method.
        findViewById(R.id.back4).setOnClickListener(new ScreenClickListener(this, 4));
        // The switch control gets its own dispatcher; pads and song controls never route through
        // it.
        switchButton.setOnClickListener(new ClickDispatcher(this, 4));

    }

    /**
     * Handles the picked song: it stops any current playback, returns the player to its idle
     * state, and prepares the new source synchronously.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK loads a song, so a cancelled pick leaves the current song untouched.
        if (requestCode == SONG_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reads the source as a string under the key song_uri and passes it to setDataSource
            // without any other check.
            String stringExtra = data.getStringExtra("song_uri");
            // Cleared before the reset so nothing treats the player as ready while it is idle or
            // while a load fails.
            this.isPrepared = false;
            // stop() is only called while the song is playing; the reset below handles every other
            // state.
            if (this.songPlayer.isPlaying()) {
                this.songPlayer.stop();
            }
            // setDataSource is only allowed in the idle state, so reset is needed even when
            // nothing is playing, for example after an earlier song was loaded.
            this.songPlayer.reset();
            try {
                // If setDataSource or prepare throws, the error is only logged and the player
                // stays unprepared with isPrepared false, until another pick succeeds.
                this.songPlayer.setDataSource(stringExtra);
                this.songPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frees the song player first and then every pad player that is not null, before handing
     * control to the superclass.
     */
    @Override
    public final void onDestroy() {
        // The song is stopped only while playing, then reset before release, so it is quiet before
        // its resources go.
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        this.songPlayer.reset();
        this.songPlayer.release();
        // The pad players that the back key did not release (a rotation or another exit) go too.
        for (MediaPlayer pad : new MediaPlayer[]{this.drum1, this.drum2, this.drum3, this.drum4, this.drum5, this.drum6, this.drum7, this.drum8,
                this.drum9, this.drum10, this.drum11, this.drum12, this.drum13, this.drum14, this.drum15, this.drum16}) if (pad != null) pad.release();
        // The superclass runs last, after all players have been released.
        super.onDestroy();
    }
}
