/*
 * An AnimationFrame subclass that sets only code 10024 and leaves every other argument at its
 * default.
 */
package unnamed

class PlaybackDisabledError : AnimationFrame(
    code = 10024,
)
