/*
 * Marker type that lets users and groups share one list in the member paging, so a single
 * LoadResult page can hold both. UserBean is a Friend tagged with the marker, and MemberItem is a
 * group entry.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public interface MemberBean {

    public static class UserBean extends Friend implements MemberBean {
    }


    public static class MemberItem implements MemberBean {
        @SerializedName("id")
        private String memberId;

        @SerializedName("name")
        private String memberName;

        @SerializedName("isIndependent")
        private int independentFlag;

        @SerializedName("ulen")
        private int nameLength;

        public int getNameLength() {
            return nameLength;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberName() {
            return memberName;
        }

        /**
         * Only a flag of exactly 1 counts as independent, so 0, 2 or a missing key all give false.
         */
        public boolean isIndependent() {
            return independentFlag == 1;
        }

        /**
         * Equality and hash use memberId alone. Two items with the same id but different names are
         * equal, and two items whose id is null are also equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MemberItem that = (MemberItem) o;
            return Objects.equals(memberId, that.memberId);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(memberId);
        }
    }

}
