package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Writes fields in protobuf wire format to out. Each field's tag comes from its Protobuf property,
 * and a field without one throws EncodingException.
 */
public final class ProtoWriter implements ValueWriter {
    /** Shared descriptor for map key encoding. */
    public static final JsonWriter2 KEY_DESCRIPTOR = new JsonWriter2(
            "key",
            ImmutableMaps.copyOf(MapUtils.singleton(Protobuf.class, new ProtobufConfig(1))));

    /** Shared descriptor for map value encoding. */
    public static final JsonWriter2 VALUE_DESCRIPTOR = new JsonWriter2(
            "value",
            ImmutableMaps.copyOf(MapUtils.singleton(Protobuf.class, new ProtobufConfig(2))));

    public static final UnknownContextEncoder UNKNOWN_CONTEXT = new UnknownContextEncoder();

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /** Stream the encoded bytes are written to. */
    public OutputStream out;

    /** Encoders looked up by the class of the value. */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    /**
     * Looked up only when no object encoder matches the exact class. Subclasses are not matched.
     */
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    // Reusable context instance, reused for every value encoder call.
    public final ProtoContext context = new ProtoContext(this);

    public ProtoWriter(ByteArrayOutputStream out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @NonNull
    @Override
    public ValueWriter writeObject(@NonNull JsonWriter2 field, @Nullable Object obj) throws IOException {
        return encodeValue(field, obj, true);
    }

    @NonNull
    @Override
    public ValueWriter writeBoolean(@NonNull JsonWriter2 field, boolean value) throws IOException {
        // Goes through writeInt, so false writes nothing at all.
        return writeInt(field, value ? 1 : 0);
    }

    @NonNull
    @Override
    public ValueWriter writeInt(@NonNull JsonWriter2 field, int value) throws IOException {
        // Always skips zero; use encodeInt with skipDefault false to force a zero.
        encodeInt(field, value, true);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeDouble(@NonNull JsonWriter2 field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    @NonNull
    @Override
    public ValueWriter writeLong(@NonNull JsonWriter2 field, long value) throws IOException {
        // Zero is never written here, whatever the caller wants.
        if (value != 0) {
            Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            // Tag shifted left 3 with wire type 0 (varint). For example, tag 3 gives the key byte
            // 0x18.
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            writeVarint64(value);
        }
        return this;
    }

    /* Shared helpers. */

    /** Maps each supported Java type to its dedicated encoding path and dispatches accordingly. */
    public final ProtoWriter encodeValue(@NonNull JsonWriter2 field, @Nullable Object value, boolean skipDefault) throws IOException {
        // Null values are skipped.
        if (value == null) return this;
        if (value instanceof CharSequence) {
            CharSequence str = (CharSequence) value;
            if (skipDefault && str.length() == 0) return this; // skip empty strings when requested.
            writeVarint32((tagOf(field) << 3) | 2); // wire type 2 (length-delimited) for strings.
            byte[] bytes = str.toString().getBytes(UTF8_CHARSET);
            writeVarint32(bytes.length);
            out.write(bytes);
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                // Every element is written under the same tag as a repeated field. Zero and empty
                // elements are kept.
                encodeValue(field, o, false); // re-enter for each element, ignoring skipDefault.
            }
        } else if (value instanceof Map) {
            for (Object o : ((Map<?, ?>) value).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                encodeNested(UNKNOWN_CONTEXT, field, entry, false); // encode entries as nested objects.
            }
        } else if (value instanceof Double) {
            encodeDouble(field, ((Double) value).doubleValue(), skipDefault); // handles wire type 1.
        } else if (value instanceof Float) {
            float floatValue = (Float) value;
            if (!skipDefault || floatValue != 0.0f) {
                writeVarint32((tagOf(field) << 3) | 5); // wire type 5 (32-bit fixed).
                byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array();
                out.write(bytes);
            }
        } else if (value instanceof Number) {
            // Integer, Long, Short and Byte all widen to long. A negative value such as -1
            // therefore becomes a 10-byte varint.
            long longValue = ((Number) value).longValue();
            if (!skipDefault || longValue != 0) {
                Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
                if (protobuf == null) {
                    throw new EncodingException("Field has no @Protobuf config");
                }
                writeVarint32(((ProtobufConfig) protobuf).tag << 3);
                writeVarint64(longValue);
            }
        } else if (value instanceof Boolean) {
            encodeInt(field, (Boolean) value ? 1 : 0, skipDefault); // treat booleans as integers.
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) return this;
            writeVarint32((tagOf(field) << 3) | 2); // length-delimited bytes.
            writeVarint32(bytes.length);
            out.write(bytes);
        } else {
            ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, field, value, skipDefault);
            } else {
                ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
                if (valueEncoder != null) {
                    // reuse shared context instance configured for this value.
                    context.embedded = false;
                    context.descriptor = field;
                    context.skipDefault = skipDefault;
                    valueEncoder.encode(value, context);
                } else {
                    if (value instanceof ProtoEnum) {
                        // Always skips a zero number, so an enum whose number is 0 writes nothing.
                        encodeInt(field, ((ProtoEnum) value).getNumber(), true);
                    } else if (value instanceof Enum) {
                        // Uses the ordinal, so reordering the constants changes the encoded
                        // values, and the first constant is omitted.
                        encodeInt(field, ((Enum) value).ordinal(), true);
                    } else {
                        // otherwise, encode with the fallback encoder.
                        encodeNested(fallbackEncoder, field, value, skipDefault);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Writes a double field and honors skipDefault semantics.
     *
     * @param field       descriptor providing the protobuf annotation for this value
     * @param value       raw double to write
     * @param skipDefault when {@code true}, omit the value if it is zero
     */
    public final void encodeDouble(@NonNull JsonWriter2 field, double value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0.0d) {
            writeVarint32((tagOf(field) << 3) | 1); // wire type 1 (64-bit).
            byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
            out.write(bytes);
        }
    }

    /**
     * Writes a 32-bit integer field, optionally skipping default (zero) values.
     *
     * @param field       descriptor carrying the field metadata
     * @param value       integer to emit
     * @param skipDefault when {@code true}, omit the value if it is zero
     */
    public final void encodeInt(@NonNull JsonWriter2 field, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            // A negative int goes out as 5 bytes here, but as 10 bytes through the Number path in
            // encodeValue.
            writeVarint32(value);
        }
    }

    /** Encodes nested objects by first counting their size with a counting stream and then writing bytes. */
    public final void encodeNested(ObjectEncoder objectEncoder, JsonWriter2 field, Object value, boolean skipDefault) throws IOException {
        long size;
        try (ByteCountingStream counter = new ByteCountingStream()) {
            OutputStream delegate = this.out;
            this.out = counter;
            try {
                objectEncoder.encode(value, this);
            } finally {
                // Restores the real stream even when the encoder throws.
                this.out = delegate;
            }
            size = counter.count;
        }
        // An empty nested message is omitted only when skipDefault is set.
        if (!skipDefault || size != 0) { // skip empty nested payloads unless forced.
            writeVarint32((tagOf(field) << 3) | 2);
            writeVarint64(size);
            objectEncoder.encode(value, this);
        }
    }

    /**
     * Throws EncodingException when the field has no Protobuf property.
     */
    public static int tagOf(JsonWriter2 field) {
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobuf).tag;
    }

    public final void writeVarint32(int value) throws IOException {
        // Little-endian groups of 7 bits, with the high bit meaning more follow. For example, 300
        // becomes 0xAC 0x02.
        while ((value & ~0x7F) != 0) { // while more than 7 bits remain set.
            out.write((value & 0x7F) | 0x80); // emit continuation byte.
            // The unsigned shift makes negatives end after 5 bytes instead of looping forever.
            value >>>= 7;
        }
        out.write(value & 0x7F);
    }

    public final void writeVarint64(long value) throws IOException {
        // The same scheme for 64 bits. For example, -1L takes 10 bytes.
        while ((value & ~0x7FL) != 0) {
            out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value & 0x7F);
    }
}
