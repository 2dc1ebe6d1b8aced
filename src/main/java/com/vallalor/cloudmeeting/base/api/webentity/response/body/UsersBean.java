/*
 * Gson-mapped user entry that also implements Parcelable, so it can be written to and rebuilt from
 * an Android Parcel. Identity rests on nid alone: equals and hashCode use only that string. As a
 * result, two beans with the same nid count as one in sets and maps, whatever their checked, level
 * or other fields hold. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them.
 */
package com.vallalor.cloudmeeting.base.api.webentity.response.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class UsersBean implements Parcelable {
    @SerializedName("level")
    private int level;
    @SerializedName("nid")
    private String nid;
    @SerializedName("name")
    private String name;
    @SerializedName("ulen")
    private int ulen;
    @SerializedName("id")
    private int id;
    @SerializedName("is_independent")
    private int independent;
    /**
     * A public no-argument constructor exists, so Gson builds instances through it. These defaults
     * of 0 and -1 therefore survive when the JSON omits the key.
     */
    @SerializedName("personnelType")
    private int personnelType = 0;
    @SerializedName("nowPersonnelType")
    private int nowPersonnelType = -1;
    @SerializedName("isChecked")
    private boolean checked = false;
    @SerializedName("isOptional")
    private boolean optional = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public int getIndependent() {
        return independent;
    }

    public void setIndependent(int independent) {
        this.independent = independent;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setNowPersonnelType(int nowPersonnelType) {
        this.nowPersonnelType = nowPersonnelType;
    }


    public String getNid() {
        return nid;
    }

    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }

    public int getNowPersonnelType() {
        return nowPersonnelType;
    }

    public void setUlen(int ulen) {
        this.ulen = ulen;
    }

    public int getPersonnelType() {
        return personnelType;
    }

    public int getUlen() {
        return ulen;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isOptional() {
        return optional;
    }

    /**
     * This constructor must read the same types in the same order that writeToParcel writes them.
     * The two booleans come back from single bytes, where any nonzero value means true.
     */
    protected UsersBean(Parcel in) {
        level = in.readInt();
        nid = in.readString();
        name = in.readString();
        ulen = in.readInt();
        id = in.readInt();
        independent = in.readInt();
        personnelType = in.readInt();
        nowPersonnelType = in.readInt();
        checked = in.readByte() != 0;
        optional = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field to rebuild instances, handing each parcel to the
     * protected constructor.
     */
    public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
        @Override
        public UsersBean createFromParcel(Parcel in) {
            return new UsersBean(in);
        }

        @Override
        public UsersBean[] newArray(int size) {
            return new UsersBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public UsersBean() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UsersBean usersBean = (UsersBean) o;
        return Objects.equals(nid, usersBean.nid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(nid);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(level);
        parcel.writeString(nid);
        parcel.writeString(name);
        parcel.writeInt(ulen);
        parcel.writeInt(id);
        parcel.writeInt(independent);
        parcel.writeInt(personnelType);
        parcel.writeInt(nowPersonnelType);
        parcel.writeByte((byte) (checked ? 1 : 0));
        parcel.writeByte((byte) (optional ? 1 : 0));
    }
}
