/*
 * Reads an animated position from a JSON stream. parseAnimatableValue walks an object whose k key
 * holds either a keyframe list or one point, read by parseValueList, while x and y hold separate
 * float animations. A non-null k result wins over x and y. Expression values are skipped, and the
 * composition gets a warning.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class ContentParser {


    public static AnimatedPathValue parseValueList(JsonTokenReader reader, Composition composition) throws IOException {
        ArrayList keyframes = new ArrayList();
        // A peek result of 1 leads to the keyframe-list path; anything else is read as one point,
        // scaled by dpScale, and wrapped in a single entry.
        if (reader.peek() == 1) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean savedPos = reader.peek() == 3;

                KeyframeEntry keyframe = KeyframeReader.parse(reader, composition, ScreenMetrics.dpScale(), SplashCallback.INSTANCE, savedPos, false);
                keyframes.add(new PathKeyframeEntry(composition, keyframe));
            }
            reader.endArray();
            // End values are filled only once the whole list has been read.
            KeyframesParser.fillEndValues(keyframes);
        } else {
            keyframes.add(new KeyframeEntry(JsonValues.readPoint(reader, ScreenMetrics.dpScale())));
        }
        return new AnimatedPathValue(keyframes);
    }

    public static final JsonReaderOptions.Options KEYS = JsonReaderOptions.Options.of("k", "x", "y");

    public static AnimatedValue parseAnimatableValue(JsonTokenReader reader, Composition composition) throws IOException {
        boolean hasExpressions = false;
        AnimatedFloatValue yValue = null;
        AnimatedFloatValue xValue = null;
        AnimatedPathValue pathValue = null;
        reader.beginObject();
        // Loops until peek returns 4, skipping names outside KEYS together with their values.
        while (reader.peek() != 4) {
            int p = reader.selectName(KEYS);
            if (p == 0) {
                pathValue = parseValueList(reader, composition);
            } else if (p != 1) {
                if (p != 2) {
                    reader.skipName();
                    reader.skipValue();
                } else if (reader.peek() == 6) {
                    reader.skipValue();
                    hasExpressions = true;
                } else {
                    yValue = ValueParsers.parseFloat(reader, composition, true);
                }
            } else if (reader.peek() == 6) {
                reader.skipValue();
                hasExpressions = true;
            } else {
                xValue = ValueParsers.parseFloat(reader, composition, true);
            }
        }
        reader.endObject();
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        if (pathValue != null) {
            return pathValue;
        }
        // With no k entry, the result holds x and y, and either may be null.
        return new SplitPathValue(xValue, yValue);
    }


}
