/*
 * Binds the reading page's list rows in two layouts: type 1 shows an expandable, numbered
 * sentence-training text, and type 2 shows a plain synthesis-training text. Two indexes steer
 * every bind: selectedPosition colours one row's text green, and playPosition shows the play icon
 * on one row. Both indexes count rows after the headers, and both setters rebind the whole list.
 * Text size comes from a stored preference index into textSizes. For logged-in users with VIP
 * data, each row also gets a selectable-text helper for sharing, opening a note and saving a note.
 */
package com.lorvetec.ylyk.adapter;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Dimension;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.ReadAudioActivity;
import com.lorvetec.ylyk.activity.SaveImgActivity;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.AudioContBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;
import com.lorvetec.ylyk.bean.ReadListenerTextBean;
import com.lorvetec.ylyk.helper.AudioPlayerHelper;
import com.lorvetec.ylyk.uiview.expandtextview.ExpandTextView;
import com.lorvetec.ylyk.uiview.expandtextview.ReadMoreListener;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.textcopy.CopyShareListener;
import com.lorvetec.ylyk.view.textcopy.NoteSaveListener;
import com.lorvetec.ylyk.view.textcopy.SelectableTextHelper;

import java.util.List;

/**
 * 阅读页面的适配器
 */
public class ReadListenerTextAdapter extends BaseMultiItemQuickAdapter<ReadListenerTextBean, BaseViewHolder> {
    /**
     * Receives play-icon clicks with the row index; while null, clicks only clear playPosition.
     */
    private OnPlayClickListener playListener;
    /**
     * Key under which the note-save listener looks up the existing note and saves the merged text;
     * set it through setNoteId before the user saves.
     */
    private String noteId;
    private String noteSource;

    //629145 表示没有对应的位置
    private int selectedPosition = 629145;
    /**
     * Row index, after headers, that shows the play icon. It is set by setPlayPosition, including
     * from the note button, and reset inside the play click handlers.
     */
    private int playPosition = 629145;
    /**
     * Sizes in sp, indexed by the stored ITEM_TEXT_SIZE preference (default 1, which gives 16sp)
     * and by onchangeSize's type; only indexes 0 to 2 exist.
     */
    private int[] textSizes = new int[]{14, 16, 20};
    /**
     * Built once from the application context; only the note-save listener uses it, through
     * getNote and saveNote.
     */
    private AudioPlayerHelper noteRepository;

    @Override
    protected void convert(BaseViewHolder helper, ReadListenerTextBean item) {
        convertText(helper, item);
    }

    /**
     * View type 1 inflates item_readlistenertext and type 2 inflates item_readlistenertext_more;
     * each bean's item type picks which layout is used.
     */
    public ReadListenerTextAdapter(List<ReadListenerTextBean> data) {
        super(data);
        addItemType(1, R.layout.item_readlistenertext);
        addItemType(2, R.layout.item_readlistenertext_more);
        noteRepository = new AudioPlayerHelper(YLApp.getContext());
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    /**
     * The header count is subtracted so that position matches the indexes held in selectedPosition
     * and playPosition. For example, with one header, adapter position 3 gives position 2, and the
     * title reads "分句训练3".
     */
    protected void convertText(BaseViewHolder helper, ReadListenerTextBean item) {
        int headViewCount = getHeaderLayoutCount();
        int position = helper.getAdapterPosition() - headViewCount;
        int textSize = (Integer) SpUtils.get(getContext(), "ITEM_TEXT_SIZE", 1);
        switch (helper.getItemViewType()) {
            case 1:
                //分句训练
                ExpandTextView expandTextView = helper.getView(R.id.etv);
                expandTextView.setTitle("分句训练" + (position + 1));
                expandTextView.setContent(item.getContent());
                expandTextView.setIndicateImage(R.mipmap.course_tyrannical_pull_down);
                // Expansion state lives in the bean, not the view, so a recycled view shows the
                // right state; the listener below writes every toggle back to the bean.
                expandTextView.setExpanded(item.isExpand());
                expandTextView.setOnReadMoreListener(new ReadMoreListener() {
                    @Override
                    public void onExpand() {
                        item.setExpand(true);
                    }

                    @Override
                    public void onCollapse() {
                        item.setExpand(false);
                    }
                });

                if (position == selectedPosition) {
                    expandTextView.setContentTextColor(Color.parseColor("#00C0AD"));

                } else {
                    expandTextView.setContentTextColor(Color.parseColor("#5a5a5a"));
                }
                TextView textView = (TextView) expandTextView.findViewById(R.id.tv_content);

                // Only the row at playPosition shows the play icon; a recycled view is reset.
                if (position == playPosition) {
                    expandTextView.setVisibility(true);
                    expandTextView.setOnPlayIconClickListener(new ExpandTextView.PlayIconClickListener() {
                        @Override
                        public void onPlayIconClick(View v) {
                            if (playListener != null) {
                                playListener.onPlayClick(v, position);
                            }
                            playPosition = 629145;
                        }
                    });
                } else {
                    expandTextView.setVisibility(false);
                    expandTextView.setOnPlayIconClickListener(null);
                }
                // The callback is registered on every bind, so a later size change reaches the
                // TextView that currently shows this item.
                item.setChangeTextSize(new AudioContBean.ChangeTextSize() {
                    @Override
                    public void onchangeSize(int type) {
                        textView.setTextSize(Dimension.SP, textSizes[type]);
                    }
                });
                // The stored size is applied on each bind, so a recycled view never keeps another
                // row's size.
                textView.setTextSize(Dimension.SP, textSizes[textSize]);
                setupSelectableText(position, textView);
                break;
            case 2:
                //合成训练
                helper.setText(R.id.text_more, item.getContent());
                if (position == selectedPosition) {
                    helper.setTextColor(R.id.text_more, Color.parseColor("#00C0AD"));
                } else {
                    helper.setTextColor(R.id.text_more, Color.parseColor("#5a5a5a"));
                }
                helper.setText(R.id.title, "合成训练");
                TextView textMore = helper.getView(R.id.text_more);
                ImageView imageView = helper.getView(R.id.play_icon);
                if (position == playPosition) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (playListener != null) {
                                playListener.onPlayClick(v, position);
                            }
                            playPosition = 629145;
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the text does not
                    // shift when the play row changes.
                    imageView.setVisibility(View.INVISIBLE);
                }

                item.setChangeTextSize(new AudioContBean.ChangeTextSize() {
                    @Override
                    public void onchangeSize(int type) {
                        textMore.setTextSize(Dimension.SP, textSizes[type]);
                    }
                });
                textMore.setTextSize(Dimension.SP, textSizes[textSize]);
                setupSelectableText(position, textMore);
                break;
        }


    }

    /**
     * Attaches the selection helper and touch handling only when a user is logged in and has VIP
     * data; otherwise the TextView is left as it is.
     */
    private void setupSelectableText(int position, TextView textView) {
        YLApp app = (YLApp) YLApp.getContext();
        IndexUserInfoBean userInfoBean = null;
        if (YLApp.isLoggedIn()) {
            userInfoBean = YLApp.getUserInfo();
            if (userInfoBean != null && userInfoBean.getVipdata() != null) {
                SelectableTextHelper mSelectableTextHelper = new SelectableTextHelper.SelectableTextBuilder(textView)
                        .setSize(20.0F)
                        .build();
                // On DOWN and UP, the touch is mapped to a character offset, and ClickableSpans
                // are dispatched here. It returns true only when a span is hit, so other touches,
                // such as long presses, go on to the view's normal handling.
                textView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int touchX = (int) event.getX();
                        int touchY = (int) event.getY();
                        // The raw touch point is stored on every event, before any span check, so
                        // the helper knows where a selection began.
                        mSelectableTextHelper.setTouchPoint(touchX, touchY);
                        int action = event.getAction();

                        if (v instanceof TextView) {
                            TextView widget = (TextView) v;
                            CharSequence text = widget.getText();
                            // Wraps the text so getSpans works even when the TextView holds plain
                            // text.
                            Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);

                            if (action == MotionEvent.ACTION_UP
                                    || action == MotionEvent.ACTION_DOWN) {
                                int x = (int) event.getX();
                                int y = (int) event.getY();

                                // Converts view coordinates into layout coordinates. For example,
                                // a touch at x 50 with left padding 16 and scrollX 0 gives x 34.
                                x -= widget.getTotalPaddingLeft();
                                y -= widget.getTotalPaddingTop();

                                x += widget.getScrollX();
                                y += widget.getScrollY();

                                android.text.Layout layout = widget.getLayout();
                                int line = layout.getLineForVertical(y);
                                int off = layout.getOffsetForHorizontal(line, x);

                                ClickableSpan[] link = buffer.getSpans(
                                        off, off, ClickableSpan.class);

                                // Both DOWN and UP on a link are consumed, but the link fires only
                                // on UP, so it acts once per tap.
                                if (link.length != 0) {
                                    if (action == MotionEvent.ACTION_UP) {
                                        link[0].onClick(widget);
                                    }
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });

                //分享
                mSelectableTextHelper.setCopyShareListener(new CopyShareListener() {
                    @Override
                    public void onShare(String shareString) {
                        if (getContext() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shareString", shareString);
                            // getContext() must be a ReadAudioActivity, or the cast throws.
                            SaveImgActivity.start((ReadAudioActivity) getContext(), bundle);
                        }
                    }
                });
                //笔记（更多）
                mSelectableTextHelper.setOnNoteClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Puts the play icon on this row; setPlayPosition then rebinds all rows.
                        setPlayPosition(position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                //笔记（保存）
                mSelectableTextHelper.setNoteSaveListener(new NoteSaveListener() {
                    @Override
                    public void onSave(String notes) {
                        if (notes != null) {
                            //根据noteId查找已有笔记
                            PersonalTipsForTimeBean.InfoListBean.NoteAnswerListBean noteAnswerListBean = noteRepository.getNote(noteId);
                            if (noteAnswerListBean != null) {
                                //已有笔记内容时追加到末尾
                                if (TextUtils.isEmpty(noteAnswerListBean.getContent()) || noteAnswerListBean.getContent().length() <= 0) {
                                    noteRepository.saveNote(notes, noteId, noteSource);
                                } else {
                                    notes = noteAnswerListBean.getContent() + "\n" + notes;
                                    noteRepository.saveNote(notes, noteId, noteSource);
                                }
                            } else {
                                noteRepository.saveNote(notes, noteId, noteSource);
                            }
                            // The toast runs after every non-null save, whichever branch was
                            // taken.
                            Toast.makeText(getContext(), "已添加到笔记", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置选中状态，刷新UI
     */
    public void setSelectedPosition(int position) {
        // Rebinds only when the index actually changes; calling again with the same position does
        // nothing.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

    }

    /**
     * Unlike setSelectedPosition, this always rebinds every row, even when the position is
     * unchanged.
     */
    public void setPlayPosition(int position) {
        playPosition = position;
        notifyDataSetChanged();

    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.playListener = listener;
    }

    /**
     * The position passed is the row index after headers, the same index used by setPlayPosition.
     */
    public interface OnPlayClickListener {
        void onPlayClick(View v, int position);
    }
}
