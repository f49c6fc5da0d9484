/*
 * Shows a dialog pinned to the bottom of the screen that lists the filter kinds, "按老师" and "按分集",
 * found in a serialized filters bean passed through newInstance. A kind is listed only when the
 * bean holds at least one entry for it. The adapter receives the bean and the two current
 * selection positions. A selection reported by the adapter is forwarded to the listener set
 * through setOnSortSelectedListener and closes the dialog; the close view only closes it. Views
 * are bound with ButterKnife against the dialog and unbound in onDestroyView.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.SortDialogAllListAdapter;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CourseListAllSortDialog extends DialogFragment implements View.OnClickListener {

    /**
     * onCreateDialog reads the bean and both positions back by these exact key strings, so the
     * keys must stay identical in both places.
     */
    public static CourseListAllSortDialog newInstance(AlbumCourseListBean.FiltersBean bean, int teacherPosition, int categoryPosition) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("teachaerPosition", teacherPosition);
        args.putInt("cataPosition", categoryPosition);
        CourseListAllSortDialog fragment = new CourseListAllSortDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.close)
    TextView close;

    private SortDialogAllListAdapter adapter;
    Unbinder unbinder;
    private OnSortSelectedListener listener;
    AlbumCourseListBean.FiltersBean filtersBean;
    /**
     * The current selections handed to the adapter; they come from the arguments, not from later
     * user choices.
     */
    int teacherPosition, categoryPosition;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        Bundle arguments = getArguments();
        // getArguments must not be null here, so the dialog has to be created through newInstance.
        filtersBean = (AlbumCourseListBean.FiltersBean) arguments.getSerializable("bean");
        teacherPosition = arguments.getInt("teachaerPosition");
        categoryPosition = arguments.getInt("cataPosition");

        // The title feature must be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Pins the window to the bottom edge at full width.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Binding must come after setContentView, because the fields are looked up in the dialog's
        // content views.
        unbinder = ButterKnife.bind(this, dialog);

        List<String> sortItems = new ArrayList<>();
        // "按老师" comes before "按分集", and with both lists empty the adapter gets an empty list. Both
        // getters must return non-null lists.
        if (filtersBean.getTeachers().size() > 0)
            sortItems.add("按老师");
        if (filtersBean.getCategory_names().size() > 0)
            sortItems.add("按分集");

        adapter = new SortDialogAllListAdapter(R.layout.item_all_sortdialog, sortItems, filtersBean, teacherPosition, categoryPosition);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The outer listener must be set before the user picks an entry; after forwarding, the
        // dialog is dismissed only if it is still showing.
        adapter.setOnSortSelectedListener(new OnSortSelectedListener() {
            @Override
            public void onSortSelected(int position, int grade) {
                listener.onSortSelected(position, grade);
                Dialog dialog = getDialog();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        close.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so no view references outlive the dialog's view.
        unbinder.unbind();
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Any click routed here closes the dialog; the close view is the only one registered.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    public interface OnSortSelectedListener {
        void onSortSelected(int position, int sort);
    }

}
