// Stand-in for the live-class SDK's lottery draw animation (com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment):
// shows a short "drawing" text and then reports the animation's end; no animation is played.
package com.baijiayun.liveuibase.toolbox.lottery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LotteryAnimFragment extends Fragment {
    public interface AnimListener {
        void onAnimDismiss();
    }

    private ILotteryAnimListener animListener;

    public void setAnimListener(ILotteryAnimListener listener) { animListener = listener; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("抽奖中");
        return text;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            if (animListener != null) animListener.onAnimationEnd();
        });
    }
}
