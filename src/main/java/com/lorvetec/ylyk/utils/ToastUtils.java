package com.lorvetec.ylyk.utils;

/** The older files' name for ToastUtils2 (show(context, message) gives a short toast). */
public class ToastUtils extends ToastUtils2 {
}
