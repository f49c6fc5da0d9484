/*
 * Lists downloads in state 4 grouped by album, under a header with combined storage figures and
 * the album count. initData reads every download from DownloadManager, groups them into three maps
 * keyed by album id, builds one DownloadAlbumBean row per album and attaches the adapter, whose
 * clicks open an album's items or delete them all. DownloadChangeEvent messages edit albumExtras
 * and albumBeans in place, while the course refresh string rebuilds everything from scratch. Each
 * path ends with updateHeader so the header matches albumBeans. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroyView.
 */
package com.lorvetec.ylyk.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.DownloadAlbumActivity;
import com.lorvetec.ylyk.adapter.DownloadAlbumAdapter;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.DownloadAlbumBean;
import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.download.DownloadManager;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.event.DownloadChangeEvent;
import com.lorvetec.ylyk.utils.StorageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class DownloadAlbumFragment extends YLBaseFragment {
    Unbinder unbinder;
    /**
     * Created in initData; the event handlers below call notify on it, so they rely on initData
     * having run first.
     */
    DownloadAlbumAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.sd_size)
    TextView sdSize;

    @BindView(R.id.album_size)
    TextView albumSize;

    @BindView(R.id.sd_re)
    AutoRelativeLayout sdRe;

    @BindView(R.id.all_album)
    AutoRelativeLayout allLayout;


    /**
     * Shared parser turning each download's extra JSON into a DownloadExtraBean.
     */
    Gson gson = new Gson();


    /**
     * One row per album, handed to the adapter constructor; the handlers edit this list and then
     * notify the adapter with matching indices.
     */
    private List<DownloadAlbumBean> albumBeans = new ArrayList<>();

    /**
     * 每个专辑中下载课程的个数
     */
    private ArrayMap<Integer, Integer> albumCounts = new ArrayMap<>();

    /**
     * 每个专辑的名字
     */
    private ArrayMap<Integer, String> albumNames = new ArrayMap<>();

    /**
     * 每个专辑中下载课程的extra(bean)
     */
    private ArrayMap<Integer, List<DownloadExtraBean>> albumExtras = new ArrayMap<>();


    /**
     * Example: three state-4 downloads with album ids 7, 7 and 9 give albumCounts {7:2, 9:1},
     * albumExtras lists of two and one items, and two rows.
     */
    @Override
    public void initData() {
        // 将状态为4的下载数据按专辑归类
        DownloadManager downloadManager = DownloadManager.getInstance();
        for (MoreDownloadBean bean : downloadManager.getAllDownloads()) {
            if (bean.getState() == 4) {
                // The album named inside the parsed extra decides which group the download joins.
                DownloadExtraBean downloadExtraBean = gson.fromJson(bean.getExtra(), DownloadExtraBean.class);
                int albumId = downloadExtraBean.getAlbum().getId();
                // Only the first download seen for an id records the album name; later ones only
                // raise the count.
                if (albumCounts.containsKey(albumId)) {
                    int a = albumCounts.get(albumId);
                    a++;
                    albumCounts.put(albumId, a);
                } else {
                    albumCounts.put(albumId, 1);   //专辑id出现1次
                    String albumName = downloadExtraBean.getAlbum().getName();
                    albumNames.put(albumId, albumName);
                }

                // Items join their album's list in the order getAllDownloads returns them.
                if (albumExtras.get(albumId) != null) {
                    albumExtras.get(albumId).add(downloadExtraBean);
                } else {
                    List<DownloadExtraBean> downloadExtraBeens = new ArrayList<>();
                    downloadExtraBeens.add(downloadExtraBean);
                    albumExtras.put(albumId, downloadExtraBeens);
                }

            }
        }


        // 添加数据model
        for (Integer albumId : albumCounts.keySet()) {
            // Rows follow ArrayMap key order, which for Integer keys is ascending album id, not
            // download order.
            DownloadAlbumBean downloadAlbumBean = new DownloadAlbumBean();
            downloadAlbumBean.setAlbumId(albumId);
            downloadAlbumBean.setName(albumNames.get(albumId));
            downloadAlbumBean.setSize(albumCounts.get(albumId));
            downloadAlbumBean.setDownloadExtraBeen(albumExtras.get(albumId));
            albumBeans.add(downloadAlbumBean);
        }


        // The boolean picks internal (true) or external (false) storage; the returned strings are
        // parsed as floats below.
        String internalAvailable = StorageUtils.getAvailableSize(context, true);
        String externalAvailable = StorageUtils.getAvailableSize(context, false);
        String internalTotal = StorageUtils.getTotalSize(context, true);
        String externalTotal = StorageUtils.getTotalSize(context, false);


        float externalAvailableGb = 0;
        float internalTotalGb = 0;
        float externalTotalGb = 0;
        float internalAvailableGb = 0;
        // Parsing stops at the first bad string, leaving that value and the later ones at 0; if
        // externalAvailable fails, both external values stay 0 while the internal ones keep their
        // parsed numbers.
        try {
            internalAvailableGb = Float.parseFloat(internalAvailable);
            internalTotalGb = Float.parseFloat(internalTotal);
            externalAvailableGb = Float.parseFloat(externalAvailable);
            externalTotalGb = Float.parseFloat(externalTotal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The adapter shows this layout when there are no rows.
        View empty = LayoutInflater.from(context).inflate(R.layout.download_album_empty, null);

        // Internal and external figures are added, so totals of 32.0 and 64.0 show as 96.0.
        sdSize.setText(("总空间" + (externalTotalGb + internalTotalGb) + "G/剩余" + (externalAvailableGb + internalAvailableGb) + "G"));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DownloadAlbumAdapter(R.layout.item_downloadalbum, albumBeans);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(empty);
        adapter.setListener(new DownloadAlbumAdapter.OnAlbumActionListener() {
            @Override
            public void onContentClick(int position) {
                // The row's album id looks up its items in albumExtras; they go to
                // DownloadAlbumActivity with the album name as title.
                DownloadAlbumBean bean = (DownloadAlbumBean) adapter.getData().get(position);
                int albumId = bean.getAlbumId();
                List<DownloadExtraBean> list = albumExtras.get(albumId);
                Bundle bundle = new Bundle();
                // The cast holds because every list put into albumExtras is created as an
                // ArrayList.
                bundle.putParcelableArrayList("downloadExtraBeen", (ArrayList<? extends Parcelable>) list);
                bundle.putString("title", bean.getName());
                DownloadAlbumActivity.start(context, bundle);
            }

            @Override
            public void onActionClick(int position) {
                try {

                    // Deletes each of the album's downloads through DownloadManager, empties the
                    // list, then removes the row at the clicked position.
                    int albumId = ((DownloadAlbumBean) adapter.getData().get(position)).getAlbumId();
                    List<DownloadExtraBean> list = albumExtras.get(albumId);
                    // 删除下载数据
                    for (DownloadExtraBean bean : list) {
                        downloadManager.deleteDownload(bean.getId(), true);
                    }
                    list.clear();

                    // albumCounts and albumNames keep the removed id until the next full rebuild
                    // in onChange.
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                    // onChange here only reacts to the course string, so this post does not make
                    // this fragment rebuild itself.
                    EventBus.getDefault().post("刷新下载数据-Album");
                    updateHeader();
                } catch (Exception e) {
                    // Any failure, such as a null list for the album id, falls back to a full
                    // redraw; deletions already made stay done.
                    adapter.notifyDataSetChanged();
                }

            }
        });


        updateHeader();
    }

    /**
     * onCreate has already registered, and EventBus throws on a second register, so the check is
     * needed; after onDestroyView unregisters, a recreated view registers again here.
     */
    @Override
    public void bindViews() {
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_downloadalbum, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields and stops events, whose handlers touch those views.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Example: adding a course to an album whose row shows 2 makes it 3; removing from a row
     * showing 1 removes the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadChangeEvent event) {

        // The label lets a bean that matched an existing row skip row creation and move on to the
        // next bean.
        outer:
        for (MoreDownloadBean bean : event.getDownloadBeans()) {
            DownloadExtraBean downloadExtraBean = new Gson().fromJson(bean.getExtra(), DownloadExtraBean.class);
            int albumId = downloadExtraBean.getAlbum().getId();

            if (event.isAdd()) {
                if (albumExtras.get(albumId) != null) {
                    albumExtras.get(albumId).add(downloadExtraBean);
                } else {
                    List<DownloadExtraBean> downloadExtraBeens = new ArrayList<>();
                    downloadExtraBeens.add(downloadExtraBean);
                    albumExtras.put(albumId, downloadExtraBeens);
                }

                for (int i = 0; i < albumBeans.size(); i++) {
                    DownloadAlbumBean downloadAlbumBean = albumBeans.get(i);
                    if (downloadAlbumBean.getAlbumId() == albumId) {

                        // notifyItemChanged uses the index in albumBeans, which matches the
                        // adapter position because the adapter was built on that list.
                        downloadAlbumBean.setSize((downloadAlbumBean.getSize() + 1));
                        adapter.notifyItemChanged(i);

                        continue outer;
                    }
                }

                // A new album gets a row of size 1 appended at the end, unlike initData's order by
                // id.
                DownloadAlbumBean downloadAlbumBean = new DownloadAlbumBean();
                downloadAlbumBean.setSize(1);
                downloadAlbumBean.setName(downloadExtraBean.getAlbum().getName());
                downloadAlbumBean.setAlbumId(albumId);
                downloadAlbumBean.setDownloadExtraBeen(albumExtras.get(albumId));
                albumBeans.add(downloadAlbumBean);

                adapter.notifyDataSetChanged();
            } else {

                // Drops every item with the removed download's id, so duplicates go together.
                for (Iterator e = albumExtras.get(albumId).iterator(); e.hasNext(); ) {
                    if (((DownloadExtraBean) e.next()).getId() == downloadExtraBean.getId()) {
                        e.remove();
                    }
                }
                // Album ids are unique across rows, so at most one row is changed or removed per
                // bean.
                for (int i = 0; i < albumBeans.size(); i++) {
                    DownloadAlbumBean downloadAlbumBean = albumBeans.get(i);
                    if (downloadAlbumBean.getAlbumId() == albumId) {
                        int size = downloadAlbumBean.getSize();
                        if (size > 1) {
                            size = size - 1;
                            downloadAlbumBean.setSize(size);
                            adapter.notifyItemChanged(i);
                        } else {
                            albumBeans.remove(i);
                            adapter.notifyItemRemoved(i);
                        }
                    }
                }
            }

        }
        updateHeader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(String str) {
        // Any other string is ignored; this one clears all four collections and repeats initData's
        // grouping.
        if (str.equals("刷新下载数据-Course")) {
            albumBeans.clear();
            albumCounts.clear();
            albumNames.clear();
            albumExtras.clear();
            // 将状态为4的下载数据按专辑归类
            DownloadManager downloadManager = DownloadManager.getInstance();
            for (MoreDownloadBean bean : downloadManager.getAllDownloads()) {
                if (bean.getState() == 4) {
                    DownloadExtraBean downloadExtraBean = gson.fromJson(bean.getExtra(), DownloadExtraBean.class);
                    int albumId = downloadExtraBean.getAlbum().getId();
                    if (albumCounts.containsKey(albumId)) {
                        int a = albumCounts.get(albumId);
                        a++;
                        albumCounts.put(albumId, a);
                    } else {
                        albumCounts.put(albumId, 1);   //专辑id出现1次
                        String albumName = downloadExtraBean.getAlbum().getName();
                        albumNames.put(albumId, albumName);
                    }

                    if (albumExtras.get(albumId) != null) {
                        albumExtras.get(albumId).add(downloadExtraBean);
                    } else {
                        List<DownloadExtraBean> downloadExtraBeens = new ArrayList<>();
                        downloadExtraBeens.add(downloadExtraBean);
                        albumExtras.put(albumId, downloadExtraBeens);
                    }

                }
            }

            // 添加数据model
            for (Integer albumId : albumCounts.keySet()) {
                DownloadAlbumBean downloadAlbumBean = new DownloadAlbumBean();
                downloadAlbumBean.setAlbumId(albumId);
                downloadAlbumBean.setName(albumNames.get(albumId));
                downloadAlbumBean.setSize(albumCounts.get(albumId));
                downloadAlbumBean.setDownloadExtraBeen(albumExtras.get(albumId));
                albumBeans.add(downloadAlbumBean);
            }


            // updateHeader runs before the redraw so the count and list show the same rebuilt
            // rows.
            updateHeader();
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Shows both header layouts with the count when at least one row exists, e.g. 3 rows give
     * "共3个专辑下载"; with no rows both are hidden.
     */
    private void updateHeader() {
        int size = albumBeans.size();
        if (size > 0) {
            sdRe.setVisibility(View.VISIBLE);
            allLayout.setVisibility(View.VISIBLE);
            albumSize.setText("共" + size + "个专辑下载");
        } else {
            sdRe.setVisibility(View.GONE);
            allLayout.setVisibility(View.GONE);
        }

    }

}
