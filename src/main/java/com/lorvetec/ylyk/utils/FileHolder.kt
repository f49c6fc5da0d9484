/*
 * Mutable holder whose File may be null and can be set or replaced after creation.
 */
package com.lorvetec.ylyk.utils

import java.io.File

internal class FileHolder(var file: File? = null)
