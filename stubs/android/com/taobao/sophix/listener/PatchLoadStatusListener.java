// Stand-in for the Sophix hotfix service (not reachable here): the patch load result listener.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    /**
     * @param code a PatchStatus code, e.g. PatchStatus.CODE_LOAD_RELAUNCH (patch loaded, restart needed)
     */
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
