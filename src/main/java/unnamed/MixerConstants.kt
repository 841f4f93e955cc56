/*
 * Names the mixer's album packs and their asset folder, and holds the time of the last album tap
 * so quick repeat taps can be dropped.
 */
package unnamed

/** The mixer's built-in album packs: their names and the asset folder holding their tracks. */
object MixerConstants {
    /** Each pack's tracks are the assets under this folder + the pack's name. */
    const val ASSET_MUSICS_PATH = "musics/"
    /**
     * Example: ASSET_MUSICS_PATH + ROCK_PACK gives "musics/Rock".
     */
    const val BASIC_PACK = "Basic"
    const val ROCK_PACK = "Rock"
    const val ELECTRO_PACK = "Electro"
    const val JAZZ_PACK = "Jazz"
    const val NEWS_PACK = "News"
    const val LATIN_PACK = "Latin"
    const val DUBSTYLE_PACK = "Dubstyle"

    /** When a free pack was last opened (ms); taps within a second of it are ignored. */
    var LAST_TAP_ALBUM_TIME: Long = 0
}
