/*
 * Loads a drawable resource through AdAnalytics.getDrawable, wrapping the context with the theme
 * when one is given.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public final class ResourceDrawableLoader {
    public static volatile boolean vectorLoadingEnabled = true;

    public static Drawable loadDrawable(Context originalContext, Context targetContext, int id, @Nullable Resources.Theme theme) {
        try {
            // A NoClassDefFoundError turns this path off for every later call through the shared
            // volatile flag. An IllegalStateException is rethrown when both contexts share a
            // package name; otherwise ContextCompatHelper loads the drawable.
            if (vectorLoadingEnabled) {

                Context localContext = theme != null ? new ThemedContext(targetContext, theme) : targetContext;
                return AdAnalytics.getDrawable(localContext, id);

            }
        } catch (NoClassDefFoundError e) {
            vectorLoadingEnabled = false;
        } catch (IllegalStateException e) {
            if (originalContext.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return ContextCompatHelper.getDrawable(targetContext, id);
        } catch (Resources.NotFoundException ignored) {

        }

        Resources.Theme t = theme == null ? targetContext.getTheme() : theme;

        Resources resources = targetContext.getResources();
        return (((ResourceHelper.Impl) null).getDrawable(resources, id, t));
    }
}
