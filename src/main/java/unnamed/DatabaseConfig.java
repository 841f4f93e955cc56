/*
 * Immutable bundle of database settings handed around as one object: context, optional name,
 * factory, callback, optional migration list, two executors and four flags. Its one piece of logic
 * decides from a version pair whether migration is allowed, using requireMigration and
 * allowDestructiveMigration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class DatabaseConfig {

    @NonNull
    public final b12.c callback;
    @NonNull
    public final Context context;
    @Nullable
    public final String name;
    @NonNull
    public final fg2.c factory;
    @Nullable
    public final List<b12.b> migrationContainer;
    @NonNull
    public final Executor queryExecutor;
    @NonNull
    public final Executor transactionExecutor;
    public final boolean allowMainThreadQueries;
    public final boolean multiInstanceInvalidation;
    public final boolean requireMigration;
    public final boolean allowDestructiveMigration;
    /**
     * The int argument becomes allowDestructiveMigration: 0 gives false, and any other value,
     * negative included, gives true. The migration ArrayList is stored by reference, not copied,
     * and may be null.
     */
    public DatabaseConfig(@NonNull Context context, @Nullable String name, @NonNull fg2.c factory,
            @NonNull b12.c callback,
            @Nullable ArrayList<b12.b> migrationContainer, boolean requireMigration,
            int allowDestructiveMigrationForAllTables, @NonNull Executor queryExecutor,
            @NonNull Executor transactionExecutor,  boolean allowMainThreadQueries,
            boolean multiInstanceInvalidation) {
        this.factory = factory;
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.migrationContainer = migrationContainer;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigration = allowDestructiveMigrationForAllTables != 0;
    }


    /**
     * A downgrade (fromVersion above toVersion) returns false when destructive migration is
     * allowed. Every other case, equal versions included, returns requireMigration.
     */
    public final boolean isMigrationAllowed(int fromVersion, int toVersion) {
        // Example: with destructive migration allowed, 5 to 3 gives false, while 3 to 5 or 3 to 3
        // gives requireMigration.
        if (fromVersion > toVersion && allowDestructiveMigration) {
            return false;
        }
        return requireMigration;
    }
}
