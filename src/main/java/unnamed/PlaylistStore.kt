/*
 * Singleton over the MediaStore playlist tables of the external volume. list and exists read them,
 * create and addSong insert rows, and removeSong deletes member rows. addToPlaylist ties list and
 * addSong to a chooser dialog. Every call goes through the context's ContentResolver on the
 * calling thread.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.widget.Toast
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Playlist
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs

/** The device's playlists, kept in MediaStore (external volume). */
object PlaylistStore {
    private val playlists = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI

    /** Whether a playlist of this name exists. */
    fun exists(context: Context, name: String): Boolean {
        // Without storage permission the query throws SecurityException. It is caught, so the
        // answer becomes false instead of a crash.
        val cursor = try {
            context.contentResolver.query(
                playlists, arrayOf(MediaStore.Audio.Playlists._ID),
                MediaStore.Audio.Playlists.NAME + "=?", arrayOf(name), null
            )
        } catch (e: SecurityException) {
            null
        }
        // use closes the cursor, and a null cursor also counts as no playlist.
        return cursor?.use { it.count > 0 } ?: false
    }

    /** Makes an empty playlist of this name. */
    fun create(context: Context?, name: String) {
        val values = ContentValues()
        values.put(MediaStore.Audio.Playlists.NAME, name)
        // MediaStore date columns hold seconds, so milliseconds are divided by 1000: 12,345,678 ms
        // becomes 12,345.
        val now = System.currentTimeMillis() / 1000
        values.put(MediaStore.Audio.Playlists.DATE_ADDED, now)
        values.put(MediaStore.Audio.Playlists.DATE_MODIFIED, now)
        // With a null context nothing is inserted. exists is not consulted, so two calls with one
        // name give two playlists.
        context?.contentResolver?.insert(playlists, values)
    }

    /** Every playlist, by name. */
    fun list(context: Context): ArrayList<Playlist> {
        val result = ArrayList<Playlist>()
        val cursor = try {
            // Sorted by NAME, so addToPlaylist shows the names in this order.
            context.contentResolver.query(
                playlists, arrayOf(MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME),
                null, null, MediaStore.Audio.Playlists.NAME
            )
        } catch (e: SecurityException) {
            null
        }
        cursor?.use {
            while (it.moveToNext()) result.add(Playlist(it.getLong(0), it.getString(1)))
        }
        return result
    }

    /** Puts the song (its audio id) at the end of the playlist. */
    fun addSong(context: Context, playlistId: Long, audioId: Long) {
        val members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId)
        val count = context.contentResolver.query(members, arrayOf(MediaStore.Audio.Playlists.Members._ID), null, null, null)
            ?.use { it.count } ?: 0
        val values = ContentValues()
        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId)
        // The new song goes last: with 3 members its play order is 4. When the query returns null,
        // count is 0 and the order is 1.
        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, count + 1)
        context.contentResolver.insert(members, values)
    }

    /** Takes the song (its audio id) out of the playlist. */
    fun removeSong(context: Context, playlistId: Long, audioId: Long) {
        // Every member row with this audio id is deleted, so a song that was added twice is
        // removed both times.
        context.contentResolver.delete(
            MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
            MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", arrayOf(audioId.toString())
        )
    }

    /** Asks which playlist the song goes into and adds it there; with no playlist yet, says so. */
    @JvmStatic
    fun addToPlaylist(activity: Activity, song: Songs) {
        val all = list(activity)
        if (all.isEmpty()) {
            Toast.makeText(activity, R.string.no_playlists, Toast.LENGTH_SHORT).show()
            return
        }
        // which indexes all, the same list the names came from, so the chosen name and the id used
        // always match.
        AlertDialog.Builder(activity)
            .setTitle(R.string.add_to_playlist)
            .setItems(all.map { it.name }.toTypedArray()) { dialog, which ->
                addSong(activity, all[which].id, song.id)
                Toast.makeText(activity, activity.getString(R.string.playlist_added, all[which].name), Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            .show()
    }
}
