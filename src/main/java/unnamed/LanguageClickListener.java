/*
 * A single-method callback, so Kotlin and Java callers can pass a lambda.
 */
package unnamed;

/** Hears a tap on a language row. */
public interface LanguageClickListener {
    void onLanguageClick(Language language);
}
