package unnamed;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Adapter that picks the most-specific type for serialization */
public final class ReflectiveTypeAdapterWrapper<T> extends JsonValueAdapter<T> {
  public final Gson gson;
  public final JsonValueAdapter<T> delegate;
  public final Type type;

  public ReflectiveTypeAdapterWrapper(
      Gson gson, JsonValueAdapter<T> delegate, Type type) {
    this.gson = gson;
    this.delegate = delegate;
    this.type = type;
  }

  @Override
  public final T read(JsonReader in) throws IOException {
    return delegate.read(in);
  }

  @Override
  public final void write(JsonWriter out, T value) throws IOException {
    JsonValueAdapter<T> chosen = delegate;
    Type runtimeType = getRuntimeTypeIfMoreSpecific(type, value);
    // This is an identity compare. A value whose class is exactly the declared class keeps the
    // delegate with no adapter lookup.
    if (runtimeType != type) {
      JsonValueAdapter runtimeTypeAdapter = gson.getAdapter(new RuntimeTypeToken(runtimeType));
      if (runtimeTypeAdapter instanceof ReflectiveAdapterFactory.Adapter
          && !(delegate instanceof ReflectiveAdapterFactory.Adapter)) {
        // Only a reflective adapter exists for the runtime type, so prefer the one for the declared type
        chosen = delegate;
      } else {
        // Use the type adapter for runtime type
        chosen = (JsonValueAdapter<T>) runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  /**
   * Finds a compatible runtime type if it is more specific
   */
  private static Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
    // A null value keeps the declared type. So does a declared type that is not Object, a type
    // variable or a Class, which means parameterized types stay as declared.
    if (value != null
        && (type == Object.class
        || type instanceof TypeVariable
        || type instanceof Class)) {
      type = value.getClass();
    }
    return type;
  }
}
