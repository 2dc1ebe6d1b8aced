/*
 * Reply type for VoteApi.createVote; it declares nothing beyond BaseRep.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

public class RepCreateVote extends BaseRep {
}
