/*
 * Reply to VoteApi.fetchVoteDetail: BaseRep's fields plus the full vote in data.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

public class RepVoteDetail extends BaseRep {

    /**
     * Null when the reply carries no data object.
     */
    private VoteDetailData data;

    public VoteDetailData getData() {
        return data;
    }

    public void setData(VoteDetailData data) {
        this.data = data;
    }
}
