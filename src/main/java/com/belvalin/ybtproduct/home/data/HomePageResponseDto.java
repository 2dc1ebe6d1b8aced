/*
 * Serializable data holder that groups the home page's banner list, ComEbDynamicEntity list,
 * CompanyRemind list and two counters. It only stores what its setters are given. Nothing is
 * copied or validated, so each getter returns the same list instance that was set.
 */
package com.belvalin.ybtproduct.home.data;

import com.belvalin.ybtproduct.enterprise.data.CompanyRemind;
import com.belvalin.ybtproduct.function.main.ComBannerEntity;

import java.io.Serializable;
import java.util.List;

public class HomePageResponseDto implements Serializable{
    private List<ComBannerEntity> bannerList;
    private List<ComEbDynamicEntity> ebDynamicList;
    /**
     * Both counters are primitive ints, so a count that was never set reads as 0, while an unset
     * list field reads as null.
     */
    private int regedCnt;
    private int unReadMsgCnt;
    private List<CompanyRemind> companyRemind;

    public List<ComBannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ComBannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ComEbDynamicEntity> getEbDynamicList() {
        return ebDynamicList;
    }

    public void setEbDynamicList(List<ComEbDynamicEntity> ebDynamicList) {
        this.ebDynamicList = ebDynamicList;
    }

    public int getRegedCnt() {
        return regedCnt;
    }

    public void setRegedCnt(int regedCnt) {
        this.regedCnt = regedCnt;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public void setUnReadMsgCnt(int unReadMsgCnt) {
        this.unReadMsgCnt = unReadMsgCnt;
    }

    public List<CompanyRemind> getCompanyRemind() {
        return companyRemind;
    }

    public void setCompanyRemind(List<CompanyRemind> companyRemind) {
        this.companyRemind = companyRemind;
    }
}
