/*
 * Compresses the images picked in the picture selector using Luban. One Luban run covers all
 * source URIs. createCompressedName names each output file, and needsCompression screens each path
 * first. Results reach the selector's listener through CompressCallback.
 */
package com.lorvetec.ylyk.utils

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban

/**
 * 图片压缩引擎
 */
class ImageCompressEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        // ignoreBy(100) is Luban's size threshold in KB, so small files are passed through without
        // being compressed.
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setRenameListener { path -> createCompressedName(path) }
            .filter { path -> needsCompression(path) }
            .setCompressListener(CompressCallback(call))
            .launch()
    }

    companion object {
        /**
         * 生成压缩文件名
         */
        private fun createCompressedName(filePath: String): String {
            // The extension is everything from the last dot in the file name on, e.g. "a.png" keeps ".png". A name
            // with no dot gets ".jpg".
            val index = filePath.lastIndexOf(".")
            // Comparing with the last slash stops a dot in a directory, as in "/a.b/photo", from
            // being taken as the extension, so that path also gets ".jpg".
            var extension = if (index != -1 && index > filePath.lastIndexOf("/")) {
                filePath.substring(index)
            } else {
                ".jpg"
            }

            // The name is a "CMP_"-prefixed name from DateUtils plus the source's extension.
            val dateString = DateUtils.getCreateFileName("CMP_")
            return dateString + extension
        }

        /**
         * 判断是否需要压缩
         */
        private fun needsCompression(path: String): Boolean {
            // Because && binds tighter than ||, a path passes when it is a non-http image or when
            // it is not a GIF.
            return PictureMimeType.isUrlHasImage(path) && PictureMimeType.isHasHttp(path)
                    .not() || PictureMimeType.isUrlHasGif(path).not()
        }
    }
}
