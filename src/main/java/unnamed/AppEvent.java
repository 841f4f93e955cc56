package unnamed;

/** One app event: its name and when (ms) it was logged. */
public final class AppEvent {
    public final String name;
    public final long timeMillis;

    public AppEvent(String name) {
        this.name = name;
        this.timeMillis = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return name + "@" + timeMillis;
    }
}
