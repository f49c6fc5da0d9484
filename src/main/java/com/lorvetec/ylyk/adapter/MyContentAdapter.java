/*
 * Binds saved content items into rows whose item view holds two containers: a text layout for
 * types 1 to 3, each with its own icon resource, and an image layout for type 4. Type 4 splits a
 * word date into day and month texts set in a font loaded from assets, and loads the second cover.
 * The duration string is parsed once per bind and formatted; it is shown for types 2 and 3, while
 * type 1 shows the vocabulary count. Clicks on the content area and on the right view go to one
 * ContentClickListener set through setListener: the content click passes the item, and the right
 * click passes the list position without headers.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.MyContentBean;
import com.lorvetec.ylyk.utils.time.DurationFormatter;

import java.util.List;

public class MyContentAdapter extends BaseQuickAdapter<MyContentBean, BaseViewHolder> {

    /**
     * Null until setListener is called. Both click handlers check it, so a click before then is
     * only tracked.
     */
    ContentClickListener listener;

    public MyContentAdapter(int layoutResId, @Nullable List<MyContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContentBean item) {
        bindContent(helper, item);
    }

    protected void bindContent(final BaseViewHolder holder, final MyContentBean item) {
        String content_title = item.getTitle();
        int content_type = item.getType();
        String s_vocabulary_Or_Duration = item.getDuration();
        // Stays 0 when the duration is null or not an integer, for example "12a", because parseInt
        // throws and the catch keeps the default.
        int vocabulary_Or_Duration = 0;
        try {
            vocabulary_Or_Duration = Integer.parseInt(s_vocabulary_Or_Duration);
        }catch (Exception e){
            // not a number: keep 0
        }
        // Formatted for every type but displayed only for types 2 and 3.
        String duaration_temp = DurationFormatter.format((vocabulary_Or_Duration));


        int word_count = item.getVocabulary();
        String cover_url = item.getCover();
        String word_cover_url = item.getCover2();
        View convertView = null;
        ImageView imageView;
        // Each case sets the visibility of both containers because rows are recycled; a row last
        // bound as type 4 would otherwise keep the image layout. A type outside 1 to 4 changes
        // none of the views in the switch.
        switch (content_type) {
            case 1:
                convertView = holder.getView(R.id.text_content);
                convertView.setVisibility(View.VISIBLE);
                convertView = holder.getView(R.id.image_content);
                convertView.setVisibility(View.GONE);

                holder.setImageResource(R.id.image, R.mipmap.free_news);
                holder.setText(R.id.intro, item.getSub_title());
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.vocabulary_Or_Duration, word_count + "");
                imageView = holder.getView(R.id.imv_cover);
                Glide.with(getContext()).load(cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                break;
            case 2:
                convertView = holder.getView(R.id.text_content);
                convertView.setVisibility(View.VISIBLE);
                convertView = holder.getView(R.id.image_content);
                convertView.setVisibility(View.GONE);
                holder.setImageResource(R.id.image, R.mipmap.free_listen);
                holder.setText(R.id.intro, item.getSub_title());
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.vocabulary_Or_Duration, duaration_temp);
                imageView = holder.getView(R.id.imv_cover);
                Glide.with(getContext()).load(cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                break;
            case 3:
                convertView = holder.getView(R.id.text_content);
                convertView.setVisibility(View.VISIBLE);
                convertView = holder.getView(R.id.image_content);
                convertView.setVisibility(View.GONE);
                holder.setImageResource(R.id.image, R.mipmap.free_video);
                holder.setText(R.id.intro, item.getSub_title());
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.vocabulary_Or_Duration, duaration_temp);
                imageView = holder.getView(R.id.imv_cover);
                Glide.with(getContext()).load(cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                break;
            case 4:
                // The typeface is created from the asset on each bind of a type 4 row.
                Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
                String str = item.getWord_date();
                // For a string shaped like "yyyy-MM-dd" plus a suffix, characters 0 to 6 become
                // the month part and 8 to 9 become the day. Everything from index 10 on is
                // appended after the month part, and index 7 is dropped. A string shorter than 10
                // characters throws StringIndexOutOfBoundsException, and a null one throws
                // NullPointerException.
                String M = str.substring(0, 7);
                String d = str.substring(8, 10);
                String x = str.substring(10);
                TextView tv_day = (TextView) holder.getView(R.id.day);
                TextView tv_mouth = (TextView) holder.getView(R.id.mouth);

                ImageView imageView_word = (ImageView) holder.getView(R.id.image_big);
                tv_day.setText(d);
                tv_mouth.setText(M + x);

                tv_day.setTypeface(mTypeface);
                tv_mouth.setTypeface(mTypeface);


                Glide.with(getContext()).load(word_cover_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView_word);


                convertView = holder.getView(R.id.text_content);
                convertView.setVisibility(View.GONE);
                convertView = holder.getView(R.id.image_content);
                convertView.setVisibility(View.VISIBLE);
                break;

        }

        // The listener field is read at click time, so calling setListener after binding still
        // takes effect. The instrumentation enter and exit calls bracket the callback.
        holder.getView(R.id.content_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onContentClick(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener!=null){
                    // The position is computed at click time with header rows subtracted, so it
                    // indexes the data list.
                    listener.onItemRightClick(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void setListener(ContentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen hosting the list. The right-view click reports a position, and the
     * content click reports the bound item itself.
     */
    public interface ContentClickListener {
        void onItemRightClick(int position);

        void onContentClick(MyContentBean myCollectionContent);
    }

}
