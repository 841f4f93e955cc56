/*
 * Callbacks for an ad's lifecycle, each naming the ad network involved, except failures, which
 * carry an AnimationFrame.
 */
package unnamed

interface AdPlayListener{
        fun onAdClick(networkName: String)

        fun onAdStart(networkName: String)

        fun onAdEnd(networkName: String)

        fun onAdImpression(networkName: String)

        fun onAdRewarded(networkName: String)

        fun onFailure(error: AnimationFrame)

        fun onAdLeftApplication(networkName: String)
    }
