/*
 * Shows every download task whose state is not 4 as a list, with a header holding
 * pause-all/start-all and clear-all buttons, plus one line of combined storage space. initData
 * takes tasks from the DownloadManager singleton, builds the adapter and wires row callbacks that
 * start, pause or delete a task through that same manager; onClick handles the two header buttons.
 * initData reads views bound in initView and onDestroyView releases them, so binding must come
 * first. The pause-all button's own label is the only record of whether the next press pauses or
 * restarts everything.
 */
package com.lorvetec.ylyk.fragment;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.DownloadingAdapter;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.download.DownloadManager;
import com.lorvetec.ylyk.utils.StorageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DownloadingFragment extends YLBaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sd_size)
    TextView sdSize;
    @BindView(R.id.sd_re)
    AutoRelativeLayout sdRe;
    DownloadingAdapter adapter;
    /**
     * Header button whose text, "全部暂停" or "全部开始", decides what onClick does; onClick flips it
     * after each press.
     */
    TextView pauseAllText;
    TextView cleanAllText;

    Unbinder unbinder;

    private DownloadManager downloadManager;
    /**
     * Holds the tasks kept by initData's state filter and is the list handed to the adapter.
     */
    List<MoreDownloadBean> downloadList = new ArrayList<>();

    @Override
    public void initData() {
        downloadManager = DownloadManager.getInstance();
        // Tasks in state 4 are left out and every other state is kept, so if the manager returns
        // only state-4 tasks or none at all, the adapter shows its empty view.
        List<MoreDownloadBean> list = downloadManager.getTasks();
        for (MoreDownloadBean bean : list) {
            if (bean.getState() != 4) {
                downloadList.add(bean);
            }
        }
        // The storage bar is shown or hidden once, from the list as first filtered; later
        // deletions in this fragment do not change it.
        if (downloadList.size() > 0) {
            sdRe.setVisibility(View.VISIBLE);
        } else {
            sdRe.setVisibility(View.GONE);
        }
        adapter = new DownloadingAdapter(R.layout.item_downloading, downloadList);
        // The empty view and header are inflated without a parent, and the header's two buttons
        // are stored in fields so onClick can read and change their text later.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.download_downloading_empty, null);
        adapter.setEmptyView(emptyView);
        View headerView = LayoutInflater.from(context).inflate(R.layout.download_downloading_empty_top, null);
        pauseAllText = (TextView) headerView.findViewById(R.id.all_pause);
        cleanAllText = (TextView) headerView.findViewById(R.id.all_clean);
        adapter.setHeaderView(headerView);
        pauseAllText.setOnClickListener(this);
        cleanAllText.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        String internalFreeGb = StorageUtils.getFreeSize(context, true);
        String externalFreeGb = StorageUtils.getFreeSize(context, false);
        String internalTotalGb = StorageUtils.getTotalSize(context, true);
        String externalTotalGb = StorageUtils.getTotalSize(context, false);

        // Each size string must parse as a float; internal and external figures are then added so
        // the text shows one total and one free figure across both storages.
        float internalFree = Float.parseFloat(internalFreeGb);
        float internalTotal = Float.parseFloat(internalTotalGb);
        float externalFree = Float.parseFloat(externalFreeGb);
        float externalTotal = Float.parseFloat(externalTotalGb);

        // Totals come from getTotalSize and free space from getFreeSize;
        // totals "25.0" and "6.5" give "总空间31.5G".
        float totalsize = internalTotal + externalTotal;
        // Free space is summed the same way: free values "10.5" and "3.0" give "剩余13.5G".
        float freesize = internalFree + externalFree;
        sdSize.setText("总空间" + totalsize + "G/剩余" + freesize + "G");
        // Row callbacks receive a position that is used directly as an index into
        // adapter.getData().
        adapter.setItemListener(new DownloadingAdapter.ItemActionListener() {
            @Override
            public void onDeleteClick(int posstion) {
                // Deletes the task in the manager first, passing the true flag, then removes the
                // row at the same index from the adapter's list and redraws the whole list.
                List<MoreDownloadBean> list = adapter.getData();
                MoreDownloadBean bean = list.get(posstion);
                int courseId = bean.getCourseId();
                downloadManager.deleteTask(courseId, true);
                list.remove(posstion);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onContentClick(int posstion) {
                // Negative positions are ignored; a bad index or any other exception while reading
                // or acting on the bean is caught, and the list is redrawn instead of crashing.
                if (posstion >= 0) {
                    try {
                        MoreDownloadBean bean = (MoreDownloadBean) adapter.getData().get(posstion);
                        // States 0, 3 and 5 start the task again with the bean's stored course id,
                        // extra, listener, user, course type and download type; states 1 and 2
                        // pause it; any other state does nothing.
                        switch (bean.getState()) {
                            case 0://下载
                            case 3://下载
                            case 5:
                                downloadManager.startTask(bean.getCourseId(), bean.getExtra(),
                                        bean.getListener(), bean.getUserId(), bean.getCourseType() + "",bean.getDownloadType());
                                break;
                            case 1://暂停
                            case 2:
                                downloadManager.pauseTask(bean.getCourseId());
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_downloading, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This instrumentation enter call is paired with the exit call at the end, after the click
        // has been handled.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.all_pause://全部暂停
                String pauseAll = pauseAllText.getText().toString();
                List<MoreDownloadBean> beanList = adapter.getData();
                // Pausing runs on an io thread and is observed on the main thread, but the label
                // switches to "全部开始" at once, before the pause has finished; errors are only
                // printed.
                if (pauseAll.equals("全部暂停")) {
                    Observable.create(new ObservableOnSubscribe<Object>() {
                        @Override
                        public void subscribe(ObservableEmitter<Object> e) throws Exception {
                            downloadManager.pauseAll();
                            downloadManager.pauseAll();
                            e.onNext("成功");
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Object value) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    pauseAllText.setText("全部开始");
                } else if (pauseAll.equals("全部开始")) {
                    // Restarting goes through every task in the adapter's data on the calling
                    // thread, whatever its current state, then flips the label back.
                    for (MoreDownloadBean bean : beanList) {
                        int courseId = bean.getCourseId();
                        downloadManager.startTask(courseId, bean.getExtra(),
                                bean.getListener(), bean.getUserId(), "" + bean.getCourseType(),bean.getDownloadType());
                    }
                    pauseAllText.setText("全部暂停");

                }
                break;
            case R.id.all_clean://全部清理
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定要清空所有下载任务?");
                // The button labelled "确定" deletes every listed task in the manager, then empties
                // the adapter's list and redraws it; "取消" only closes the dialog.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        List<MoreDownloadBean> list = adapter.getData();
                        for (MoreDownloadBean bean : list) {
                            int courseId = bean.getCourseId();
                            downloadManager.deleteTask(courseId, true);
                        }
                        list.clear();
                        adapter.notifyDataSetChanged();
                        dialogInterface.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
                // A new dialog is built on every press of the clear button.
                AlertDialog dialog = builder.create();
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
