/*
 * Builds a title-less dialog whose whole content is a ListView fed by a SampleAdapter; callers
 * fill adapter.files and set its clickHandler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;

/** Dialog 2 of the stage: the list of saved patterns. */
public final class SampleListDialog extends Dialog {
    public final SampleAdapter adapter;
    public final ListView listView;

    public SampleListDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, or Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.adapter = new SampleAdapter(context);
        this.listView = new ListView(context);
        this.listView.setAdapter(this.adapter);
        setContentView(this.listView);
    }
}
