package unnamed;

/** Hears a tap on a language row. */
public interface EventListener {
    void onEvent(Event event);
}
