/*
 * Detaches a bound service by logging, removing the death recipient from its binder, and then
 * clearing the owner's service reference and bound flag.
 */
package unnamed;

public final class ServiceUnbinder extends ServiceTask {
    public final ServiceConnectionImpl connection;

    public ServiceUnbinder(ServiceConnectionImpl serviceConnectionImpl) {
        this.connection = serviceConnectionImpl;
    }

    @Override
    public final void unlinkService() {
        ServiceConnectionState serviceConnectionState = this.connection.owner;
        serviceConnectionState.logger.log("unlinkToDeath");
        // Unlinking must come before service is cleared, because service is the route to the
        // binder.
        serviceConnectionState.service.asBinder().unlinkToDeath(serviceConnectionState.deathRecipient, 0);
        ServiceConnectionState serviceConnectionState2 = this.connection.owner;
        serviceConnectionState2.service = null;
        serviceConnectionState2.bound = false;
    }
}
