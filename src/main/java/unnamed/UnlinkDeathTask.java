/*
 * Detaches the manager's death recipient from its service binder, then clears service and bound.
 * It has no error callback, so if unlinking throws, SafeRunnable drops the exception and both
 * fields keep their values.
 */
package unnamed;

public final class UnlinkDeathTask extends SafeRunnable {
    public final ServiceBinder owner;

    public UnlinkDeathTask(ServiceBinder serviceBinder) {
        this.owner = serviceBinder;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager manager = this.owner.manager;
        manager.logger.d("unlinkToDeath");
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        ServiceConnectionManager current = this.owner.manager;
        current.service = null;
        current.bound = false;
    }
}
