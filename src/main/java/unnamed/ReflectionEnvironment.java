/*
 * At class load, checks whether the code runs on a real Android runtime by looking for a libcore
 * class and for the absence of Robolectric. Both results are cached in static fields, and any
 * lookup failure counts as the class being absent.
 */
package unnamed;

public final class ReflectionEnvironment {
  public static final Class<?> memoryClass;
  public static final boolean robolectricPresent;

  static {
    Class<?> clsMemoryClass = null;
    try {
      clsMemoryClass = Class.forName("libcore.io.Memory");
    } catch (Throwable ignored) {
    }

    memoryClass = clsMemoryClass;

    Class<?> clsRobolectric = null;
    try {
      clsRobolectric = Class.forName("org.robolectric.Robolectric");
    } catch (Throwable ignored) {
    }

    robolectricPresent = clsRobolectric != null;
  }

  public static boolean isRealAndroid() {
    return memoryClass != null && !robolectricPresent;
  }
}
