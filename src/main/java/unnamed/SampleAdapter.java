/*
 * Supplies a ListView with one row per File in files: a name label that fills the width and a
 * delete icon at the end. Callers replace files and set clickHandler before the list draws.
 * Because files starts empty, getCount is 0 until then.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Rows of the stage's saved-pattern list: the file name and a delete icon. The icon carries its
 * File as tag and reports to clickHandler.
 */
public final class SampleAdapter extends BaseAdapter {
    public final Context context;
    public File[] files = new File[0];
    public View.OnClickListener clickHandler;

    public SampleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.files.length;
    }

    @Override
    public Object getItem(int position) {
        return this.files[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when files is replaced.
        return position;
    }

    /**
     * convertView is never reused, so every call builds a fresh row and a clickHandler set later
     * reaches only rows drawn after that.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding is 12 dp converted to pixels, e.g. 36 px at density 3.0.
        int padding = (int) (12 * this.context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(this.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(this.context);
        name.setText(this.files[position].getName());
        // A width of 0 with weight 1 lets the name take all the space the icon leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(this.context);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setTag(this.files[position]);
        delete.setOnClickListener(this.clickHandler);
        row.addView(delete);
        return row;
    }
}
