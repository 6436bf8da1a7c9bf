package com.bytedance.ttgame.rocketapi.seamless.pojo;

/**
 * Seamless login data, passed through unchanged.
 */
public class SeamlessLoginResult {
}
