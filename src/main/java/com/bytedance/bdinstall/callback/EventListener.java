/*
 * Single-method callback that receives events of one type from the bus.
 */
package com.bytedance.bdinstall.callback;

public interface EventListener<EVENT>{
    void onEvent(EVENT event);
}
