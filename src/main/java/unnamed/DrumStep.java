/*
 * A plain mutable record with public fields and no range checks. Code that reads it must keep drum
 * inside the stage's drums and altDrum at 0 or 1.
 */
package unnamed;

/**
 * One drum hit of a stage pattern. While recording, time is the hit's uptime in ms; once the
 * recording stops it is the delay to the next step (-1 for the last one).
 */
public final class DrumStep {
    /** Index of the drum in the stage's drums. */
    public int drum;
    /** 0 = the drum's first (upper) sound, 1 = its second (lower) sound. */
    public int altDrum;
    public long time;
}
