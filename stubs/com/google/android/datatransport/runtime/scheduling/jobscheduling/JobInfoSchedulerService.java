// Stand-in for Firebase data transport's upload job service. Nothing is uploaded or scheduled
// here, so the service is never declared or started. See README.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    public static int c;
}
