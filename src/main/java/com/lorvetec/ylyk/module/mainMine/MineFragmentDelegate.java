/*
 * Adapts a Kotlin three-argument function to MineFragment: invoke casts each argument to String,
 * passes them to switchDebugServer and returns null.
 */
package com.lorvetec.ylyk.module.mainMine;

import kotlin.jvm.functions.Function3;

public final class MineFragmentDelegate implements Function3 {
    public MineFragmentDelegate(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object env) {
        fragment.switchDebugServer((String) first, (String) second, (String) env);
        return null;
    }

    public final MineFragment fragment;
}
