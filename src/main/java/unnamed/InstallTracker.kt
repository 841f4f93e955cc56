package unnamed

/** Hands the app's custom events to EventLogger (EventTask kind 3); CrashGuard can switch it off by its class. */
object InstallTracker
