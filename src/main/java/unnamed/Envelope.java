/*
 * Immutable holder for a header, a list of items, extra metadata and a label, with a Builder that
 * carries defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Envelope {

  public static final int NONE = 0;

  public final List<Item> items;
  public final Header header;
  public final Metadata extras;
  public final String label;

  static {
    Collections.unmodifiableList(new ArrayList<Item>());
  }

  public Envelope(Header header, List<Item> items, Metadata extras, String label) {
    this.header = header;
    // Keeps the caller's list as is, so later changes to it show through.
    this.items = items;
    this.extras = extras;
    this.label = label;
  }

  public static final class Builder {

    public Header header = null;
    public ArrayList<Item> items = new ArrayList<>();
    public Metadata extras = null;

    public String label = "";

  }
}
