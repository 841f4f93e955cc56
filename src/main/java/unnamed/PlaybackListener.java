/*
 * Callbacks for playback starting and stopping, either plain or with a name.
 */
package unnamed;

public interface PlaybackListener {
    void onPlay();
    void onStop();
    void onPlayNamed(String name);
    void onStopNamed(String name);
}
