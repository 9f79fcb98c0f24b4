// Stand-in for Huawei's app-update client: there is no app store here, so every check answers
// that there is no update (an intent without upgrade info).
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Status reported when the store has no newer version. */
    private static final int NO_UPGRADE = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        throw new IllegalStateException("no update is ever offered");
    }
}
