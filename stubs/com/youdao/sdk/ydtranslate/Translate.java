/*
 * Stand-in for the Youdao translate SDK's com.youdao.sdk.ydtranslate.Translate (a vendor jar no
 * registry serves): the result of one translation, which the app only hands on.
 */
package com.youdao.sdk.ydtranslate;

public class Translate {
}
