package unnamed;

import com.google.android.gms.appset.AppSetIdInfo;

/** Keeps the app set ID info that Play services answers with. */
public final class AppSetIdHandler {
    public AppSetIdInfo appSetIdInfo;

    public static void handleAppSetId(AppSetIdHandler handler, AppSetIdInfo info) {
        handler.appSetIdInfo = info;
    }
}
