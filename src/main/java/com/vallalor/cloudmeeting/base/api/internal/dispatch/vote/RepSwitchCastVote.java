/*
 * Reply type for VoteApi.switchCastVote; it declares nothing beyond BaseRep.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.vote;

import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;

public class RepSwitchCastVote extends BaseRep {
}
