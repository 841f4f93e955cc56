// Stand-in for IronSource's AdInfo. No IronSource ad exists here, so none is made. See README.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
    private AdInfo() {
    }
}
