/*
 * Decides per event whether to keep it, with probability sampleNum / maxSampleNum.
 */
package com.bytedance.applog.monitor.v3;

import java.security.SecureRandom;

public class RandomSampler {

    /**
     * 根据采样率判定事件是否采样,
     */
    public static boolean isSampled(int sampleNum, int maxSampleNum) {
        if (sampleNum <= 0) {
            return false;
        } else if (sampleNum >= maxSampleNum) {
            return true;
        } else {
            SecureRandom random = new SecureRandom();
            // nextInt yields 0 to maxSampleNum - 1, so 30 of 100 values pass when sampleNum is 30.
            return random.nextInt(maxSampleNum) < sampleNum;
        }
    }
}
