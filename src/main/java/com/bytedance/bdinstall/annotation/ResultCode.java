/*
 * Groups three integer constants, 0 to 2, under one annotation type.
 */
package com.bytedance.bdinstall.annotation;

public @interface ResultCode {
  int FIRST = 0;
  int SECOND = 1;
  int THIRD = 2;
}
