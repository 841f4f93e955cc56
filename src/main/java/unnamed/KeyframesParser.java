/*
 * Reads the keyframes of one animated property from a JSON object, parsing each keyframe through
 * KeyframeReader from the value under "k" and skipping every other name. It then links
 * neighbouring keyframes so each one ends at the next one's start frame and, where missing, takes
 * the next one's start value.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class KeyframesParser {
   /**
    * Name table passed to selectName, where index 0 means the current name is "k".
    */
   public static JsonReaderOptions.Names keyKey;

   static {
      keyKey = JsonReaderOptions.Names.of("k");
   }

   public static ArrayList parseKeyframes(JsonReaderOptions reader, Composition composition, float scale, ValueParser valueParser, boolean multiDimensional) throws IOException {
      ArrayList keyframes = new ArrayList();
      // This path returns an empty list without reading the value and only records a warning on
      // the composition.
      if (reader.peek() == 6) {
         composition.addWarning("Lottie doesn't support expressions.");
         return keyframes;
      } else {
         reader.beginObject();

         while(reader.hasNext()) {
            if (reader.selectName(keyKey) != 0) {
               reader.skipValue();
            } else if (reader.peek() == 1) {
               reader.beginArray();

               // An array whose first element peeks as 7 is one value rather than a list of
               // keyframes, so it is parsed as a single keyframe with the fifth argument false.
               if (reader.peek() == 7) {
                  keyframes.add(KeyframeReader.parse(reader, composition, scale, valueParser, false, multiDimensional));
               } else {
                  // Otherwise each element is a separate keyframe, parsed with the fifth argument
                  // true.
                  while(reader.hasNext()) {
                     keyframes.add(KeyframeReader.parse(reader, composition, scale, valueParser, true, multiDimensional));
                  }
               }

               reader.endArray();
            } else {
               keyframes.add(KeyframeReader.parse(reader, composition, scale, valueParser, false, multiDimensional));
            }
         }

         reader.endObject();
         // An object with no "k" name reaches this call with an empty list.
         fillEndValues(keyframes);
         return keyframes;
      }
   }

   // Each keyframe ends where the next one starts; a last keyframe without values is dropped
   public static void fillEndValues(ArrayList keyframes) {
      // The list must hold at least one keyframe, because the last one is read at index size - 1.
      int index = 0;

      int size;
      int nextIndex;
      for(size = keyframes.size(); index < size - 1; ++index) {
         Keyframe current = (Keyframe)keyframes.get(index);
         nextIndex = index + 1;
         Keyframe next = (Keyframe)keyframes.get(nextIndex);
         // For example, start frames 0, 10 and 20 give the first two keyframes end frames 10 and
         // 20, and the last keeps its own.
         current.endFrame = next.startFrame;
         if (current.endValue == null) {
            Object startValue = next.startValue;
            if (startValue != null) {
               current.endValue = startValue;
               // A path keyframe creates its path here, once its end value has been filled in.
               if (current instanceof PathKeyframe) {
                  ((PathKeyframe)current).createPath();
               }
            }
         }
      }

      Keyframe last = (Keyframe)keyframes.get(size - 1);
      // A lone keyframe is kept even without values, so a list of one never becomes empty.
      if ((last.startValue == null || last.endValue == null) && keyframes.size() > 1) {
         keyframes.remove(last);
      }

   }
}
