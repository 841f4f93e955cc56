/*
 * Streams values as JSON through one JsonWriter built over a Writer the caller supplies. The typed
 * field methods write a key followed by a primitive. writeObject dispatches on the value's runtime
 * type: it recurses for array, collection and map elements, and hands other classes to a
 * registered adapter, to enum handling or to the fallback adapter, each of which writes back
 * through this same writer. writeNamedValue pairs a key with writeObject and applies the null
 * policy. ensureOpen guards most writes against a context that may no longer be used.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes values through an Android JsonWriter, choosing the encoding from the runtime type of each
 * value.
 */
public final class JsonStreamValueWriter implements ValueWriter, JsonValueWriter {
    /**
     * Built once in the constructor over baseWriter; all output goes through it, so keys and
     * values appear in the order the calls are made.
     */
    public final JsonWriter writer;
    /**
     * Keyed by exact class; the constructor stores the caller's map itself, not a copy.
     */
    public final Map<Class<?>, ValueAdapter<?>> adapters;

    /**
     * Adapters here write the whole value themselves, including any braces.
     */
    public final Map<Class<?>, StreamAdapter<?>> streamAdapters;
    /**
     * Used for any non-null value that no earlier branch of writeObject matches, with braces
     * written around its output.
     */
    public final ValueAdapter<Object> fallbackAdapter;
    /**
     * Read only by writeNamedValue; writeObject(null) writes JSON null whatever this is set to.
     */
    public final boolean serializeNulls;
    /**
     * Starts true; ensureOpen throws once it is false.
     */
    public boolean open = true;

    public JsonStreamValueWriter(
            @NonNull final Writer baseWriter,
            @NonNull final HashMap<Class<?>, ValueAdapter<?>> adapters,
            @NonNull final HashMap<Class<?>, StreamAdapter<?>> streamAdapters,
            final FallbackValueAdapter fallbackAdapter,
            final boolean serializeNulls) {
        // JsonWriter starts with no indent, so the output is compact.
        this.writer = new JsonWriter(baseWriter);
        this.adapters = adapters;
        this.streamAdapters = streamAdapters;
        // Stored as a ValueAdapter of Object, which is the type the last branch of writeObject
        // calls.
        this.fallbackAdapter = fallbackAdapter;
        this.serializeNulls = serializeNulls;
    }

    @NonNull
    @Override
    public ValueWriter writeObject(@NonNull final JsonWriter2 field, @Nullable final Object value) throws IOException {
        // The field's name is written as the key, so the same null rule as writeNamedValue
        // applies.
        return writeNamedValue(value, field.name);
    }
    /**
     * JsonWriter writes a null string as JSON null.
     */
    @NonNull
    @Override
    public JsonValueWriter writeString(@Nullable final String value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }
    /**
     * Writes a bare value with no key, which is valid only as an array element, as a top-level
     * value or right after a name.
     */
    @NonNull
    @Override
    public JsonValueWriter writeBoolean(final boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeBoolean(@NonNull final JsonWriter2 field, final boolean value) throws IOException {
        final String name = field.name;
        ensureOpen();
        // Inside an object the key must be written before its value, so name() always comes first.
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }
    /**
     * The int goes through JsonWriter's long overload, so it is written as an integer with no
     * decimal point.
     */
    @NonNull
    @Override
    public ValueWriter writeInt(@NonNull JsonWriter2 field, final int value) throws IOException {
        final String name = field.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }
    /**
     * JsonWriter rejects NaN and infinite values unless it is lenient; this writer never sets
     * lenient, so such a value throws IllegalArgumentException.
     */
    @NonNull
    @Override
    public ValueWriter writeDouble(@NonNull JsonWriter2 field, final double value) throws IOException {
        final String name = field.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }
    /**
     * All 64 bits are written as decimal digits, so the text itself loses no precision.
     */
    @NonNull
    @Override
    public ValueWriter writeLong(@NonNull JsonWriter2 field, final long value) throws IOException {
        final String name = field.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    /**
     * Checks run in a fixed order: null, Number, arrays, Collection, Map, ValueAdapter,
     * StreamAdapter, Enum, then the fallback adapter. Adapter lookups use the exact runtime class,
     * so a subclass does not match its parent's adapter. Enums are tested after the adapters, so a
     * registered adapter for an enum class wins over name or number output.
     */
    @NonNull
    public JsonStreamValueWriter writeObject(@Nullable final Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return this;
        }
        // Number covers boxed Integer, Double, BigDecimal and the like; JsonWriter writes their
        // string form and rejects NaN and infinity unless it is lenient.
        if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        }
        // Primitive arrays need their own loops because they are not Object[]; other arrays take
        // the Object[] branch below.
        if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                final byte[] bytes = (byte[]) value;
                ensureOpen();
                // byte[] becomes one Base64 string with no line breaks rather than a JSON array,
                // e.g. 3 bytes give 4 characters.
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            // The array is opened before the element type is checked, so every branch below shares
            // one pair of brackets.
            writer.beginArray();
            // For example, an int array holding 1 and 2 is written as [1,2].
            if (value instanceof int[]) {
                final int[] ints = (int[]) value;
                for (final int intItem : ints) {
                    writer.value(intItem);
                }
            } else if (value instanceof long[]) {
                final long[] longs = (long[]) value;
                for (final long longItem : longs) {
                    ensureOpen();
                    writer.value(longItem);
                }
            } else if (value instanceof double[]) {
                final double[] doubles = (double[]) value;
                for (final double doubleItem : doubles) {
                    writer.value(doubleItem);
                }
            } else if (value instanceof boolean[]) {
                final boolean[] booleans = (boolean[]) value;
                for (final boolean booleanItem : booleans) {
                    writer.value(booleanItem);
                }
            } else if (value instanceof Number[]) {
                final Number[] numbers = (Number[]) value;
                for (final Number number : numbers) {
                    // Each element goes back through writeObject, so a null element is written as
                    // JSON null.
                    writeObject(number);
                }
            } else {
                // Each element recurses, so nested arrays, lists and maps become nested JSON.
                final Object[] array = (Object[]) value;
                for (final Object object : array) {
                    writeObject(object);
                }
            }
            writer.endArray();
            return this;
        }
        // Elements follow the collection's own iteration order; a HashSet, for example, gives no
        // fixed order.
        if (value instanceof Collection) {
            final Collection<?> collection = (Collection<?>) value;
            writer.beginArray();
            for (final Object item : collection) {
                writeObject(item);
            }
            writer.endArray();
            return this;
        }
        // Values go through writeNamedValue, so the serializeNulls policy also applies to map
        // entries.
        if (value instanceof Map) {
            final Map<?, ?> map = (Map<?, ?>) value;
            writer.beginObject();
            // Every key must be a String; a key of any other type raises EncodingException.
            for (final Map.Entry<?, ?> entry : map.entrySet()) {
                final Object key = entry.getKey();
                try {
                    writeNamedValue(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format(
                            "Only String keys are currently supported in maps, got %s of type %s instead.",
                            key,
                            key.getClass()), e);
                }
            }
            writer.endObject();
            return this;
        }
        // The adapter writes only the fields; the surrounding braces are written here.
        final ValueAdapter<?> valueCoder = adapters.get(value.getClass());
        if (valueCoder != null) {
            writer.beginObject();
            @SuppressWarnings({ "ConstantConditions", "unchecked" }) final ValueAdapter<Object> coder = (ValueAdapter<Object>) valueCoder;
            // This writer is passed to the adapter, so whatever the adapter writes lands between
            // the braces opened above.
            coder.write(value, this);
            writer.endObject();
            return this;
        }
        // A stream adapter writes the whole value itself, with no object wrapper added here.
        final StreamAdapter<?> streamCoder = streamAdapters.get(value.getClass());
        if (streamCoder != null) {
            @SuppressWarnings({ "unchecked", "ConstantConditions" }) final StreamAdapter<Object> coder = (StreamAdapter<Object>) streamCoder;
            // The adapter gets this writer and must produce a complete JSON value by itself.
            coder.write(value, this);
            return this;
        }
        if (value instanceof Enum<?>) {
            // A NumberedEnum is written as its number; any other enum is written as its constant
            // name.
            if (value instanceof NumberedEnum) {
                // For example, a NumberedEnum constant whose getNumber() returns 4 is written as
                // 4.
                final int number = ((NumberedEnum) value).getNumber();
                ensureOpen();
                writer.value(number);
            } else {
                writeString(((Enum) value).name());
            }
            return this;
        }
        // Anything not matched above goes to the fallback adapter inside an object.
        final ValueAdapter<Object> coder = fallbackAdapter;
        // Because of this last branch, every non-null value that does not throw produces some
        // output, at least {}.
        writer.beginObject();
        coder.write(value, this);
        writer.endObject();
        return this;
    }

    /**
     * For example, name "a" with a null value writes nothing when serializeNulls is true and
     * "a":null when it is false; with the value 5 it writes "a":5 either way.
     */
    @NonNull
    public JsonStreamValueWriter writeNamedValue(@Nullable final Object value, @NonNull final String name)
            throws IOException {
        // When this flag is set, null values are skipped entirely (no name is written).
        if (serializeNulls) {
            // With the flag set, a null value writes neither a key nor a value.
            if (value == null) {
                return this;
            }
            ensureOpen();
            writer.name(name);
            // The key comes before writeObject, so a value handled by an adapter becomes
            // "name":{...}.
            return writeObject(value);
        }
        // With the flag clear, a null value is written as an explicit JSON null after its key.
        ensureOpen();
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            return writeObject(value);
        }
        return this;
    }

    /**
     * Once open is false, every write through this writer throws IllegalStateException.
     */
    public void ensureOpen() throws IOException {
        // Declared to throw IOException, but the only failure it raises is the unchecked
        // IllegalStateException.
        if (!open) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
