// Stand-in for the Amazic ads helper's NativeManager (loads a native ad into the slot its
// builder describes). There is no ad service here: the load gets no fill, so nothing is put in
// the slot. See README.
package com.amazic.ads.util.manager.native_ad;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public final class NativeManager {
    public NativeManager(Activity activity, LifecycleOwner lifecycleOwner, Object builder) {
    }
}
