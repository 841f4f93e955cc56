package unnamed;

/** The native (NDK) crash component of a crash-reporting session, which arrives after start. */
public interface NativeSessionComponent {
}
