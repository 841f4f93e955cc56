package unnamed;

/** What a SoundPlayer reports about one of its sounds. */
public interface EventData {
}
