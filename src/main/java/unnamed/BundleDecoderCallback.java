/*
 * One class implements several callback interfaces, so one instance can be passed wherever any of
 * them is expected. onCompleted registers a fresh EventHandler when the completion flag is true.
 * fromBundle builds a g_2 from a Bundle with the static decoder that kind picks.
 */
package unnamed;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.google.android.material.textfield.TextInputLayout;

public final class BundleDecoderCallback implements CallbackSet.Listener, g_2.a, FeatureGate.Callback, TextInputLayout.f {
   public final int kind;

   /**
    * kind is fixed for the object's life and only fromBundle reads it. onCompleted does the same
    * work for every kind.
    */
   public BundleDecoderCallback(int kind) {
      this.kind = kind;
   }

   /**
    * Registers a new EventHandler only when enabled is true and CrashGuard hasn't flagged
    * EventHandlerManager. A Throwable during registration goes to CrashGuard instead of being
    * thrown.
    */
   @Override
   public final void onCompleted(boolean enabled) {
      if (enabled) {
         if (!CrashGuard.isCrashing(EventHandlerManager.class)) {
            try {
               EventHandler handler = new EventHandler();
               // The handler is added before refresh runs, so if refresh throws, the handler stays
               // in HandlerRegistry.handlers while the catch below records the failure.
               HandlerRegistry.handlers.add(handler);
               HandlerRegistry.refresh();
            } catch (Throwable e) {
               CrashGuard.handleThrowable(EventHandlerManager.class, e);
            }
         }
      }
   }

   @Override
   public final g_2 fromBundle(Bundle bundle) {
      g_2 result;
      // kind selects which static decoder builds the object from the Bundle. Kind 0 and any
      // unlisted value use the default.
      switch(this.kind) {
      case 1:
         result = com.applovin.exoplayer2.an.a.b(bundle);
         break;
      case 2:
         result = com.applovin.exoplayer2.ba.a.b(bundle);
         break;
      case 3:
         result = com.applovin.exoplayer2.h.ad.b(bundle);
         break;
      default:
         result = com.applovin.exoplayer2.m.o.b(bundle);
      }

      return result;
   }
}
