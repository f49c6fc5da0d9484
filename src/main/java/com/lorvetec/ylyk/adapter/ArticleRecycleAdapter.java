/*
 * Shows a mixed list of article entries in two layouts, chosen by each entry's item type: image
 * rows and text rows. Image rows load the entry's title as an image source and forward taps on the
 * image as item-child clicks. Text rows show styled text whose typeface and size depend on whether
 * it contains Chinese. Entries of any other type get no binding here.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.StringUtils;

import java.util.List;

public class ArticleRecycleAdapter extends BaseMultiItemQuickAdapter {
    public ArticleRecycleAdapter(List data) {
        super(data);
        // Each type constant is mapped to its layout. The row's view type is the entry's item
        // type, which then selects the case in renderItem.
        addItemType(ArticleEntry.TEST_EWORD, R.layout.item_test_eword);
        addItemType(ArticleEntry.TYPE_AUDIO, R.layout.item_audio_content_rv2);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        renderItem(helper, (ArticleEntry) item);


    }


    protected void renderItem(BaseViewHolder helper, ArticleEntry articleEntry) {
        switch (helper.getItemViewType()) {
            case ArticleEntry.TYPE_AUDIO:
                // The position is reduced by the header count, so listeners get the index into the
                // data list.
                helper.getView(R.id.item_imv_content).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
                ImageView imageView = helper.getView(R.id.item_imv_content);
                // For audio rows, the title field holds what is loaded into the image view.
                Glide.with(getContext()).load(articleEntry.getTitle()).into(imageView);
                break;
            case ArticleEntry.TEST_EWORD:
                SpannableString ewe = articleEntry.getContent();

                // Text with no Chinese gets the bundled serif font and a larger size. Chinese text
                // uses the view's original typeface.
                boolean isChinese = StringUtils.containsChinese(ewe.toString());
                TextView eweTv = helper.getView(R.id.ewe_text);
                // The view's first typeface is saved once, as a one-element array tagged under the
                // view's own id. A recycled view that was switched to the serif font can then be
                // restored for a later Chinese row.
                if (eweTv.getTag(R.id.ewe_text) == null) {
                    eweTv.setTag(R.id.ewe_text, new Typeface[]{eweTv.getTypeface()});
                }

                if(!isChinese){
                    // Text size is a share of screen width on a 750-unit scale. On a 1080 px wide
                    // screen, 1080 / 750 × 34 = 48.96 px here, and 1080 / 750 × 28 = 40.32 px for
                    // Chinese text.
                    eweTv.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf"));
                    ((TextView) helper.getView(R.id.ewe_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (DensityUtils.getScreenWidth(getContext()) * 1.0 / 750) * 34);
                }else{
                    eweTv.setTypeface(((Typeface[]) eweTv.getTag(R.id.ewe_text))[0]);
                    ((TextView) helper.getView(R.id.ewe_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (DensityUtils.getScreenWidth(getContext()) * 1.0 / 750) * 28);

                }
                helper.setText(R.id.ewe_text, ewe);

                break;

        }
    }

    /**
     * Entry for this adapter. Its item type must be TEST_EWORD or TYPE_AUDIO and picks the layout.
     * Only text rows read content, and only image rows read title.
     */
    public static class ArticleEntry implements MultiItemEntity {
        public static final int TEST_EWORD = 16;
        public static final int TYPE_AUDIO = 32;

        private String title;

        private int itemType;
        SpannableString content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public SpannableString getContent() {
            return content;
        }

        public void setContent(SpannableString content) {
            this.content = content;
        }

        @Override
        public int getItemType() {
            return itemType;
        }


    }


}
