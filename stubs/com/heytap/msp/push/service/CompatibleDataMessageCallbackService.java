// Stand-in for the OPPO (HeyTap) Push SDK (com.heytap.msp.push.service.CompatibleDataMessageCallbackService):
// the same service for the older ColorOS action.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {

    public static final String ACTION = "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE";
}
