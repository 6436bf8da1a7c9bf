/*
 * Source-only marker annotation for methods; the compiler discards it, and it has no members.
 */
package com.bytedance.bdinstall.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface MethodMarker {
}
