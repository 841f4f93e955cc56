/*
 * A plain holder for a selectable language. Name, code and flag are fixed at construction; the
 * selection mark is its only mutable state and starts false.
 */
package unnamed;

/** A language the user can pick: its name, its code, its flag, and whether it is the picked one. */
public class Language {
    public final String name;
    public final String code;
    public final int flagResId;
    private boolean selected;

    public Language(String name, String code, int flagResId) {
        this.name = name;
        this.code = code;
        this.flagResId = flagResId;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selecting one language does not clear any other; the code holding the list has to do that.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
