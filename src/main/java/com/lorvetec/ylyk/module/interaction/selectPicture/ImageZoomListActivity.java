/*
 * Shows a full-screen pager of zoomable images whose urls and starting index come from the intent
 * extras "list" and "position". setupViews builds one dot and one PhotoView per url up front, and
 * the adapter reuses those views and loads each image through Glide as its page is created. Page
 * changes move the selected dot, and a tap closes the viewer. A long press opens a save dialog
 * that loads the url again and hands the bitmap to ImageSaveUtils.
 */
package com.lorvetec.ylyk.module.interaction.selectPicture;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.widget.dialog.SaveImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * One dot per url, with the index matching the page.
     */
    private ImageView[] dotViews;
    private List<String> imageUrls;
    private int initialPosition;
    /**
     * One PhotoView per url, built up front and reused by the adapter; their count sets the page
     * count.
     */
    private PhotoView[] photoViews;
    @BindView(R.id.preview_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    private SaveImageDialog saveDialog;


    @Override
    protected void initView() {
        // A missing list becomes empty, giving zero dots and zero pages.
        imageUrls = getIntent().getStringArrayListExtra("list");
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }

        // Defaults to the first page; a value outside the list leaves every dot unselected.
        initialPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_zoom_list;
    }


    private void setupViews() {
        try {
            dotViews = new ImageView[imageUrls.size()];
            for (int i = 0; i < dotViews.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                dotViews[i] = imageView;
                // Only the starting page's dot is drawn selected here; onPageSelected moves it
                // afterwards.
                if (i == initialPosition) {
                    dotViews[i].setBackgroundResource(R.drawable.image_dot1); // 选中状态
                } else {
                    dotViews[i].setBackgroundResource(R.drawable.image_dot); // 未选中状态
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // These margins are raw pixels, not dp.
                params.leftMargin = 5; // 设置圆点的间隔
                params.rightMargin = 5;
                if (llTip != null)
                    llTip.addView(imageView, params);
            }
            // The dot row shows only with more than one image and is hidden for a single url.
            if (imageUrls.size() > 1) {
                llTip.setVisibility(View.VISIBLE);
            } else {
                llTip.setVisibility(View.GONE);
            }

            photoViews = new PhotoView[imageUrls.size()];
            for (int i = 0; i < photoViews.length; i++) {

                final PhotoView imageView = new PhotoView(this);
                // Each page starts on a fixed drawable until its load finishes.
                imageView.setImageResource(2131624264);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // A tap anywhere on an image closes the viewer.
                imageView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
                photoViews[i] = imageView;
            }
            viewPager.setAdapter(new MyAdapter());
            viewPager.addOnPageChangeListener(this);
            // Keeps the page on each side of the one shown alive; a page further away is let go and
            // its image is loaded again when it comes back.
            viewPager.setOffscreenPageLimit(1);

            viewPager.setCurrentItem(initialPosition);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * PagerAdapter
     *
     */
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count equals the url count, so every position is in range and the modulo
            // below leaves it unchanged, e.g. position 2 of 3 stays 2.
            return photoViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(photoViews[position % photoViews.length]);
            // The page lets go of its full-size bitmap too, so pages paged away hold none.
            photoViews[position % photoViews.length].setImageResource(2131624264);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // The view is pre-built and reused, but its image is requested again through Glide
                // each time the page is created, from cache where present.
                final PhotoView photoView = photoViews[position % photoViews.length];
                Glide.with(container.getContext())
                        .asBitmap()
                        .error(2131624267)
                        .placeholder(2131624267)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .load(imageUrls.get(position))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Bitmaps over 100 MiB (104,857,600 bytes) are drawn in software
                                // because hardware drawing rejects bitmaps that large; e.g.
                                // 8000x4000 at 4 bytes a pixel is 128,000,000 bytes and takes this
                                // path.
                                if (resource.getByteCount() > 100 * 1024 * 1024) {
                                    photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                }
                                photoView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                // The listener captures this position, so the url of the long-pressed page is the
                // one offered for saving.
                photoView.setOnLongClickListener(view -> onItemLongClick(position, view));
                container.addView(photoView); // here photoView's parent is ViewPager
                return photoView;
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            // After an exception the page gets no view and null is returned.
            return null;
        }

        private boolean onItemLongClick(int position, View view) {
            try {
                showSaveDialog(imageUrls.get(position));
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            // Returns false, so the long click is not marked as consumed.
            return false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position % photoViews.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory cache when the viewer goes, and closes any open save dialog.
        Glide.get(this).clearMemory();
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
    }


    private void updateDots(int index) {
        // Each dot is reset and only index is selected; an index outside the array leaves all
        // unselected.
        for (int i = 0; i < dotViews.length; i++) {
            if (i == index) {
                dotViews[i].setBackgroundResource(R.drawable.image_dot1); // 选中状态
            } else {
                dotViews[i].setBackgroundResource(R.drawable.image_dot); // 未选中状态
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system's trim level on, so Glide shrinks its caches to match.
        Glide.get(this).trimMemory(level);
    }

    /**
     * 显示保存图片弹窗
     */
    private void showSaveDialog(String url) {
        try {
            // The dialog is made once and reused; its listener is replaced on each call, so it
            // saves the url last long-pressed.
            if (saveDialog == null) saveDialog = new SaveImageDialog("");

            saveDialog.setClickListener(view -> saveImage(url, view));

            // An already added dialog is dismissed first, since showing an added fragment again
            // throws.
            if (saveDialog.isAdded()) {
                saveDialog.dismiss();
            }

            saveDialog.show(getSupportFragmentManager(), "saveImage");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void saveImage(String url_, View view) {
        // The dialog closes before the load, and the url is loaded again as a bitmap rather than
        // taken from the page; if the load fails, onResourceReady never runs and nothing is saved.
        saveDialog.dismiss();
        Glide.with(this)
                .asBitmap()
                .load(url_)
                .error(2131624264)
                .placeholder(2131624264)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ImageSaveUtils.saveBitmap(ImageZoomListActivity.this, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
