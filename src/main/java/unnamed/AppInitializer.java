package unnamed;

/**
 * The app's one initializer, created by App on start; initialized is set once App's startup
 * calls have run, before BaseApplication's own startup.
 */
public final class AppInitializer {
    public static AppInitializer instance;
    public static boolean initialized;
}
