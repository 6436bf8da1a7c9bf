package com.bytedance.ttgame.main.internal.net;

/**
 * A retrofit bound to one base URL; create serves an API interface of retrofit2 annotations.
 */
public interface IRetrofit {

    <T> T create(Class<T> service);
}
