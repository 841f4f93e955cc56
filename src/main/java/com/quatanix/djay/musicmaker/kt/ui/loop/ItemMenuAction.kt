/*
 * Carries out the delete, rename or share action picked from the menu of one row in the music
 * list, chosen by the menu item id passed to invoke. On API 30 and up, delete builds a MediaStore
 * delete request for the file's content URI and launches it through the activity's launcher. Below
 * API 30, delete removes the file directly, drops the row from the adapter's lists and from the
 * activity's musicFiles array, then refreshes the list. Rename opens a dialog with a callback
 * bound to this row, and share sends the file through a FileProvider URI in a chooser.
 */
package com.quatanix.djay.musicmaker.kt.ui.loop

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.FileProvider
import com.quatanix.djay.musicmaker.kt.R
import unnamed.GlobalFlags
import unnamed.MusicActivityCallback
import unnamed.RenameDialog
import java.io.File
import java.util.Collections

/**
 * The same position indexes musicFiles, the adapter's filePaths and fileNames, and musicPaths, so
 * these lists must stay aligned row for row.
 */
class ItemMenuAction(
    private val position: Int,
    private val item: KTMyMusicActivity.MusicAdapter.MusicViewHolder,
    private val adapter: KTMyMusicActivity.MusicAdapter,
    private val activity: KTMyMusicActivity
) : Function1<Int, Unit> {

    /**
     * Any id other than the three handled below matches no branch and does nothing.
     */
    override fun invoke(id: Int) {
        when (id) {
            R.id.lnBtnDelete -> {
                // From API 30 the file is not deleted here: the user must confirm in a system
                // dialog, and the outcome arrives through activityResultLauncher. pendingDeletePosition
                // keeps the row position for that result.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.run{
                        KTMyMusicActivity.pendingDeletePosition = position
                        // Look up the MediaStore id of the file by its path
                        val id = musicFiles?.get(position)?.absolutePath?.let {
                            contentResolver
                                    .query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Audio.Media._ID), "${MediaStore.Audio.Media.DATA}=?", arrayOf(it), null)
                                    ?.use{ c ->
                                        var id = 0L
                                        // The loop keeps the id of the last matching row. With no
                                        // match the id stays 0, and a null cursor also gives 0
                                        // through the elvis.
                                        while (c.moveToNext()) {
                                            id = c.getString(c.getColumnIndex(MediaStore.Audio.Media._ID)).toLong()
                                        }
                                        id
                                    } ?: 0L
                        }
                        // withAppendedId adds the id as the last path segment, so id 42 gives an
                        // audio media URI ending in /42.
                        val newUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.getContentUri("external"),
                            id ?: 0L
                        )
                        val uris = arrayListOf(newUri)
                        // deleteList ends up holding the single URI; createDeleteRequest accepts a
                        // collection, so one confirmation can cover several files.
                        val deleteList = ArrayList<Uri>()
                        for (uri in uris) {
                            deleteList.add(uri)
                        }
                        Collections.addAll(deleteList, *arrayOf<Uri>())
                        // The IntentSender comes from the PendingIntent that createDeleteRequest
                        // returns, and launching it shows the system confirmation.
                        val intentSender = MediaStore.createDeleteRequest(contentResolver, deleteList).intentSender
                        activityResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    }



                }else{
                    activity.run{
                        //--------- remove song from folder-----
                        if ((musicFiles?.size ?: 0) > 0) {
                            musicFiles?.get(position)?.delete()
                        } else {
                            Toast.makeText(this, "No songs to delete", Toast.LENGTH_LONG).show()
                        }

                        musicFiles?.get(position)?.delete()
                        // The row is removed from both adapter lists at the same index, so paths
                        // and names stay paired.
                        this@ItemMenuAction.adapter.filePaths.removeAt(position)
                        this@ItemMenuAction.adapter.fileNames.removeAt(position)
                        // Rebuilds the array without the deleted index; with 3 files and position
                        // 1, indices 0 and 2 remain.
                        musicFiles = musicFiles?.filterIndexed { i, _ -> i != position }?.toTypedArray()
                        // Inside run, this.adapter is the activity's own nullable adapter, not the
                        // one held by this class.
                        this.adapter?.notifyDataSetChanged()
                        Toast.makeText(this, getString(R.string.msg_delete_item_success), Toast.LENGTH_LONG).show()
                        //=================================Layout Visible

                        if (this@ItemMenuAction.adapter.filePaths.size == 0) {
                            emptyLayout?.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }

            R.id.lnBtnRename -> activity.run{
                // The dialog is kept in the activity's renameDialog field.
                renameDialog = RenameDialog(this, MusicActivityCallback(position, item, this@ItemMenuAction.adapter, this@run)).also { it.show() }
            }

            R.id.lnBtnShare -> {
                GlobalFlags.isLoop = true
                val context = adapter.context
                val list = activity.run{
                    musicPaths
                }
                val file: File = File(list[position])
                // getUriForFile throws IllegalArgumentException if the file is not under a path
                // configured for this provider authority.
                val uri: Uri = FileProvider.getUriForFile(
                    context,
                    "com.quatanix.djay.musicmaker.kt.provider",
                    file

                )
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "audio/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share Sound File")
                activity.run{
                    startActivity(shareIntent)
                }
            }
        }
    }
}
