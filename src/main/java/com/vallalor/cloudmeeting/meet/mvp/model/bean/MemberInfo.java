/*
 * Participant entry with an id, a name, icon text and a checked flag, passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order: id, name, icon
 * text, then the flag as one byte. Both the Parcel constructor and readFromParcel read them back
 * in that same order, so any field change must be mirrored in all three places.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfo implements Parcelable {
    private long userId;
    private String userName;
    private String iconText;
    private boolean isCheck;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.iconText);
        // The boolean is stored as one byte, 1 for true and 0 for false; readers treat any
        // non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a parcel written by writeToParcel, overwriting all four
     * fields in write order.
     */
    public void readFromParcel(Parcel source) {
        this.userId = source.readLong();
        this.userName = source.readString();
        this.iconText = source.readString();
        this.isCheck = source.readByte() != 0;
    }

    public MemberInfo() {
    }

    protected MemberInfo(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.iconText = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild MemberInfo objects and arrays from a parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<MemberInfo> CREATOR = new Parcelable.Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
