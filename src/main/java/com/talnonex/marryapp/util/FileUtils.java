/*
 * Recursive helpers over a directory tree: one adds up file lengths, and one deletes the contents,
 * with the directory itself deleted as an option.
 */
package com.talnonex.marryapp.util;

import java.io.File;

public class FileUtils {

    // 文件夹大小（字节）
    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null for a plain file, so getFolderSize on a file, not a folder,
        // returns 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    // 删除文件夹下的所有内容，deleteThisPath为true时连同文件夹本身
    public static void deleteFolderFile(File file, boolean deleteThisPath) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recursion deletes the children before their parent, because File.delete fails on
                // a directory that still has contents.
                deleteFolderFile(f, true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
