/*
 * Holds one list in an untyped items field, null by default.
 */
package unnamed;

import java.util.List;

public class ListHolder {

    public Object items;

    public ListHolder() {

    }

    public ListHolder(List<? extends Object> languages) {
        this.items = languages;
    }
}
