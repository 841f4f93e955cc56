/*
 * Runs a sixteen-pad drum screen in which each pad view plays its own bundled raw sound, alongside
 * a second MediaPlayer that plays a song the user picks. onCreate shows the ad banner only when a
 * remote flag and user consent allow it, wires every pad to onClick and preloads one player per
 * pad. A pad tap throws away that pad's player and starts a fresh one, while the song player is
 * reused: onActivityResult loads each pick into it, and three listeners keep songPrepared and the
 * play icon in step with it. The back key releases the pad players, and onDestroy releases the
 * song player plus any pad players still held.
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

import unnamed.AdManager;
import unnamed.ActionClickListener;
import unnamed.ActivityInit;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ConsentManager;
import unnamed.RemoteFlags;
import unnamed.LocaleHelper;
import unnamed.ScreenClickListener;

/**
 * Pad N (view lbl N) always maps to player playerDrN and raw sound atoN, both in onCreate and in
 * onClick.
 */
public class KTKickDrumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The sixteen pad views; each sends taps to this activity's onClick, which tells them apart by
     * view id.
     */
    public ImageView padImage1, padImage2, padImage3, padImage4, padImage5, padImage6, padImage7, padImage8, padImage9;
    public ImageView padImage10, padImage11, padImage12, padImage13, padImage14, padImage15, padImage16;
    public LinearLayout switchButton;
    public ImageView playSongButton;
    /**
     * Request code of the song picker; onActivityResult loads a song only for it.
     */
    public static final int REQUEST_PICK_SONG = 0;
    /**
     * One player per pad. Each is replaced by a new instance on every tap and set to null once the
     * back key has released it, so any use must check for null first.
     */
    public MediaPlayer playerDr2, playerDr12, playerDr1, playerDr3, playerDr4, playerDr5, playerDr6, playerDr7, playerDr8,
            playerDr9, playerDr10, playerDr11, playerDr13, playerDr14, playerDr15, playerDr16;

    /**
     * Cleared before a new song loads and on error or completion; set only by preparedListener.
     */
    public boolean songPrepared = false;
    /**
     * Passed as both the left and right scalar to every pad player on each tap; MediaPlayer takes
     * values from 0.0 to 1.0, so 1.0 plays the sound unattenuated.
     */
    public float volume = 1.0f;
    /**
     * The song player, built with the activity and reused for every picked song through reset();
     * only onDestroy releases it.
     */
    public MediaPlayer mp = new MediaPlayer();
    public Boolean isSwitched = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the locale is in place before the
        // layout is inflated.
        ActivityInit.init(this);
        LocaleHelper.applyLocale(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kt_activity_kick_drum);
        RelativeLayout adBanner = findViewById(R.id.include);
        // The banner is loaded and shown only when the "banner_rums_pad" flag is on and consent is
        // held; in every other case the container is set to GONE so it takes no layout space.
        boolean isBannerEnabled = RemoteFlags.isEnabled(this, "banner_rums_pad");
        if (isBannerEnabled && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad));
            adBanner.setVisibility(View.VISIBLE);
        } else {
            adBanner.setVisibility(View.GONE);
        }
        findViewById(R.id.lbltitle1).setSelected(true);
        findViewById(R.id.back4).setOnClickListener(new BackClickListener(this, 4));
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
        // All sixteen pads share this one listener; the switch button gets this listener too, but
        // it is replaced below.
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
        switchButton.setOnClickListener(this);
        // Preloading means every pad slot starts out non-null, so the first tap releases this
        // instance before creating its own. If create fails and returns null, onClick's null check
        // skips the release.
        playerDr1 = MediaPlayer.create(this, R.raw.ato1);
        playerDr2 = MediaPlayer.create(this, R.raw.ato2);
        playerDr3 = MediaPlayer.create(this, R.raw.ato3);
        playerDr4 = MediaPlayer.create(this, R.raw.ato4);
        playerDr5 = MediaPlayer.create(this, R.raw.ato5);
        playerDr6 = MediaPlayer.create(this, R.raw.ato6);
        playerDr7 = MediaPlayer.create(this, R.raw.ato7);
        playerDr8 = MediaPlayer.create(this, R.raw.ato8);
        playerDr9 = MediaPlayer.create(this, R.raw.ato9);
        playerDr10 = MediaPlayer.create(this, R.raw.ato10);
        playerDr11 = MediaPlayer.create(this, R.raw.ato11);
        playerDr12 = MediaPlayer.create(this, R.raw.ato12);
        playerDr13 = MediaPlayer.create(this, R.raw.ato13);
        playerDr14 = MediaPlayer.create(this, R.raw.ato14);
        playerDr15 = MediaPlayer.create(this, R.raw.ato15);
        playerDr16 = MediaPlayer.create(this, R.raw.ato16);

        // Set once here; the callbacks below read and write songPrepared and playSongButton, so
        // they rely on onCreate having assigned those fields.
        mp.setOnPreparedListener(preparedListener);
        mp.setOnErrorListener(errorListener);
        mp.setOnCompletionListener(completionListener);
        findViewById(R.id.load_song).setOnClickListener(new ActionClickListener(this, 3));
        playSongButton = findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new ScreenClickListener(this, 3));
        // This replaces the listener set on the switch button above, so its taps go to the
        // dispatcher and never reach onClick.
        switchButton.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks leave the current song untouched.
        if (requestCode != REQUEST_PICK_SONG || resultCode != RESULT_OK) return;
        final String path = data.getStringExtra("song_uri");
        // Cleared first, so if setDataSource or prepare throws, the flag stays false and the old
        // song is no longer loaded.
        songPrepared = false;
        // stop() is called only while playing. reset() then returns the player to its idle state
        // from any state, which setDataSource requires.
        if (mp.isPlaying()) mp.stop();
        mp.reset();
        try {
            mp.setDataSource(path);
            mp.prepare();

        } catch (final Exception e) {
            // A load failure is only printed; the player stays unprepared and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        if (playerDr1 != null) {
            playerDr1.stop();
            playerDr1.release();
            playerDr1 = null;
        }

        if (playerDr2 != null) {
            playerDr2.stop();
            playerDr2.release();
            playerDr2 = null;
        }

        if (playerDr3 != null) {
            playerDr3.stop();
            playerDr3.release();
            playerDr3 = null;
        }
        if (playerDr4 != null) {
            playerDr4.stop();
            playerDr4.release();
            playerDr4 = null;
        }
        if (playerDr5 != null) {
            playerDr5.stop();
            playerDr5.release();
            playerDr5 = null;
        }

        if (playerDr6 != null) {
            playerDr6.stop();
            playerDr6.release();
            playerDr6 = null;
        }

        if (playerDr7 != null) {
            playerDr7.stop();
            playerDr7.release();
            playerDr7 = null;
        }
        if (playerDr8 != null) {
            playerDr8.stop();
            playerDr8.release();
            playerDr8 = null;
        }
        if (playerDr9 != null) {
            playerDr9.stop();
            playerDr9.release();
            playerDr9 = null;
        }
        if (playerDr10 != null) {
            playerDr10.stop();
            playerDr10.release();
            playerDr10 = null;
        }
        if (playerDr11 != null) {
            playerDr11.stop();
            playerDr11.release();
            playerDr11 = null;
        }
        if (playerDr12 != null) {
            playerDr12.stop();
            playerDr12.release();
            playerDr12 = null;
        }
        if (playerDr13 != null) {
            playerDr13.stop();
            playerDr13.release();
            playerDr13 = null;
        }
        if (playerDr14 != null) {
            playerDr14.stop();
            playerDr14.release();
            playerDr14 = null;
        }
        if (playerDr15 != null) {
            playerDr15.stop();
            playerDr15.release();
            playerDr15 = null;
        }
        if (playerDr16 != null) {
            playerDr16.stop();
            playerDr16.release();
            playerDr16 = null;
        }
        // finish() ends the activity directly rather than going through super.onBackPressed.
        finish();
    }

    @Override
    public final void onDestroy() {
        if (mp.isPlaying()) mp.stop();
        mp.reset();
        mp.release();
        // The pad players that the back key did not release (a rotation or another exit) go too.
        for (MediaPlayer pad : new MediaPlayer[]{playerDr1, playerDr2, playerDr3, playerDr4, playerDr5, playerDr6, playerDr7, playerDr8,
                playerDr9, playerDr10, playerDr11, playerDr12, playerDr13, playerDr14, playerDr15, playerDr16}) if (pad != null) pad.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lbl1:
                if (playerDr1 != null) {
                    playerDr1.stop();
                    playerDr1.release();
                }
                // A new player per tap starts from the beginning of the sound, so no seek or
                // rewind is needed.
                playerDr1 = MediaPlayer.create(this, R.raw.ato1);
                // Volume has to be set again on each tap because the new player does not take on
                // the old one's settings.
                playerDr1.setVolume(volume, volume);
                playerDr1.start();
                break;
            case R.id.lbl2:
                if (playerDr2 != null) {
                    playerDr2.stop();
                    playerDr2.release();
                }
                playerDr2 = MediaPlayer.create(this, R.raw.ato2);
                playerDr2.setVolume(volume, volume);
                playerDr2.start();
                break;
            case R.id.lbl3:
                if (playerDr3 != null) {
                    playerDr3.stop();
                    playerDr3.release();
                }
                playerDr3 = MediaPlayer.create(this, R.raw.ato3);
                playerDr3.setVolume(volume, volume);
                playerDr3.start();
                break;
            case R.id.lbl4:
                if (playerDr4 != null) {
                    playerDr4.stop();
                    playerDr4.release();
                }
                playerDr4 = MediaPlayer.create(this, R.raw.ato4);
                playerDr4.setVolume(volume, volume);
                playerDr4.start();
                break;
            case R.id.lbl5:
                if (playerDr5 != null) {
                    playerDr5.stop();
                    playerDr5.release();
                }
                playerDr5 = MediaPlayer.create(this, R.raw.ato5);
                playerDr5.setVolume(volume, volume);
                playerDr5.start();
                break;
            case R.id.lbl6:
                if (playerDr6 != null) {
                    playerDr6.stop();
                    playerDr6.release();
                }
                playerDr6 = MediaPlayer.create(this, R.raw.ato6);
                playerDr6.setVolume(volume, volume);
                playerDr6.start();
                break;
            case R.id.lbl7:
                if (playerDr7 != null) {
                    playerDr7.stop();
                    playerDr7.release();
                }
                playerDr7 = MediaPlayer.create(this, R.raw.ato7);
                playerDr7.setVolume(volume, volume);
                playerDr7.start();
                break;
            case R.id.lbl8:
                if (playerDr8 != null) {
                    playerDr8.stop();
                    playerDr8.release();
                }
                playerDr8 = MediaPlayer.create(this, R.raw.ato8);
                playerDr8.setVolume(volume, volume);
                playerDr8.start();
                break;
            case R.id.lbl9:
                if (playerDr9 != null) {
                    playerDr9.stop();
                    playerDr9.release();
                }
                playerDr9 = MediaPlayer.create(this, R.raw.ato9);
                playerDr9.setVolume(volume, volume);
                playerDr9.start();
                break;
            case R.id.lbl10:
                if (playerDr10 != null) {
                    playerDr10.stop();
                    playerDr10.release();
                }
                playerDr10 = MediaPlayer.create(this, R.raw.ato10);
                playerDr10.setVolume(volume, volume);
                playerDr10.start();
                break;
            case R.id.lbl11:
                if (playerDr11 != null) {
                    playerDr11.stop();
                    playerDr11.release();
                }
                playerDr11 = MediaPlayer.create(this, R.raw.ato11);
                playerDr11.setVolume(volume, volume);
                playerDr11.start();
                break;
            case R.id.lbl12:
                if (playerDr12 != null) {
                    playerDr12.stop();
                    playerDr12.release();
                }
                playerDr12 = MediaPlayer.create(this, R.raw.ato12);
                playerDr12.setVolume(volume, volume);
                playerDr12.start();
                break;
            case R.id.lbl13:
                if (playerDr13 != null) {
                    playerDr13.stop();
                    playerDr13.release();
                }
                playerDr13 = MediaPlayer.create(this, R.raw.ato13);
                playerDr13.setVolume(volume, volume);
                playerDr13.start();
                break;
            case R.id.lbl14:
                if (playerDr14 != null) {
                    playerDr14.stop();
                    playerDr14.release();
                }
                playerDr14 = MediaPlayer.create(this, R.raw.ato14);
                playerDr14.setVolume(volume, volume);
                playerDr14.start();
                break;
            case R.id.lbl15:
                if (playerDr15 != null) {
                    playerDr15.stop();
                    playerDr15.release();
                }
                playerDr15 = MediaPlayer.create(this, R.raw.ato15);
                playerDr15.setVolume(volume, volume);
                playerDr15.start();
                break;
            case R.id.lbl16:
                if (playerDr16 != null) {
                    playerDr16.stop();
                    playerDr16.release();
                }
                playerDr16 = MediaPlayer.create(this, R.raw.ato16);
                playerDr16.setVolume(volume, volume);
                playerDr16.start();
                break;

        }
    }
    /**
     * Resets the play icon and clears the flag. Returning false tells MediaPlayer the error was
     * not handled, and in that case MediaPlayer calls the completion listener as well.
     */
    public final MediaPlayer.OnErrorListener errorListener =
            new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The play drawable is restored here so the button does not stay in a playing
                    // look once playback has failed.
                    playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    songPrepared = false;
                    return false;
                }
            };

    /**
     * The only place songPrepared becomes true; it fires once the player reaches the prepared
     * state after a load.
     */
    public final MediaPlayer.OnPreparedListener preparedListener =
            new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    songPrepared = true;
                }
            };

    /**
     * Runs at the end of the song, and also after an error that errorListener leaves unhandled. In
     * both cases it puts the play drawable back and marks the song as no longer prepared.
     */
    public final MediaPlayer.OnCompletionListener completionListener =
            new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    songPrepared = false;
                }
            };
}
