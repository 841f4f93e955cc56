package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Sends the Event captured at construction to the adapter's iClickLanguage. The clicked
 * view itself is never read.
 */
public final class DataClickListener implements View.OnClickListener {
    public final LanguageAdapter owner;
    public final Event data;

    public DataClickListener(LanguageAdapter languageAdapter, Event event) {
        this.owner = languageAdapter;
        this.data = event;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.owner;
        Event event = this.data;
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(event, "$data");
        languageAdapter.getIClickLanguage().onEvent(event);
    }
}
