/*
 * Dialog for renaming a music item. It applies the app locale, inflates its layout, and wires the
 * cancel, OK, name field and remove controls to click handlers that receive this dialog. The
 * callback passed to the constructor is kept in callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;

public final class    RenameDialog extends Dialog {

    public static final int DEFAULT_STATE = 0;
    public EditText nameInput;
    public RenameCallback callback;


    public Context context;
    public TextView cancelButton, okButton;
    public ImageView removeButton;
    public RenameDialog(@NonNull KTMyMusicActivity ktMyMusicActivity, MusicActivityCallback o) {
        // Uses the BaseDialog style; the activity is also kept as the Context for locale setup.
        super(ktMyMusicActivity, R.style.BaseDialog);
        this.context = ktMyMusicActivity;
        this.callback = o;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The locale is applied before super.onCreate and setContentView, so the layout is
        // inflated after the change.
        LocaleHelper.applyLocale(this.context);
        super.onCreate(bundle);
        this.setContentView(R.layout.kt_dialog_rename_item_music);
        this.setCancelable(true);
        // These lookups must follow setContentView, or they return null and the listener calls
        // below throw.
        this.cancelButton = this.findViewById(R.id.tvButtonCancel);
        this.okButton = this.findViewById(R.id.tvButtonOk);
        this.nameInput = this.findViewById(R.id.edtRename);
        this.removeButton = this.findViewById(R.id.ivRemove);
        this.cancelButton.setOnClickListener(new ClickDispatcher2(this, 0));
        this.okButton.setOnClickListener(new ClickDispatcher3(this, 0));
        this.nameInput.setOnClickListener(new EmptyClickListener());
        this.removeButton.setOnClickListener(new ClickListener(this, 1));
    }
    public interface RenameCallback
    {
    }
}
