// Stand-in for Huawei's update SDK: the upgrade info a store check may return (never, here).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
