/*
 * Groups small static helpers for building strings, formatting, logging through library methods
 * and mapping small integer codes. The instance factory delegates to FirebaseMessagingRegistrar.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class Utils implements InstanceFactory {
    /**
     * Example: SECONDS and 5 give a value of 5000 milliseconds stored under the name str.
     */
    public static com.applovin.impl.sdk.c.b newTimedValue(TimeUnit timeUnit, long j, String str) {
        long longValue = Long.valueOf(timeUnit.toMillis(j)).longValue();
        return com.applovin.impl.sdk.c.b.a(str, Long.valueOf(longValue));
    }

    /**
     * i only sets the builder's initial capacity and is not appended, so formatPair(16, "x", 3)
     * returns "x3".
     */
    public static String formatPair(int i, String str, int j) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(j);
        return sb.toString();
    }

    public static String concat(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * This helper and the next append to the caller's builder, so the added text stays in it after
     * return.
     */
    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStrChars(StringBuilder sb, String str, char c, char c2) {
        sb.append(str);
        sb.append(c);
        sb.append(c2);
        return sb.toString();
    }

    /**
     * Arrays.copyOf keeps the first i arguments and pads with null when i exceeds the array
     * length, so "%s %s" with {"a"} and 2 gives "a null". str2 is the message used if the result
     * is null.
     */
    public static String formatArgs(Object[] objArr, int i, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }

    public static void logMessage(String str, int i, String str2) {
        com.applovin.exoplayer2.l.q.c(str2, str + i);
    }

    public static void reportMessage(String str, String str2, String str3, com.applovin.impl.sdk.y yVar, String str4) {
        yVar.b(str4, str + str2 + str3);
    }

    /**
     * Codes 4 and 5 give true, 1 to 3 give false, and any other value throws NullPointerException
     * through throw null.
     */
    public static boolean isPositiveAlignment(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5) {
                            return true;
                        }
                        throw null;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Maps 1 to 1 and 2 to 2; any other value throws NullPointerException.
     */
    public static int toSimpleCode(int i) {
        if (i != 1) {
            if (i == 2) {
                return 2;
            }
            throw null;
        }
        return 1;
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    public static void checkNull(Object obj) {
        if (obj == null) {
            return;
        }
        throw new ClassCastException();
    }

    /**
     * Codes 1 to 8 map to names. Any other value returns the four-letter string "null", not a null
     * reference.
     */
    public static String constraintName(int i) {
        String str;
        switch (i) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                str = "null";
                return str;
        }
    }

    @Override
    public Object create(ComponentLookup componentLookup) {
        // Builds the instance by passing the lookup to FirebaseMessagingRegistrar's static
        // factory.
        return FirebaseMessagingRegistrar.a(componentLookup);
    }
}
