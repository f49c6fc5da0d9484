// Stand-in for the live-class SDK's lottery result panel (com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment):
// lists the prize and the winners of the result the room sent.
package com.baijiayun.liveuibase.toolbox.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;

public class LotteryFragment extends Fragment {
    private LPLotteryResultModel resultModel;

    public void setResultModel(LPLotteryResultModel model) { resultModel = model; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        StringBuilder sb = new StringBuilder();
        if (resultModel != null) {
            sb.append(resultModel.getName() == null ? "" : resultModel.getName());
            for (IUserModel user : resultModel.getWinners()) sb.append('\n').append(user.getName());
        }
        text.setText(sb);
        return text;
    }
}
