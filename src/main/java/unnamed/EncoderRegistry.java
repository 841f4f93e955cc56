/*
 * Finds an encoder for a data class by scanning a list of class/encoder pairs under the registry's
 * lock. It returns the first pair whose class is the requested class or a supertype of it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EncoderRegistry {
  public final ArrayList encoders = new ArrayList<>();

  @Nullable
  public final synchronized <Z> pz1<Z> getEncoder(@NonNull Class<Z> dataClass) {
    for (int i = 0, size = encoders.size(); i < size; i++) {
      EncoderEntry<?> entry = (EncoderEntry<?>) encoders.get(i);
      // The first match in list order wins, so an Object entry placed first would shadow all later
      // ones; null means no pair matched.
      if (entry.dataClass.isAssignableFrom(dataClass)) {
        return (pz1<Z>) entry.encoder;
      }
    }

    return null;
  }

  public static final class EncoderEntry<T> {
    public final Class<T> dataClass;
    public final pz1<T> encoder;

    public EncoderEntry(@NonNull Class<T> dataClass, @NonNull pz1<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }
  }
}
