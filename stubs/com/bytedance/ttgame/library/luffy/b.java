/*
 * Stand-in for the outside key-value and settings store library (not the real library): the store's
 * config, made with the nested builder a_2.
 */
package com.bytedance.ttgame.library.luffy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class b {

    final Executor executor;
    final boolean mainProcess;
    final com.bytedance.ttgame.library.luffy.extensions.b mainStorage;
    final List<com.bytedance.ttgame.library.luffy.extensions.c> secondaryStorage;
    final List<LuffyRequest> requests;

    private b(a_2 builder) {
        executor = builder.executor;
        mainProcess = builder.mainProcess;
        mainStorage = builder.mainStorage;
        secondaryStorage = builder.secondaryStorage;
        requests = builder.requests;
    }

    public static class a_2 {
        private Executor executor;
        private boolean mainProcess = true;
        private com.bytedance.ttgame.library.luffy.extensions.b mainStorage;
        private final List<com.bytedance.ttgame.library.luffy.extensions.c> secondaryStorage = new ArrayList<>();
        private final List<LuffyRequest> requests = new ArrayList<>();

        public a_2 executor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public a_2 mainProcess(boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public a_2 mainStorage(com.bytedance.ttgame.library.luffy.extensions.b storage) {
            this.mainStorage = storage;
            return this;
        }

        public a_2 secondaryStorage(List<? extends com.bytedance.ttgame.library.luffy.extensions.c> storages) {
            secondaryStorage.addAll(storages);
            return this;
        }

        public a_2 request(List<? extends LuffyRequest> list) {
            requests.addAll(list);
            return this;
        }

        public b build() {
            return new b(this);
        }
    }
}
