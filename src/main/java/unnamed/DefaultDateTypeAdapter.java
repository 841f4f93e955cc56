/*
 * A Gson type adapter that turns JSON strings into Date values and back. Reading tries each stored
 * format in order and then a fallback parser. A converter then maps the result to the target
 * subtype, while writing uses only the first format. DateFormat instances are not thread-safe, so
 * every parse and format locks the shared list.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class DefaultDateTypeAdapter<T extends Date> extends TypeAdapter {
    /**
     * Converts Date into an instance of a subclass of Date
     */
    public static abstract class DateConverter<T extends Date> {
        public final Class<T> type;

        public DateConverter(Class<T> type) {
            this.type = type;
        }

        public abstract T convert(Date value);

        public static final DateConverter<Date> IDENTITY = new DateConverter<Date>(Date.class) {
            @Override
            public Date convert(Date value) {
                return value;
            }
        };
    }

    /**
     * Entry 0 is always the US-locale format, which is used for writing and for toString. Later
     * entries are used only for reading.
     */
    public final ArrayList<DateFormat> formats = new ArrayList<>();
    public final DateConverter<T> converter;

    public DefaultDateTypeAdapter(DateConverter<T> converter, String datePattern) {
        this.converter = Objects.requireNonNull(converter);
        formats.add(new SimpleDateFormat(datePattern, Locale.US));
        // A default-locale copy is added only when the default locale differs from US, so the two
        // entries are never the same.
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(new SimpleDateFormat(datePattern));
        }
    }

    public DefaultDateTypeAdapter(DateConverter<T> converter, int style, int timeStyle) {
        this.converter = Objects.requireNonNull(converter);
        formats.add(DateFormat.getDateTimeInstance(style, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(style, timeStyle));
        }
        // At platform level 9 or higher, a further format from DateFormats.createDateTime is
        // appended.
        if (Platform.SDK_INT >= 9) {
            formats.add(DateFormats.createDateTime(style, timeStyle));
        }
    }

    @Override public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String dateStr = in.nextString();
        Date result = null;
        // The first format that parses without throwing wins. DateFormat.parse(String) need not
        // consume the whole string, so a matching prefix is accepted.
        synchronized (formats) {
            for (DateFormat format : formats) {
                try {
                    result = format.parse(dateStr);
                    break;
                } catch (ParseException e) {
                    // empty
                }
            }
        }

        // DateParser is tried from position 0 only when every format has failed. If it also fails,
        // the error becomes a DateParseException that names the string and the JSON path.
        if (result == null) {
            try {
                result = DateParser.parse(dateStr, new ParsePosition(0));
            } catch (ParseException e) {
                throw new DateParseException("Failed parsing '" + dateStr + "' as Date; at path " + in.getPreviousPath(), e);
            }
        }

        return converter.convert(result);
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        Date t = (Date) value;
        if (t == null) {
            out.nullValue();
            return;
        }

        // Writing always uses the US format, so the output does not change with the device locale.
        DateFormat dateFormat = formats.get(0);
        String format;
        synchronized (formats) {
            format = dateFormat.format(t);
        }

        out.value(format);
    }

    @Override public String toString() {
        DateFormat dateFormat = formats.get(0);
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ')';
        }
    }
}
