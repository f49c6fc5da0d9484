/*
 * Receives changes in network connectivity, with the type when connected.
 */
package com.lorvetec.ylyk.managers;

public interface NetStateListener {

    /**
     * 网络已连接。
     */
    void onNetConnected(NetworkType networkType);

    /**
     * 网络未连接。
     */
    void onNetDisconnected();
}
