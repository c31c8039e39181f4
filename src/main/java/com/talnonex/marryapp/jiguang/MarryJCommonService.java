/*
 * Empty subclass of the JPush common service that adds no behaviour.
 */
package com.talnonex.marryapp.jiguang;

import cn.jpush.android.service.JCommonService;

public class MarryJCommonService extends JCommonService {
}
