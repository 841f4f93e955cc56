/*
 * Plain mutable holder: PlayModeListener appends hits to events. The lists start empty, and
 * nothing here locks them.
 */
package unnamed;

import java.util.ArrayList;

/** The stage's recorder: hits collected while recording and the steps made from them. */
public final class RecordingSession {
    public boolean recording;
    public DrumStep current;
    public ArrayList<DrumStep> events = new ArrayList<>();
    public ArrayList<DrumStep> steps = new ArrayList<>();
}
