package com.lorvetec.ylyk.utils;

/** The older files' name for TextHelper (containsChinese picks the paragraph font). */
public class StringUtils extends TextHelper {
}
