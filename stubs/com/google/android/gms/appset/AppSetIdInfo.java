// Stand-in for Google Play services' AppSetIdInfo. No app set ID is fetched here, so none is
// made. See README.
package com.google.android.gms.appset;

public final class AppSetIdInfo {
    private AppSetIdInfo() {
    }
}
