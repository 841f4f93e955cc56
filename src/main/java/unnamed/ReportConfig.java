/*
 * Immutable holder of the log tag that Pipeline.Reporter.report logs under.
 */
package unnamed;

/** How a pipeline failure is reported: the log tag it goes under. */
public final class ReportConfig {
    public final String tag;

    public ReportConfig(String tag) {
        this.tag = tag;
    }
}
