/*
 * Carries a title and content pair, each with a color string, that can pass through an Android
 * Parcel and be sorted by position.
 */
package com.syvitro.cal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TargetBean implements Parcelable,Comparable<TargetBean>{
    private int targetId;
    private String titleColor;
    private String titleStr;
    private String contentColor;
    private String contentStr;
    /**
     * Only compareTo reads this, and writeToParcel does not write it, so a copy rebuilt from a
     * parcel starts at 0.
     */
    private int position=0;//排序用的

    public TargetBean(){

    }
    /**
     * targetId and position are not set here, so both stay 0.
     */
    public TargetBean(String titleColor, String titleStr, String contentColor, String contentStr) {
        this.titleColor = titleColor;
        this.titleStr = titleStr;
        this.contentColor = contentColor;
        this.contentStr = contentStr;
    }

    @Override
    public String toString() {
        return "TargetBean{" +
                "targetId=" + targetId +
                ", titleColor='" + titleColor + '\'' +
                ", titleStr='" + titleStr + '\'' +
                ", contentColor='" + contentColor + '\'' +
                ", contentStr='" + contentStr + '\'' +
                ", position=" + position +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of targetId and then the four strings must match the reads in the Parcel
        // constructor, or fields come back shifted.
        dest.writeInt(targetId);
        dest.writeString(titleColor);
        dest.writeString(titleStr);
        dest.writeString(contentColor);
        dest.writeString(contentStr);
    }


    @Override
    public int compareTo(TargetBean o) {
        // Sorts in ascending order of position: for positions 2 and 5 this gives -3, so 2 comes
        // first.
        return this.getPosition() - o.getPosition();
    }
    public TargetBean(Parcel in) {
        this.targetId = in.readInt();
        this.titleColor = in.readString();
        this.titleStr = in.readString();
        this.contentColor = in.readString();
        this.contentStr = in.readString();

    }

    /**
     * Parcel uses this to rebuild single objects through the Parcel constructor and to create
     * typed arrays.
     */
    public static final Creator<TargetBean> CREATOR = new Creator<TargetBean>() {
        @Override
        public TargetBean createFromParcel(Parcel source) {
            return new TargetBean(source);
        }

        @Override
        public TargetBean[] newArray(int size) {
            return new TargetBean[size];
        }
    };

}
