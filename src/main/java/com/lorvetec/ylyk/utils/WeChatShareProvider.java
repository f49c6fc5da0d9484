/*
 * Adds nothing to FileProvider; the subclass only gives a distinct class name to register.
 */
package com.lorvetec.ylyk.utils;

import androidx.core.content.FileProvider;

public class WeChatShareProvider extends FileProvider {

}
