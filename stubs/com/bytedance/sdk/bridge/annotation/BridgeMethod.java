/*
 * Stand-in for the outside web-bridge library (not the real library): marks a method of a registered
 * bridge module that a web page can call by its name.
 */
package com.bytedance.sdk.bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeMethod {
    String value();

    String privilege() default "public";

    String sync() default "ASYNC";
}
