/*
 * Holds a single photo URL and makes Photo Parcelable so it can be written into and rebuilt from a
 * Parcel.
 */
package com.jalsanor.android.Playground

import android.os.Parcel
import android.os.Parcelable

/**
 * Only photoURL is parcelled.
 */
data class Photo(var photoURL: String = "") :Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            // Reads back the single string that writeToParcel wrote. The !! throws if the Parcel
            // holds null at that point.
            return Photo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
