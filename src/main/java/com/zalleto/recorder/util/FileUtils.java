/*
 * File helpers for recordings kept under RECORD_ROOT_DIR: creating folders, deleting trees,
 * splitting names, and measuring sizes. Batch sizes come from getUploadAllFiles, which walks the
 * batch folder recursively, and single dictation sizes come from the file path built in
 * returnFileSize. Missing files and folders count as 0 bytes instead of throwing.
 */
package com.zalleto.recorder.util;

import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.UploadBatchListBean;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音文件工具
 * 目录：RECORD_ROOT_DIR + recorderCatalogId/batch/dictateId/，文件：recorderCatalogId_dictateId_batch.wav
 */
public class FileUtils {

    /**
     * 字节数 -> 显示文本，如 "0Byte"、"512Byte"、"1.50KB"、"2.00MB"、"1.00GB"
     */
    public static String countFileSize(long size) {
        // Example: 1536 is at least 1024 and below 1048576, so it gives 1536 / 1024 = 1.5,
        // formatted as "1.50KB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024L) {
            return size + "Byte";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        } else {
            return df.format(size / (1024d * 1024 * 1024)) + "GB";
        }
    }

    /**
     * 创建录音文件夹，dirs 为相对 RECORD_ROOT_DIR 的路径
     */
    public static void crateRecordFolderDir(List<String> dirs) {
        // The result of mkdirs() is not checked, so a folder that cannot be created is skipped
        // silently.
        for (String dir : dirs) {
            File file = new File(Constants.RECORD_ROOT_DIR + dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * 删除文件或文件夹（含其内容）
     */
    public static void deleteFile(String path) {
        deleteFolders(new File(path));
    }

    /**
     * 删除文件夹及其内容（也可为单个文件），删除成功返回 true
     */
    public static boolean deleteFolders(File file) {
        // listFiles() returns null for a plain file, so a single file skips the loop and is
        // deleted directly.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are deleted first because File.delete() fails on a non-empty folder;
                // only the top-level result is returned.
                deleteFolders(f);
            }
        }
        return file.delete();
    }

    /**
     * 扩展名（不含 "."），没有时返回 ""
     */
    public static String getExtensionName(String fileName) {
        // Uses the last dot, so "a.b.wav" gives "wav".
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }

    /**
     * 去掉扩展名的文件名
     */
    public static String getFileNameNoEx(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // "a.b.wav" gives "a.b", and a name with no dot is returned unchanged.
        return dot >= 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * 指令录音文件大小（显示文本）
     */
    public static String getFileSize(RecordDictateBean.DictateBean dictateBean) {
        return countFileSize(returnFileSize(dictateBean));
    }

    /**
     * 批次所有文件的大小（字节）
     */
    public static long getFileSize(UploadBatchListBean batch) {
        long size = 0;
        for (File file : getUploadAllFiles(batch)) {
            // Sums the file lengths only; folders add nothing themselves.
            size += file.length();
        }
        return size;
    }

    /**
     * 文件夹大小（字节），不存在时为 0
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 批次文件夹（RECORD_ROOT_DIR + recorderCatalogId/batch）下的所有文件
     */
    public static List<File> getUploadAllFiles(UploadBatchListBean batch) {
        List<File> list = new ArrayList<>();
        // If the batch folder does not exist, listFiles() returns null and the list stays empty.
        addFiles(new File(Constants.RECORD_ROOT_DIR + batch.getRecorderCatalogId() + "/" + batch.getBatch()), list);
        return list;
    }

    private static void addFiles(File dir, List<File> list) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    addFiles(f, list);
                } else {
                    list.add(f);
                }
            }
        }
    }

    public static boolean isFolderExist(String path) {
        File file = new File(path);
        // False for a plain file at that path as well as for a missing path.
        return file.exists() && file.isDirectory();
    }

    /**
     * 指令录音文件大小（字节），文件不存在时为 0
     */
    public static long returnFileSize(RecordDictateBean.DictateBean dictateBean) {
        File file = new File(Constants.RECORD_ROOT_DIR + dictateBean.getFileDir()
                + File.separator + dictateBean.getFileName() + ".wav");
        // File.length() returns 0 for a file that does not exist.
        return file.length();
    }
}
