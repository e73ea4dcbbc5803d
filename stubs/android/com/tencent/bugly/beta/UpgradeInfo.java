// Stand-in for the Bugly upgrade service (not reachable here): the upgrade info it would load.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String versionName;
}
