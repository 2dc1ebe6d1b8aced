/*
 * Holds three configurable user IDs in a singleton, where 0 marks an unset slot. isSpecialUser
 * lets GalleryMemberManager give these users unbindRender instead of unsubscribe.
 */
package com.vallalor.cloudmeeting.meet.manager;

/**
 * 特殊用户ID配置
 */
public class SpecialUserIds {

    private long primaryUserId;

    private long secondaryUserId;

    private long tertiaryUserId;

    private SpecialUserIds() {

    }

    private static class SpecialUserIdsHolder {
        private static final SpecialUserIds INSTANCE = new SpecialUserIds();
    }

    public static SpecialUserIds getInstance() {
        return SpecialUserIdsHolder.INSTANCE;
    }


    public long getPrimaryUserId() {
        return primaryUserId;
    }

    public void setPrimaryUserId(long primaryUserId) {
        this.primaryUserId = primaryUserId;
    }

    public long getSecondaryUserId() {
        return secondaryUserId;
    }

    public void setSecondaryUserId(long secondaryUserId) {
        this.secondaryUserId = secondaryUserId;
    }

    public long getTertiaryUserId() {
        return tertiaryUserId;
    }

    public void setTertiaryUserId(long tertiaryUserId) {
        this.tertiaryUserId = tertiaryUserId;
    }


    /**
     * 是否为已配置的特殊用户（0 不算）
     *
     * @param userId
     */
    public boolean isSpecialUser(long userId) {
        // The userId != 0 test keeps unset slots from matching: after reset all three slots are 0,
        // yet isSpecialUser(0) is false. With primary set to 42, isSpecialUser(42) is true.
        return userId != 0 && (userId == primaryUserId
                || userId == secondaryUserId
                || userId == tertiaryUserId);
    }


    /**
     * Returns every slot to 0, the unset value that isSpecialUser never matches.
     */
    public void reset() {
        primaryUserId = 0;
        secondaryUserId = 0;
        tertiaryUserId = 0;
    }
}
