/*
 * Binds image URLs into banner pages, each showing its picture with rounded corners and the
 * current recommendation code in a text view. The adapter starts with no list. setRecommendCode
 * only stores the code, so only pages bound after that call show it.
 */
package com.lorvetec.ylyk.module.mainMine.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.global.PlayerState
import com.lorvetec.ylyk.utils.DensityUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

class RecommendCodeAdapter: BannerAdapter<String, RecommendCodeAdapter.ViewHolder>(null) {

    private var recommendCode:String? = null

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_recommend_code,parent,false))
    }

    override fun onBindView(holder: ViewHolder, data: String?, position: Int, size: Int) {
        holder.itemView.also {
            it.findViewById<AppCompatImageView>(R.id.iv_recommend_code)?.let {imageview ->
                val width = DensityUtils.getScreenWidth(it.context)
                val height = DensityUtils.getScreenHeight(it.context)
                // Uses the shorter screen side; on a pad, 1200 × 0.2777… = 333.33 rounds to 333
                // before dpToPx, while other devices use 300 through dpToPx.
                val length = if (width > height) height else width
                val itemParams = imageview.layoutParams
                itemParams.width =if (PlayerState.isPad) DensityUtils.dpToPx((length * 0.2777777777777778).roundToInt())
                else DensityUtils.dpToPx(300)
                Glide.with(it.context).load(data)
                    .transform(RoundedCornersTransformation(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10)))
                    .into(imageview)
            }


            it.findViewById<AppCompatTextView>(R.id.tv_recommend_code)?.let {textView->
                textView.text = recommendCode
            }
        }
    }

    /**
     * Does not refresh pages already bound; getRecommendCodeSuccess calls it before setDatas so
     * that the rebound pages pick up the code.
     */
    fun setRecommendCode(code:String?){
        recommendCode = code
    }
}
