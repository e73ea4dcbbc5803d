// Stand-in for the Sophix hotfix service: there is no patch server here, so a query never finds a
// patch and only reports CODE_REQ_NOUPDATE to the listener.
package com.taobao.sophix;

import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    private static final String TAG = "Sophix";

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener mListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Reports the result to the listener at once, on the calling thread.
     */
    public void queryAndLoadNewPatch() {
        Log.i(TAG, "patch query asked; no patch server");
        if (mListener != null) {
            mListener.onLoad(0, PatchStatus.CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }

    /**
     * Does nothing: no patch is ever loaded, and the process here is the host's, which a stand-in
     * must not kill.
     */
    public void killProcessSafely() {
    }
}
