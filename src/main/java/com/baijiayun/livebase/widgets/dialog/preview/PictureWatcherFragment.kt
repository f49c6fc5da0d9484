/*
 * Shows a list of pictures full-screen as swipeable pages over a dimmed window, with an optional
 * "current/total" counter and close button. newInstance packs the URLs, start page, counter flag,
 * whiteboard URL and style into the arguments. onCreate reads the style, and init(view), called
 * from onViewCreated, reads the rest. init(view) then picks the window background and wires the
 * pager to a PicturePagerAdapter. Each page loads its image with Glide and dismisses the dialog
 * when tapped, and the page listener added in init(view) is removed in onDestroy.
 */
package com.baijiayun.livebase.widgets.dialog.preview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.widgets.view.FullWidthImageView

import java.lang.ref.WeakReference

class PictureWatcherFragment : BaseDialogFragment() {

    /**
     * Set in init(view) so that onDestroy can remove the page listeners added there.
     */
    var viewPager: PreviewViewpager? = null
    private var pictureUrls: ArrayList<String> = ArrayList()
    private var position: Int = 0
    private var isShowPage: Boolean = false
    private var whiteboardUrl: String? = ""
    /**
     * Once a whiteboard bitmap has loaded it is kept here, so a later init(view) on the same
     * instance reuses it instead of loading again.
     */
    var defaultBackground: Drawable? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_picture_watcher
    }

    /**
     * The base class calls this, but it only hides the title bar; the real setup is done by
     * init(view) from onViewCreated.
     */
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to DialogTheme both when there are no arguments and when the key is absent.
        val styleRes = arguments?.getInt(STYLE_RES, R.style.DialogTheme) ?: R.style.DialogTheme
        //设置背景蒙层样式
        setStyle(DialogFragment.STYLE_NO_TITLE, styleRes)
        // 无输入框响应BACK返回
        isCancelable = false
    }

    override fun onDestroy() {
        if (viewPager != null) {
            viewPager?.clearOnPageChangeListeners()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    /**
     * The root view is held weakly so the pending Glide request does not keep it alive; if the
     * view is gone, the bitmap is still cached in defaultBackground.
     */
    private fun updateWhiteboardBg(weakReference: WeakReference<View>) {
        Glide.with(requireContext()).asBitmap().load(whiteboardUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (errorDrawable == null) {
                    showToast(whiteboardUrl)
                }
            }

            override fun onResourceReady(res: Bitmap, transition: Transition<in Bitmap>?) {
                // Returns without caching if the fragment is no longer attached when the bitmap
                // arrives.
                val ctx = context ?: return
                defaultBackground = BitmapDrawable(ctx.resources, res)
                weakReference.get()?.background = defaultBackground
            }
        })
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置背景暗淡蒙层程度
        windowParams.dimAmount = 0.85f
        windowParams.windowAnimations = R.style.BJYViewBigPicAnim
    }

    fun init(rootView: View) {
        arguments?.let {
            // addAll appends to the existing list, and a missing key leaves it unchanged.
            it.getStringArrayList(URLS)?.let { list ->
                pictureUrls.addAll(list)
            }
            position = it.getInt(POSITION)
            isShowPage = it.getBoolean(IS_SHOW_PAGE)
            // getString with a default returns "" when the key is absent or the stored value is
            // null, so a null whiteboardUrl passed to newInstance ends up in the transparent
            // branch below.
            whiteboardUrl = it.getString(WHITEBOARD_URL, "")
        }

        when {
            // The order matters: a cached bitmap wins over reloading, an empty URL gives a
            // transparent background, and only otherwise is the whiteboard image fetched.
            defaultBackground != null -> {
                rootView.background = defaultBackground
            }
            whiteboardUrl.isNullOrEmpty() -> {
                contentBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))
            }
            else -> {
                updateWhiteboardBg(WeakReference(rootView))
            }
        }

        val viewpager = rootView.findViewById<PreviewViewpager>(R.id.picture_view_page)
        viewPager = viewpager
        val ivClose: ImageView = rootView.findViewById(R.id.iv_close)
        val tvPage: TextView = rootView.findViewById(R.id.tv_page)
        viewPager?.adapter = PicturePagerAdapter(pictureUrls)
        //不显示页签时同时隐藏关闭按钮
        if (!isShowPage) {
            tvPage.visibility = View.GONE
            ivClose.visibility = View.GONE
        } else {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener { dismissAllowingStateLoss() }
            tvPage.visibility = View.VISIBLE
            // For example, position 2 with five URLs shows "3/5".
            tvPage.text = "${position + 1}/${pictureUrls.size}"
            viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tvPage.text = "${position + 1}/${pictureUrls.size}"
                }
            })
        }
        // This runs after the adapter is set, so the pager can move to the requested start page.
        viewPager?.currentItem = position
    }


    /**
     * Inner so that pages can reach the fragment's context and dismiss it.
     */
    inner class PicturePagerAdapter(private val urls: List<String>) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = requireContext()
            val rootView = LayoutInflater.from(context).inflate(R.layout.item_picture_watcher, container, false)
            val holder = ViewHolder(rootView)
            // Requests the picture through AliCloudImageUtil's scaled URL, sized to the screen
            // width and height.
            Glide.with(context)
                    .load(AliCloudImageUtil.getScaledUrl(urls[position], "m_mfit", DisplayUtils.getScreenWidthPixels(context), DisplayUtils.getScreenHeightPixels(context)))
                    .into(holder.photoView)
            holder.photoView.setOnClickListener {
                if (fragmentManager != null) {
                    dismissAllowingStateLoss()
                }
            }
            container.addView(rootView)
            // The holder is the page key, so isViewFromObject and destroyItem both unwrap it back
            // to its rootView.
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val holder = `object` as ViewHolder
            // Clearing cancels any pending load and releases the image before the page view is
            // removed.
            Glide.with(requireContext()).clear(holder.photoView)
            container.removeView(holder.rootView)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == (`object` as ViewHolder).rootView
        }

        override fun getCount(): Int {
            return urls.size
        }
    }

    class ViewHolder constructor(val rootView: View) {
        val photoView: FullWidthImageView = rootView.findViewById(R.id.item_photo_view)
    }

    companion object {
        private const val URLS = "urls"
        private const val POSITION = "position"
        private const val IS_SHOW_PAGE = "is_show_page"
        private const val WHITEBOARD_URL = "whiteboard_url"
        private const val STYLE_RES = "style_res"

        /**
         * The literal keys written here equal the companion constants that onCreate and init(view)
         * read back.
         */
        fun newInstance(pictureUrls: List<String>, position: Int, isShowPage: Boolean, whiteboardUrl: String? = null, @StyleRes styleRes: Int = R.style.DialogTheme): PictureWatcherFragment {
            val bundle = Bundle()
            val fragment = PictureWatcherFragment()
            bundle.putStringArrayList("urls", ArrayList(pictureUrls))
            bundle.putInt("position", position)
            bundle.putBoolean("is_show_page", isShowPage)
            bundle.putString("whiteboard_url", whiteboardUrl)
            bundle.putInt("style_res", styleRes)
            fragment.arguments = bundle
            return fragment
        }
    }

}
