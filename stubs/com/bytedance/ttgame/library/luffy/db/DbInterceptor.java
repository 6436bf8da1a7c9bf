/*
 * Stand-in for the outside key-value and settings store library's database part (not the real
 * library): a module hands the database its entity classes through this when it registers with e.a.
 */
package com.bytedance.ttgame.library.luffy.db;

import java.util.List;

public interface DbInterceptor {

    List<Class<?>> getEntities();
}
