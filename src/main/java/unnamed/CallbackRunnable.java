/*
 * Runnable that carries an index and a value to one of two targets, chosen by the action code.
 * Target and value are untyped and cast only when run, so they must match the action they were
 * built for.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final int index;
    public final Object value;

    public CallbackRunnable(int index, Object target, Object value, int action) {
        this.action = action;
        this.target = target;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                androidx.profileinstaller.b installer = (androidx.profileinstaller.b) this.target;
                int index = this.index;
                Object value = this.value;
                installer.c.b(index, value);
                return;
            }
            // Any action other than 0 treats target as a CopyOnWriteArraySet and value as the type
            // the static helper expects.
            default:
                com.applovin.exoplayer2.l.p.b((CopyOnWriteArraySet) this.target, this.index,
                        (com.applovin.exoplayer2.l.p.a) this.value);
                return;
        }
    }
}
