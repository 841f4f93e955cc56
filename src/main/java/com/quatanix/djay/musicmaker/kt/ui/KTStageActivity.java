/*
 * Runs a drum-pad screen. It picks one of six kit layouts from an intent extra and loads each
 * pad's sounds into a shared sound-pool player in the background. The user can record hits, replay
 * them through a step sequencer, save them, browse saved records and play a backing song. onCreate
 * must run first, since it builds the sound player, recorder and sequencer that the click handlers
 * and LoadDrumsTask use. activeMode holds whichever listener is current and is switched by
 * onRecordClicked. When recording stops, the recorder's step list is handed to the sequencer, so
 * both then share one list.
 */
package com.quatanix.djay.musicmaker.kt.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.drum.drums.KTDrum;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.ClickHandler;
import unnamed.ConsentManager;
import unnamed.DrumSequencer;
import unnamed.DrumStep;
import unnamed.RemoteFlags;
import unnamed.ForwardingCallback;
import unnamed.ForwardingListener;
import unnamed.ItemClickListener;
import unnamed.LocaleHelper;
import unnamed.MenuClickListener;
import unnamed.PlaybackControls;
import unnamed.PlayModeListener;
import unnamed.PositionListener;
import unnamed.RecordFileFilter;
import unnamed.RecordingSession;
import unnamed.SampleAdapter;
import unnamed.SampleListDialog;
import unnamed.SoundPoolPlayer;
import unnamed.StopListener;
import unnamed.TextColorUtil;
import unnamed.BaseActivity;

/**
 * The click handlers below are public and take a single View, which is the signature that layout
 * onClick bindings need.
 */
public class KTStageActivity extends BaseActivity {
    /**
     * Its decimal text is the extras key that getLayoutForIndex reads; while it stays 0, the key
     * is "0".
     */
    public static int layoutExtraKey;
    /**
     * Set as the sequencer's listener in onCreate; onPlayClicked casts the listener back to
     * PlayCallback to reach the play button.
     */
    public final PlayCallback playCallback = new PlayCallback(this);
    /**
     * Hides the help overlay, so it needs onCreate to have found helpingLayer first.
     */
    public void letGo(View view) {
        this.helpingLayer.setVisibility(View.GONE);
    }
    /**
     * Fills drums and drumCount from the pad views inside drum_holder and starts loading their
     * sounds, off the main thread.
     */
    public final class LoadDrumsTask extends AsyncTask<Void, Void, Void> {
        public LoadDrumsTask() {
        }

        @Override
        public Void doInBackground(Void[] voids) {
            KTStageActivity kTStageActivity = KTStageActivity.this;
            KTDrum[] kTDrumArr;
            try {
                // Every child of drum_holder must be a KTDrum; any other view makes the cast fail,
                // and the catch below then leaves drums empty.
                RelativeLayout relativeLayout = (RelativeLayout) kTStageActivity.findViewById(R.id.drum_holder);
                int childCount = relativeLayout.getChildCount();
                // drumCount starts at the number of pads and grows by one for each pad with a
                // second sound; for example, 6 pads of which 2 have a second sound give 8.
                kTStageActivity.drumCount = childCount;
                kTDrumArr = new KTDrum[childCount];
                for (int i = 0; i < childCount; i++) {
                    kTDrumArr[i] = (KTDrum) relativeLayout.getChildAt(i);
                    kTDrumArr[i].setup();
                    KTDrum kTDrum = kTDrumArr[i];
                    SoundPoolPlayer soundPoolPlayer = kTStageActivity.drumSounds;
                    // load returns the id at once while decoding goes on in the background, so a
                    // sound may not be playable yet when this task ends.
                    kTDrum.soundId = soundPoolPlayer.soundPool.load(soundPoolPlayer.context, kTDrum.soundResId, 7);
                    KTDrum kTDrum2 = kTDrumArr[i];
                    // -1 marks a pad with no second sound; only other values load sound2Id and add
                    // to drumCount.
                    if (kTDrum2.sound2ResId != -1) {
                        SoundPoolPlayer soundPoolPlayer2 = kTStageActivity.drumSounds;
                        kTDrum2.sound2Id = soundPoolPlayer2.soundPool.load(soundPoolPlayer2.context, kTDrum2.sound2ResId, 7);
                        kTStageActivity.drumCount++;
                    }
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
                // On any failure the pads handled so far are dropped and drums becomes an empty
                // array, while drumCount keeps the count it had reached.
                kTDrumArr = new KTDrum[0];
            }
            // drums is assigned only here in this class, so it stays null until the first task
            // finishes its background work.
            kTStageActivity.drums = kTDrumArr;
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            KTStageActivity.this.loaded = false;
            super.onPreExecute();
        }
    }

    /**
     * Type of activeMode; stopListener, playMode and recordHandler are each assigned to it, so
     * each implements onSelected.
     */
    public interface OnPairSelectedListener {
        void onSelected(int x, int y);
    }

    /** Listener handed to the drum sequencer; keeps a reference to its activity. */
    public static final class PlayCallback implements DrumSequencer.StepCallback {
        /**
         * onPlayClicked reads activity.playButton through this field, so the icon change lands on
         * whichever view was clicked last.
         */
        public final KTStageActivity activity;

        public PlayCallback(KTStageActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Becomes activeMode when a recording starts while recordToggle is true.
     */
    public ForwardingCallback recordHandler = new ForwardingCallback(this);
    /**
     * Checked when recording starts, where true picks recordHandler over playMode; neither branch
     * of onRecordClicked changes its value.
     */
    public boolean recordToggle = false;

    public PositionListener positionListener = new PositionListener(this);

    /**
     * Collects events while its recording flag is true; onRecordClicked converts them into steps
     * when recording stops.
     */
    public RecordingSession recorder;
    /**
     * Replays steps through drumSounds; while its playing flag is set, recording cannot start, and
     * onPlayClicked stops it by removing handler messages with what 0.
     */
    public DrumSequencer drumPlayer;
    /**
     * Owns the SoundPool shared by the pad loader and the sequencer; onDestroy releases it.
     */
    public SoundPoolPlayer drumSounds;

    public ForwardingListener soundLoadListener = new ForwardingListener(this);
    /**
     * Backing-song controls built in onCreate; onActivityResult loads a new source into its
     * MediaPlayer, and onDestroy releases it.
     */
    public PlaybackControls songPlayer;

    /**
     * Starts as stopListener, is set to playMode or recordHandler while recording, and returns to
     * stopListener when recording stops.
     */
    public OnPairSelectedListener activeMode;
    public ImageView playButton;
    public ImageView recordButton;
    public ImageView playControl;
    public ImageView drumImageLeft;
    public ImageView drumImageRight;
    public ImageView toggleButton;
    public RelativeLayout toggleLayout;
    public RelativeLayout helpingLayer;
    /**
     * Set by onListFilesClicked just before showDialog(2); onPrepareDialog copies it into the list
     * adapter.
     */
    public File[] sampleFiles;
    /**
     * Text for dialog 0, set by onSaveClicked before the dialog is shown; both onCreateDialog and
     * onPrepareDialog read it.
     */
    public String saveMessage;
    public Animation drumAnimation;
    /**
     * Set when a recording is stopped; onSaveClicked needs it together with isRecordingStarted.
     */
    public boolean hasRecording;
    /**
     * Set when a recording starts and never cleared in this class, so after one stop both flags
     * stay true.
     */
    public boolean isRecordingStarted;
    /**
     * Cleared in LoadDrumsTask.onPreExecute before each load.
     */
    public boolean loaded = false;
    public int pendingLoads = 0;
    public PlayModeListener playMode = new PlayModeListener(this);

    public ClickHandler dialogListener = new ClickHandler(this, 0);

    public int drumCount = 0;

    public StopListener stopListener = new StopListener(this, 7);

    public KTDrum[] drums;

    public ItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK; the chosen song arrives in the "song_uri" extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            PlaybackControls playbackControls = this.songPlayer;
            String stringExtra = data.getStringExtra("song_uri");
            try {
                // The player is marked unprepared and reset first, because a MediaPlayer accepts a
                // new data source only from its idle state.
                playbackControls.isPrepared = false;
                if (playbackControls.mediaPlayer.isPlaying()) {
                    playbackControls.mediaPlayer.stop();
                }
                playbackControls.mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if the reset step failed; prepare() blocks until the song is ready, and
            // any failure only prints a stack trace.
            try {
                playbackControls.mediaPlayer.setDataSource(stringExtra);
                playbackControls.mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LocaleHelper.applyLocale(this);
        super.onCreate(bundle);
        // One try covers the whole setup, so an exception stops it at that point and leaves later
        // fields such as songPlayer unset.
        try {
            // Fullscreen, landscape, screen kept on, and volume keys bound to the music stream.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            try {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // The sound player, recorder and sequencer are built before the layout, and the
            // sequencer is given drumSounds, so pads and playback use one SoundPoolPlayer.
            this.drumSounds = new SoundPoolPlayer(this);
            this.drumSounds.listener = this.soundLoadListener;
            this.recorder = new RecordingSession();
            this.drumPlayer = new DrumSequencer();
            this.drumPlayer.soundPlayer = this.drumSounds;
            this.drumPlayer.listener = this.playCallback;
            this.activeMode = this.stopListener;
            this.drumAnimation = AnimationUtils.loadAnimation(this, R.anim.drum_animation);
            // The layout must be set before any findViewById call below; which kit it is comes
            // from the launching intent.
            setContentView(getLayoutForIndex());
            this.songPlayer = PlaybackControls.ControlsFactory.create(findViewById(R.id.song_player_controls), this);
            this.recordButton = (ImageView) findViewById(R.id.imageView1);
            this.playControl = (ImageView) findViewById(R.id.play_control);
            this.drumImageLeft = (ImageView) findViewById(R.id.imageView3);
            this.drumImageRight = (ImageView) findViewById(R.id.imageView4);
            this.helpingLayer = (RelativeLayout) findViewById(R.id.helping_layer);
            this.toggleLayout = (RelativeLayout) findViewById(R.id.toggsbtn);
            this.toggleButton = (ImageView) findViewById(R.id.togglebuttons);
            this.toggleLayout.setOnClickListener(new MenuClickListener(this, 1));
            // One LayoutParams sized 159x174 on a 1920x1080 design is shared by the five buttons;
            // on a 1280x720 screen that gives 106x116 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 159) / 1920, (getResources().getDisplayMetrics().heightPixels * 174) / 1080);
            this.recordButton.setLayoutParams(layoutParams);
            this.playControl.setLayoutParams(layoutParams);
            this.drumImageLeft.setLayoutParams(layoutParams);
            this.drumImageRight.setLayoutParams(layoutParams);
            this.toggleButton.setLayoutParams(layoutParams);
            View bannerArea = findViewById(R.id.include);
            // The banner shows only when the remote flag is on and consent is held; the early
            // return skips hiding it.
            if (RemoteFlags.isEnabled(this, "banner_rums_pad") && ConsentManager.hasConsent(this)) {
                AdManager.getInstance().loadBanner(this, getString(R.string.banner_rums_pad));
                bannerArea.setVisibility(View.VISIBLE);
                return;
            }
            bannerArea.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Dialog onCreateDialog(int i) {
        // Id 0 is the save-result dialog, and it is shown here directly before being returned.
        if (i == 0) {
            Dialog dialog2 = new Dialog(this, R.style.MaterialDialogSheet);
            dialog2.setContentView(R.layout.kt_save_dialog);
            // 767x440 of a 1920x1080 design, centred; on 1280x720 that is 511x293 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 767) / 1920, (getResources().getDisplayMetrics().heightPixels * 440) / 1080);
            layoutParams.gravity = Gravity.CENTER;
            dialog2.findViewById(R.id.layout).setLayoutParams(layoutParams);
            ((TextView) dialog2.findViewById(R.id.textView)).setText(this.saveMessage);
            dialog2.findViewById(R.id.ok).setOnClickListener(new ActionClickListener(dialog2, 1));
            dialog2.show();
            return dialog2;
        } else if (i != 2) {
            // Ids other than 0 and 2 go to the default handling.
            return super.onCreateDialog(i);
        } else {
            // Id 2 lists saved records. Adapter clicks go to dialogListener and row clicks go to
            // itemClickListener, while the files themselves arrive in onPrepareDialog.
            SampleListDialog sampleListDialog = new SampleListDialog(this);
            sampleListDialog.adapter.clickHandler = this.dialogListener;
            sampleListDialog.listView.setOnItemClickListener(this.itemClickListener);
            return sampleListDialog;
        }
    }

    @Override
    public final void onDestroy() {
        // The sound pool is released only if onCreate got as far as creating it.
        SoundPoolPlayer soundPoolPlayer = this.drumSounds;
        if (soundPoolPlayer != null) {
            soundPoolPlayer.soundPool.release();
        }
        PlaybackControls playbackControls = this.songPlayer;
        // If onCreate failed before songPlayer was set, the null access here throws and is caught,
        // so super.onDestroy still runs.
        try {
            if (playbackControls.mediaPlayer.isPlaying()) {
                playbackControls.mediaPlayer.stop();
            }
            playbackControls.mediaPlayer.reset();
            playbackControls.mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void onListFilesClicked(View view) {
        // Looks in Documents/drumset on shared storage and keeps only the files that
        // RecordFileFilter accepts.
        File[] listFiles = new File(TextColorUtil.concat(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)), File.separator, "drumset")).listFiles(new RecordFileFilter());
        // listFiles gives null when the folder is missing or cannot be read, and an empty array
        // when nothing matches; both cases get the same toast.
        if (listFiles == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_no_records_found), Toast.LENGTH_SHORT).show();
        } else if (listFiles.length < 1) {
            Toast.makeText(this, getResources().getString(R.string.toast_no_records_found), Toast.LENGTH_SHORT).show();
        } else {
            // sampleFiles must be set before showDialog(2), since onPrepareDialog hands it to the
            // adapter.
            this.sampleFiles = listFiles;
            showDialog(2);
        }
    }

    public void onPlayClicked(View view) {
        // The clicked view becomes playButton; while the sequencer's listener is this activity's
        // playCallback, both icon updates below change this same view.
        this.playButton = (ImageView) view;
        DrumSequencer drumSequencer = this.drumPlayer;
        // A second click while playing stops playback: pending handler messages with what 0 are
        // dropped, and the step index returns to 0.
        if (drumSequencer.playing) {
            drumSequencer.handler.removeMessages(0);
            drumSequencer.stepIndex = 0;
            drumSequencer.playing = false;
            DrumSequencer.StepCallback listener = drumSequencer.listener;
            if (listener != null) {
                ((PlayCallback) listener).activity.playButton.setImageResource(R.drawable.ic_play_drums);
            }
            this.playButton.setImageResource(R.drawable.ic_play_drums);
            return;
        }
        List<DrumStep> list = drumSequencer.steps;
        // Playback needs at least one recorded step and no recording in progress; each failed
        // condition is refused with its own toast.
        if (!(list != null && list.size() > 0)) {
            Toast.makeText(this, getResources().getString(R.string.toast_no_sample), Toast.LENGTH_SHORT).show();
        } else if (this.recorder.recording) {
            Toast.makeText(this, getResources().getString(R.string.toast_record_is_active), Toast.LENGTH_SHORT).show();
        } else {
            DrumSequencer drumSequencer2 = this.drumPlayer;
            // Playback starts from the first step, and playStep runs only after playing and
            // stepIndex have been set.
            drumSequencer2.stepIndex = 0;
            drumSequencer2.playing = true;
            DrumSequencer.StepCallback listener2;
            try {
                listener2 = drumSequencer2.listener;
            } catch (Exception e) {
                e.printStackTrace();
                listener2 = null;
            }
            if (listener2 != null) {
                ((PlayCallback) listener2).activity.playButton.setImageResource(R.drawable.ic_pause_drums);
            }
            drumSequencer2.playStep();
            this.playButton.setImageResource(R.drawable.ic_pause_drums);
        }
    }

    @Override
    public final void onPrepareDialog(int i, Dialog dialog) {
        if (dialog != null) {
            try {
                // Managed dialogs are created once per id, so the save text is refreshed here on
                // every later showDialog(0).
                if (i == 0) {
                    ((TextView) dialog.findViewById(R.id.textView)).setText(this.saveMessage);
                }
                // The adapter update and the super call run only when sampleFiles is set; for
                // dialog 0, this means super is skipped until a file list has been loaded.
                File[] fileArr = this.sampleFiles;
                if (fileArr != null) {
                    if (i == 2) {
                        SampleListDialog sampleListDialog = (SampleListDialog) dialog;
                        SampleAdapter sampleAdapter = sampleListDialog.adapter;
                        sampleAdapter.files = fileArr;
                        sampleAdapter.notifyDataSetChanged();
                    }
                    super.onPrepareDialog(i, dialog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRecordClicked(View view) {
        // A click while recording stops the take and converts it; otherwise the click starts a
        // take, unless the sequencer is playing.
        RecordingSession recordingSession = this.recorder;
        if (recordingSession.recording) {
            this.hasRecording = true;
            this.activeMode = this.stopListener;
            recordingSession.recording = false;
            // Turn the recorded hit times into delays to the next hit; the last hit gets -1.
            int i = 0;
            while (true) {
                ArrayList events = recordingSession.events;
                if (i < events.size()) {
                    ArrayList events2 = recordingSession.events;
                    DrumStep step = (DrumStep) events2.get(i);
                    ArrayList events3 = recordingSession.events;
                    // For example, hits at times 0, 250 and 700 become steps with delays 250, 450
                    // and -1. An empty event list leaves steps empty, which onPlayClicked later
                    // refuses to play.
                    if (i != events3.size() - 1) {
                        i++;
                        // Each step is a new DrumStep that copies drum and altDrum, so the
                        // recorded events are left unchanged.
                        recordingSession.current = new DrumStep();
                        DrumStep dS = recordingSession.current;
                        dS.drum = step.drum;
                        DrumStep current = recordingSession.current;
                        current.altDrum = step.altDrum;
                        DrumStep current2 = recordingSession.current;
                        ArrayList events4 = recordingSession.events;
                        Object o = events4.get(i);
                        current2.time = ((DrumStep) o).time - step.time;
                        ArrayList steps = recordingSession.steps;
                        DrumStep current3 = recordingSession.current;
                        steps.add(current3);
                    } else {
                        recordingSession.current = new DrumStep();
                        DrumStep current5 = recordingSession.current;
                        current5.drum = step.drum;
                        DrumStep current6 = recordingSession.current;
                        current6.altDrum = step.altDrum;
                        DrumStep current7 = recordingSession.current;
                        current7.time = -1L;
                        ArrayList steps2 = recordingSession.steps;
                        steps2.add(current7);
                        break;
                    }
                } else {
                    break;
                }
            }
            // The sequencer now holds the same list object as the recorder, not a copy.
            this.drumPlayer.steps = this.recorder.steps;
            this.recordButton.setImageResource(R.drawable.ic_record_drum);
            Toast.makeText(this, getResources().getString(R.string.Recoding_Stop), Toast.LENGTH_SHORT).show();
            this.recordButton.clearAnimation();
        } else if (this.drumPlayer.playing) {
            Toast.makeText(this, getResources().getString(R.string.toast_player_is_active), Toast.LENGTH_SHORT).show();
        } else {
            this.isRecordingStarted = true;
            this.activeMode = this.playMode;
            // recordToggle picks recordHandler over playMode; this branch leaves its value as it
            // was.
            if (this.recordToggle) {
                this.activeMode = this.recordHandler;
                this.recordToggle = true;
            } else {
                this.recordToggle = false;
            }
            // Fresh lists drop any earlier take; the sequencer keeps the old steps list until this
            // take is stopped.
            recordingSession.events = new ArrayList<>();
            recordingSession.steps = new ArrayList<>();
            recordingSession.recording = true;
            this.recordButton.setImageResource(R.drawable.ic_record_drum);
            Toast.makeText(this, getResources().getString(R.string.Recoding_Start), Toast.LENGTH_SHORT).show();
            this.recordButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        }
    }

    public void onSaveClicked(View view) {
        // Saving needs a take that was started and then stopped, with at least one step.
        if (this.isRecordingStarted && this.hasRecording) {
            ArrayList arrayList = this.recorder.steps;
            if (!(arrayList == null || arrayList.isEmpty())) {
                try {
                    // saveRecording returns the text for dialog 0; on IOException, a not-saved
                    // message is shown instead.
                    this.saveMessage = AdCallback.saveRecording(this.recorder.steps);
                    showDialog(0);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    this.saveMessage = getString(R.string.confirm_sample_not_saved);
                    showDialog(0);
                    return;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.toast_save_not_ready), Toast.LENGTH_SHORT).show();
            }
        } else if (this.isRecordingStarted) {
            // Reached when a take is running but has not been stopped yet.
            Toast.makeText(this, getResources().getString(R.string.Please_Stop_Recording), Toast.LENGTH_LONG).show();
        } else if (!this.hasRecording) {
            Toast.makeText(this, getResources().getString(R.string.toast_save_not_ready), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus, so while loaded stays false, each change starts a
        // new load task.
        if (!this.loaded) {
            new LoadDrumsTask().execute(new Void[0]);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public final int getLayoutForIndex() {
        // getInt returns 0 for a missing key, so a missing extra gives the basic kit, as does any
        // value outside 0 to 5.
        int i = getIntent().getExtras().getInt(String.valueOf(layoutExtraKey));
        if (i == 0) {
            return R.layout.kt_drum_basic;
        }
        if (i == 1) {
            return R.layout.kt_drum_concert;
        }
        if (i == 2) {
            return R.layout.kt_drum_doublebass;
        }
        if (i == 3) {
            return R.layout.kt_drum_electric;
        }
        if (i == 4) {
            return R.layout.kt_drum_jazz;
        }
        if (i == 5) {
            return R.layout.kt_drum_africa_new;
        }
        return R.layout.kt_drum_basic;
    }
}
