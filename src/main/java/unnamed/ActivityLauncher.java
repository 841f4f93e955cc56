/*
 * Launches one result contract through a shared ActivityResultRegistry, identified by a string
 * key. launch looks up the request code the registry stored for that key, marks the key as
 * launched, and then hands the code, contract and input to the registry. unregister only forwards
 * the key.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public final class ActivityLauncher extends ActivityResultLauncher<Object> {
    public final ActivityResultRegistry mRegistry;
    public final String mKey;
    public final ActivityResultContract mContract;

    public ActivityLauncher(ActivityResultRegistry registry,
                    String key,
                    ActivityResultContract contract) {
        mRegistry = registry;
        mKey = key;
        mContract = contract;
    }

    @Override
    public final void launch(Object input) {
        // A null code means the key is absent from mKeyToRc, and that case is reported below as an
        // unregistered launcher.
        Integer innerCode = mRegistry.mKeyToRc.get(mKey);
        if (innerCode != null) {
            mRegistry.mLaunchedKeys.add(mKey);
            try {
                mRegistry.onLaunch(innerCode, mContract, input);
            } catch (Exception e) {
                // Clearing the launched mark means a failed onLaunch does not leave the key
                // recorded as launched; the same exception is then rethrown unchanged.
                mRegistry.mLaunchedKeys.remove(mKey);
                throw e;
            }
        } else {
            throw new IllegalStateException("Attempting to launch an unregistered "
                    + "ActivityResultLauncher with contract " + mContract + " and input "
                    + input + ". You must ensure the ActivityResultLauncher is registered before"
                    + " calling launch().");
        }
    }

    @Override
    public final void unregister() {
        mRegistry.unregister(mKey);
    }

}
