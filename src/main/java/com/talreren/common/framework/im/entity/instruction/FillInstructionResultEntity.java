/*
 * Wraps a list of Parcelable results so it can cross an Android Parcel boundary. writeToParcel
 * writes the whole list with writeList. The Parcel constructor starts from an empty ArrayList and
 * fills it with readList, which resolves element classes through this class's class loader.
 */
package com.talreren.common.framework.im.entity.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FillInstructionResultEntity<T extends Parcelable> implements Parcelable {

    public ArrayList<T> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }

    public FillInstructionResultEntity(Parcel in) {
        list = new ArrayList<>();
        in.readList(list, FillInstructionResultEntity.class.getClassLoader());
    }

    public static final Creator<FillInstructionResultEntity> CREATOR = new Creator<FillInstructionResultEntity>() {
        @Override
        public FillInstructionResultEntity createFromParcel(Parcel source) {
            return new FillInstructionResultEntity(source);
        }

        @Override
        public FillInstructionResultEntity[] newArray(int size) {
            return new FillInstructionResultEntity[size];
        }
    };
}
