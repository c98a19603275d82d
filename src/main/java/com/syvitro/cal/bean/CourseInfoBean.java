/*
 * Holds one course content entry and moves it between Android components by Parcel or by Java
 * serialization. writeToParcel writes all twelve fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both lists must
 * change together. Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.syvitro.cal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class CourseInfoBean implements Parcelable, Serializable {

    private int courseInfoId;
    private int courseId;
    private int chapterId;
    private int type;
    private String headImgList;
    private String title;
    private String summary;
    private String content;
    private int headImgType;
    private int isCollect;
    private long updateTime;
    private int infoOrder;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this keeps empty
     * construction available for filling through the setters.
     */
    public CourseInfoBean(){}

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<CourseInfoBean> CREATOR = new Parcelable.Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel in) {
            return new CourseInfoBean(in);
        }
        @Override
        public CourseInfoBean[] newArray(int size) {
            return new CourseInfoBean[size];
        }
    };
    @Override
    public int describeContents() {
        // Zero means the parceled form contains no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: updateTime goes out as a long and every other number
        // as an int, and a mismatch in type or order on the reading side shifts every later field.
        dest.writeInt(courseInfoId);
        dest.writeInt(courseId);
        dest.writeInt(chapterId);
        dest.writeInt(type);
        dest.writeString(headImgList);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeInt(headImgType);
        dest.writeInt(isCollect);
        dest.writeLong(updateTime);
        dest.writeInt(infoOrder);
    }

    public CourseInfoBean(Parcel in){
        courseInfoId = in.readInt();
        courseId = in.readInt();
        chapterId = in.readInt();
        type = in.readInt();
        headImgList = in.readString();
        title = in.readString();
        summary = in.readString();
        content = in.readString();
        headImgType = in.readInt();
        isCollect = in.readInt();
        updateTime = in.readLong();
        infoOrder = in.readInt();
    }
}
