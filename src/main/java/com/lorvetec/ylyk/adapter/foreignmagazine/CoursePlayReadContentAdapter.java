/*
 * Renders a read-aloud course's content as a list in which each entry is either a text paragraph
 * or an image, chosen by the entry's type string. The constructor registers two view types on one
 * delegate and reads the saved text-size index. Binding then styles text rows by that index and by
 * the selected row, and wires image rows to open a zoom screen with a shared-element transition.
 * setSelectedPosition and setTextSizeIndex change that shared state and rebind rows, so callers
 * drive highlighting and font size through them rather than through the views.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.ImageViewZoomInActivity;
import com.lorvetec.ylyk.bean.CourseDetailsBean;
import com.lorvetec.ylyk.utils.SpUtils;

public class CoursePlayReadContentAdapter extends BaseDelegateMultiAdapter<CourseDetailsBean.ReadaloudInfoBean.ContentBean, BaseViewHolder> {

    /**
     * View-type ids; bindContent switches on the literals 1 and 2, so these values must stay in
     * step with its cases.
     */
    private final int typeText = 1;
    private final int typeImage = 2;

    /**
     * Adapter position of the highlighted text row; -1 highlights none.
     */
    private int selectedPosition = -1;
    /**
     * Font sizes in sp, indexed by textSizeIndex, so the index must stay within 0 to 2; the saved
     * default of 1 gives 16 sp.
     */
    private int[] textSizes = new int[]{14, 16, 20};
    private int textSizeIndex;

    public CoursePlayReadContentAdapter(Context mContext) {
        super(null);
        // Any type other than "image", including a missing one, falls back to the text layout,
        // because equals is called on the literals rather than on the bean's value.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<CourseDetailsBean.ReadaloudInfoBean.ContentBean>() {
            @Override
            public int getItemType(java.util.List<? extends CourseDetailsBean.ReadaloudInfoBean.ContentBean> data, int position) { CourseDetailsBean.ReadaloudInfoBean.ContentBean contentBean = data.get(position);
                return resolveItemType(contentBean);
            }

            protected int resolveItemType(CourseDetailsBean.ReadaloudInfoBean.ContentBean contentBean) {
                int resultType;
                if ("text".equals(contentBean.getType())) {
                    resultType = typeText;
                } else if ("image".equals(contentBean.getType())) {
                    resultType = typeImage;
                } else {
                    resultType = typeText;
                }
                return resultType;
            }
        });

        // The text layout also holds views that ForeignMagazineArticleAdapter fills; this adapter
        // hides them in bindContent.
        getMultiTypeDelegate().addItemType(typeText, R.layout.item_audio_content_rv1)
                .addItemType(typeImage, R.layout.item_audio_content_rv2);

        // Reads the index saved under ITEM_TEXT_SIZE, defaulting to 1; the cast expects the stored
        // value to be an Integer.
        textSizeIndex = (int) SpUtils.get(mContext, "ITEM_TEXT_SIZE", 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsBean.ReadaloudInfoBean.ContentBean item) {
        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder helper, final CourseDetailsBean.ReadaloudInfoBean.ContentBean bean) {
        switch (helper.getItemViewType()) {
            case 1:
                // Read at bind time so the comparison with selectedPosition uses the row's current
                // place in the list.
                int adapterPosition = helper.getAdapterPosition();
                TextView itemTvContentRead = (TextView) helper.getView(R.id.item_tv_content_read);
                itemTvContentRead.setVisibility(View.VISIBLE);
                //设置英文字体
                itemTvContentRead.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/segoeui.ttf"));
                itemTvContentRead.setTextSize(textSizes[textSizeIndex]);
                // Only the row whose adapter position equals selectedPosition gets the accent
                // colour; every other row is reset, because recycled views keep the colour from
                // their last bind.
                if (selectedPosition == adapterPosition) {
                    itemTvContentRead.setTextColor(Color.parseColor("#00C0AD"));
                } else {
                    itemTvContentRead.setTextColor(getContext().getResources().getColor(R.color.audio_item_textColor));
                }
                itemTvContentRead.setText(bean.getContent());
                // Hides the shared layout's article-screen views so only the read-aloud text
                // shows.
                helper.getView(R.id.item_tv_content).setVisibility(View.GONE);
                helper.getView(R.id.tv_content_chinese).setVisibility(View.GONE);
                helper.getView(R.id.item_imv_start).setVisibility(View.GONE);
                helper.getView(R.id.rl_play).setVisibility(View.GONE);
                break;
            case 2:
                // The context must be an Activity or this cast throws. Nothing is bound while the
                // activity is finishing.
                if (!((Activity) getContext()).isFinishing()) {
                    final ImageView itemImvContent = (ImageView) helper.getView(R.id.item_imv_content);
                    // DiskCacheStrategy.ALL keeps both the source and the resized image, so a row
                    // scrolled back into view needs no fresh download.
                    Glide.with(getContext())
                            .load(bean.getContent())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(itemImvContent);
                    // A new listener is set on each bind, so the click uses the bean currently
                    // bound to this recycled view.
                    itemImvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // The analytics enter and exit calls bracket the handler body and must
                            // stay paired.
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            Bundle bundle = new Bundle();
                            bundle.putString("image_url", bean.getContent());
                            Intent intent = new Intent(getContext(), ImageViewZoomInActivity.class);
                            intent.putExtra("bundle", bundle);
                            // The shared-element pair carries the image's transition name, which
                            // the zoom screen needs in order to link the two views in the
                            // animation.
                            Pair p1 = new Pair<View, String>(itemImvContent, ViewCompat.getTransitionName(itemImvContent));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), p1);
                            // On API 21 and later the transition options are passed; older
                            // versions use the zoom screen's own start method with the same
                            // bundle.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                ActivityCompat.startActivity(getContext(), intent, options.toBundle());
                            } else {
                                ImageViewZoomInActivity.start((Activity) getContext(), bundle);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                break;
            default:
        }
    }

    /**
     * Example: passing 0 stores 1, so the row at adapter position 1 turns accent-coloured. Passing
     * the same position again skips the full rebind.
     */
    public void setSelectedPosition(int position) {
        // the stored position is offset by one
        int pos = position + 1;
        if (selectedPosition != pos) {
            selectedPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * The index must be 0, 1 or 2 to select from textSizes. The full rebind applies it to every
     * text row, and it is not written back to preferences here.
     */
    public void setTextSizeIndex(int index) {
        textSizeIndex = index;
        notifyDataSetChanged();
    }
}
