/*
 * Carries one upload outcome: success flag and how many files.
 */
package com.bytedance.ttgame.main.internal.log;

/**
 * Result of IGLogService.activeUploadLog.
 */
public interface IGLogUploadCallback {

    void onCallback(boolean isSuccess, int fileCount);
}
