/*
 * When the timer fires, logs the state of the ad instance and reports a load failure to that
 * instance with error code 608 and the message "load timed out".
 */
package unnamed;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.TimerTask;

public final class LoadTimeoutTask extends TimerTask {
    public com.ironsource.mediationsdk.demandOnly.d adInstance;

    public LoadTimeoutTask(com.ironsource.mediationsdk.demandOnly.d adInstance) {
        this.adInstance = adInstance;
    }

    @Override
    public final void run() {
        IronLog.INTERNAL.verbose("load timed out state=" + this.adInstance.i());
        IronSourceError error = new IronSourceError(608, "load timed out");
        this.adInstance.m(error);
    }
}
