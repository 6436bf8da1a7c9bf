package com.bytedance.ttgame.module.database.api;

/**
 * Both run on the calling thread.
 */
public interface RequestCloudDao {

    /** Inserts the row, or replaces the row with the same id. */
    void insert(RequestCloudData data);

    /** The row with the highest id, or null. */
    RequestCloudData getLastWithThread();
}
