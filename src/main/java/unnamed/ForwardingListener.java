/*
 * Holds one untyped target object for the player listener and declares no methods of its own.
 */
package unnamed;

/** Sound-pool listener of the stage; SoundLoadListener reaches the stage through target. */
public final class ForwardingListener implements SoundPoolPlayer.PlayerListener {
    public final Object target;

    public ForwardingListener(Object target) {
        this.target = target;
    }
}
