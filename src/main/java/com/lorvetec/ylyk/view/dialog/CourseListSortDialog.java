/*
 * A full-width dialog fragment, anchored to the bottom of the screen, shows a three-column grid of
 * sort options and reports which one the user taps. onCreateDialog reads the option labels
 * ("sorts") and the starting index ("position", default 0) from the fragment arguments. It then
 * builds the window, binds the views through ButterKnife, and wires the adapter and the close
 * button back to this class. Tapping an item marks it selected, passes its index to the registered
 * OnSortSelectedListener and dismisses; the close button only dismisses. The listener must be set
 * before a tap for the choice to be delivered.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.SortDialogListAdapter;

import java.util.ArrayList;

/**
 * 描述：课程列表排序选择框
 */

@NBSInstrumented
public class CourseListSortDialog extends DialogFragment implements View.OnClickListener, com.chad.library.adapter.base.listener.OnItemClickListener {


    /**
     * recyclerView : recyclerView
     * close: X号
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.close)
    TextView close;
    /**
     * Created in onCreateDialog and released in onDestroyView, so onCreateDialog must have run
     * before the view is destroyed.
     */
    Unbinder unbinder;
    private SortDialogListAdapter adapter;
    /**
     * Receives the tapped index; while null, a tap only updates the selection and closes the
     * dialog.
     */
    private OnSortSelectedListener listener;

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        // The arguments must be set before the dialog is shown; with no arguments getArguments
        // returns null and the next line throws.
        Bundle bundle = getArguments();
        // The index counts into the "sorts" list: for example, 2 highlights the third label, which
        // is the last cell of the first row in a three-column grid.
        int sortPosition = bundle.getInt("position", 0);
        ArrayList<String> sorts = bundle.getStringArrayList("sorts");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding looks up recyclerView and close inside the content set by setContentView above,
        // so that call must come first or the required views are not found and binding throws.
        unbinder = ButterKnife.bind(this, dialog);
        //RecyclerView
        adapter = new SortDialogListAdapter(R.layout.item_sortdialog, sorts);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Applies the starting highlight taken from the arguments, so the grid opens with the
        // current choice marked.
        adapter.setSelectedPosition(sortPosition);
        //X号
        close.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binder throws if unbind runs a second time on the same
        // binding.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Records the tapped index in the adapter before the listener is called and the dialog
        // closes.
        this.adapter.setSelectedPosition(position);
        if (listener != null) {
            listener.onSortSelected(position);
        }
        Dialog dialog = getDialog();
        // Dismissing is skipped when the dialog is already gone or hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The enter and exit calls bracket the whole click handler, so exit must stay last, after
        // the view-click tracking.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the fragment's own creation is included in the
        // trace.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * position is an index into the "sorts" list that was passed in the arguments.
     */
    public interface OnSortSelectedListener {
        void onSortSelected(int position);
    }
}
