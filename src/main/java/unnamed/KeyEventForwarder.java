/*
 * Key event target that passes each key event to its delegate's forwardKeyEvent and returns the
 * delegate's result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventRouter.Target {
   public final ActivityDelegate delegate;

   public KeyEventForwarder(androidx.appcompat.app.b delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event) {
      return this.delegate.forwardKeyEvent(event);
   }
}
