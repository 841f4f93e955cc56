/*
 * Builds a new ManagedExecutor on each get call from five providers, pulling every dependency
 * again each time, so whether instances are shared depends on the providers themselves.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<DispatchGroup> dispatchGroupProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SynchronizationGuard> guardProvider;

    /**
     * The work scheduler has to come from a LazyProvider; the other four are raw Providers.
     */
    public ProviderFactory(Provider executorProvider, Provider dispatchGroupProvider, LazyProvider workSchedulerProvider, Provider eventStoreProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.dispatchGroupProvider = dispatchGroupProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        return new ManagedExecutor(this.executorProvider.get(), this.dispatchGroupProvider.get(), this.workSchedulerProvider.get(), this.eventStoreProvider.get(), this.guardProvider.get());
    }
}
