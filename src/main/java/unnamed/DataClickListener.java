package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * Sends the Language captured at construction to the adapter's iClickLanguage. The clicked
 * view itself is never read.
 */
public final class DataClickListener implements View.OnClickListener {
    public final LanguageAdapter owner;
    public final Language language;

    public DataClickListener(LanguageAdapter languageAdapter, Language language) {
        this.owner = languageAdapter;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.owner;
        Language language = this.language;
        Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(language, "$data");
        languageAdapter.getIClickLanguage().onLanguageClick(language);
    }
}
