/*
 * Receives the outcome of an upload: a success flag and the number of files.
 */
package com.bytedance.ttgame.glog.api;

/**
 * Result of GLog.activeUploadLog.
 */
public interface IGLogUploadCallback {

    void onCallback(boolean isSuccess, int fileCount);
}
