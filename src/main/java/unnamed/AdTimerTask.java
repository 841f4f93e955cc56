/*
 * Timer task that calls a() on its listener each time a java.util.Timer runs it.
 */
package unnamed;

import java.util.TimerTask;

public final class AdTimerTask extends TimerTask {
    public com.ironsource.mediationsdk.c.a listener;

    public AdTimerTask(final com.ironsource.mediationsdk.c.a listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.a();
    }
}
