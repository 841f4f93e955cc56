/*
 * Holds the reader options for five short JSON field names.
 */
package unnamed;

public final class JsonFieldNames {
  public static final JsonReaderOptions.Options FIELD_NAMES = JsonReaderOptions.Options.of("nm", "p", "s", "hd", "d");
}
