/*
 * Binds keyword entries of a reading explanation into list rows, each showing a two-digit
 * one-based index, the keyword in two text views and its translation. convert casts the generic
 * item and hands it to bindWordItem, which takes the index from the holder's adapter position.
 */
package com.lorvetec.ylyk.adapter.read;

import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;

import java.util.List;

public class KeywordsAdapter extends BaseQuickAdapter {

  public KeywordsAdapter(int layoutResId, @Nullable List data) {
    super(layoutResId, data);
  }

  @Override


  protected void convert(BaseViewHolder helper, Object item) {

    bindWordItem(helper, (DeepLearnContentBean.ExplainInfoBean.ParagraphBean.WordsBean)item);
  }

  protected void bindWordItem(BaseViewHolder helper, DeepLearnContentBean.ExplainInfoBean.ParagraphBean.WordsBean words) {
    // Positions 0 to 8 become "01" to "09"; from position 9 on, the number is shown unpadded, so
    // position 9 gives "10".
    int recordPosition = helper.getAdapterPosition();
    if (recordPosition < 9) {
      recordPosition = recordPosition + 1;
      helper.setText(R.id.index_size, "0" + recordPosition);
    } else {
      recordPosition = recordPosition + 1;
      helper.setText(R.id.index_size, recordPosition + "");
    }

    helper.setText(R.id.word, words.getKeywords());
    helper.setText(R.id.word_read, words.getKeywords());
    helper.setText(R.id.word_message, words.getTranslation() + "");
    TextView textView = helper.getView(R.id.index_size);
    // The index font is read from the app's assets again on each bind.
    Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
    textView.setTypeface(typeFace);
  }

}
