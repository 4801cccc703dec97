/*
 * Subclasses the JPush common service without adding any members.
 */
package com.quatalia.xinushop.service;

import cn.jpush.android.service.JCommonService;

public class JPushNeedService extends JCommonService {
}
