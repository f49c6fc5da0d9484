// Stand-in for the live-class SDK's command-lottery bar (com.baijiayun.liveuibase.toolbox.lottery.LotteryCommandBubbleView):
// a countdown and a bubble with the command text that sends the command when tapped.
package com.baijiayun.liveuibase.toolbox.lottery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LotteryCommandBubbleView extends LinearLayout {
    private final TextView countdown;
    private final TextView bubble;
    private Function1<String, Unit> bubbleClickListener;

    public LotteryCommandBubbleView(Context context) { this(context, null); }

    public LotteryCommandBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        countdown = new TextView(context);
        bubble = new TextView(context);
        addView(countdown);
        addView(bubble);
        bubble.setOnClickListener(v -> {
            if (bubbleClickListener != null) bubbleClickListener.invoke(bubble.getText().toString());
        });
    }

    public void setCountdownText(String text) { countdown.setText(text); }
    public void setCommandText(String text) { bubble.setText(text); }
    public void setBubbleContainerVisible(boolean visible) { bubble.setVisibility(visible ? VISIBLE : GONE); }
    public void setBubbleClickListener(Function1<String, Unit> listener) { bubbleClickListener = listener; }
}
