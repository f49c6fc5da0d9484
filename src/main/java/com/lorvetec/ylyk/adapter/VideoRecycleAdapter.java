/*
 * Shows article paragraphs as a multi-type list. Each ParagraphItem wraps a paragraph bean and
 * reports TEXT or IMAGE from its type string, and BaseMultiItemQuickAdapter uses that value as the
 * row's view type before convert forwards to bindItem. Text rows get the paragraph content as
 * text, while image rows hand the same content to Glide as the image source.
 */
package com.lorvetec.ylyk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.FreeTextContentBean;

public class VideoRecycleAdapter extends BaseMultiItemQuickAdapter<VideoRecycleAdapter.ParagraphItem,BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder helper, ParagraphItem item) {
        bindItem(helper,item);
    }

    protected VideoRecycleAdapter() {
        super(null);
    }

    protected void bindItem(BaseViewHolder holder,ParagraphItem item){
        // The switch reads the holder's view type, not the item. A paragraph typed neither "text"
        // nor "image" maps to 0 and matches no case, so nothing is bound.
        switch (holder.getItemViewType()){
            case ParagraphItem.TEXT:
                holder.setText(R.id.ewe_text,item.getParagraph().getContent());
                break;
            case ParagraphItem.IMAGE:
                final ImageView imageView = holder.getView(R.id.item_imv_content);
                // The listener only passes the click to the instrumentation and tracking helpers,
                // wrapped in enter and exit calls.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                Glide.with(getContext()).load(item.getParagraph().getContent()).into(imageView);
                break;
        }
    }


    public static class ParagraphItem implements MultiItemEntity
    {

        FreeTextContentBean.ParagraphBean paragraph;

        public static final int TEXT=0x0010;
        public static final int IMAGE=0x0020;

        public FreeTextContentBean.ParagraphBean getParagraph() {
            return paragraph;
        }

        /**
         * Only the exact, case-sensitive strings "text" and "image" are recognized.
         */
        @Override
        public int getItemType() {
            String type=paragraph.getType();
            if (type.equals("text"))
                return TEXT;
            else if (type.equals("image")){
                return IMAGE;
            }
            return 0;
        }
    }
}
