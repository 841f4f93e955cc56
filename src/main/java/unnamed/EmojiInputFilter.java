/*
 * Input filter that passes typed text through the emoji processor returned by d.a(), with the path
 * chosen by that processor's b() value. For 1, the inserted text is processed and returned. For 0
 * or 3, the text passes unchanged and an EmojiInitCallback is registered through g(), so the whole
 * view is processed when the callback's a() runs. Any other value returns the text unchanged. The
 * callback holds the view and the filter weakly and acts only if this filter is still installed
 * and the view is attached.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.emoji2.text.d;

import java.lang.ref.WeakReference;

@RequiresApi(19)
public final class EmojiInputFilter implements InputFilter {
    public EmojiInitCallback initCallback;
    public final TextView textView;

    public EmojiInputFilter(@NonNull TextView tv) {
        this.textView = tv;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In the layout editor the text is returned untouched.
        if (this.textView.isInEditMode()) {
            return source;
        }
        int mode = d.a().b();
        if (mode != 0) {
            if (mode == 1) {
                // Skipped only when the source is the view's own current text object going into an
                // empty destination at position 0; every other edit is processed.
                boolean replaceAll = !(dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText());
                if (replaceAll && source != null) {
                    // Only the start..end slice is processed, so the range passed is 0..length of
                    // the copy; for example, start 2 and end 5 give a 3-character copy processed
                    // from 0 to 3.
                    if (!(start == 0 && end == source.length())) {
                        source = source.subSequence(start, end);
                    }
                    return d.a().f(0, source.length(), source);
                }
                return source;
            } else if (mode != 3) {
                return source;
            }
        }
        // Not loaded yet: reprocess the text once loading finishes
        d compat = d.a();
        // The callback is created once and reused; g is called with it on every pass through this
        // path.
        if (this.initCallback == null) {
            this.initCallback = new EmojiInitCallback(this.textView, this);
        }
        compat.g(this.initCallback);
        return source;
    }

    @RequiresApi(19)
    public static final class EmojiInitCallback extends d.e {
        /**
         * Weak references mean a pending callback does not keep the view or the filter from being
         * collected.
         */
        public final WeakReference<InputFilter> filterRef;
        public final WeakReference<TextView> viewRef;

        public EmojiInitCallback(TextView view, EmojiInputFilter filter) {
            this.viewRef = new WeakReference<>(view);
            this.filterRef = new WeakReference<>(filter);
        }

        @Override
        public final void a() {
            TextView tv = this.viewRef.get();
            InputFilter filter = this.filterRef.get();
            // Becomes true only if this exact filter object is found, compared by identity, among
            // the view's current filters.
            boolean filterInstalled = false;
            if (!(filter == null || tv == null)) {
                InputFilter[] inputFilters = tv.getFilters();
                if (inputFilters != null) {
                    int i = 0;
                    while (true) {
                        if (i >= inputFilters.length) {
                            break;
                        } else if (inputFilters[i] == filter) {
                            filterInstalled = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
            if (filterInstalled && tv.isAttachedToWindow()) {
                CharSequence text = tv.getText();
                d compat = d.a();
                int length = text == null ? 0 : text.length();
                CharSequence processed = compat.f(0, length, text);
                // Getting the same object back means nothing changed, so the view's text is left
                // alone.
                if (text == processed) {
                    return;
                }
                // The selection is read before setText and then reapplied to the processed
                // Spannable: both ends if both are non-negative, otherwise whichever one is.
                int selectionStart = Selection.getSelectionStart(processed);
                int selectionEnd = Selection.getSelectionEnd(processed);
                tv.setText(processed);
                if (processed instanceof Spannable) {
                    Spannable sp = (Spannable) processed;
                    if (selectionStart >= 0 && selectionEnd >= 0) {
                        Selection.setSelection(sp, selectionStart, selectionEnd);
                    } else if (selectionStart >= 0) {
                        Selection.setSelection(sp, selectionStart);
                    } else if (selectionEnd >= 0) {
                        Selection.setSelection(sp, selectionEnd);
                    }
                }
            }
        }
    }
}
