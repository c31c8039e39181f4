/*
 * Receives progress as a current amount out of a total size.
 */
package com.talnonex.marryapp.interf;

public interface ProgressListener {
    void onProgress(long currentSize, long totalSize);
}
