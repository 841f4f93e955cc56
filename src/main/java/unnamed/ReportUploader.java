/*
 * Reacts to a completed feature check in one of two ways chosen by kind, and does nothing on
 * result callbacks. Kind 1 refreshes the analytics settings from the app's config and marks
 * analytics enabled once settings exist. Any other kind gathers saved error report files, keeps
 * those that have a message and a timestamp, sorts them and sends them in one JSON array.
 * Restoring from a Bundle builds a new bundle-backed object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public final class ReportUploader implements g_2.a, FeatureManager.Callback, ResultListener {
   public final int kind;

   public ReportUploader(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onResult(Object value) {
   }

   @Override
   public final void onCompleted(boolean enabled) {
      switch (this.kind) {
         case 1:
            // When the feature is off, kind 1 does nothing.
            if (enabled) {
               if (!CrashGuard.isDisabled(AnalyticsHolder.class)) {
                  try {
                     // Both nested guards report failures instead of throwing, so a failed config
                     // fetch leaves the previous settings in place.
                     AnalyticsHolder instance = AnalyticsHolder.INSTANCE;
                     if (!CrashGuard.isDisabled(instance)) {
                        try {
                           ConfigData config = ConfigLoader.getConfig(SdkContext.getAppKey(), false);
                           if (config != null) {
                              AnalyticsHolder.settings = config.settings;
                           }
                        } catch (Throwable error) {
                           CrashGuard.report(instance, error);
                        }
                     }

                     // Settings kept from an earlier fetch also count here, so analytics can be
                     // enabled even when this fetch returned null.
                     if (AnalyticsHolder.settings != null) {
                        AnalyticsHolder.enabled = true;
                     }
                  } catch (Throwable error) {
                     CrashGuard.report(AnalyticsHolder.class, error);
                  }
               }

               return;
            }
            break;
         default:
            if (enabled) {
               // When reporting is off or the device is restricted, nothing is read or sent.
               if (FeatureFlags.isReportingEnabled() && !DeviceSettings.isRestricted()) {
                  File reportDir = CrashDirectories.getReportDir();
                  File[] files;
                  if (reportDir == null) {
                     // A missing report directory gives an empty file list, and an empty array is
                     // still sent.
                     files = new File[0];
                  } else {
                     files = reportDir.listFiles(new ErrorReportFilter());
                     Intrinsics.checkNotNullExpressionValue(files, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                  }

                  ArrayList reports = new ArrayList();
                  int count = files.length;
                  int position = 0;

                  while (true) {
                     if (position >= count) {
                        // Sends at most 1000 of the sorted reports
                        CollectionSorter.sortWith(reports, new ComparatorByTime(1));
                        JSONArray array = new JSONArray();
                        int index = 0;

                        while (index < reports.size() && index < 1000) {
                           array.put(reports.get(index));
                           ++index;
                        }

                        // The callback receives the full sorted list, including any entries beyond
                        // those placed in the array.
                        CrashDirectories.sendReports("error_reports", array, new JsonCallback(reports, 1));
                        return;
                     }

                     ErrorReportEntry entry = new ErrorReportEntry(files[position]);
                     boolean valid;
                     // An entry lacking a message or a timestamp is left out; for example, three
                     // files with one missing its timestamp give two reports.
                     if (entry.message != null && entry.timestamp != null) {
                        valid = true;
                     } else {
                        valid = false;
                     }

                     if (valid) {
                        reports.add(entry);
                     }

                     ++position;
                  }
               }
            }
            break;
      }

   }

   @Override
   public final g_2 fromBundle(Bundle bundle) {
      return new com.applovin.exoplayer2.ak(bundle);
   }
}
