/*
 * Empty JCommonService subclass that gives the JPush SDK its service.
 */
package com.lorvetec.ylyk.managers.jiguang;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
