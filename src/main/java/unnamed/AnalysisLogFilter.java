/*
 * Accepts only file names made of the prefix analysis_log_, one or more digits and a json ending.
 * The directory argument is never consulted.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Filters out everything but the analysis log files.
 */
public final class AnalysisLogFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        Intrinsics.checkNotNullExpressionValue(name, "name");
        final Pattern compile = Pattern.compile(String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[]{"analysis_log_"}, 1)));
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        // matches() must cover the whole name, so analysis_log_7.json passes while
        // analysis_log_.json (no digit) fails.
        return compile.matcher(name).matches();
    }
}
