// Stand-in for the Sophix hotfix service (not reachable here): the result codes its listener gets.
package com.taobao.sophix;

public class PatchStatus {
    /** A new patch was loaded; it takes effect after a restart. */
    public static final int CODE_LOAD_RELAUNCH = 1;
    /** The query found no new patch. */
    public static final int CODE_REQ_NOUPDATE = 2;
}
