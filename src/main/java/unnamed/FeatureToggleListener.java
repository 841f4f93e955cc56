/*
 * Bundles several unrelated callbacks into one class, and its kind value picks the behaviour where
 * the methods differ. When onCompleted gets true, kind 3 turns on GuardedModule unless CrashGuard
 * reports it as crashing. Every other kind installs a process-wide crash handler and, when the
 * CrashShield feature is on, uploads stored crash-shield reports as one batch. The remaining
 * methods delegate straight to static helpers, except onEvent, which ignores its payload.
 */
package unnamed;

import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;

import com.applovin.exoplayer2.g_2;
import com.facebook.GraphRequest;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureToggleListener implements g_2.a, com.applovin.exoplayer2.g.e.g.a, FeatureManager.Listener, DeferredComponentListener.Listener, JsonCodec.Listener, IInvocationCallbackInvoker {
    /**
     * Fixed at construction; onCompleted tests only for 3 and fromBundle only for 0, and any other
     * value takes the default branch.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ FeatureToggleListener(int type) {
        this.kind = type;
    }

    @Override
    public void onCompleted(boolean enabled) {
        switch (this.kind) {
            case 3:
                if (enabled) {
                    if (!CrashGuard.isCrashing(GuardedModule.class)) {
                        try {
                            // The flag is set before initialize runs, so it stays true even if
                            // initialize throws and the throwable is handed to CrashGuard.
                            GuardedModule.enabled = true;
                            GuardedModule.INSTANCE.initialize();
                        } catch (Throwable th) {
                            CrashGuard.handleThrowable(GuardedModule.class, th);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    // Holding CrashHandler.lock makes the check of instance and its assignment one
                    // step for all code locking the same object, so two callers cannot both
                    // install a handler.
                    synchronized (CrashHandler.lock) {
                        if (FeatureFlags.isEnabled()) {
                            CrashHandler.reporter.flush();
                        }
                        if (CrashHandler.instance != null) {
                            Log.w(CrashHandler.TAG, "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // The current default handler is handed to the new CrashHandler before
                            // the new one replaces it as the default.
                            CrashHandler crashHandler = new CrashHandler(defaultUncaughtExceptionHandler);
                            CrashHandler.instance = crashHandler;
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                        }
                    }
                    if (FeatureManager.isFeatureEnabled(FeatureManager.Feature.CrashShield)) {
                        CrashShieldState.active = true;
                        if (FeatureFlags.isEnabled() && !DeviceSettings.isBlocked()) {
                            // Collect stored crash-shield reports and upload the valid ones
                            File reportDir = ReportFiles.getReportDir();
                            File[] files;
                            // A missing directory, or listFiles returning null on an I/O error,
                            // gives an empty array, so the loop runs zero times and nothing is
                            // sent.
                            if (reportDir == null) {
                                files = new File[0];
                            } else {
                                files = reportDir.listFiles(new CrashShieldFileFilter());
                                if (files == null) {
                                    files = new File[0];
                                }
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : files) {
                                CrashReport crashReport = new CrashReport(file);
                                if (crashReport.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", crashReport.toString());
                                        // Each valid report becomes one request to the app's
                                        // instruments path, 123/instruments for an app id of 123,
                                        // with its own callback bound to that report; a
                                        // JSONException drops only that report.
                                        arrayList.add(GraphRequest.c.h(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{SdkContext.getAppId()}, 1)), jSONObject, new ReportUploadCallback(crashReport)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // The batch is built, prepared and run on the SDK executor only when
                            // at least one request exists; the upload runs asynchronously and this
                            // method does not wait for it.
                            if (!arrayList.isEmpty()) {
                                CrashReportBatch crashReportBatch = new CrashReportBatch(arrayList);
                                GraphRequestSetup.prepare(crashReportBatch);
                                new CrashReportUploader(crashReportBatch).executeOnExecutor(SdkContext.getExecutor(), new Void[0]);
                            }
                        }
                        // Set even when the upload was skipped because flags were off or the
                        // device was blocked.
                        CrashGuard.shieldActive = true;
                    }
                    if (FeatureManager.isFeatureEnabled(FeatureManager.Feature.ThreadCheck)) {
                        int threadCheckVersion = ThreadCheckHelper.version;
                    }
                }
                return;
        }
    }

    @Override
    public Object read(JsonReader jsonReader) {
        return JsonCodec.parse(jsonReader);
    }

    @Override
    public void onEvent(CallbackPayload callbackPayload) {
    }

    @Override
    public boolean evaluate(int i10, int i11, int i12, int i13, int i14) {
        return com.applovin.exoplayer2.e.f.d.f(i10, i11, i12, i13, i14);
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Kind 0 rebuilds through the first factory; any other kind uses the second.
        switch (this.kind) {
            case 0:
                return com.applovin.exoplayer2.aj.c(bundle);
            default:
                return com.applovin.exoplayer2.h.a.a.a_2.b(bundle);
        }
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }
}
