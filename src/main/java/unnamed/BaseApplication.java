package unnamed;

import android.app.Application;

/**
 * Application base: sets up the remote config, then runs the app's startup steps in order.
 * onReady runs only when AppInitializer has been initialized by then.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RemoteConfigClient.initialize(this);
        onPreInit();
        if (AppInitializer.initialized) {
            onReady();
        }
        onPostInit();
    }

    public abstract void onPreInit();

    public abstract void onReady();

    public abstract void onPostInit();
}
