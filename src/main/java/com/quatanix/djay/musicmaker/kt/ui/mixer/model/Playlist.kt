package com.quatanix.djay.musicmaker.kt.ui.mixer.model

import android.os.Parcel
import android.os.Parcelable

/** A MediaStore playlist (id and name); the playlist screen gets it as the "playList" extra. */
class Playlist(val id: Long, val name: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = object : Parcelable.Creator<Playlist> {
            override fun createFromParcel(source: Parcel): Playlist = Playlist(source.readLong(), source.readString())

            override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
        }
    }
}
