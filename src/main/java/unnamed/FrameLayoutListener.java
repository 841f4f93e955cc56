package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

/**
 * Only holds the owner; it defines no callback method here.
 */
public final class FrameLayoutListener implements ContentFrameLayout.a {
	public final CompatActivityDelegate owner;

	public FrameLayoutListener(CompatActivityDelegate owner) {
		this.owner = owner;
	}
}
