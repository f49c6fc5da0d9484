/*
 * Shows the fragment_diskvip layout, whose recycler, icon, title, search and empty-state views
 * ButterKnife fills in bindViews and clears in onDestroyView. initView separately inflates a
 * header layout and keeps its text and layout views in plain fields, which ButterKnife never
 * touches.
 */
package com.lorvetec.ylyk.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class DeskFreeFragment extends YLBaseFragment{
    /**
     * Filled by DeskFreeFragment_ViewBinding when bindViews runs and set back to null on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.disk_play)
    ImageView diskPlay;

    /**
     * These fields come from the header inflated in initView, not from rootView.
     */
    private AutoFrameLayout topBuyLayout;
    private LinearLayout allMTimeLayout;
    private TextView welcomeText;
    private TextView learnDayAndTimeText;
    private TextView hourText;
    private TextView minText;
    private TextView secondsText;
    private TextView closeTimeText;
    private TextView smallBuyText;
    Unbinder unbinder;
    @BindView(R.id.listen_history)
    ImageView listenHistory;
    @BindView(R.id.disk_download)
    ImageView diskDownload;
    @BindView(R.id.title)
    AutoLinearLayout title;
    @BindView(R.id.empty_add_desk)
    TextView emptyAddDesk;
    @BindView(R.id.empty)
    AutoLinearLayout empty;
    @BindView(R.id.search)
    AutoLinearLayout search;

    @Override
    public void initView() {
        // Needs context to be set; inflated with no parent and attachToRoot false, so the header
        // joins no view tree here.
        View topView = LayoutInflater.from(context).inflate(R.layout.item_disk_vip_top,null,false);
        ImageView profile = (ImageView) topView.findViewById(R.id.add_album);
        allMTimeLayout = (LinearLayout) topView.findViewById(R.id.allMTime);
        ImageView sortImg = (ImageView) topView.findViewById(R.id.sort_img);
        welcomeText = (TextView) topView.findViewById(R.id.welcome_text);
        learnDayAndTimeText = (TextView) topView.findViewById(R.id.learn_day_and_time);
        hourText = (TextView) topView.findViewById(R.id.hour);
        minText = (TextView) topView.findViewById(R.id.min);
        secondsText = (TextView) topView.findViewById(R.id.seconds);
        closeTimeText = (TextView) topView.findViewById(R.id.closeTime);
        smallBuyText = (TextView) topView.findViewById(R.id.smallBuy);
        topBuyLayout = (AutoFrameLayout) topView.findViewById(R.id.topBuy);
    }
    @Override
    public void bindViews() {
        // Any required view missing from rootView makes this bind throw.
        unbinder = ButterKnife.bind(this, rootView);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_diskvip,container,false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws if reached twice, since unbind refuses bindings that are already cleared.
        unbinder.unbind();
    }
}
