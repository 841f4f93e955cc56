/*
 * A dialog with three navigation rows, where each row's action first dismisses the dialog and then
 * calls one listener method. The three actions are built as lambdas in the constructor and stored
 * in fields before the layout is inflated. A dismiss listener forwards every close to onDismiss,
 * so a row tap produces both its own call and onDismiss.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.quatanix.djay.musicmaker.kt.R;

/**
 * My Music's empty-state menu: a dialog whose rows lead to the instruments, the Beat Maker and the
 * DJ Mixer. A row closes the dialog and tells the listener where to go; the listener hears of
 * every close through onDismiss.
 */
public final class NavigationMenuDialog extends Dialog {
    public interface ActionListener {
        void onInstruments();

        void onBeatMaker();

        void onMixer();

        void onDismiss();
    }

    public interface Callback {
        void onClicked();
    }

    public interface Action {
        void perform();
    }

    public interface ActionRunner {
        void trigger();
    }

    public final ActionListener listener;
    public final Callback callback;
    public final Action action;
    public final ActionRunner actionRunner;

    public NavigationMenuDialog(Context context, ActionListener listener) {
        // The dialog takes the BaseDialog style, and the content view must be set before any of
        // the findViewById calls below.
        super(context, R.style.BaseDialog);
        this.listener = listener;
        // The three actions share one pattern: dismiss first, then notify. The listener's
        // destination method therefore runs after the dialog has begun closing.
        this.callback = () -> {
            dismiss();
            listener.onInstruments();
        };
        this.action = () -> {
            dismiss();
            listener.onBeatMaker();
        };
        this.actionRunner = () -> {
            dismiss();
            listener.onMixer();
        };
        setContentView(R.layout.kt_dialog_navigation_menu);
        // Without setContentView above, these lookups return null and setOnClickListener throws
        // NullPointerException.
        findViewById(R.id.tv_menu_instruments).setOnClickListener(new ClickDispatcher(this, 0));
        findViewById(R.id.tv_menu_beat_maker).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.tv_menu_dj_mixer).setOnClickListener(new ScreenClickListener(this, 0));
        // Fires for row taps, back presses and outside touches alike, so onDismiss does not tell
        // which happened.
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
