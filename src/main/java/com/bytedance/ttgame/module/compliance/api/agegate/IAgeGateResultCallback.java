/*
 * Generic two-way result callback; both outcomes carry a value of type T.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

public interface IAgeGateResultCallback<T> {

    void onSuccess(T data);

    void onFailed(T data);
}
