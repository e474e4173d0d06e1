/*
 * Wraps one object id so it can travel in a Parcel; writeToParcel writes the long and the CREATOR
 * reads it back in that same order.
 */
package com.talreren.message.ui.entity

import android.os.Parcel
import android.os.Parcelable

data class ObjectEntity(var objectId: Long) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // When the parcel is null, nothing is written.
        parcel?.writeLong(objectId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up a static CREATOR field; naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<ObjectEntity> {
        override fun createFromParcel(parcel: Parcel): ObjectEntity {
            return ObjectEntity(parcel)
        }

        override fun newArray(size: Int): Array<ObjectEntity?> {
            return arrayOfNulls(size)
        }
    }

}
