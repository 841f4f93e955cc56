/*
 * Gathers unrelated static helpers and one encoder entry point. The helpers build lists, score
 * runs of equal cells in a byte grid, lazily create a device id that is persisted in shared
 * preferences, build an image upload request from a file or content Uri, and look up serializers
 * by trying caches before building one from a module. encode is the only instance method. It
 * creates a fresh Writer2 on every call, picks it by the format's ordinal, and hands the whole
 * request to it, so no writer state carries over between calls.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.UUID;

public class MultiFormatWriter implements Writer2 {

  /**
   * Lowered by decrementCounter, which stops at zero.
   */
  public static int counter;
  public static volatile LazyValue lazyValue;
  public static volatile LazyEntry lazyEntry;
  public static final Marker NO_DECISION = new Marker("NO_DECISION", 2);
  /**
   * One-element attribute array holding the platform orientation attribute, in the shape that
   * styled-attribute lookups take.
   */
  public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
  /**
   * Shared instance, separate from the new Format10Writer that encode creates for ordinal 10.
   */
  public static final Format10Writer FORMAT_10_WRITER = new Format10Writer();

  public static final void addSuppressed(Throwable e, Throwable exception) {
    Intrinsics.checkNotNullParameter(e, "<this>");
    Intrinsics.checkNotNullParameter(exception, "exception");
    // Throwable.addSuppressed rejects a throwable suppressing itself with
    // IllegalArgumentException, so the same instance is skipped here.
    if (e != exception) {
      SuppressionSupport.INSTANCE.addSuppressed(e, exception);
    }
  }

  /** Penalizes runs of five or more equal cells along rows or columns. */
  public static int lengthPenalty(ByteGrid matrix, boolean horizontal) {
    // Horizontal mode walks each row (cells[row][column]) from left to right. Vertical mode walks
    // each column from top to bottom, so the outer and inner limits swap with the direction.
    int outerLimit = horizontal ? matrix.height : matrix.width;
    int innerLimit = horizontal ? matrix.width : matrix.height;
    byte[][] cells = matrix.cells;
    int penalty = 0;
    for (int outer = 0; outer < outerLimit; outer++) {
      // previous starts at -1 and runLength at 0, so the first cell of each line opens a run of
      // length 1. Runs never continue from one line into the next.
      byte previous = -1;
      int runLength = 0;
      for (int inner = 0; inner < innerLimit; inner++) {
        byte current;
        if (horizontal) {
          current = cells[outer][inner];
        } else {
          current = cells[inner][outer];
        }
        if (current == previous) {
          runLength++;
        } else {
          // A run ends when the value changes. Only runs of 5 or more are passed to IntSums.add
          // with -5, 3 and the old penalty. Example: cells 1,1,1,1,1,1,0 form a run of 6, which is
          // scored when the 0 arrives; the 0 then starts a new run of 1.
          if (runLength >= 5) {
            penalty = IntSums.add(runLength, -5, 3, penalty);
          }
          runLength = 1;
          previous = current;
        }
      }
      // A run that reaches the end of the line never hits the change branch, so it is scored here.
      if (runLength >= 5) {
        penalty = IntSums.add(runLength, -5, 3, penalty);
      }
    }
    return penalty;
  }

  public static final ArrayList arrayListOf(Object... elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    // No elements gives a new empty list. Otherwise the array is wrapped in ArrayCollection and
    // copied by the ArrayList constructor, so the result is resizable in both cases.
    return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new ArrayCollection(elements, true));
  }

  public static final byte lookupByte(char c) {
    // Only chars below '~' index the table. '~' and every char above it map to 0 without touching
    // the table.
    return c < '~' ? ByteTables.LOOKUP[c] : (byte) 0;
  }

  public static void decrementCounter() {
    int value = MultiFormatWriter.counter;
    // The counter never goes below zero: at 0 the call does nothing.
    if (value > 0) {
      value--;
      MultiFormatWriter.counter = value;
    }
  }

  /** Returns the stored anonymous device id, creating and saving one on first use. */
  public static String getAnonymousAppDeviceGuid(Context context) {
    // Double-checked: the unlocked read skips the lock once an id exists, and the second read
    // under the lock stops two threads from both loading or generating an id.
    if (AnonymousIdHolder.getId() == null) {
      synchronized (AnonymousIdHolder.getLock()) {
        if (AnonymousIdHolder.getId() == null) {
          // Loads an id saved by an earlier run; this is null on first use.
          String stored = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
              .getString("anonymousAppDeviceGUID", null);
          // Each write to the holder is skipped while CrashGuard reports the holder as crashing. A
          // Throwable from the write is handed to CrashGuard.
          if (!CrashGuard.isCrashing(AnonymousIdHolder.class)) {
            try {
              AnonymousIdHolder.id = stored;
            } catch (Throwable t) {
              CrashGuard.handleThrowable(AnonymousIdHolder.class, t);
            }
          }
          // Only when nothing was stored is a random UUID with a fixed suffix created. It is saved
          // with apply(), which writes the preferences asynchronously.
          if (AnonymousIdHolder.getId() == null) {
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()");
            String generated = Intrinsics.stringPlus(uuid, "XZ");
            if (!CrashGuard.isCrashing(AnonymousIdHolder.class)) {
              try {
                AnonymousIdHolder.id = generated;
              } catch (Throwable t) {
                CrashGuard.handleThrowable(AnonymousIdHolder.class, t);
              }
            }
            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                .putString("anonymousAppDeviceGUID", AnonymousIdHolder.getId()).apply();
          }
        }
      }
    }
    String id = AnonymousIdHolder.getId();
    // If the guarded writes were skipped, the holder can still be null here, and the caller then
    // gets IllegalStateException instead of a null id.
    if (id == null) {
      throw new IllegalStateException("Required value was null.".toString());
    }
    return id;
  }

  public static final int lastIndex(List list) {
    Intrinsics.checkNotNullParameter(list, "<this>");
    // An empty list gives -1.
    return list.size() - 1;
  }

  public static final List singletonListOf(Object o) {
    List list = Collections.singletonList(o);
    Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
    return list;
  }

  public static final List listOf(Object... elements) {
    Intrinsics.checkNotNullParameter(elements, "elements");
    // An empty array maps to the shared EmptyListValue instance, not to a new list.
    return elements.length > 0 ? ArrayViews.asList(elements) : EmptyListValue.INSTANCE;
  }

  /** Builds an upload request for a file:// or content:// image. */
  public static final GraphRequest newStagingResourceRequest(AccessToken token, Uri uri, RequestCallback callback)
      throws FileNotFoundException {
    HttpVerb method = HttpVerb.POST;
    String path = uri.getPath();
    // A file Uri with a path is opened read-only and uploaded through a file descriptor. A content
    // Uri is passed as the Uri itself, and any other scheme throws SdkException. Both upload
    // routes POST a one-entry bundle under "file" to the same graph path.
    if (StringMatch.matches("file", uri.getScheme()) && path != null) {
      // A missing file throws FileNotFoundException.
      ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
      GraphRequest.ParcelableResourceWithMimeType resource = new GraphRequest.ParcelableResourceWithMimeType<>(descriptor);
      Bundle parameters = new Bundle(1);
      parameters.putParcelable("file", resource);
      return new GraphRequest(token, "me/staging_resources", parameters, method, callback, 32);
    }
    if (!StringMatch.matches("content", uri.getScheme())) {
      throw new SdkException("The image Uri must be either a file:// or content:// Uri");
    }
    GraphRequest.ParcelableResourceWithMimeType resource = new GraphRequest.ParcelableResourceWithMimeType<>(uri);
    Bundle parameters = new Bundle(1);
    parameters.putParcelable("file", resource);
    return new GraphRequest(token, "me/staging_resources", parameters, method, callback, 32);
  }

  public static final List compactList(List list) {
    int size = list.size();
    // Size 0 becomes the shared empty list and size 1 becomes an immutable singleton. Longer lists
    // are returned unchanged.
    if (size != 0) {
      if (size == 1) {
        list = singletonListOf(list.get(0));
      }
    } else {
      list = EmptyListValue.INSTANCE;
    }
    return list;
  }

  public static final Serializer serializer(SerializerModule module, TypeInfo type) {
    Intrinsics.checkNotNullParameter(module, "<this>");
    Intrinsics.checkNotNullParameter(type, "type");
    // Passing true makes serializerOrNull treat cached failures as misses and build instead, so
    // null here means nothing was found or built. That case goes to reportMissing with the root
    // class.
    Serializer serializer = serializerOrNull(module, type, true);
    if (serializer == null) {
      ClassInfo rootClass = Format10Writer.classOf(type);
      Intrinsics.checkNotNullParameter(rootClass, "<this>");
      Format10Writer.reportMissing(rootClass);
      throw null;
    }
    return serializer;
  }

  /** Looks the serializer up in the caches first, then builds it from the module. */
  public static final Serializer serializerOrNull(SerializerModule module, TypeInfo type, boolean failOnMissing) {
    ClassInfo rootClass = Format10Writer.classOf(type);
    boolean markedNullable = type.isNullable();
    Iterable arguments = type.getArguments();
    // Every type argument must carry a concrete type; a star projection has none and is rejected.
    // Example: List<String> yields one argument, String.
    ArrayList typeArguments = new ArrayList<>(IterableSizes.sizeOrDefault(arguments, 10));
    for (TypeArgument argument : (Iterable<TypeArgument>) arguments) {
      TypeInfo argumentType = argument.type;
      if (argumentType == null) {
        String message = "Star projections in type arguments are not allowed, but had " + type;
        throw new IllegalArgumentException(message.toString());
      }
      typeArguments.add(argumentType);
    }
    boolean empty = typeArguments.isEmpty();
    Serializer result = null;
    Serializer cached;
    // Without type arguments the lookup uses PLAIN or NULLABLE, keyed by class. With arguments it
    // uses PARAMETRIZED or PARAMETRIZED_NULLABLE, keyed by class and argument types. Nullability
    // picks the variant in both cases.
    if (empty) {
      Intrinsics.checkNotNullParameter(rootClass, "clazz");
      if (!markedNullable) {
        cached = SerializerCaches.PLAIN.get(rootClass);
        if (cached == null) {
          cached = null;
        }
      } else {
        cached = SerializerCaches.NULLABLE.get(rootClass);
      }
    } else {
      Intrinsics.checkNotNullParameter(rootClass, "clazz");
      Object outcome;
      if (!markedNullable) {
        outcome = SerializerCaches.PARAMETRIZED.get(rootClass, typeArguments);
      } else {
        outcome = SerializerCaches.PARAMETRIZED_NULLABLE.get(rootClass, typeArguments);
      }
      // Parametrized caches return an outcome that may be a failure. With failOnMissing true, a
      // failure counts as a miss and building is tried. With false, any failure makes the method
      // return null at once.
      if (failOnMissing) {
        cached = (Serializer) (outcome instanceof Outcome.Failure ? null : outcome);
      } else {
        if (Outcome.exceptionOf(outcome) != null) {
          return result;
        }
        cached = (Serializer) outcome;
      }
    }
    if (cached != null) {
      return cached;
    }
    Serializer built;
    // On a miss, a class without arguments is requested from the module as contextual with no
    // argument serializers. With arguments, each argument serializer is resolved first, and null
    // aborts with null. A builtin serializer is tried next, with the module's contextual lookup as
    // the fallback.
    if (typeArguments.isEmpty()) {
      built = module.contextual(rootClass, EmptyListValue.INSTANCE);
    } else {
      ArrayList argumentSerializers = SerializerResolver.argumentSerializers(module, typeArguments, failOnMissing);
      if (argumentSerializers == null) {
        return null;
      }
      built = SerializerResolver.builtinSerializer(rootClass, typeArguments, argumentSerializers);
      if (built == null) {
        built = module.contextual(rootClass, argumentSerializers);
      }
    }
    if (built != null) {
      // A type marked nullable has its newly built serializer wrapped. Cache hits above are
      // returned as stored, without this wrap.
      result = markedNullable ? SerializerWrappers.nullable(built) : built;
    }
    return result;
  }

  public static final String stackTraceToString(Exception e) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    e.printStackTrace(printWriter);
    // Flushes so everything printed reaches the StringWriter before it is read.
    printWriter.flush();
    String trace = stringWriter.toString();
    Intrinsics.checkNotNullExpressionValue(trace, "sw.toString()");
    return trace;
  }

  public static final void throwIndexOverflow() {
    throw new ArithmeticException("Index overflow has happened.");
  }

  public static void checkProvidesResult(Object o) {
    if (o == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
  }

  @Override
  public EncodedMatrix encode(String contents,
                           CodeFormat format,
                           EnumMap hints)
      throws EncodeException {
    // Ordinals 9, 12, 13 and any above 15 have no case and throw. Example: ordinal 10 builds a new
    // Format10Writer and passes contents, format and hints to it unchanged.
    Writer2 writer;
    // The writer is picked by the format's ordinal.
    switch (format.ordinal()) {
      case 0:
        writer = new Format0Writer();
        break;
      case 1:
        writer = new Format1Writer();
        break;
      case 2:
        writer = new Format2Writer();
        break;
      case 3:
        writer = new Format3Writer();
        break;
      case 4:
        writer = new Format4Writer();
        break;
      case 5:
        writer = new Format5Writer();
        break;
      case 6:
        writer = new Format6Writer();
        break;
      case 7:
        writer = new Format7Writer();
        break;
      case 8:
        writer = new Format8Writer();
        break;
      case 10:
        writer = new Format10Writer();
        break;
      case 11:
        writer = new Format11Writer();
        break;
      case 14:
        writer = new Format14Writer();
        break;
      case 15:
        writer = new Format15Writer();
        break;
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    return writer.encode(contents, format, hints);
  }

}
