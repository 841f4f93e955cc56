/*
 * Mutable holder pairing a Runnable with an int state that starts at 0.
 */
package unnamed;

public final class TaskSlot {
	public Runnable task;
	public int state = 0;
}
