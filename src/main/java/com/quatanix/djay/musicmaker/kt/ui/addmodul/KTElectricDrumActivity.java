/*
 * A drum-pad screen that loads sixteen short clips from raw resources into separate MediaPlayer
 * fields when it is created. It attaches a click listener object, built from this activity and an
 * integer, to each of sixteen image views, the switch button, the back arrow, the load button and
 * the play button. A separate songPlayer plays a background track: onActivityResult resets it and
 * prepares it from a URI string. Three inner listener classes keep songReady and the play icon in
 * step with it. The back key releases every pad player and nulls its field, and onDestroy releases
 * songPlayer and any pad player still held.
 */
package com.quatanix.djay.musicmaker.kt.ui.addmodul;

import android.app.Activity;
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
import unnamed.ClickDispatcher2;
import unnamed.ClickDispatcher3;
import unnamed.ClickHandler;
import unnamed.ConsentManager;
import unnamed.DrumClickListener;
import unnamed.DrumPadClickListener;
import unnamed.ElectricDrumClickListener;
import unnamed.RemoteFlags;
import unnamed.Kick1ClickListener;
import unnamed.Kick2ClickListener;
import unnamed.LabelClickListener;
import unnamed.LocaleHelper;
import unnamed.ScreenClickListener;
import unnamed.SelectSongClickListener;
import unnamed.Snare2ClickListener;
import unnamed.SongClickListener;
import unnamed.SwitchClickListener;

public class KTElectricDrumActivity extends BaseActivity {

    /**
     * One player per pad sound, assigned in onCreate by MediaPlayer.create, which returns null
     * when creation fails. Because of that, and because onBackPressed nulls them, every teardown
     * path checks each field for null first.
     */
    public MediaPlayer tom1Player;
    public MediaPlayer tom2Player;
    public MediaPlayer tom3Player;
    public MediaPlayer cymbal1Player;
    public MediaPlayer cymbal2Player;

    public MediaPlayer ride1Player;
    public MediaPlayer ride2Player;
    public MediaPlayer percussion2Player;
    public MediaPlayer percussion1Player;
    public MediaPlayer hihatPedalPlayer;

    public MediaPlayer hihatOpenPlayer;
    public MediaPlayer hihatClosePlayer;
    public MediaPlayer kick1Player;
    public MediaPlayer kick2Player;
    public MediaPlayer snare1Player;
    public MediaPlayer snare2Player;
    public LinearLayout switchButton;
    /**
     * Sixteen pad views, each found in onCreate and given its own listener instance, so they must
     * exist in the layout before wiring.
     */
    public ImageView label1;
    public ImageView label2;
    public ImageView label3;
    public ImageView label4;
    public ImageView label5;
    public ImageView label6;
    public ImageView label7;
    public ImageView label8;
    public ImageView label9;
    public ImageView label10;

    public ImageView label11;
    public ImageView label12;
    public ImageView label13;
    public ImageView label14;
    public ImageView label15;
    public ImageView label16;

    /**
     * Listener objects are built at field initialisation, so they already exist when onCreate
     * registers them on songPlayer.
     */
    public PlaybackCompletionListener onCompletionListener = new PlaybackCompletionListener();
    public PlaybackPreparedListener onPreparedListener = new PlaybackPreparedListener();
    /**
     * True only after the prepared callback. It is cleared on a new song selection, on a playback
     * error and on completion.
     */
    public boolean songReady = false;
    public ImageView playSongButton;
    /**
     * Created with the activity and never reassigned, so it is never null. Each new selection
     * reuses it through reset() rather than building a new player.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    public static final int DEFAULT_INDEX = 0;
    public float volume = 1.0F;
    public Boolean isSwitched = false;
    public PlaybackErrorListener onErrorListener = new PlaybackErrorListener();


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String uri = data.getStringExtra("song_uri");
            // Cleared before the old track is dropped, so songReady is false while the new source
            // is loading or if it fails to load.
            songReady = false;
            if (songPlayer.isPlaying()) songPlayer.stop();

            // reset() returns the player to the Idle state, which setDataSource requires, whether
            // the previous track was playing, stopped, completed or errored.
            songPlayer.reset();
            try {
                // Synchronous prepare on the calling thread. A null or unreadable URI throws here
                // and is only printed, leaving the player unprepared and songReady false.
                songPlayer.setDataSource(uri);
                songPlayer.prepare();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onBackPressed() {
        if (cymbal1Player != null) {
            // stop, release, then null: the null lets onDestroy's loop skip a player that has
            // already been released.
            cymbal1Player.stop();
            cymbal1Player.release();
            cymbal1Player = null;
        }
        if (cymbal2Player != null) {
            cymbal2Player.stop();
            cymbal2Player.release();
            cymbal2Player = null;
        }
        if (ride1Player != null) {
            ride1Player.stop();
            ride1Player.release();
            ride1Player = null;
        }
        if (ride2Player != null) {
            ride2Player.stop();
            ride2Player.release();
            ride2Player = null;
        }
        if (tom1Player != null) {
            tom1Player.stop();
            tom1Player.release();
            tom1Player = null;
        }
        if (tom2Player != null) {
            tom2Player.stop();
            tom2Player.release();
            tom2Player = null;
        }
        if (tom3Player != null) {
            tom3Player.stop();
            tom3Player.release();
            tom3Player = null;
        }
        if (hihatPedalPlayer != null) {
            hihatPedalPlayer.stop();
            hihatPedalPlayer.release();
            hihatPedalPlayer = null;
        }
        if (percussion2Player != null) {
            percussion2Player.stop();
            percussion2Player.release();
            percussion2Player = null;
        }
        if (percussion1Player != null) {
            percussion1Player.stop();
            percussion1Player.release();
            percussion1Player = null;
        }
        if (hihatOpenPlayer != null) {
            hihatOpenPlayer.stop();
            hihatOpenPlayer.release();
            hihatOpenPlayer = null;
        }if (hihatClosePlayer != null) {
            hihatClosePlayer.stop();
            hihatClosePlayer.release();
            hihatClosePlayer = null;
        }
        if (kick1Player != null) {
            kick1Player.stop();
            kick1Player.release();
            kick1Player = null;
        }
        if (kick2Player != null) {
            kick2Player.stop();
            kick2Player.release();
            kick2Player = null;
        }
        if (snare1Player != null) {
            snare1Player.stop();
            snare1Player.release();
            snare1Player = null;
        }
        if (snare2Player != null) {
            snare2Player.stop();
            snare2Player.release();
            snare2Player = null;
        }
        // The song player is only stopped here, not released, and the icon is restored only if it
        // was playing. onDestroy does the release.
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
            playSongButton.setImageResource(R.drawable.ic_play_music_drums);
        }

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityInit.setup(this);
        LocaleHelper.apply(this);
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.kt_activity_electric_drum);

        ImageView back = findViewById(R.id.back3);
        back.setOnClickListener(new ElectricDrumClickListener(this,0));

        findViewById(R.id.lbltitle1).setSelected(true);

        // Each create call both loads and prepares its clip, so these sixteen players are ready to
        // start without a separate prepare call.
        cymbal1Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.acymbal1);
        cymbal2Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.acymbal2);
        ride1Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.aride1);
        ride2Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.aride2);

        tom1Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.atom1);
        tom2Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.atom2);
        tom3Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.atom3);
        hihatPedalPlayer = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.ahhatpedal);
        percussion2Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.apercussion2);

        percussion1Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.apercussion1);
        hihatOpenPlayer = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.ahhatopen);
        hihatClosePlayer = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.ahhatclose);
        kick1Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.akick1);
        kick2Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.akick2);
        snare1Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.asnare1);
        snare2Player = MediaPlayer.create(KTElectricDrumActivity.this, R.raw.asnare2);
        switchButton=findViewById(R.id.switch_btn);
        label1=findViewById(R.id.lbl1);
        label2=findViewById(R.id.lbl2);
        label3=findViewById(R.id.lbl3);
        label4=findViewById(R.id.lbl4);
        label5=findViewById(R.id.lbl5);
        label6=findViewById(R.id.lbl6);
        label7=findViewById(R.id.lbl7);
        label8=findViewById(R.id.lbl8);
        label9=findViewById(R.id.lbl9);
        label10=findViewById(R.id.lbl10);
        label11=findViewById(R.id.lbl11);
        label12=findViewById(R.id.lbl12);
        label13=findViewById(R.id.lbl13);
        label14=findViewById(R.id.lbl14);
        label15=findViewById(R.id.lbl15);
        label16=findViewById(R.id.lbl16);

        // Several listener classes appear twice with different integers: LabelClickListener with 0
        // and 1, ElectricDrumClickListener with 0 on the back arrow and 1 here, DrumClickListener
        // with 1 here and 0 on load_song, and SongClickListener with 1 here and 0 on play_song.
        label1.setOnClickListener(new LabelClickListener(this,0));
        label2.setOnClickListener(new ScreenClickListener(this, 2));
        label3.setOnClickListener(new ClickDispatcher(this, 2));
        label4.setOnClickListener(new ClickDispatcher2(this, 2));
        label5.setOnClickListener(new ClickDispatcher3(this, 2));
        label6.setOnClickListener(new SwitchClickListener(this, 1));
        label7.setOnClickListener(new ElectricDrumClickListener(this,1));
        label8.setOnClickListener(new DrumClickListener(this,1));
        label9.setOnClickListener(new SongClickListener(this,1));
        label10.setOnClickListener(new LabelClickListener(this,1));
        label11.setOnClickListener(new DrumPadClickListener(this,0));
        label12.setOnClickListener(new ClickHandler(this,1));
        label13.setOnClickListener(new Kick1ClickListener(this,1));
        label14.setOnClickListener(new Kick2ClickListener(this, 2));
        label15.setOnClickListener(new SelectSongClickListener(this,1));
        label16.setOnClickListener(new Snare2ClickListener(this, 3));
        switchButton.setOnClickListener(new ActionClickListener(this,2));





        // Registered in onCreate, before any song source is set, so the first selection's
        // callbacks already update songReady and the icon.
        songPlayer.setOnPreparedListener(onPreparedListener);
        songPlayer.setOnErrorListener(onErrorListener);
        songPlayer.setOnCompletionListener(onCompletionListener);
        LinearLayout getSong = findViewById(R.id.load_song);
        getSong.setOnClickListener(new DrumClickListener(this,0));

        playSongButton =  findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new SongClickListener(this,0));
        RelativeLayout layout;
        layout = findViewById(R.id.include);



        // The && short-circuits, so the consent check runs only when the remote flag is on. The
        // banner loads and the container shows only when both are true.
        if (RemoteFlags.isEnabled(this, "banner_rums_pad")
                && ConsentManager.hasConsent(this)) {
            AdManager.getInstance().loadBanner(
                    this, getString(R.string.banner_rums_pad));
            layout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the ad container takes no layout space when no banner
            // is loaded.
            layout.setVisibility(View.GONE);
        }



    }


    @Override
    public final void onDestroy() {
        if (songPlayer.isPlaying()) songPlayer.stop();
        songPlayer.reset();
        songPlayer.release();
        // The pad players that the back key did not release (a rotation or another exit) go too.
        for (MediaPlayer pad : new MediaPlayer[]{cymbal1Player, cymbal2Player, ride1Player, ride2Player, tom1Player, tom2Player, tom3Player, hihatPedalPlayer,
                percussion2Player, percussion1Player, hihatOpenPlayer, hihatClosePlayer, kick1Player, kick2Player, snare1Player, snare2Player}) if (pad != null) pad.release();
        // The superclass teardown runs last, after every player owned here has been released.
        super.onDestroy();
    }





    /**
     * Returns false, which under the MediaPlayer contract means the error is treated as unhandled
     * and the completion listener is then called. An error therefore sets the drum play icon here
     * and is followed by the completion listener's icon.
     */
    class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play_music_drums);
            songReady = false;
            return false;
        }
    }

    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer player) {
            // Completion sets a different drawable from the one set by the error listener and the
            // back key.
            playSongButton.setImageResource(R.drawable.record_play_my_music);
            songReady = false;
        }
    }


    /**
     * Sets songReady to true once songPlayer reports it is prepared. This is the only place in
     * this class that sets the flag to true.
     */
    class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer player) {
            songReady = true;
        }
    }


}
