/*
 * Flattens a view tree breadth-first and reads TextView text, for code that scans the texts a
 * screen shows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public final class ViewTreeUtils {
    /** The view and every view below it, parents first. */
    public static ArrayList<View> collectViews(View root) {
        ArrayList<View> views = new ArrayList<>();
        views.add(root);
        // The list doubles as the queue, and the loop keeps running while children are appended. A
        // root with children A (holding C) and B gives root, A, B, C.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int child = 0; child < group.getChildCount(); child++) {
                    views.add(group.getChildAt(child));
                }
            }
        }
        return views;
    }

    /** The text a TextView (or Button) shows; "" for other views. */
    public static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A null text gives "", the same as a view that shows no text.
            return text == null ? "" : text.toString();
        }
        return "";
    }
}
