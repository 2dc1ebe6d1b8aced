/*
 * Reply to VoteApi.fetchVoteList: BaseRep's fields plus a data object whose votes array Gson maps
 * to VoteInfoData summaries.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepVoteList extends BaseRep {

    @SerializedName("data")
    private VoteListData data;

    public VoteListData getData() {
        return data;
    }

    public void setData(VoteListData data) {
        this.data = data;
    }

    /**
     * Mirrors the data object. Callers reach the list through getData().getVotes(), and either
     * step returns null if its key is missing from the reply.
     */
    public class VoteListData {
        @SerializedName("votes")
        private List<VoteInfoData> votes;

        public List<VoteInfoData> getVotes() {
            return votes;
        }

        public void setVotes(List<VoteInfoData> votes) {
            this.votes = votes;
        }
    }
}
