/*
 * Lays out a string itself, one character at a time, into wrapped lines, then draws it with
 * optional layers on top: reading-score colouring, fill-in gap boxes, highlights for tapped words,
 * a long-press selection with drag handles and a popup, underlines for good-sentence fields, and
 * marks on known words. onMeasure calls layoutContent, which fills lineSegments (each line's text,
 * rectangle and start/end index in the full text) and, from those, the gap, known-word and
 * sentence maps that onDraw and the touch handlers read. layoutPass caches the laid-out width, and
 * layout reruns only after initPaints resets it to 0. So every setter that changes text, size or
 * style calls initPaints before requestLayout.
 */
package com.lorvetec.ylyk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baijiayun.livecore.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.CSResultBean;
import com.lorvetec.ylyk.beans.ClickCharBean;
import com.lorvetec.ylyk.beans.ClickedTextBean;
import com.lorvetec.ylyk.beans.Leson.AudioItemBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.TypefaceCache;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.widget.changeSkin.Skinnable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CustomTextView extends View implements View.OnClickListener, Skinnable {

    /**
     * 键：好句子的字段，值：该字段在各行中的位置和文本
     */
    private Map<String, Map<RectF, String>> sentenceLines;
    /**
     * Upper bound on line count. It is checked only when a line wraps: once lineSegments reaches
     * this size, the rest of the text is dropped and overflowed is set. The default from the
     * attributes is Integer.MAX_VALUE.
     */
    private int maxLines;
    private boolean drawLineEnabled = true;

    /**
     * 键：单词坐标，值：单词
     */
    private Map<RectF, String> wordLabels;
    /**
     * Rectangles of known words. markKnownWords fills it during layout, and drawGoodSentenceLines
     * adds the rectangles of known good-sentence fields while drawing. onLayoutFinished receives
     * it.
     */
    private Set<RectF> gapRects;
    /**
     * 当前单词
     */
    private String clickWord;
    /**
     * Fill-in words keyed by their text, each with its rectangle and a revealed flag.
     * markEnglishWords fills it during layout, or setData(AudioItemBean) supplies it ready-made.
     * Because the key is the word, a word picked twice keeps only its later rectangle.
     */
    private Map<String, ClickedTextBean> gapWords;
    /**
     * Turns on long-press selection, drag handles and the popup. The default from the attributes
     * is true; when it is true, every touch event also clears shareRequested and clickedRects.
     */
    private boolean selectable;
    private String text = "";
    private int textSize;
    private boolean textBold;
    private int paddingLeft, paddingTop, paddingBottom;
    /**
     * Font height (descent minus ascent) plus 3dp. layoutText moves each new line down by
     * lineHeight + lineSpacing, and each line rectangle is exactly lineHeight tall.
     */
    private float lineHeight;
    private float totalHeight;
    private float lineSpacing;
    private Paint textPaint;
    private int textColor;
    private Paint underlinePaint;
    private Paint highlightPaint;
    private Paint bgPaint;
    private Paint clickBgPaint;
    private Set<String> knownWords;

    private List<LineSegment> lineSegments; // 存储每行的文本和位置
    /**
     * 已布局的可用宽度，为0时需要重新布局
     */
    private int layoutPass;
    /**
     * Added to the vertical centre of a line rectangle to get the text baseline. Every drawText
     * call in this view places text this way, so glyphs sit centred in their rectangles.
     */
    private float baselineOffset;

    // 低分单词的高亮颜色
    private final int accentColor = Color.parseColor("#E65C53");

    /**
     * 是否可以点击单词，默认为false
     */
    private boolean wordClickable;
    private boolean gapEnabled;

    private WordClickListener wordClickListener;

    private Paint.FontMetrics fontMetrics;
    /**
     * 记录已被点击过的单词，键：坐标
     */
    private Map<RectF, String> clickedRects;
    /**
     * markEnglishWords decrements proportionCounter for each eligible word and records a gap when
     * it reaches zero, then resets it to proportion. Example: proportion 3 and a starting counter
     * of 2 pick the 2nd, 5th and 8th eligible words. setData sets the starting counter at random
     * between 1 and 5.
     */
    private int proportion, proportionCounter;
    /**
     * 点击的Y坐标
     */
    private float[] clickY;
    private boolean isCurrent;
    /**
     * Set by layoutText when maxLines stopped the layout, cleared at the start of each layout, and
     * read through isOverflowed.
     */
    private boolean overflowed;
    /**
     * Corner radius, 2dp, for the rounded background boxes behind selected and tapped text.
     */
    private float cornerRadius;
    /**
     * 根据选中的单词文本来获取分享的内容
     */
    private String shareContent;

    /**
     * Holds a color resource id, not a color. It is resolved with getResources().getColor each
     * time it is painted. zimuColor and selectionColorValue follow the same rule, and updateColors
     * switches all three by skin.
     */
    private int underlineColor = 2131100077;
    /**
     * Radius of the round ends on the selection handles. showPopup also uses twice this value as
     * the gap between the popup and the top of the selection.
     */
    private final int handleRadius = DensityUtils.dp2px(6);
    private int zimuColor = 2131100075;
    private List<WordSentenceChildBean> goodSentenceWords;
    private int spare = 0;

    /**
     * True while the start (left) handle is being dragged, so updateSelection moves the start and
     * keeps the old end. False while the end (right) handle is dragged. handlePopupTouch sets it
     * on ACTION_DOWN.
     */
    private boolean dragFromEnd;
    /**
     * Position of the last ACTION_DOWN. ACTION_UP compares it with the release point to tell a tap
     * from a drag. The gap, sentence, word and long-press hit tests all use it rather than the
     * release point.
     */
    private float touchX = 0, touchY = 0;
    private PopupWindow popupWindow;
    private final int popupHeight = DensityUtils.dp2px(36);
    /**
     * Pieces of the current selection, one ClickCharBean per covered line, with line-relative
     * start and end indices. extendSelectionEnd and extendSelectionStart rebuild it in
     * start-to-end order. drawSelection places the handles on its topmost and bottommost
     * rectangles.
     */
    private List<ClickCharBean> selectedChars;
    /**
     * Enlarged touch areas for the two handles, recomputed on every draw of a selection. They are
     * emptied when a touch outside them clears the selection.
     */
    private RectF leftHandle, rightHandle;
    /**
     * Set when a gap word that is already revealed is tapped again. drawClickedRects then adds an
     * underline under the tapped rectangles. onTouchEvent clears it at the start of every event
     * when words are clickable.
     */
    private boolean clickedFlag;
    /**
     * 记录点击的是否是一个好句子
     */
    private boolean clickWordGoodSentence;

    /**
     * 按下的时间
     */
    private long pressTime;
    /**
     * 记录是否触发分享按钮
     */
    private boolean shareRequested;
    /**
     * 手指是否处于按下状态
     */
    private boolean touchDown;
    /**
     * 弹窗消失时是否保留选中状态
     */
    private boolean suppressDismiss;
    /**
     * Set when an ACTION_DOWN outside the handles cleared the selection, so the matching ACTION_UP
     * returns at once instead of being treated as a tap or long press.
     */
    private boolean touchOutside;
    private int selectionColorValue = 2131099988;
    /**
     * lineHeight truncated to whole pixels. selectRangeInLine uses it to centre tapped-word
     * highlights inside their line rectangles.
     */
    private int lineHeightPx;

    /**
     * Per-word reading results. While this is non-empty, onDraw draws the text through
     * drawScoredText instead of drawPlainText.
     */
    private List<CSResultBean.ResultBean.DetailsBean.WordsBean> readResults;

    /**
     * 是否标记已知单词
     */
    private boolean wordMarks;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. readAttributes reads the XML values, sets up the paints and
     * applies the current skin before the view is first measured.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);

    }

    public void setPassFraction(int passFraction) {
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Styleable values are read by position in the array. getString gives null when no text
        // attribute is set, and layoutContent treats null text as empty, with height 0.
        TypedArray a = context.obtainStyledAttributes(attrs, com.lorvetec.ylyk.R.styleable.CustomTextView);
        maxLines = a.getInteger(6, Integer.MAX_VALUE);
        gapEnabled = a.getBoolean(5, false);
        drawLineEnabled = a.getBoolean(3, true);
        wordClickable = a.getBoolean(0, false);
        selectable = a.getBoolean(7, true);
        textColor = a.getColor(1, getResources().getColor(2131099650));
        textSize = a.getDimensionPixelSize(2, 50);
        lineSpacing = a.getDimensionPixelSize(4, 0);
        text = a.getString(8);
        a.recycle();

        // initPaints runs here and again inside refreshSkin. The second pass picks up the colors
        // that updateColors chose for the current skin.
        initPaints(); // 初始化画笔

        refreshSkin();

    }

    /**
     * Creates each paint only once and reconfigures it on every call, so it is cheap to call from
     * any setter. Setting layoutPass to 0 makes the next layoutContent lay the text out again
     * instead of returning the cached height.
     */
    private void initPaints() {
        layoutPass = 0;
        // Padding is fixed at 6dp left and right and 12dp top and bottom on every call. Any
        // padding set earlier, including from layout XML, is replaced.
        setPadding(DensityUtils.dp2px(6), DensityUtils.dp2px(12), DensityUtils.dp2px(6), DensityUtils.dp2px(12));

        // bgPaint绘制点击单词的背景块和选择手柄
        if (bgPaint == null)
            bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(getContext().getResources().getColor(2131099842));

        // underlinePaint绘制好句子的下划线
        if (underlinePaint == null) {
            underlinePaint = new Paint();
        }
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStrokeWidth(DensityUtils.dp2px(2));
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setColor(getResources().getColor(underlineColor));

        if (clickBgPaint == null) {
            clickBgPaint = new Paint();
        }
        clickBgPaint.setAntiAlias(true);
        clickBgPaint.setStyle(Paint.Style.FILL);
        clickBgPaint.setColor(getContext().getResources().getColor(selectionColorValue));

        if (textPaint == null)
            textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setLetterSpacing(0);// 去除字间距

        Typeface regular = TypefaceCache.loadTypeface("font/segoeui.ttf", getContext());
        Typeface bold = TypefaceCache.loadTypeface("font/seguibl.ttf", getContext());
        // The bold flag chooses between two cached typefaces. The same choice is made for
        // highlightPaint below, so highlighted text has the same width as the text it covers.
        textPaint.setTypeface(textBold ? bold : regular);

        if (highlightPaint == null)
            highlightPaint = new Paint();

        highlightPaint.setTextSize(textSize);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(getContext().getResources().getColor(com.baijiayun.blive.R.color.white));
        highlightPaint.setTypeface(textBold ? bold : regular);
        highlightPaint.setTextAlign(Paint.Align.LEFT);
        //点击单词的背景圆角
        cornerRadius = DensityUtils.dip2px(getContext(), 2.0F);
        //PS：baseLine = y+(descent-ascent)/2-descent，y为文字区域中点
        fontMetrics = textPaint.getFontMetrics();

        // Example: ascent -30 and descent 8 give 38px of glyph height, plus 3dp of spacing inside
        // each line rectangle.
        lineHeight = fontMetrics.descent - fontMetrics.ascent + DensityUtils.dp2px(3);
        // With ascent -30 and descent 8: 38/2 - 8 = 11. The baseline therefore sits 11px below the
        // rectangle's centre, minus 1.5dp, which lifts the glyphs slightly.
        baselineOffset = (fontMetrics.descent - fontMetrics.ascent) / 2.0F - fontMetrics.descent - DensityUtils.dp2pxFloat(1.5F);
        lineHeightPx = (int) lineHeight;

        // Created lazily here, but both setData methods may replace clickedRects with the map
        // carried by the bean. Tap handling then writes into that map.
        if (clickedRects == null) clickedRects = new HashMap<>();
        if (clickY == null) clickY = new float[2];
        // Only allocated when gap mode is on. setData(AudioItemBean) may still replace it, or set
        // it to whatever the bean holds.
        if (gapEnabled && gapWords == null) gapWords = new HashMap<>();

        // The handle rectangles are created together with selectedChars, so wherever selectedChars
        // exists, leftHandle and rightHandle exist too.
        if (selectedChars == null) {
            selectedChars = new ArrayList<>();
            leftHandle = new RectF();
            rightHandle = new RectF();
        }
        this.setFocusable(true);
    }


    /**
     * Width comes from the parent's spec through super.onMeasure. Height is replaced by the
     * laid-out content height. Because layoutContent returns its cached height while layoutPass is
     * non-zero, a later measure at a different width keeps the old height until initPaints runs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int measuredWidth = getMeasuredWidth();

            paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            paddingBottom = getPaddingBottom();

            // 布局文本
            setMeasuredDimension(measuredWidth, (int) layoutContent(measuredWidth - paddingLeft - paddingRight));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 布局文本，返回内容高度
    private float layoutContent(int availableWidth) {
        // Runs a full layout only when layoutPass is 0, and stores the width first so that
        // layoutText's wrap test can read it. It clears all derived maps, wraps the text, computes
        // the height, links good-sentence fields to line rectangles, and finally reports the maps
        // to the listener.
        try {
            if (layoutPass != 0) return totalHeight;
            layoutPass = availableWidth;
            if (lineSegments == null) {
                lineSegments = new ArrayList<>();
            } else {
                lineSegments.clear();
            }
            overflowed = false;

            if (wordLabels != null) wordLabels.clear();
            if (gapRects != null) gapRects.clear();
            // sentenceLines is rebuilt with one empty rectangle map per field, so
            // linkSentenceWords can fill in rectangles for the new line breaks. Nothing happens
            // here when sentenceLines is null.
            if (sentenceLines != null) {
                sentenceLines.clear();
                if (goodSentenceWords != null) setGoodSentenceWords(goodSentenceWords);
            }

            // Null or empty text yields height 0 with no lines. layoutPass stays set, so a later
            // measure returns the stored totalHeight rather than laying out again.
            if (text == null || text.length() == 0) {
                return 0;
            }

            // Lines start one pixel inside the left padding; addLine then shifts each rectangle
            // 2px left, so its left edge sits at paddingLeft - 1.
            layoutText(text, paddingLeft + 1.0F, paddingTop, gapEnabled, wordMarks);
            // Example: the last line's bottom at 100px with 12px bottom padding gives 100 + 12 + 2
            // = 114. When there are no lines (for instance text made only of newlines), the height
            // is the two paddings plus 2.
            if (lineSegments != null && !lineSegments.isEmpty())
                totalHeight = lineSegments.get(lineSegments.size() - 1).rect.bottom + paddingBottom + 2.0F;
            else totalHeight = paddingTop + paddingBottom + 2;

            // Must come after layoutText, because linking good-sentence fields needs the final
            // start and end indices of every line.
            linkSentenceWords();

            // 通知布局完成
            if (wordClickListener != null) {
                wordClickListener.onLayoutFinished(gapWords, gapRects, sentenceLines);
            }

            return totalHeight;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return 0;
    }

    // 布局文本，逐字符测量并换行
    private void layoutText(String text, float startX, float startY, boolean gapWords, boolean wordMarks) {
        // Measures one character at a time. start is the full-text index of currentLine's first
        // character. When adding a character pushes the width past layoutPass, the line is broken
        // after its last space or hyphen, or at the current length if there is none. The same
        // character is then processed again on the new line, because `continue` skips i++.
        try {
            float currentY = startY;
            int start = 0;
            StringBuilder currentLine = new StringBuilder();

            float width = 0;
            int i = 0;
            while (i < text.length()) {
                char ch = text.charAt(i);
                float charWidth = textPaint.measureText(String.valueOf(ch));

                // A newline flushes the pending line and moves down one line. The newline itself
                // belongs to no line; start++ skips it, and consecutive newlines leave blank
                // vertical space with no segment.
                if (ch == '\n') {
                    // 如果有数据，先添加上一行
                    if (currentLine.length() > 0) {
                        addLine(currentLine.toString(), startX, currentY, start, start + currentLine.length(), gapWords, wordMarks);
                        start += currentLine.length();
                        currentLine.delete(0, currentLine.length());
                        width = 0;
                    }
                    // 换行
                    currentY += lineHeight + lineSpacing;
                    start++; // 换行符
                } else {
                    width += charWidth;

                    // The length check lets a single character wider than the available width sit
                    // alone on its own line, instead of wrapping forever.
                    if (!(width <= layoutPass) && currentLine.length() > 0) {
                        // 优先在空格或连字符处断行
                        int wrapCharIndex = currentLine.length() - 1;
                        while (wrapCharIndex >= 0) {
                            char wrapCh = currentLine.charAt(wrapCharIndex);
                            if (wrapCh == ' ' || wrapCh == '-') {
                                break;
                            }
                            wrapCharIndex--;
                        }

                        // Example: available width 60 and 10px per character. "hello world" fits
                        // "hello " (60px); adding 'w' makes 70. The last space is at index 5, so
                        // "hello " becomes a line covering [0,6), currentLine empties, and 'w'
                        // starts the next line.
                        if (wrapCharIndex != -1) {
                            String line = currentLine.substring(0, wrapCharIndex + 1);
                            addLine(line, startX, currentY, start, start + line.length(), gapWords, wordMarks);
                            currentY += lineHeight + lineSpacing;
                            start += line.length();
                            currentLine.delete(0, wrapCharIndex + 1);
                        } else {
                            String line = currentLine.toString();
                            addLine(line, startX, currentY, start, start + line.length(), gapWords, wordMarks);
                            currentY += lineHeight + lineSpacing;
                            start += line.length();
                            currentLine.delete(0, currentLine.length());
                        }

                        // Whatever follows the break point (the start of a word that was split)
                        // stays in currentLine, so the width is measured again from that
                        // remainder.
                        width = textPaint.measureText(currentLine.toString());
                        if (lineSegments.size() >= maxLines) {
                            overflowed = true;
                            return;
                        }
                        // 换行后重新处理当前字符
                        continue;
                    }
                    currentLine.append(ch);
                }
                i++;
            }

            // 最后添加剩余的文本
            if (currentLine.length() > 0) {
                addLine(currentLine.toString(), startX, currentY, start, start + currentLine.length(), gapWords, wordMarks);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    // 添加一行文本
    private void addLine(String lineText, float startX, float startY, int start, int end, boolean gapWords, boolean wordMarks) {
        // Each line's rectangle is lineHeight tall, and startIndex/endIndex mark an end-exclusive
        // range of the full text. Gap picking runs only when the caller, the attribute and a
        // positive proportion all allow it. Known-word marking needs wordMarks, drawLineEnabled
        // and a non-empty knownWords.
        if (TextUtils.isEmpty(lineText)) {
            return;
        }

        float lineWidth = textPaint.measureText(lineText);
        RectF rectF = new RectF(startX - 2, startY, startX + lineWidth - 2, startY + lineHeight);
        LineSegment lineSegment = new LineSegment(lineText, rectF);
        lineSegment.startIndex = start;
        lineSegment.endIndex = end;
        lineSegments.add(lineSegment);

        if (gapWords && gapEnabled && proportion > 0) {
            markEnglishWords(lineText, rectF);
        }
        if (wordMarks && drawLineEnabled && knownWords != null && !knownWords.isEmpty()) {
            markKnownWords(lineText, rectF);
        }
    }

    // 按比例间隔记录长度大于3的英文单词坐标，用于填空
    private void markEnglishWords(String text, RectF rect) {
        // Splits the line on spaces and on ASCII and full-width punctuation. Only pure-letter
        // words longer than three characters count. Example: with proportion 2 and counter 1, the
        // line "The quick brown fox jumps" picks "quick" and then "jumps"; "The" and "fox" are too
        // short to count.
        try {
            String[] words = text.split("[ 、，。；？！,.;?!]");
            if (words.length == 0)
                return;
            for (String en : words) {
                if (en.matches("[a-zA-Z]+") && en.length() > 3) {
                    proportionCounter--;
                    if (proportionCounter == 0) {
                        proportionCounter = proportion;
                        RectF wordRect = new RectF();
                        // The x position comes from the word's first occurrence in the line,
                        // measured from paddingLeft. Both use the same offsets as the click hit
                        // tests.
                        String leftText = text.substring(0, text.indexOf(en));
                        float leftWidth = textPaint.measureText(leftText);
                        float wordWidth = textPaint.measureText(en);
                        wordRect.set(paddingLeft + leftWidth, rect.top, paddingLeft + leftWidth + wordWidth, rect.bottom);
                        gapWords.put(en, new ClickedTextBean(wordRect, false));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 将好句子字段和各行文字对应起来(可跨行)
    private void linkSentenceWords() {

        // Maps each good-sentence field (a character range in the full text) onto line rectangles.
        // When a field runs past the end of a line, linkSegment returns the text that did not fit
        // as carriedOffText, and the next line places that remainder first. The scan over fields
        // stops at the first field that starts after the current line, so fields are expected in
        // ascending order of start index.
        try {

            if (goodSentenceWords != null && !goodSentenceWords.isEmpty() && !lineSegments.isEmpty()) {
                String carriedOffText = "";
                String parentWord = null;
                Iterator<LineSegment> iterator = lineSegments.iterator();
                WordSentenceChildBean pWord = null;
                Map<RectF, String> pLined = null;
                while (iterator.hasNext()) {
                    LineSegment ln = iterator.next();

                    // A carried remainder with no recorded parent field is skipped for this line.
                    if (!TextUtils.isEmpty(carriedOffText)) {
                        if (pWord == null) continue;
                        // 上一行未排完的字段延续到当前行
                        WordSentenceChildBean carryWord = new WordSentenceChildBean();
                        // Full-text index where the remainder begins. Example: field "good
                        // morning" starting at 10 with "morning" carried gives 10 + 12 - 7 = 15.
                        int startIndex = pWord.getCharStartIndex() + parentWord.length() - carriedOffText.length();
                        carryWord.setCharStartIndex(startIndex);
                        carryWord.setCharEndIndex(pWord.getCharEndIndex());
                        carryWord.setStrageWord(carriedOffText);

                        carriedOffText = linkSegment(carriedOffText, ln, carryWord, parentWord, pLined);
                    }

                    for (WordSentenceChildBean child : goodSentenceWords) {
                        // With nothing carried, contains("") is true, so every field is tried
                        // against this line. With a remainder still pending, only fields whose
                        // text contains it are tried.
                        if (child.getStrageWord().contains(carriedOffText)) {
                            parentWord = child.getStrageWord();
                            //sentenceLines中的键为字段
                            pLined = sentenceLines.get(parentWord);
                            carriedOffText = linkSegment(carriedOffText, ln, child, parentWord, pLined);
                            // A field that continues onto the next line becomes pWord, and the
                            // loop stops, so the next line resumes with its remainder.
                            if (!TextUtils.isEmpty(carriedOffText)) {
                                pWord = child;
                                break;
                            }
                            if (child.getCharStartIndex() > ln.endIndex) break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Returns the part of the field that still has to go on later lines, or "" when the field
     * ended on this line. A field that ends on this line (end at or before ln.endIndex) gets one
     * rectangle. A field that starts here and ends later gets a rectangle up to the line end and
     * returns the rest. A field that does not touch the line returns carriedOffText unchanged.
     */
    private String linkSegment(String carriedOffText, LineSegment ln, WordSentenceChildBean child, String parentWord, Map<RectF, String> pLined) {

        try {
            // A field whose start index is past its end index is ignored and leaves nothing
            // carried.
            if (child.getCharStartIndex() > child.getCharEndIndex()) return "";

            // 字段完整地位于当前行
            if (child.getCharStartIndex() >= ln.startIndex && child.getCharEndIndex() <= ln.endIndex) {
                String leftText = ln.text.substring(0, child.getCharStartIndex() - ln.startIndex);
                float leftWidth = textPaint.measureText(leftText);
                float gapWidth = textPaint.measureText(TextUtils.isEmpty(carriedOffText) ? parentWord : carriedOffText);
                pLined.put(new RectF(ln.rect.left + leftWidth, ln.rect.top, ln.rect.left + leftWidth + gapWidth, ln.rect.bottom), TextUtils.isEmpty(carriedOffText) ? parentWord : carriedOffText);
                return "";
            }
            // 字段从当前行开始，延续到下一行
            else if (child.getCharStartIndex() >= ln.startIndex && child.getCharStartIndex() < ln.endIndex && child.getCharEndIndex() > ln.endIndex) {
                Map<RectF, String> rectFStringMap = sentenceLines.get(parentWord);
                String leftText = ln.text.substring(0, child.getCharStartIndex() - ln.startIndex);
                float leftWidth = textPaint.measureText(leftText);
                float gapWidth;
                RectF rectLine;
                String gapText;
                if (TextUtils.isEmpty(carriedOffText)) {
                    // Example: field "good morning" at index 10 on a line ending at 15. The split
                    // point is 15 - 10 = 5, so "good " is underlined here and "morning" is carried
                    // to the next line.
                    carriedOffText = parentWord.substring(ln.endIndex - child.getCharStartIndex());
                    gapText = parentWord.substring(0, ln.endIndex - child.getCharStartIndex());
                } else {
                    // gapText为当前行粗划线覆盖的字段
                    gapText = carriedOffText.substring(0, Math.min(carriedOffText.length(), ln.text.length()));
                    // carriedOffText为剩余的为下一行粗划线覆盖的字段
                    carriedOffText = carriedOffText.substring(ln.endIndex - child.getCharStartIndex());
                }
                gapWidth = textPaint.measureText(gapText);
                rectLine = new RectF(ln.rect.left + leftWidth, ln.rect.top, ln.rect.left + leftWidth + gapWidth, ln.rect.bottom);
                if (rectFStringMap != null) rectFStringMap.put(rectLine, gapText);
            }
            return carriedOffText;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return "";
    }

    // 用于标记当前用户已知的单词
    private void markKnownWords(String text, RectF rect) {
        // Splits the line on whitespace and many ASCII and full-width punctuation marks. It strips
        // a trailing right single quote and looks each word up in lowercase. Each hit gets a
        // rectangle in both wordLabels and gapRects, and drawWordLabels later redraws those words
        // in zimuColor.
        try {
            String[] words = text.split("[ ：（）“”‘\"、，。；？！\n\r\t,.;:?!%$#@^&*()_{}—+]");
            if (words.length == 0)
                return;

            // Search offset into the line. Adding each word's length plus one separator keeps it
            // near the word's position, so a word that appears twice on a line is located at its
            // later occurrence, not the first.
            int index = 0;
            for (String element : words) {
                if (element.endsWith("’")) {
                    element = element.substring(0, element.length() - 1);
                }
                String word = element.toLowerCase();
                if (knownWords.contains(word)) {
                    RectF wordRect = new RectF();
                    // 计算该单词前面的所有文本
                    String leftText = text.substring(0, text.indexOf(element, index));
                    float leftWidth = textPaint.measureText(leftText);
                    float wordWidth = textPaint.measureText(element);
                    wordRect.set(paddingLeft + leftWidth, rect.top, paddingLeft + leftWidth + wordWidth, rect.bottom);

                    wordLabels.put(wordRect, element);
                    gapRects.add(wordRect);
                }
                // 跳过单词后面的分隔符
                index += element.length() + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 将用户的触摸x坐标转换为指定的文本字符区域信息
     */
    private ClickCharBean charAtX(RectF rect, String text, float x) {

        // x is relative to the left padding (callers subtract paddingLeft). Left of the line, it
        // returns the first character; right of the line, the last character. Otherwise it
        // binary-searches prefix widths: character i spans from width(text[0,i)) to
        // width(text[0,i+1)). It returns null for empty text or when no span matches.
        try {

            if (x < rect.left && text.length() > 0) {
                String leftChar = text.substring(0, 1);
                float leftWidth = textPaint.measureText(leftChar);
                RectF leftRect = new RectF(rect.left, rect.top, leftWidth + rect.left, rect.bottom);

                return new ClickCharBean(leftRect, leftChar, 0, 1);
            }
            if (x > rect.right && text.length() > 0) {
                String rightChar = text.substring(text.length() - 1);
                float rightWidth = textPaint.measureText(rightChar);
                RectF rightRect = new RectF(rect.right - rightWidth, rect.top, rect.right, rect.bottom);

                return new ClickCharBean(rightRect, rightChar, text.length() - 1, text.length());
            }

            if (text.length() > 0) {
                int endIndex = text.length() - 1;
                int startIndex = 0;
                // 二分查找触摸位置所在的字符
                while (startIndex <= endIndex) {
                    // Example: "cat" at 10px per character with x=15. Middle index 1 spans 10 to
                    // 20, so 'a' is returned with indices 1 to 2.
                    int middleIndex = (startIndex + endIndex) / 2;
                    float left = textPaint.measureText(text.substring(0, middleIndex));
                    float rightWidth = textPaint.measureText(text.substring(0, middleIndex + 1));

                    if (x < left) {
                        endIndex = middleIndex - 1;
                    } else if (x > rightWidth) {
                        startIndex = middleIndex + 1;
                    } else {
                        String clickedChar = text.substring(middleIndex, middleIndex + 1);
                        String leftText = text.substring(0, middleIndex);
                        float leftWidth = textPaint.measureText(leftText);
                        float charWidth = textPaint.measureText(clickedChar);
                        // The character's rectangle is rebuilt from paddingLeft and the measured
                        // prefix, so it lines up with the rectangles made by addCharAt.
                        RectF charRect = new RectF(paddingLeft + leftWidth, rect.top, paddingLeft + leftWidth + charWidth, rect.bottom);
                        return new ClickCharBean(charRect, clickedChar, middleIndex, clickedChar.length() + middleIndex);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;

    }

    /**
     * 拖动起始手柄后，重新计算选中区域
     *
     * @param start
     * @param end
     * @param startIndex 新的起始字符在行内的位置
     */
    private void extendSelectionEnd(RectF start, RectF end, int startIndex) {

        // Called while the start handle is dragged. The old end (endIndex of the last piece,
        // relative to its line) stays, and selectedChars is rebuilt from the new start. A negative
        // start index leaves the selection untouched.
        if (startIndex < 0) return;
        try {

            ClickCharBean lastChar = selectedChars.get(selectedChars.size() - 1);
            selectedChars.clear();

            // Start and end on the same line give one piece, as long as the indices stay inside
            // the line and in order. If no line passes the checks, the selection ends up empty.
            if (start.top == end.top) {
                for (LineSegment segment : lineSegments) {
                    String lineText = segment.text;
                    RectF rect = segment.rect;
                    if (rect.top == start.top && startIndex <= lineText.length() && lastChar.getEndIndex() >= 0 && lastChar.getEndIndex() <= lineText.length() && startIndex <= lastChar.getEndIndex()) {
                        ClickCharBean lastCharBean = new ClickCharBean();
                        String fullWord = lineText.substring(startIndex, lastChar.getEndIndex());
                        lastCharBean.setClickChar(fullWord);
                        lastCharBean.setStartIndex(startIndex);
                        lastCharBean.setEndIndex(lastChar.getEndIndex());
                        lastCharBean.setRectF(new RectF(start.left, start.top, end.right, start.bottom));
                        selectedChars.add(lastCharBean);
                        break;
                    }
                }
            } else {
                // Across several lines, lines are matched by their top edge. The start line runs
                // from startIndex to its end, lines strictly in between are taken whole, and the
                // end line runs from 0 to the old end index.
                for (LineSegment segment : lineSegments) {
                    String lineText = segment.text;
                    RectF rect = segment.rect;

                    if (rect.top == start.top) {
                        ClickCharBean startCharBean = new ClickCharBean();
                        // 起始行：从起始位置到行尾
                        startCharBean.setRectF(new RectF(start.left, start.top, rect.right, start.bottom));
                        String right = lineText.substring(startIndex);
                        startCharBean.setClickChar(right);
                        startCharBean.setStartIndex(startIndex);
                        startCharBean.setEndIndex(lineText.length());
                        selectedChars.add(startCharBean);
                    }
                    if (rect.top > start.top && rect.top < end.top) {
                        ClickCharBean startCharBean = new ClickCharBean(rect, lineText, 0, lineText.length());
                        selectedChars.add(startCharBean);

                    }
                    if (rect.top == end.top) {
                        ClickCharBean endCharBean = new ClickCharBean();
                        // 结束行：从行首到原来的结束位置
                        endCharBean.setRectF(new RectF(rect.left, end.top, end.right, end.bottom));
                        String left = lineText.substring(0, lastChar.getEndIndex());
                        endCharBean.setClickChar(left);
                        endCharBean.setStartIndex(0);
                        endCharBean.setEndIndex(lastChar.getEndIndex());
                        selectedChars.add(endCharBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 拖动结束手柄后，重新计算选中区域
     *
     * @param start
     * @param end
     * @param endIndex 新的结束字符在行内的位置
     */
    private void extendSelectionStart(RectF start, RectF end, int endIndex) {

        // Mirror of extendSelectionEnd for the end handle: the first piece's start index and left
        // edge stay, and the selection is rebuilt up to the new end index. start is the current
        // first rectangle and end is the character under the finger.
        try {

            ClickCharBean firstChar = selectedChars.get(0);
            selectedChars.clear();

            if (start.top == end.top) {
                for (LineSegment segment : lineSegments) {
                    String lineText = segment.text;
                    RectF rect = segment.rect;
                    if (rect.top == start.top) {
                        ClickCharBean firstCharBean = new ClickCharBean();
                        // On a single line, the one piece runs from the kept start index to the
                        // new end index. Its rectangle spans from the old left edge to the new
                        // character's right edge.
                        String leftText = lineText.substring(firstChar.getStartIndex(), endIndex);
                        firstCharBean.setClickChar(leftText);
                        firstCharBean.setStartIndex(firstChar.getStartIndex());
                        firstCharBean.setEndIndex(endIndex);
                        firstCharBean.setRectF(new RectF(firstChar.getRectF().left, start.top, end.right, start.bottom));
                        selectedChars.add(firstCharBean);
                        break;
                    }

                }
            } else {
                for (LineSegment segment : lineSegments) {
                    String text = segment.text;
                    RectF rect = segment.rect;

                    if (rect.top == start.top) {
                        ClickCharBean startCharBean = new ClickCharBean();
                        // 起始行：从原来的起始位置到行尾
                        startCharBean.setRectF(new RectF(start.left, start.top, rect.right, start.bottom));
                        String rawText = text.substring(firstChar.getStartIndex());
                        startCharBean.setClickChar(rawText);
                        startCharBean.setStartIndex(firstChar.getStartIndex());
                        startCharBean.setEndIndex(text.length());
                        selectedChars.add(startCharBean);
                    }
                    if (rect.top > start.top && rect.top < end.top) {
                        ClickCharBean startCharBean = new ClickCharBean(rect, text, 0, text.length());
                        selectedChars.add(startCharBean);

                    }
                    if (rect.top == end.top) {
                        ClickCharBean endCharBean = new ClickCharBean();
                        // 结束行：从行首到结束位置
                        endCharBean.setRectF(new RectF(rect.left, end.top, end.right, end.bottom));
                        String rightText = text.substring(0, endIndex);
                        endCharBean.setClickChar(rightText);
                        endCharBean.setStartIndex(0);
                        endCharBean.setEndIndex(endIndex);
                        selectedChars.add(endCharBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 显示选中文字的操作弹窗
     */
    private void showPopup(RectF rect) {

        // Builds the popup once and wires all its buttons to onClick. Without a listener it is
        // 120dp wide and shows only copy and select-all. When shown, it is placed centred above
        // the selection's top rectangle. Example: view at window y 400, rect.top 50, popup 108px,
        // handle radius 18px gives y = 400 + 50 - 108 - 36 = 306.
        try {

            if (popupWindow == null) {
                View view = LayoutInflater.from(getContext()).inflate(2131559133, null);
                view.findViewById(2131362323).setOnClickListener(this); // 复制
                view.findViewById(2131362332).setOnClickListener(this); // 全选
                TextView wordButton = (TextView) view.findViewById(2131362331);
                View firstDivider = view.findViewById(2131365259);
                TextView shareButton = (TextView) view.findViewById(2131362333);
                View secondDivider = view.findViewById(2131365260);
                wordButton.setOnClickListener(this);
                shareButton.setOnClickListener(this); // 分享

                int minWidth = DensityUtils.dp2px(wordClickListener == null ? 120 : 260);

                shareButton.setVisibility(wordClickListener == null ? View.GONE : View.VISIBLE);
                firstDivider.setVisibility(wordClickListener == null ? View.GONE : View.VISIBLE);
                wordButton.setVisibility(wordClickListener == null ? View.GONE : View.VISIBLE);
                secondDivider.setVisibility(wordClickListener != null ? View.VISIBLE : View.GONE);
                popupWindow = new PopupWindow(view, minWidth, popupHeight);
                //设置点击外面可以取消显示
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(2131231389));
                // 不能设置Focus为true,否则其他单项会无响应
                popupWindow.setFocusable(false);

                // Every dismissal, whether from a button or an outside tap, goes through
                // clearClickStateLater. suppressDismiss and touchDown then decide whether the
                // selection survives.
                popupWindow.setOnDismissListener(() -> clearClickStateLater());
            }

            int[] location = new int[2];
            this.getLocationInWindow(location);

            // The popup appears only while the finger is up, or when a button asked to keep the
            // selection. drawSelection calls this on every redraw, so onWordClick also fires on
            // each such redraw.
            if (!touchDown || suppressDismiss) {
                int showY = (int) (location[1] + rect.top) - popupHeight - handleRadius * 2;
                popupWindow.showAtLocation(CustomTextView.this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, showY);

                if (wordClickListener != null)
                    wordClickListener.onWordClick(clickedRects, clickWord);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public String getClickWord() {
        return clickWord;
    }

    /**
     * Returns the view's own array, not a copy, so later taps overwrite values a caller already
     * holds.
     */
    public float[] getClickY() {
        return clickY;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * updateColors must run before initPaints so the paints take the new skin colors. initPaints
     * also resets layoutPass, so the next measure lays the text out again.
     */
    @Override
    public void refreshSkin() {
        try {
            updateColors();
            initPaints();
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 根据皮肤刷新颜色
     */
    private void updateColors() {
        // Only views with two specific ids change their text color by skin (0, 1 or 2). For the
        // first id, being current takes priority over bold, and the underline and zimuColor
        // resource ids switch as well. The selection color follows the skin for every view. Any
        // other skin value leaves the colors as they were.
        int id = getId();
        if (id == 2131362509) {
            switch (PlayerState.skinType) {
                case 0:
                    if (isCurrent) {
                        textColor = getResources().getColor(2131099842);
                    } else if (textBold) {
                        textColor = getResources().getColor(com.baijiayun.blive.R.color.black);
                    } else {
                        textColor = getResources().getColor(2131099651);
                    }
                    underlineColor = 2131100077;
                    zimuColor = 2131100075;
                    break;
                case 1:
                    if (isCurrent) {
                        textColor = getResources().getColor(2131099848);
                    } else if (textBold) {
                        textColor = getResources().getColor(2131099983);
                    } else {
                        textColor = getResources().getColor(2131099926);
                    }
                    zimuColor = 2131099851;
                    underlineColor = 2131099852;
                    break;
                case 2:
                    if (isCurrent) {
                        textColor = getResources().getColor(2131099880);
                    } else if (textBold) {
                        textColor = getResources().getColor(com.baijiayun.blive.R.color.black);
                    } else {
                        textColor = getResources().getColor(2131099650);
                    }
                    zimuColor = 2131099894;
                    underlineColor = 2131099907;
                    break;
                default:
                    break;
            }
        } else if (id == R.id.tv_title) {
            switch (PlayerState.skinType) {
                case 0:
                    textColor = getResources().getColor(2131099879);
                    break;
                case 1:
                    textColor = getResources().getColor(2131099983);
                    break;
                case 2:
                    textColor = getResources().getColor(2131099879);
                    break;
                default:
                    break;
            }
        }
        switch (PlayerState.skinType) {
            case 0:
                selectionColorValue = 2131099988;
                break;
            case 1:
                selectionColorValue = 2131099853;
                break;
            case 2:
                selectionColorValue = 2131099931;
                break;
            default:
                break;
        }
    }

    /**
     * Layers are drawn in a fixed order so later ones paint over earlier ones: base text, gap
     * boxes, tapped highlights, the selection, good-sentence underlines, then known-word labels.
     * drawGoodSentenceLines can add to wordLabels, so the last check sees those additions in the
     * same pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {

            if (readResults != null && !readResults.isEmpty())
                drawScoredText(canvas);
            else
                drawPlainText(canvas);

            if (gapEnabled && gapWords != null && gapWords.size() > 0)
                drawGapWords(canvas);

            if (wordClickable) drawClickedRects(canvas);

            if (selectable) drawSelection(canvas);

            if (drawLineEnabled && sentenceLines != null && sentenceLines.size() > 0)
                drawGoodSentenceLines(canvas);

            if (drawLineEnabled && wordLabels != null && wordLabels.size() > 0)
                drawWordLabels(canvas);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 绘制已知单词的文字
     * @param canvas
     */
    private void drawWordLabels(Canvas canvas) {
        // Draws each known word again, on top of the base text, in the skin's zimuColor. textPaint
        // keeps that color afterwards; drawPlainText and drawScoredText set their own color before
        // drawing.
        try {
            Paint paint = textPaint;
            paint.setColor(getResources().getColor(zimuColor));
            for (Map.Entry<RectF, String> ent : wordLabels.entrySet()) {
                RectF rectF = ent.getKey();
                canvas.drawText(ent.getValue(), rectF.left, (rectF.top + rectF.bottom) / 2.0F + baselineOffset, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 绘制好句子下的粗划线
     *
     * @param canvas
     */
    private void drawGoodSentenceLines(Canvas canvas) {
        // For each field, looks up the origin word of the matching good-sentence entry in
        // lowercase. For a known word, only the first rectangle from the iterator gets the
        // skin-specific underline color on the first id. All that field's rectangles are also
        // copied into wordLabels and gapRects, so drawWordLabels recolours them in the same frame.
        try {

            for (Map.Entry<String, Map<RectF, String>> entry : sentenceLines.entrySet()) {
                String parentWord = null;
                for (WordSentenceChildBean wordSentenceChildBean : goodSentenceWords) {
                    if (entry.getKey().equals(wordSentenceChildBean.getStrageWord())) {
                        parentWord = wordSentenceChildBean.getOriginWord().toLowerCase();
                        break;
                    }
                }
                boolean isKnown = knownWords.contains(parentWord);
                Iterator<RectF> iterator2 = entry.getValue().keySet().iterator();
                boolean first = true;
                while (iterator2.hasNext()) {

                    RectF lineSegment = iterator2.next();
                    if (isKnown && first) {
                        underlinePaint.setColor(getResources().getColor(underlineColor));
                        if (getId() == 2131362509) {
                            switch (PlayerState.skinType) {
                                case 0:
                                    underlinePaint.setColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                                    break;
                                case 1:
                                    underlinePaint.setColor(getResources().getColor(2131099859));
                                    break;
                                case 2:
                                    underlinePaint.setColor(getResources().getColor(2131099946));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The underline sits (height/2 - baselineOffset)/2 above the rectangle's
                        // bottom. Example: height 50 and offset 12 give (25 - 12)/2 = 6.5px above
                        // the bottom.
                        canvas.drawLine(lineSegment.left, lineSegment.bottom - (lineSegment.height() / 2 - baselineOffset) / 2, lineSegment.right, lineSegment.bottom - (lineSegment.height() / 2 - baselineOffset) / 2, underlinePaint);

                        // 已知的好句子字段同时作为已知单词绘制
                        for (Map.Entry<RectF, String> ent : entry.getValue().entrySet()) {
                            RectF rectF = ent.getKey();
                            String word = ent.getValue();
                            wordLabels.put(rectF, word);
                            gapRects.add(rectF);
                        }
                        first = false;
                        continue;
                    }
                    underlinePaint.setColor(getResources().getColor(underlineColor));
                    // 绘制下划线
                    canvas.drawLine(lineSegment.left, lineSegment.bottom - (lineSegment.height() / 2 - baselineOffset) / 2, lineSegment.right, lineSegment.bottom - (lineSegment.height() / 2 - baselineOffset) / 2, underlinePaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    private void drawPlainText(Canvas canvas) {
        if (lineSegments == null || lineSegments.isEmpty()) return;
        textPaint.setColor(textColor);
        for (LineSegment segment : lineSegments) {
            String lineText = segment.text;
            RectF rect = segment.rect;
            // 去掉行尾的换行等控制字符
            int effectiveLength = lineText.length();
            // Trailing characters whose code is at or below '\n' (tabs, newlines and other low
            // control codes) are not drawn.
            while (effectiveLength > 0 && lineText.charAt(effectiveLength - 1) <= '\n') {
                effectiveLength--;
            }

            String displayText = effectiveLength < lineText.length() ? lineText.substring(0, effectiveLength) : lineText;
            canvas.drawText(displayText, rect.left, (rect.top + rect.bottom) / 2.0f + baselineOffset, textPaint);
        }
    }

    /**
     * Colours words that scored below 80. It first lists the words of the whole text in lowercase.
     * Then, line by line, it finds each result's text at or after the last match. Text before a
     * weak word is drawn normally, the word in accentColor, and the rest of the line normally at
     * the end. A word that scored 80 or more leaves drawnIndex unchanged, so the final step draws
     * it in the normal color.
     */
    private void drawScoredText(Canvas canvas) {
        int resultCount = readResults.size();
        List<String> englishWordsInText = new ArrayList<>();
        // 获得当前文本的所有英文单词列表
        for (LineSegment segment : lineSegments) {
            String lineText = segment.text;
            String[] split = lineText.toLowerCase().split("[^a-zA-Z0-9,']");
            for (String enWord : split) {
                // Single-character strings that TextHelper.isWord accepts are left out. Every
                // other non-empty piece is kept.
                if (!enWord.isEmpty() && (!TextHelper.isWord(enWord) || enWord.length() != 1)) {
                    englishWordsInText.add(enWord);
                }
            }
        }
        // 跨行保留的评测结果位置
        int wordIndex = 0;
        for (LineSegment segment : lineSegments) {
            String fullText = segment.text;
            String lineText = fullText.toLowerCase();
            RectF rect = segment.rect;
            float textYPosition = (rect.top + rect.bottom) / 2.0f + baselineOffset;
            String lastBackendWord = "";
            int lastProcessedIndex = 0;
            int drawnIndex = 0;
            for (; wordIndex < resultCount; wordIndex++) {
                CSResultBean.ResultBean.DetailsBean.WordsBean wordResult = readResults.get(wordIndex);
                if (wordIndex < englishWordsInText.size() - 1) {
                    lastBackendWord = englishWordsInText.get(wordIndex);
                }
                String backendWord = wordResult.getText();
                int wordFoundIndex = lineText.indexOf(backendWord, lastProcessedIndex);
                if (wordFoundIndex >= 0) {
                    lastProcessedIndex = wordFoundIndex + backendWord.length();
                    // 分数低于80的单词标记为红色
                    if (wordResult.getScore() < 80.0) {
                        textPaint.setColor(textColor); // 正常的文字颜色
                        float normalTextX = rect.left + textPaint.measureText(fullText.substring(0, drawnIndex));
                        canvas.drawText(fullText.substring(drawnIndex, wordFoundIndex), normalTextX, textYPosition, textPaint);

                        textPaint.setColor(accentColor); // 目标单词高亮颜色
                        float highlightStartX = rect.left + textPaint.measureText(fullText.substring(0, wordFoundIndex));
                        canvas.drawText(fullText.substring(wordFoundIndex, lastProcessedIndex), highlightStartX, textYPosition, textPaint);

                        drawnIndex = lastProcessedIndex;
                    }
                } else if (lastBackendWord.equals(backendWord) || !lineText.contains(lastBackendWord) || !TextHelper.isWord(lastBackendWord)) {
                    break;
                }
            }

            int length = fullText.length();
            if (drawnIndex < length) {
                String extraText = fullText.substring(drawnIndex, length);
                // A leftover made only of spaces, carriage returns or newlines is not drawn.
                if (!extraText.matches("[ \n\r]+")) {
                    textPaint.setColor(textColor);
                    canvas.drawText(extraText, rect.left + textPaint.measureText(fullText.substring(0, drawnIndex)), textYPosition, textPaint);
                }
            }

        }
    }

    /**
     * With nothing selected, it closes any open popup. Otherwise it paints every piece and places
     * the handles at the topmost and bottommost pieces. Each handle's touch area reaches 100px
     * outward and 50px into the text. The visible handle is a 2dp bar with a circle above the
     * start or below the end. The popup is then shown above the top piece.
     */
    private void drawSelection(Canvas canvas) {
        try {
            if (selectedChars == null || selectedChars.isEmpty()) {
                // 确保没有选中时，弹窗被关闭
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                return;
            }
            // Selected text is drawn in the normal text color on top of the selection background,
            // with highlightPaint, which matches textPaint's size and typeface.
            highlightPaint.setColor(textColor);

            RectF rect1 = null;
            RectF rect2 = null;
            for (ClickCharBean ccb : selectedChars) {
                RectF rect = ccb.getRectF();
                String selectedChar = ccb.getClickChar();

                if (rect1 == null || rect1.top > rect.top) rect1 = rect;
                if (rect2 == null || rect2.bottom < rect.bottom) rect2 = rect;

                LogUtils.error(">>>>>>>>画长按单词矩形:", "长按的位置：" + rect, "长按的文本：" + selectedChar);

                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clickBgPaint);
                canvas.drawText(selectedChar, rect.left, (rect.top + rect.bottom) / 2 + baselineOffset, highlightPaint);
            }
            if (rect1 == null) return;
            // 绘制起始手柄，触摸区域适当放大
            leftHandle.set(rect1.left - 100, rect1.top - 100, rect1.left + 50, rect1.bottom);
            canvas.drawRect(rect1.left + 1 - DensityUtils.dp2px(1), rect1.top, DensityUtils.dp2px(1) + rect1.left + 1, rect1.bottom, bgPaint);
            canvas.drawCircle(rect1.left + 1, rect1.top - handleRadius, handleRadius, bgPaint);
            // 绘制结束手柄
            rightHandle.set(rect2.right - 50, rect2.top, rect2.right + 100, rect2.bottom + 100);
            canvas.drawRect(rect2.right - DensityUtils.dp2px(1), rect2.top, DensityUtils.dp2px(1) + rect2.right, rect2.bottom, bgPaint);
            canvas.drawCircle(rect2.right, rect2.bottom + handleRadius, handleRadius, bgPaint);

            // 显示弹窗
            showPopup(rect1);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Tapped rectangles get the rounded background with white text. When clickedFlag is set, a
     * line is also drawn fontMetrics.bottom below the unadjusted baseline, inset 4px at each end.
     */
    private void drawClickedRects(Canvas canvas) {
        try {
            if (clickedRects != null && !clickedRects.isEmpty()) {
                highlightPaint.setColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                for (Map.Entry<RectF, String> entry : clickedRects.entrySet()) {
                    RectF rectF = entry.getKey();
                    String element = entry.getValue();
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);
                    canvas.drawText(element, rectF.left, (rectF.top + rectF.bottom) / 2 + baselineOffset, highlightPaint);

                    if (clickedFlag) {
                        canvas.drawLine(rectF.left + 4, (rectF.top + rectF.bottom) / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent + fontMetrics.bottom,
                                rectF.right - 4, (rectF.top + rectF.bottom) / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent + fontMetrics.bottom, highlightPaint);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 绘制填空单词，点击过的才显示文字
     * @param canvas
     */
    private void drawGapWords(Canvas canvas) {
        // Each gap gets a box in the theme's gap background color and an underline (height/2 -
        // baselineOffset)/3 above the bottom. The word itself appears only after its first tap.
        // This changes highlightPaint's color, which drawClickedRects and drawSelection set again
        // before they use it.
        try {
            for (Map.Entry<String, ClickedTextBean> entry : gapWords.entrySet()) {
                String text = entry.getKey();
                ClickedTextBean clickedTextBean = entry.getValue();
                RectF rectF = clickedTextBean.getRectF();
                boolean isClicked = clickedTextBean.isClicked();

                highlightPaint.setColor(getResources().getColor(ThemeResources.getGapBgColor()));
                canvas.drawRect(rectF, highlightPaint);
                // 绘制下划线
                canvas.drawLine(rectF.left, rectF.bottom - (rectF.height() / 2 - baselineOffset) / 3, rectF.right, rectF.bottom - (rectF.height() / 2 - baselineOffset) / 3, textPaint);
                if (isClicked) {
                    canvas.drawText(text, rectF.left, (rectF.top + rectF.bottom) / 2 + baselineOffset, textPaint);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 判断是否按在选择手柄上
     */
    private boolean handlePopupTouch(MotionEvent event) {

        // The start handle is tested first, so it wins where the two touch areas overlap on a
        // short one-line selection. Grabbing it dismisses the popup, and the selection survives
        // only because touchDown is still true when the delayed clearClickState runs.
        if (leftHandle.contains(event.getX(), event.getY())) {
            dragFromEnd = true;
            popupWindow.dismiss();
            return true;
        } else if (rightHandle.contains(event.getX(), event.getY())) {
            dragFromEnd = false;
            return true;
        }
        return false;
    }

    /**
     * 检查填空单词点击：第一次点击显示单词，再次点击回调
     */
    private boolean checkGapClick() {
        // A tap inside a gap box first reveals the word. A second tap adds it to clickedRects,
        // sets clickedFlag and reports it. Any hit returns true so the sentence and word checks
        // that follow do not also handle the tap.
        try {
            if (gapEnabled && gapWords != null && !gapWords.isEmpty()) {
                for (Map.Entry<String, ClickedTextBean> entry : gapWords.entrySet()) {
                    String text = entry.getKey();
                    ClickedTextBean clickedElement = entry.getValue();
                    boolean isClicked = clickedElement.isClicked();
                    RectF rectF = clickedElement.getRectF();
                    if (rectF.contains(touchX, touchY)) {
                        computeYRange(rectF, rectF);
                        if (isClicked) {
                            clickedRects.put(rectF, text);
                            clickedFlag = true;
                            if (wordClickListener != null) {
                                clickWord = text;
                                wordClickListener.onWordClick(clickedRects, text);
                            }
                        } else {
                            clickedElement.setClicked(true);
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * 检查好句子点击，选中整个字段并回调
     * @return
     */
    private boolean checkSentenceClick() {
        // Finds the field whose rectangles contain the down point and adds all of them to
        // clickedRects. The loop stops only after finishing that field's rectangles, so topRect
        // and bottomRect cover the whole field. clickY then spans from its top to its bottom edge.
        boolean result = false;
        try {
            if (drawLineEnabled && sentenceLines != null && !sentenceLines.isEmpty()) {
                String clickedCSkey = null;
                RectF topRect = null;
                RectF bottomRect = null;
                for (Map.Entry<String, Map<RectF, String>> entry : sentenceLines.entrySet()) {
                    clickedCSkey = entry.getKey();
                    Map<RectF, String> phraseValue = entry.getValue();
                    Iterator<RectF> iterator = phraseValue.keySet().iterator();
                    topRect = null;
                    bottomRect = null;
                    while (iterator.hasNext()) {
                        RectF rectF = iterator.next();
                        if (topRect == null || rectF.top <= topRect.top) {
                            topRect = rectF;
                        }
                        if (bottomRect == null || rectF.bottom > bottomRect.bottom) {
                            bottomRect = rectF;
                        }
                        if (rectF.contains(touchX, touchY)) {
                            clickedRects.putAll(phraseValue);
                            result = true;
                        }
                    }
                    if (result)
                        break;
                }
                if (result) {
                    computeYRange(topRect, bottomRect);
                    if (wordClickListener != null) {
                        clickWordGoodSentence = true;
                        clickWord = clickedCSkey;
                        wordClickListener.onWordClick(clickedRects, clickedCSkey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    /**
     * Finds the line under the finger. For the start handle it scans top-down, accepting up to one
     * line height above a line. For the end handle it scans bottom-up, accepting up to one line
     * height below. A finger beyond the text falls back to the first or last line. The local
     * touchX/touchY hide the fields, which keep the down position.
     */
    private void updateSelection(MotionEvent event) {

        try {
            float touchX = event.getX();
            float touchY = event.getY();
            ClickCharBean lastChar = null;
            if (dragFromEnd) {
                for (LineSegment segment : lineSegments) {
                    String lineText = segment.text;
                    RectF rect = segment.rect;
                    if (rect.top - rect.height() <= touchY && rect.bottom >= touchY) {
                        lastChar = charAtX(rect, lineText, touchX - paddingLeft);
                        break;
                    }
                }
            } else {
                for (int i = lineSegments.size() - 1; i >= 0; i--) {
                    LineSegment segment = lineSegments.get(i);
                    String lineText = segment.text;
                    RectF rect = segment.rect;
                    if (rect.top <= touchY && rect.bottom + rect.height() >= touchY) {
                        lastChar = charAtX(rect, lineText, touchX - paddingLeft);
                        break;
                    }
                }
            }
            if (lastChar == null) {
                // 触摸点在文本上方或下方时，取首行或末行
                LineSegment ln1 = lineSegments.get(0);
                LineSegment ln2 = lineSegments.get(lineSegments.size() - 1);
                RectF rectFFrist = ln1.rect;
                RectF rectFEnd = ln2.rect;
                String lineFirstText = ln1.text;
                String lineEndText = ln2.text;
                if (touchY < rectFFrist.top - rectFFrist.height() && !TextUtils.isEmpty(lineFirstText)) {
                    lastChar = charAtX(rectFFrist, lineFirstText, touchX - paddingLeft);
                } else if (touchY > rectFEnd.bottom + rectFEnd.height() && !TextUtils.isEmpty(lineEndText)) {
                    lastChar = charAtX(rectFEnd, lineEndText, touchX - paddingLeft);
                }
            }

            if (lastChar != null) {
                RectF adjustedRect = lastChar.getRectF();
                RectF firstSelectedChar = selectedChars.get(0).getRectF();
                RectF lastSelectedChar = selectedChars.get(selectedChars.size() - 1).getRectF();
                // Moves are accepted only if the start stays at or before the end: on the end's
                // line, the start may not pass its right edge. On the first piece's line, the end
                // may not move left of its left edge. Moves the wrong way are ignored.
                if (dragFromEnd) {
                    if (adjustedRect.top == lastSelectedChar.top) {
                        if (adjustedRect.right <= lastSelectedChar.right) {
                            extendSelectionEnd(adjustedRect, lastSelectedChar, lastChar.getStartIndex());
                        }
                    } else if (adjustedRect.top < lastSelectedChar.top) {
                        extendSelectionEnd(adjustedRect, lastSelectedChar, lastChar.getStartIndex());
                    }
                } else {
                    if (adjustedRect.top == firstSelectedChar.top) {
                        if (adjustedRect.left >= firstSelectedChar.left) {
                            extendSelectionStart(firstSelectedChar, adjustedRect, lastChar.getEndIndex());
                        }
                    } else if (adjustedRect.top > firstSelectedChar.top) {
                        extendSelectionStart(firstSelectedChar, adjustedRect, lastChar.getEndIndex());
                    }
                }
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);

        }
    }

    /**
     * Handles the popup buttons. The word button sends the selected text and its rectangles to
     * onWordClick. Copy puts the text on the clipboard and clears. Select-all selects every line.
     * Share clears and passes the text to onShare. The click is reported to
     * SensorsDataAutoTrackHelper even after an exception.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        try {
            StringBuilder selectedText1;
            switch (view.getId()) {
                case 2131362331:
                    selectedText1 = new StringBuilder();
                    Map<RectF, String> phonicsText = new HashMap<>();
                    for (ClickCharBean charInfo : selectedChars) {
                        selectedText1.append(charInfo.getClickChar());
                        phonicsText.put(charInfo.getRectF(), charInfo.getClickChar());
                    }
                    clickWord = selectedText1.toString();
                    clickWordGoodSentence = false;
                    int[] location = new int[2];
                    this.getLocationInWindow(location);
                    // 去掉手柄触摸区域的放大量
                    clickY[0] = location[1] + leftHandle.top + 100;
                    clickY[1] = location[1] + rightHandle.bottom - 100;
                    // Set before the dismiss so the delayed clearClickState keeps the selection.
                    // clearClickState then resets the flag.
                    suppressDismiss = true;

                    popupWindow.dismiss();
                    shareRequested = true;
                    if (wordClickListener != null)
                        wordClickListener.onWordClick(phonicsText, selectedText1.toString());
                    break;
                case 2131362323:
                    // 复制
                    selectedText1 = new StringBuilder();
                    for (ClickCharBean charInfo : selectedChars) {
                        selectedText1.append(charInfo.getClickChar());
                    }
                    SystemUtils.copyToClipboard(getContext(), selectedText1.toString());
                    selectedChars.clear();
                    invalidate();
                    break;
                case 2131362332:
                    // 全选
                    suppressDismiss = true;

                    popupWindow.dismiss();
                    selectedChars.clear();
                    for (LineSegment segment : lineSegments) {
                        String lineText = segment.text;
                        RectF rect = segment.rect;
                        selectedChars.add(new ClickCharBean(rect, lineText, 0, lineText.length()));
                    }
                    invalidate();
                    break;
                case 2131362333:
                    // 分享
                    selectedText1 = new StringBuilder();
                    for (ClickCharBean charInfo : selectedChars) {
                        selectedText1.append(charInfo.getClickChar());
                    }
                    selectedChars.clear();
                    invalidate();
                    if (wordClickListener != null) {
                        shareContent = selectedText1.toString();
                        wordClickListener.onShare(shareContent);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.error(">>>>>>>>>>exception:" + e.toString());
            CrashReport.postCatchedException(e);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The resets at the top run on every event, including moves. ACTION_DOWN records where and
     * when the touch started. A down outside the handles clears the selection; a down on a handle
     * stops the parent from taking over the drag. ACTION_UP within 50px of the down point is a
     * long press after 200 ms, otherwise a tap. ACTION_MOVE drags handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            if (wordClickable) {
                clickedFlag = false;
                clickWordGoodSentence = false;
            }
            if (selectable) {
                shareRequested = false;
                clickedRects.clear();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDown = true;
                    touchOutside = false;
                    pressTime = System.currentTimeMillis();
                    touchX = event.getX();
                    touchY = event.getY();
                    // 有选中内容时，按在手柄外则取消选中
                    if (selectable && !selectedChars.isEmpty()) {
                        if (!handlePopupTouch(event)) {
                            selectedChars.clear();
                            leftHandle.setEmpty();
                            rightHandle.setEmpty();
                            touchOutside = true;
                            invalidate();
                            return true;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true on down makes the view receive the rest of the gesture.
                    return true;
                case MotionEvent.ACTION_UP:
                    if (selectable) {
                        touchDown = false;
                        if (touchOutside) {
                            return true;
                        }
                    }
                    float touchUpX = event.getX();
                    float touchUpY = event.getY();

                    if (Math.abs(touchUpX - touchX) < 50 && Math.abs(touchUpY - touchY) < 50) {
                        // A long press is decided on release by elapsed time, not by a timer. The
                        // word or character under the down point is added to the selection.
                        if ((System.currentTimeMillis() - pressTime) > 200) {
                            // 长按
                            if (selectable) {
                                selectLineAtTap();
                                invalidate();
                            }
                        } else {
                            // With a selection open, a short tap does nothing. Otherwise the
                            // checks run in this order: good-sentence field, then gap word, then
                            // ordinary word, and the first hit ends the tap.
                            if (selectable && !selectedChars.isEmpty()) {
                                return true;
                            } else if (wordClickable) {
                                if (checkSentenceClick()) {
                                    invalidate();
                                    return true;
                                }
                                if (checkGapClick()) {
                                    invalidate();
                                    return true;
                                }
                                selectWordAtTap();
                                invalidate();
                            }
                        }
                    }

                    if (selectable && !selectedChars.isEmpty()) {
                        invalidate();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (selectable && !selectedChars.isEmpty()) {
                        updateSelection(event);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return super.onTouchEvent(event);
    }

    public boolean isOverflowed() {
        return overflowed;
    }

    /*
     * 记录选中区域在窗口中的上下Y坐标
     */
    private void computeYRange(RectF topLeftRect, RectF bottomRightRect) {
        // Converts view-relative rectangle edges to window coordinates by adding the view's window
        // y. The top comes from the first rectangle and the bottom from the second.
        int[] location = new int[2];
        CustomTextView.this.getLocationInWindow(location);
        clickY[0] = location[1] + topLeftRect.top;
        clickY[1] = location[1] + bottomRightRect.bottom;
    }

    public boolean isShareRequested() {
        return shareRequested;
    }

    public boolean isClickWordGoodSentence() {
        return clickWordGoodSentence;
    }

    public void setClickWordIsGoodSentence(boolean clickWordIsGoodSentence) {
        this.clickWordGoodSentence = clickWordIsGoodSentence;
    }

    /**
     * Loads one audio item. A new layout is requested when text or size changed, or when gaps
     * are to be picked (they are picked in layout); initPaints also resets layoutPass.
     */
    public void setData(AudioItemBean bean) {
        // Text size uses the scaled conversion only at font level 6.
        try {
            int newTextSize;
            if (PlayerState.fontSizeLevel == 6) {
                newTextSize = DensityUtils.scaledDp2px(bean.getTextSize());
            } else {
                newTextSize = DensityUtils.dp2px(bean.getTextSize());
            }
            // changed is computed before text and textSize are overwritten. A new layout is
            // therefore requested only when either of them actually changes, or when gaps still
            // have to be picked.
            boolean changed = !(bean.getItemArticle().equals(text) && textSize == newTextSize);
            text = bean.getItemArticle();
            textSize = newTextSize;
            textBold = "title".equals(bean.getItemArticleType());
            textColor = getResources().getColor(textBold ? com.baijiayun.blive.R.color.black : 2131099962);
            clickedRects = bean.getClickWord();
            gapWords = bean.getGapWords();
            // Stores the current flag and, when it is true, switches to the current-item color.
            // updateColors may then replace the color again for the skinned view ids.
            if (isCurrent = bean.isCurrent()) {
                textColor = getResources().getColor(2131100014);
            }
            updateColors();
            proportion = bean.getProportion();
            // Gap words supplied by the bean switch off random picking, so layout keeps the
            // supplied rectangles.
            if (gapWords != null && !gapWords.isEmpty()) {
                proportion = 0;
            }
            // Math.random() * 5 lies in [0,5), so the first gap falls on the 1st to 5th eligible
            // word.
            proportionCounter = (int) (Math.random() * 5.0) + 1;
            initPaints();
            if (changed || proportion > 0) {
                requestLayout();
            } else {
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Loads an explanation item with known-word marking on. knownWords is the key set of the
     * shared word map, which is a view, so words added to that map count at the next layout. When
     * the bean has no sentence map, an empty map is built for each good-sentence field so layout
     * can fill it.
     */
    public void setData(ExplainDetailBean bean) {
        try {
            int newTextSize;
            if (PlayerState.fontSizeLevel == 6) {
                newTextSize = DensityUtils.scaledDp2px(bean.getTextSize());
            } else {
                newTextSize = DensityUtils.dp2px(bean.getTextSize());
            }
            boolean changed = !(bean.getArticleContent().equals(text) && textSize == newTextSize);
            wordMarks = false;
            text = bean.getArticleContent();
            textSize = newTextSize;
            textBold = "title".equals(bean.getArticleType());
            textColor = getResources().getColor(textBold ? 2131099879 : 2131099962);
            clickedRects = bean.getClickWord();
            if (isCurrent = bean.isCurrent()) {
                textColor = getResources().getColor(2131100014);
            }
            updateColors();
            ConcurrentHashMap<String, WordBean> wordBeanMap = PlayerState.wordBeanMap;
            knownWords = wordBeanMap == null ? new HashSet<>() : ((AbstractMap<String, WordBean>) wordBeanMap).keySet();
            goodSentenceWords = bean.getGoodSentenceWords();
            sentenceLines = bean.getGoodSentenceLines();
            wordMarks = true;
            if (wordLabels == null) {
                wordLabels = new HashMap<>();
            }
            if (gapRects == null) {
                gapRects = new HashSet<>();
            }
            if (sentenceLines == null || sentenceLines.isEmpty()) {
                if (goodSentenceWords != null && !goodSentenceWords.isEmpty()) {
                    setGoodSentenceWords(goodSentenceWords);
                }
            }
            initPaints();
            if (changed) {
                requestLayout();
            } else {
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * initPaints resets layoutPass so the new limit takes effect on the next measure.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        initPaints();
        requestLayout();
    }

    /**
     * Replaces sentenceLines with one empty rectangle map per field, keyed by field text, so
     * fields with the same text share one entry. linkSentenceWords fills the rectangles at the
     * next layout.
     */
    public void setGoodSentenceWords(List<WordSentenceChildBean> goodSentenceWords) {
        sentenceLines = new HashMap<>();
        for (WordSentenceChildBean wordSentenceChildBean : goodSentenceWords) {
            HashMap<RectF, String> childRectFStringHashMap = new HashMap<>();
            sentenceLines.put(wordSentenceChildBean.getStrageWord(), childRectFStringHashMap);
        }
    }

    /**
     * Reports whether the selection popup is showing, not the View's selected state.
     */
    @Override
    public boolean isSelected() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Identical text skips the relayout. Null is accepted, and layoutContent lays it out as empty.
     */
    public void setText(String text) {
        if (this.text != null && this.text.equals(text)) return;
        this.text = text;
        initPaints();
        requestLayout();
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
        initPaints();
        requestLayout();
        invalidate();
    }

    /**
     * Takes a color resource id and resolves it, which is why the lint warning is suppressed.
     */
    @SuppressLint("ResourceType")
    public void setTextColor(int textColor) {
        this.textColor = getResources().getColor(textColor);
        initPaints();
        invalidate();
    }

    /**
     * The value is in dp and converted the same way as in setData. An unchanged pixel size skips
     * the relayout.
     */
    public void setTextSize(int textSize) {
        int newTextSize = PlayerState.fontSizeLevel == 6 ? DensityUtils.scaledDp2px(textSize) : DensityUtils.dp2px(textSize);
        if (this.textSize == newTextSize) return;
        this.textSize = newTextSize;
        initPaints();
        requestLayout();
    }

    /**
     * No redraw is requested; the flag applies from the next touch event and draw.
     */
    public void setWordClickable(boolean wordClickable) {
        this.wordClickable = wordClickable;
    }

    public void setOnWordClickListener(WordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    /**
     * No relayout is requested. Known-word marking during layout only sees the new value at the
     * next layout, while drawing sees it at once.
     */
    public void setDrawLineAble(boolean drawLineEnabled) {
        this.drawLineEnabled = drawLineEnabled;
    }


    /**
     * Only redraws, because scores change colors and not line breaks. A null or empty list
     * restores plain drawing.
     */
    public void setSTReadResult(List<CSResultBean.ResultBean.DetailsBean.WordsBean> words) {
        this.readResults = words;
        invalidate();
    }

    /**
     * The height is set directly. The next onMeasure replaces it with the content height.
     */
    public void setMaxHeight(int maxHeight) {
        setMeasuredDimension(getMeasuredWidth(), DensityUtils.dp2px(maxHeight));
    }

    /**
     * 一行文本及其坐标和在全文中的起止位置
     */
    private static class LineSegment {
        /**
         * startIndex is inclusive and endIndex exclusive, both indices into the full text. text
         * never contains the newline that ended the line.
         */
        public String text;
        public RectF rect;
        public int startIndex;
        public int endIndex;

        LineSegment(String text, RectF rect) {
            this.text = text;
            this.rect = rect;
        }
    }

    /**
     * onLayoutFinished runs after every layout with the gap, known-word and sentence maps.
     * onWordClick receives the tapped or selected rectangles and their text. onShare receives the
     * text chosen with the share button.
     */
    public interface WordClickListener {

        void onShare(String string);

        void onLayoutFinished(Map<String, ClickedTextBean> gapWords, Set<RectF> gapRects, Map<String, Map<RectF, String>> sentenceLines);

        void onWordClick(Map<RectF, String> rectFStringMap, String string);
    }

    // 点击单词后，按全文位置选中整个单词（可跨行）
    private void selectRangeInLine(ClickCharBean firstCharInfo, LineSegment segment) {
        // Expands from the tapped character over word characters in the full text, not just the
        // line. A word split across lines therefore gets one rectangle per line. Example:
        // "extraordinary" wrapped as [0,8) and [8,13) gives two rectangles, "extraord" and
        // "inary". Each rectangle is lineHeightPx tall and centred in its line.
        clickedRects.clear();
        StringBuilder selectedText1 = new StringBuilder();
        int wordEndIndex = segment.startIndex + firstCharInfo.getStartIndex();
        int wordStartIndex = wordEndIndex;

        while (wordStartIndex > 0 && TextHelper.isWordChar(text.charAt(wordStartIndex - 1))) {
            wordStartIndex--;
        }

        while (wordEndIndex < text.length() && TextHelper.isWordChar(text.charAt(wordEndIndex))) {
            wordEndIndex++;
        }

        for (LineSegment seg : lineSegments) {
            if (seg.startIndex < wordEndIndex && seg.endIndex > wordStartIndex) {
                int startInLine = Math.max(0, wordStartIndex - seg.startIndex);
                int endInLine = Math.min(seg.text.length(), wordEndIndex - seg.startIndex);
                if (startInLine < endInLine) {
                    String extract = seg.text.substring(startInLine, endInLine);
                    selectedText1.append(extract);
                    String text1 = seg.text.substring(0, startInLine);
                    float startX = seg.rect.left + textPaint.measureText(text1);
                    float endX = seg.rect.left + textPaint.measureText(text1 + extract);
                    RectF selectedRect = new RectF(startX, seg.rect.top + (seg.rect.height() - lineHeightPx) / 2, endX, seg.rect.top + (seg.rect.height() - lineHeightPx) / 2 + lineHeightPx);
                    clickedRects.put(selectedRect, extract);
                }
            }
        }
        // The topmost and bottommost rectangles set clickY, and clickWord is updated only when a
        // listener is set.
        if (!clickedRects.isEmpty()) {
            RectF topSelectedRect = null;
            RectF bottomSelectedRect = null;
            for (Map.Entry<RectF, String> entry : clickedRects.entrySet()) {
                if (topSelectedRect == null || entry.getKey().top < topSelectedRect.top) {
                    topSelectedRect = entry.getKey();
                }
                if (bottomSelectedRect == null || entry.getKey().bottom > bottomSelectedRect.bottom) {
                    bottomSelectedRect = entry.getKey();
                }
            }

            computeYRange(topSelectedRect, bottomSelectedRect);

            if (wordClickListener != null) {
                clickWord = selectedText1.toString();
                wordClickListener.onWordClick(clickedRects, clickWord);
            }

            invalidate();
        }
    }

    /**
     * Long-press entry point: only the line whose rectangle contains the down point is searched. A
     * press between or beside lines selects nothing.
     */
    private void selectLineAtTap() {
        for (LineSegment segment : lineSegments) {
            String line = segment.text;
            RectF rect = segment.rect;
            if (rect.contains(touchX, touchY)) {
                addCharAt(rect, line, touchX - paddingLeft);
                break;
            }
        }
    }

    // 长按时选中触摸位置的单词或字符
    private void addCharAt(RectF rect, String line, float x) {
        try {
            int endIndex = line.length() - 1;

            // x outside the measured line, or an empty line, adds nothing.
            if (x < 0 || x > textPaint.measureText(line) || endIndex < 0) return;

            int startIndex = 0;
            while (startIndex <= endIndex) {
                int middleIndex = (startIndex + endIndex) / 2;
                float leftEdge = textPaint.measureText(line.substring(0, middleIndex));
                int nextIndex = middleIndex + 1;
                float rightEdge = textPaint.measureText(line.substring(0, nextIndex));

                if (x < leftEdge) {
                    endIndex = middleIndex - 1;
                } else if (x > rightEdge) {
                    startIndex = nextIndex;
                } else {
                    char ch = line.substring(middleIndex, nextIndex).charAt(0);
                    if (TextHelper.isWordChar(ch)) {
                        // wordStartIndex ends one before the word's first char, so +1 is added
                        // back below. A value of -1 means the word starts the line.
                        int wordStartIndex = middleIndex - 1;
                        int wordEndIndex = nextIndex;

                        if (wordStartIndex >= 0) {
                            while (wordStartIndex >= 0 && TextHelper.isWordChar(line.charAt(wordStartIndex))) {
                                wordStartIndex--;
                            }
                        }
                        if (wordEndIndex <= line.length() - 1) {
                            while (wordEndIndex <= line.length() - 1 && TextHelper.isWordChar(line.charAt(wordEndIndex))) {
                                wordEndIndex++;
                            }
                        }

                        String fullWord = line.substring(wordStartIndex + 1, wordEndIndex);
                        String word = line.substring(0, wordStartIndex + 1);
                        float wordWidth = textPaint.measureText(fullWord);
                        float left = textPaint.measureText(word);

                        ClickCharBean charBean = new ClickCharBean(
                                new RectF(paddingLeft + left, rect.top, paddingLeft + left + wordWidth, rect.bottom),
                                fullWord,
                                wordStartIndex + 1,
                                wordStartIndex + 1 + fullWord.length());
                        selectedChars.add(charBean);
                    } else {
                        String charStr = String.valueOf(ch);
                        String leftText = line.substring(0, middleIndex);
                        float charWidth = textPaint.measureText(charStr);
                        float leftWidth = textPaint.measureText(leftText);
                        ClickCharBean charBean = new ClickCharBean(
                                new RectF(paddingLeft + leftWidth, rect.top, paddingLeft + leftWidth + charWidth, rect.bottom),
                                charStr,
                                middleIndex,
                                charStr.length() + middleIndex);
                        selectedChars.add(charBean);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Short-tap entry point: finds the character under the down point and selects its whole word,
     * across lines. Nothing happens if the point is outside every line or no character matches.
     */
    private void selectWordAtTap() {
        for (LineSegment segment : lineSegments) {
            String line = segment.text;
            RectF rect = segment.rect;
            if (rect.contains(touchX, touchY)) {
                ClickCharBean charBean = charAtX(rect, line, touchX - paddingLeft);
                if (charBean != null) selectRangeInLine(charBean, segment);
                break;
            }
        }
    }

    /**
     * Closes an open popup when the view leaves the window, so it does not stay on screen without
     * its view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Clears selection and tap highlights regardless of the touch state or suppressDismiss, for
     * callers outside the view.
     */
    public void clearSelectionState() {
        selectedChars.clear();
        clickedRects.clear();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        invalidate();
    }

    /**
     * Keeps the selection while the finger is down, or when a button set suppressDismiss. The flag
     * is always reset, so it protects only one dismissal.
     */
    private void clearClickState() {
        if (!touchDown && !suppressDismiss) {
            selectedChars.clear();
            clickedRects.clear();
            clickWord = "";
            invalidate();
        }
        suppressDismiss = false;
    }

    /**
     * The dismiss listener defers by 50 ms. clearClickState then reads touchDown and
     * suppressDismiss as they stand when it runs.
     */
    private void clearClickStateLater() {
        postDelayed(() -> clearClickState(), 50L);
    }
}
