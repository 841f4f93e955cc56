/*
 * Pauses or resumes the ad container when its feedback dialog changes state, and reports that
 * change to the container's web view as an "onFeedbackAlertStatusNotify" event. Each callback
 * first drives the container's lifecycle, then builds a small JSON status object, Base64-encodes
 * it and fires it at container.webView. The status key is added only when SdkController has a
 * context.
 */
package com.mbridge.msdk.video.bt.module;

import android.util.Base64;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.feedback.FeedbackDialogListener;
import com.mbridge.msdk.foundation.tools.LogUtils;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneEventSender;

import org.json.JSONObject;

final class MBTempContainer$5 implements FeedbackDialogListener {
   /**
    * All callbacks use this container for both the lifecycle calls and the web view that receives
    * the events.
    */
   public final MBTempContainer container;

   public MBTempContainer$5(MBTempContainer container) {
      this.container = container;
   }

   // Status 1 is sent while the container is paused, 2 once it resumes; the JSON goes out Base64-encoded.
   @Override
   public final void notifyFeedbackPaused() {
      this.container.onPause();
      String json;
      try {
         JSONObject status = new JSONObject();
         // Without a context the object stays empty, so "{}" is encoded and sent with no status
         // key.
         if(SdkController.getInstance().getContext() != null) {
            status.put("status", 1);
         }
         json = status.toString();
      } catch (Throwable e) {
         LogUtils.error(MBTempContainer.getLogTag(), e.getMessage(), e);
         // On failure an empty string encodes to an empty payload, but the event is still fired.
         json = "";
      }

      // NO_WRAP keeps line breaks out of the payload, so it passes as one event argument.
      String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
      WindVaneEventSender.getInstance().fireEvent(this.container.webView, "onFeedbackAlertStatusNotify", encoded);
   }

   @Override
   public final void notifyFeedbackResumed() {
      // The container resumes before the page is notified, the same order the pause callback
      // follows.
      this.container.onResume();
      String json;
      try {
         JSONObject status = new JSONObject();
         if(SdkController.getInstance().getContext() != null) {
            status.put("status", 2);
         }
         json = status.toString();
      } catch (Throwable e) {
         LogUtils.error(MBTempContainer.getLogTag(), e.getMessage(), e);
         json = "";
      }

      String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
      WindVaneEventSender.getInstance().fireEvent(this.container.webView, "onFeedbackAlertStatusNotify", encoded);
   }

   @Override
   public final void notifyFeedbackResumed(String message) {
      // Builds the same status-2 payload as the no-argument overload; the message does not change
      // what is sent.
      this.container.onResume();
      String json;
      try {
         JSONObject status = new JSONObject();
         if(SdkController.getInstance().getContext() != null) {
            status.put("status", 2);
         }
         json = status.toString();
      } catch (Throwable e) {
         LogUtils.error(MBTempContainer.getLogTag(), e.getMessage(), e);
         json = "";
      }

      String encoded = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
      WindVaneEventSender.getInstance().fireEvent(this.container.webView, "onFeedbackAlertStatusNotify", encoded);
   }
}
