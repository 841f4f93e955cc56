package unnamed

/** What a ValueAnimatorHost is handed: a code and its message (AdExpiredError, PlaybackDisabledError). */
open class AnimationFrame(val code: Int, val message: String? = null)
