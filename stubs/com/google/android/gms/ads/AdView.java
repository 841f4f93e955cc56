// Stand-in for Google Mobile Ads' AdView (banner): see BaseAdView; its loads report no fill.
// See README.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
