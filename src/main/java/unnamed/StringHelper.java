/*
 * Small string helpers, plus a mapping of state codes 1 to 4 to their names.
 */
package unnamed;

public final class StringHelper {
    public static String appendChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder appendAndBuffer(StringBuilder sb, String str, String str2, StringBuffer stringBuffer, String str3) {
        sb.append(str);
        sb.append(str2);
        // The whole builder, including any earlier contents, goes into the buffer. For example,
        // builder "a" with "b" and "c" adds "abc", and a new builder holding str3 is returned.
        stringBuffer.append(sb.toString());
        return new StringBuilder().append(str3);
    }

    public static int validateState(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        // Codes outside 1 to 4 end in a NullPointerException from throwing null.
        throw null;
    }

    public static String stateName(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "QUEUING";
        }
        if (i == 3) {
            return "QUEUED";
        }
        if (i == 4) {
            return "RUNNING";
        }
        // Unknown codes give the four-letter string "null", not a null reference.
        return "null";
    }
}
