/*
 * Builds each library tab's fragment from its position. From position 2 on, the position itself
 * becomes LibraryGroupFragment's page, so 2 shows albums, 3 artists and 4 genres.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The DJ library's pages, in tab order: Playlists, Songs, Albums, Artists, Genres. */
class LibraryPagerAdapter(fm: FragmentManager, val tabCount: Int) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabCount

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> CreatePlaylistFragment()
        1 -> SongListFragment()
        else -> LibraryGroupFragment.newInstance(position)
    }
}
