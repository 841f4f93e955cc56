/*
 * Marks a sound-playing object and keeps a static helper that forwards a player's event data to a
 * MediaEventSource dispatcher.
 */
package unnamed;

/** Something that plays sounds and reports what happens to them. */
public interface SoundPlayer {

    final class Events {
        /** Hands an event of the player to the dispatcher (BassPadLeadSoundLoader default). */
        public static void dispatch(MediaEventSource.Dispatcher dispatcher, SoundPlayer player, EventData data) {
            dispatcher.onEvent(player, data);
        }
    }
}
