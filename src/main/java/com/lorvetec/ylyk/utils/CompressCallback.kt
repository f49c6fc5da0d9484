/*
 * Adapts Luban's compression listener to the picture selector's key-value callback, reporting each
 * source path with its compressed file's absolute path on success or with null on failure.
 */
package com.lorvetec.ylyk.utils

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener
import java.io.File

class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    
    override fun onStart() {
    }

    // 压缩成功，回调压缩后的文件路径
    override fun onSuccess(source: String?, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    // 压缩失败，不返回压缩路径
    override fun onError(source: String, e: Throwable) {
        listener?.onCallback(source, null)
    }
}
