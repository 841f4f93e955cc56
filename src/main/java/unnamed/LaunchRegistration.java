/*
 * Starts an activity-result request through an ActivityResultRegistry. It looks up the request
 * code stored for this launcher's key and marks the key as launched. It then passes the code,
 * contract and input to the registry's b method. unregister removes the key from the registry.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Launcher registered under a key in an {@link ActivityResultRegistry}.
 */
public final class LaunchRegistration extends ActivityResultLauncher<Object> {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public LaunchRegistration(ActivityResultRegistry registry, String key,
                              ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void a(Object input) {
        Integer requestCode = registry.mKeyToRc.get(key);
        // A key with no request code in the registry's map fails at once with
        // IllegalStateException naming the contract and the input.
        if (requestCode == null) {
            throw new IllegalStateException(Strings.builder("Attempting to launch an unregistered "
                    + "ActivityResultLauncher with"
                    + " contract ").append(contract).append(" and input ").append(input)
                    .append(". You must ensure the "
                    + "ActivityResultLauncher is registered before"
                    + " calling launch().").toString());
        }
        // The key is marked as launched before the registry call and unmarked if that call throws,
        // so a failed launch leaves no launched key behind; the exception is then rethrown.
        registry.mLaunchedKeys.add(key);
        try {
            registry.b(requestCode, contract, input);
        } catch (Exception e) {
            registry.mLaunchedKeys.remove(key);
            throw e;
        }
    }

    @Override
    public final void unregister() {
        registry.unregister(key);
    }
}
