/*
 * Builds two directory paths once, the first time the class is used, from App.getInstance;
 * RECORD_ROOT_DIR ends with a separator so subfolders can be appended directly.
 */
package com.zalleto.recorder.app;

import java.io.File;

public class Constants {

    /**
     * 网络缓存目录
     */
    public static final String PATH_CACHE = App.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "NetCache";

    /**
     * 录音文件根目录（以分隔符结尾）：RECORD_ROOT_DIR + recorderCatalogId/batch/dictateId/
     */
    public static final String RECORD_ROOT_DIR = App.getInstance().getExternalFilesDir(null).getAbsolutePath()
            + File.separator + "record" + File.separator;
}
