/*
 * An AnimationFrame error for an expired ad: code 304, reason AD_EXPIRED.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

class AdExpiredError :
    AnimationFrame(
        code = 304,
        errorCode = Sdk.SDKError.Reason.AD_EXPIRED,
        message = "Ad expired",
    )
