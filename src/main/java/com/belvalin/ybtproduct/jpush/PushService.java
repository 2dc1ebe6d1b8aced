/*
 * Extends the JPush JCommonService without overriding or adding any member.
 */
package com.belvalin.ybtproduct.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
