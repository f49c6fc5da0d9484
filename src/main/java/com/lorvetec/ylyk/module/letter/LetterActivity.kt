/*
 * Shows one image from the data passed in and lets the user share or save a second image. start
 * puts a UserPreInfoData under the "data" extra, and initView reads it back before any loading.
 * Glide loads popPreUrl into iv_letter. Meanwhile popShareUrl is fetched as a bitmap on an IO
 * coroutine and kept in a local that both button listeners read. Leaving the screen posts an
 * EventBus message unless the data's from value is 0.
 */
package com.lorvetec.ylyk.module.letter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.beans.UserPreInfoData
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.managers.WeChatManager
import com.lorvetec.ylyk.utils.BitmapCompressor
import com.lorvetec.ylyk.utils.ImageSaveUtils
import com.lorvetec.ylyk.widget.ShapeDrawables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LetterActivity : BaseActivity() {
    companion object{
        /**
         * The extra key "data" must match the key initView reads. A null pre leaves userPreInfo
         * null, so both image loads get a null URL.
         */
        fun start(activity: BaseActivity,pre: UserPreInfoData?){
            val intent = Intent(activity,LetterActivity::class.java)
            intent.putExtra("data",pre)
            activity.startActivity(intent)
        }
    }
    var userPreInfo: UserPreInfoData?=null
    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lettr_ui
    }

    override fun createPresenter(): RequestSender? {
        return null
    }

    override fun initView() {
        userPreInfo = intent?.getSerializableExtra("data") as? UserPreInfoData
        findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            onBackPressed()
        }

        // This is declared outside the coroutine so the click listeners below can read it. It
        // stays null until the background fetch ends, so tapping share or save before then, or
        // after a failed load, does nothing.
        var shareBitmap:Bitmap?=null
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // submit().get() blocks until the image is downloaded and decoded, which is why
                // this call runs on Dispatchers.IO and not on the main thread.
                shareBitmap = Glide.with(this@LetterActivity)
                    .asBitmap().load(userPreInfo?.popShareUrl)
                    .submit().get()
            }catch (e:Throwable){
                // the share image stays null when loading fails
            }
        }
        // The preview is drawn straight from the bitmap. onLoadCleared swaps in the placeholder so
        // the view no longer holds that bitmap.
        Glide.with(this)
            .asBitmap()
            .load(userPreInfo?.popPreUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object :CustomTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<AppCompatImageView>(R.id.iv_letter)?.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    findViewById<AppCompatImageView>(R.id.iv_letter)?.setImageDrawable(placeholder)

                }
            })

        findViewById<AppCompatTextView>(R.id.tv_share)?.background = ShapeDrawables.createStrokedRoundedDrawable(this,R.color.main_color,R.color.theme_blue, 1f,40)
        findViewById<AppCompatTextView>(R.id.tv_save)?.background = ShapeDrawables.createStrokedRoundedDrawable(this,R.color.main_color,R.color.theme_blue, 1f,40)

        findViewById<AppCompatTextView>(R.id.tv_share)?.setOnClickListener {
            // Both buttons use the same fetched bitmap: share passes the result of
            // BitmapCompressor.compress to WeChatManager, while save passes the bitmap as it was
            // loaded.
            shareBitmap?.let { WeChatManager.INSTANCE.shareImage(BitmapCompressor.compress(it,500),0)}
        }
        findViewById<AppCompatTextView>(R.id.tv_save)?.setOnClickListener {
            shareBitmap?.let { it1 -> ImageSaveUtils.saveBitmap(this, it1) }

        }

    }

    /**
     * super runs first, so the screen is already finishing when the event is posted. Only a from
     * value of 0 skips the post; a null userPreInfo fails that test, so event 73813 is still sent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(userPreInfo?.from == 0){
            return
        }
        EventBus.getDefault().post(MessageEvent(73813, ""))
    }

}
