/*
 * Callable with two behaviours chosen by kind. Kind 0 holds the u10's lock, passes the current
 * time in milliseconds and c.get().getUserAgent() to h on a.get(), and returns null. Any other
 * kind returns nx1.c().
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final int flag;
    public final Object value;

    public ConfigCallable(Object obj, int kind) {
        this.flag = kind;
        this.value = obj;
    }

    @Override
    public final Object call() {
        switch (this.flag) {
            case 0:
                u10 heartbeatPublisher = (u10) this.value;
                synchronized (heartbeatPublisher) {
                    heartbeatPublisher.a.get().h(System.currentTimeMillis(), heartbeatPublisher.c.get().getUserAgent());
                }
                return null;

            default:
                return ((nx1) this.value).c();
        }
    }
}
