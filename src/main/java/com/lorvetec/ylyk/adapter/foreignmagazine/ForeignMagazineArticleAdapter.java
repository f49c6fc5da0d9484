/*
 * Renders a magazine article as text paragraphs and images, and lets the reader select single
 * words in the text. Two independent highlights share the text bind: highlightedPosition colours
 * the whole paragraph being played, while selectedPosition, wordStart and wordEnd draw a word span
 * inside one paragraph. A word click either repeats the current selection, which posts a bare
 * event, or moves the selection. Moving it rebinds the old and new rows and posts the word and its
 * range as JSON on the EventBus. setShowChinese toggles a translation line under every paragraph.
 */
package com.lorvetec.ylyk.adapter.foreignmagazine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.ImageViewZoomInActivity;
import com.lorvetec.ylyk.bean.ForeignArticleInfoBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.view.selectabletextview.SelectableTextView;
import com.lorvetec.ylyk.view.selectabletextview.WordHighlightSpan;
import com.lorvetec.ylyk.view.selectabletextview.OnWordClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForeignMagazineArticleAdapter extends BaseDelegateMultiAdapter<ForeignArticleInfoBean.InfoBean.ContentBean, BaseViewHolder> {
    private final int typeText = 1;
    private final int typeImage = 2;
    /**
     * Character range of the selected word within the rendered paragraph text; -1 means no word is
     * selected.
     */
    private int wordStart = -1;
    private int wordEnd = -1;
    /**
     * Adapter position of the row holding the selected word. clearSelection leaves it set, so the
     * range fields alone decide whether a span is drawn.
     */
    private int selectedPosition = -1;

    /**
     * Read during every text bind; change it through setShowChinese so that rows are rebound.
     */
    boolean showChinese = false;

    public ForeignMagazineArticleAdapter() {
        super(null);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ForeignArticleInfoBean.InfoBean.ContentBean>() {
            @Override
            public int getItemType(java.util.List<? extends ForeignArticleInfoBean.InfoBean.ContentBean> data, int position) { ForeignArticleInfoBean.InfoBean.ContentBean t = data.get(position);
                return resolveItemType(t);
            }

            protected int resolveItemType(ForeignArticleInfoBean.InfoBean.ContentBean bean) {
                String type = bean.getType();
                int resultType;
                // Any type other than "image" falls back to the text layout.
                if (type.equals("text")) {
                    resultType = typeText;
                } else if (type.equals("image")) {
                    resultType = typeImage;
                } else {
                    resultType = typeText;
                }
                return resultType;
            }
        });

        getMultiTypeDelegate().addItemType(typeText, R.layout.item_audio_content_rv1)
                .addItemType(typeImage, R.layout.item_audio_content_rv2);
    }

    /**
     * Rebinds the old row so its span disappears. Example: with a word selected in row 3, this
     * resets the range to -1 and refreshes row 3, which then draws without the span.
     */
    public void clearSelection() {
        wordStart = -1;
        wordEnd = -1;
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }

    public void setShowChinese(boolean showChinese) {
        this.showChinese = showChinese;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ForeignArticleInfoBean.InfoBean.ContentBean item) {
        bindContent(helper, item);
    }

    protected void bindContent(final BaseViewHolder helper, final ForeignArticleInfoBean.InfoBean.ContentBean bean) {
        switch (helper.getItemViewType()) {
            case 1:
                // The play bar of the shared layout is not used by this adapter.
                helper.getView(R.id.rl_play).setVisibility(View.GONE);
                final TextView tvContentChinese = (TextView) helper.getView(R.id.tv_content_chinese);
                final SelectableTextView itemTvContent = (SelectableTextView) helper.getView(R.id.item_tv_content);
                //设置字体
                itemTvContent.setTextColor(Color.parseColor("#666666"));
                // Both lines use a fixed 17 sp size, whatever text size is saved elsewhere.
                itemTvContent.setTextSize(17);
                tvContentChinese.setTextSize(17);

                // highlightedPosition is already stored one above the data index, so it is
                // compared with the adapter position directly.
                if (highlightedPosition == helper.getAdapterPosition()) {
                    itemTvContent.setTextColor(Color.parseColor("#00C0AD"));
                } else {
                    itemTvContent.setTextColor(Color.parseColor("#666666"));
                }
                // The translation shows only when the toggle is on and the row has non-empty
                // Chinese text, which is parsed as HTML. Otherwise the view is hidden, so recycled
                // rows never keep an old translation.
                if (showChinese) {
                    if (bean.getZh_content() != null && !"".equals(bean.getZh_content())){
                        tvContentChinese.setText(Html.fromHtml(bean.getZh_content()));
                        tvContentChinese.setVisibility(View.VISIBLE);
                    }else{
                        tvContentChinese.setVisibility(View.GONE);
                    }
                } else {
                    tvContentChinese.setVisibility(View.GONE);
                }

                // A transparent selection colour hides the view's own selection highlight, leaving
                // WordHighlightSpan as the only visible marker.
                itemTvContent.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                itemTvContent.setEnableSingleSelect(true);
                itemTvContent.setFocusableInTouchMode(true);
                itemTvContent.setOnWordClickListener(new OnWordClickListener() {
                    @Override
                    protected void onWordClick(String word, int start, int end) {
                        // the already selected word was clicked again
                        if (selectedPosition == helper.getAdapterPosition() && wordStart == start && wordEnd == end) {
                            EventBus.getDefault().post(new EventMessage<>(69639, null));
                        } else {
                            // Refreshes the previously selected row. Its rebind runs after the
                            // fields below are overwritten, so that row no longer matches
                            // selectedPosition and loses its span.
                            clearSelection();
                            wordStart = start;
                            wordEnd = end;
                            selectedPosition = helper.getAdapterPosition();
                            notifyItemChanged(selectedPosition);
                            // The payload carries the row position, the word's range and the word
                            // itself; it is serialized to a string and posted with event code
                            // 73736.
                            JSONObject data = new JSONObject();
                            try {
                                data.put("position", helper.getAdapterPosition());
                                data.put("wordStart", wordStart);
                                data.put("wordEnd", wordEnd);
                                data.put("word", word);
                                EventBus.getDefault().post(new EventMessage<>(73736, NBSJSONObjectInstrumentation.toString(data)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // The span offsets index the text after HTML parsing, not the raw markup.
                SpannableString spanStr = new SpannableString(Html.fromHtml(bean.getContent()));
                if (selectedPosition == helper.getAdapterPosition() && wordStart != -1 && wordEnd != -1) {
                    // setSpan throws if the stored range lies outside this paragraph's text; the
                    // exception is printed and the row is shown without a span.
                    try {
                        spanStr.setSpan(new WordHighlightSpan(Color.parseColor("#00C0AD"), Color.parseColor("#ffffff"), 0),
                                wordStart, wordEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                itemTvContent.setText(spanStr);
                break;
            case 2:
                final ImageView itemImvContent = (ImageView) helper.getView(R.id.item_imv_content);
                // The hold1 image covers loading, failure and a null URL alike.
                Glide.with(getContext()).load(bean.getContent()).error(R.mipmap.hold1).placeholder(R.mipmap.hold1).fallback(R.mipmap.hold1).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemImvContent);
                itemImvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        Bundle bundle = new Bundle();
                        bundle.putString("image_url", bean.getContent());
                        Intent intent = new Intent(getContext(), ImageViewZoomInActivity.class);
                        intent.putExtra("bundle", bundle);
                        Pair p1 = new Pair<View, String>(itemImvContent, ViewCompat.getTransitionName(itemImvContent));
                        // The cast requires the adapter's context to be an Activity.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), p1);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityCompat.startActivity(getContext(), intent, options.toBundle());
                        } else {
                            ImageViewZoomInActivity.start((Activity) getContext(), bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            default:
        }
    }

    private int highlightedPosition = -1;

    /**
     * Example: position 4 stores 5 and checks data item 4. Only a text item triggers the full
     * rebind, though the stored value changes either way. An index beyond the list throws inside
     * the try and is only printed.
     */
    public void setHighlightedPosition(int position) {
        int pos = position + 1;
        try {
            if (highlightedPosition != pos) {
                highlightedPosition = pos;
                List<ForeignArticleInfoBean.InfoBean.ContentBean> data = getData();
                if ("text".equals(data.get(pos - 1).getType())) {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
