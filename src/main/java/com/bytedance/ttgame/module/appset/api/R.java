package com.bytedance.ttgame.module.appset.api;

public final class R {

    private R() {
    }

}
