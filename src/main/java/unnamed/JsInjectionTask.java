/*
 * Runnable that calls evaluateJavascript with the stored script on the c field of the given
 * ironSource b object, logging instead of throwing on failure.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class JsInjectionTask implements Runnable {
    public com.ironsource.sdk.b.b mExternalAdUnitView;
    public String mJavascript;
    public String mWindowId;

    public JsInjectionTask(com.ironsource.sdk.b.b exten, String js, String winId) {
        this.mExternalAdUnitView = exten;
        this.mJavascript = js;
        this.mWindowId = winId;
    }

    @Override
    public final void run() {
        try {
            // The null callback discards the script's result. Any Throwable is caught and logged
            // under the e_3 tag with the window id and API level.
            this.mExternalAdUnitView.c.evaluateJavascript(this.mJavascript, null);
        } catch (Throwable t) {
            Log.e(this.mExternalAdUnitView.e_3, "injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: " + this.mWindowId + "Android API level: " + Build.VERSION.SDK_INT);
        }
    }
}
