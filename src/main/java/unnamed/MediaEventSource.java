/*
 * Declares only the nested Dispatcher callback, which receives a SoundPlayer together with its
 * EventData.
 */
package unnamed;

/** Something whose playback events can be listened to. */
public interface MediaEventSource {

    /** Takes the events of a SoundPlayer. */
    interface Dispatcher {
        void onEvent(SoundPlayer player, EventData data);
    }
}
