/*
 * Opens a new rename dialog for one mix file on each click. The field is prefilled with the file
 * name minus ".mp3", and the dialog's save and cancel buttons get their own listeners.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.quatanix.djay.musicmaker.kt.R;

public final class RenameDialogClickListener implements View.OnClickListener {
    public final MyMixesAdapter adapter;
    public final String fileName;
    public final String path;

    public RenameDialogClickListener(MyMixesAdapter adapter, String fileName, String path) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        MyMixesAdapter adapter = this.adapter;
        String fileName = this.fileName;
        String path = this.path;
        Dialog dialog = new Dialog(adapter.activity, R.style.DialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.kt_dialog_edit_name);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps leave the dialog open.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText editText = (EditText) dialog.findViewById(R.id.et_name);
        // replace removes every ".mp3", so "beat.mp3" shows "beat" with the cursor placed after
        // its 4 characters.
        editText.setText(fileName.replace(".mp3", ""));
        editText.setSelection(fileName.replace(".mp3", "").length());
        // The save listener receives the path, the original name, the field and the dialog, so it
        // can read the new name when pressed.
        dialog.findViewById(R.id.tv_save_rkappzia).setOnClickListener(new SaveRenameClickListener(adapter, path, fileName, editText, dialog));
        dialog.findViewById(R.id.tv_cancel_rkappzia).setOnClickListener(new ClickListener(dialog, 9));
        dialog.show();
    }
}
