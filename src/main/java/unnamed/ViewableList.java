/*
 * Raw List extended with byte-sequence adds, raw reads and an unmodifiable view.
 */
package unnamed;

import java.util.List;

public interface ViewableList extends List {
	void addBytes(ByteSequence bytes);

	ViewableList getUnmodifiableView();

	Object getRaw(int index);

	List<?> getUnderlyingElements();
}
