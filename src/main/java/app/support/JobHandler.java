/*
 * Declares three callbacks: a permission check by job id, intent handling, and job completion with
 * a retry flag.
 */
package app.support;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobHandler {

    boolean checkPermission(int jobId);

    void handleIntent(Intent intent);

    void finishJob(JobParameters params, boolean retry);

}
