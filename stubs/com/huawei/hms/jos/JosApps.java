// Stand-in for Huawei's app-services SDK (the update check), which is not to be had here:
// only the members that the app calls.
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
