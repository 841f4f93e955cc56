package unnamed;

/** The Beat Maker's chosen set of loops; the mix page labels its sliders for set 0, the beat loops. */
public final class BeatMakerState {
    public static int selection;
}
