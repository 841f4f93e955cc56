/*
 * Interface with one failure hook. Reporter is a static helper that logs the error first and then
 * calls onFailure on the given pipeline.
 */
package unnamed;

import android.util.Log;

/** A chain of steps that can fail. */
public interface Pipeline {
    void onFailure(Throwable error);

    final class Reporter {
        /** Logs the failure under the config's tag and tells the pipeline (BassBeatSoundLoader default). */
        public static void report(Pipeline pipeline, Throwable error, ReportConfig config) {
            Log.e(config.tag, "Pipeline step failed", error);
            pipeline.onFailure(error);
        }
    }
}
