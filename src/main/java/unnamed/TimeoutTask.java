/*
 * TimerTask that, when the timer fires, makes three calls through the owner's fields in a fixed
 * order.
 */
package unnamed;

import java.util.TimerTask;

public final class TimeoutTask extends TimerTask {
    public com.ironsource.lifecycle.a.a owner;

    public TimeoutTask(com.ironsource.lifecycle.a.a owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.a.b(owner.f);
        owner.c.c();
        owner.b.run();
    }
}
