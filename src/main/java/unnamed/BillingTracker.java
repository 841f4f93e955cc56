/*
 * runQuery calls its callback at once on the caller's thread and ignores productIds. This class
 * itself never adds anything to the public items list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase history of the app's products (items: their ids). Billing answers that nothing was
 * bought, so a query finds no purchases and then runs its callback.
 */
public final class BillingTracker {
    public final List<String> items = new ArrayList<>();

    public void runQuery(List<String> productIds, Runnable callback) {
        callback.run();
    }
}
