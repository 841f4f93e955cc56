/*
 * Declares three lifecycle hooks for start, stop and pause events.
 */
package unnamed;

public interface ActivityCallbacks {

	public void onStart();

	public void onStop();

	public void onPause();
}
