/*
 * Builds a diagnostics screen that lists device, app, account and network facts, times three API
 * requests and seven host pings, and lets the user share a screenshot of the result. initView
 * shows a loading dialog and hands loadCheckItems to a background thread, which fills checkItems
 * with fixed rows and then calls startPingTests; some of those rows hold the placeholder 请求中. Each
 * API result comes back through PingPresenter to a show...Result method, and each host ping runs
 * on a pool thread. Both write into the row with the matching name and call refreshPingResults,
 * which counts finishes on the UI thread and hands the list to the adapter once all ten have
 * reported.
 */
package com.lorvetec.ylyk.module.check;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.livecore.R;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MineBean;
import com.lorvetec.ylyk.beans.SelfCheck;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.gen.LessonRecordBeanDao;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.NetworkUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ViewCaptureUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.HarmonyUtils;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelfCheckActivity extends BaseActivity {

  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_send)
  TextView tvSend;
  @BindView(R.id.ll_wrap)
  NestedScrollView llWrap;
  @BindView(R.id.rv_content)
  RecyclerView rvContent;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;

  /**
   * Starts with an empty list; rows appear only when refreshPingResults has seen all ten pings, or
   * when loadCheckItems fails.
   */
  private BaseQuickAdapter<SelfCheck, BaseViewHolder> adapter;

  private PingPresenter presenter;
  /**
   * Built on a background thread, then updated in place by ping threads and presenter callbacks,
   * each of which finds its row by exact name.
   */
  private List<SelfCheck> checkItems;
  /**
   * Counts finished pings; it is only changed inside runOnUiThread, so increments coming from
   * different threads never interleave.
   */
  private int finishedPings;
  /**
   * Shared starting point of the three API timings, set just before their requests are sent.
   */
  private long startTime;

  public static void open(Context context) {
    context.startActivity(new Intent(context, SelfCheckActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_send;
  }

  @Override
  protected RequestSender createPresenter() {
    // Kept as the concrete PingPresenter so that startPingTests can call its ping methods
    // directly.
    presenter = new PingPresenter(this);
    return presenter;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    rvContent.setLayoutManager(new LinearLayoutManager(this));
    rvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(0.5f), ContextCompat.getColor(this, R.color.color_d0d0d0)));
    adapter = new BaseQuickAdapter<SelfCheck, BaseViewHolder>(R.layout.item_self_check, new ArrayList<>()) {
      @Override
      protected void convert(BaseViewHolder holder, SelfCheck item) {
        holder.setText(com.baijiayun.liveshow.ui.R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desc, item.getDesc());
      }
    };
    // Only the second row is clickable; it copies the trimmed value of DeviceUtils.getModel().
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // the second row shows the device model
        if (position == 1) {
          // Index 1 relies on the row order in loadCheckItems; the row shows manufacturer and
          // model, but only the trimmed model is copied, e.g. a row reading "Maker AB-12" copies
          // "AB-12".
          copyDeviceModel(DeviceUtils.getModel().trim());
        }
      }

    });
    rvContent.setAdapter(adapter);

    showLoadingDialog();
    // loadCheckItems starts its own thread, so this pool task only launches it and returns; the
    // dialog stays up until the list is handed to the adapter.
    ThreadUtils.getSinglePool().execute(this::loadCheckItems);

    ivClose.setOnClickListener(this::onCloseClicked);
    tvSend.setOnClickListener(this::onShareClicked);
  }

  private void copyDeviceModel(String deviceModel) {
    try {
      // The click listener already runs on the UI thread, and runOnUiThread runs the block at once
      // in that case.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (SystemUtils.copyToClipboard(getBaseContext(), deviceModel)) {
            ToastUtils2.showToast(getBaseContext(), "设备型号复制成功");
          } else {
            ToastUtils2.showToast(getBaseContext(), "设备型号复制失败");
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      CrashReport.postCatchedException(e);
    }
  }

  private List<File> listCrashFiles() {
    File crashDir = new File(getExternalFilesDir("ylyk_crash").toString());
    List<File> files = new ArrayList<>();
    File[] logFiles = crashDir.listFiles();
    // listFiles returns null when the directory is missing or unreadable; that case and an empty
    // directory both give an empty list, and subdirectories are not counted.
    if (logFiles != null && logFiles.length > 0) {
      for (File logFile : logFiles) {
        if (logFile.isFile()) {
          files.add(logFile);
        }
      }
    }
    return files;
  }

  /**
   * Runs off the UI thread. The full row list is built before startPingTests is called, because
   * each ping result looks up its row by name. An exception here is logged and reported, and the
   * rows built so far are shown.
   */
  private void loadCheckItems() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // A fresh list for each run; startPingTests and the show...Result methods reach it
          // through this field.
          checkItems = new ArrayList<>();
          String userId = UserSession.getUserId();
          String minText = (String) CacheStore.getUserValue("SAVE_MINE_DATA", "");
          if (!TextUtils.isEmpty(minText)) {
            MineBean mineBean = GsonUtils.fromJson(minText, MineBean.class);
            if (!TextUtils.isEmpty(userId)) {
              // The membership suffix is added only when both the cached profile text and the user
              // ID are non-empty, e.g. user ID 123 with an unlimited membership gives "123
              // (无限卡会员)".
              userId += getMembershipText(mineBean);
            }
          }
          checkItems.add(new SelfCheck("学堂用户ID", userId));
          // Must stay the second row, because the item click listener copies the model when
          // position 1 is tapped.
          checkItems.add(new SelfCheck("手机型号(点击可复制)", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()));
          checkItems.add(new SelfCheck("设备类型", PlayerState.isPad ? "PAD" : "手机"));
          checkItems.add(new SelfCheck("设备分辨率", "宽:" + DensityUtils.getScreenWidth(getApplicationContext()) + "  高:" + DensityUtils.getScreenHeight(getApplicationContext())));
          checkItems.add(new SelfCheck("APP渠道", YLYKApplication.getInstance().getString(R.string.app_channel_name)));
          checkItems.add(new SelfCheck("APP版本", AppUtils.getAppVersionName()));
          checkItems.add(new SelfCheck("APP版本日期", String.valueOf(AppUtils.getAppVersionCode())));
          checkItems.add(new SelfCheck("系统版本", "Android" + DeviceUtils.getSDKVersionName() + (HarmonyUtils.INSTANCE.isHarmonyOs() ? ", Harmony" + HarmonyUtils.INSTANCE.getHarmonyVersion() : "")));
          checkItems.add(new SelfCheck("公网IP", NetworkUtils2.fetchPublicIp(getApplicationContext(), 0)));
          checkItems.add(new SelfCheck("当前域名", CacheStore.getValue("CURRENT_BASE_URL", ApiUrls.BASE_URL)));
          // These placeholder names must match the strings compared in startPingTests and the
          // show...Result methods exactly, or the placeholder is never replaced.
          checkItems.add(new SelfCheck("友邻API Ping", "请求中"));
          checkItems.add(new SelfCheck("阿里API Ping", "请求中"));
          checkItems.add(new SelfCheck("腾讯API Ping", "请求中"));
          checkItems.add(new SelfCheck("视频 Ping", "请求中"));
          checkItems.add(new SelfCheck("直播 Ping", "请求中"));
          checkItems.add(new SelfCheck("音频（HZ） Ping", "请求中"));
          checkItems.add(new SelfCheck("音频（YL） Ping", "请求中"));
          checkItems.add(new SelfCheck("H5 Ping", "请求中"));
          checkItems.add(new SelfCheck("图片 Ping", "请求中"));
          checkItems.add(new SelfCheck("百度Ping", "请求中"));
          checkItems.add(new SelfCheck("WiFi访问网络权限", NetworkUtils.isWifiConnected() ? "是" : "否"));
          checkItems.add(new SelfCheck("网络类型", getNetworkType()));
          checkItems.add(new SelfCheck("网络是否可用", NetworkUtils.isConnected() ? "网络可用" : "网络不可用"));
          checkItems.add(new SelfCheck("是否是模拟器", DeviceUtils.isEmulator() ? "是" : "否"));
          checkItems.add(new SelfCheck("是否有未上报的学习记录", getUnuploadedRecordText()));
          checkItems.add(new SelfCheck("系统时间", TimeUtils.getCurrentTime()));
          checkItems.add(new SelfCheck("内存", getMemoryInfo()));
          checkItems.add(new SelfCheck("闪存", getStorageInfo()));
          checkItems.add(new SelfCheck("正在播放 ", getPlayingInfo()));
          checkItems.add(new SelfCheck("本地Crash日志", listCrashFiles().size() + "条"));

          // Called only after every row exists, and on this same background thread, so the
          // presenter requests are sent from here.
          startPingTests();
        } catch (Exception e) {
          e.printStackTrace();
          CrashReport.postCatchedException(e);
          // If the failure happens before startPingTests, no ping ever calls refreshPingResults,
          // so the dialog is closed and the rows built so far are shown here.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              dismissLoadingDialog();
              adapter.setList(checkItems);
            }
          });
        }
      }
    }).start();
  }

  private String getStorageInfo() {
    // Byte counts are divided by 1,000,000, so sizes are decimal megabytes, e.g. 64,000,000,000
    // bytes shows as 64000M.
    return "总共：" + SDCardUtils.getExternalTotalSize() / 1000000L
            + "M 可用：" + SDCardUtils.getExternalAvailableSize() / 1000000L
            + "M";
  }

  private String getMemoryInfo() {
    StringBuilder builder = new StringBuilder();

    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    am.getMemoryInfo(info);

    // availMem and threshold are byte counts shown as decimal megabytes, e.g. an availMem of
    // 1,500,000,000 gives 可用1500M.
    builder.append("可用").append(info.availMem / 1000000L).append("M  ")
            .append("临界值").append(info.threshold / 1000000L).append("M");

    if (info.lowMemory) builder.append("(内存过低)");

    return builder.toString();
  }

  private String getNetworkType() {
    NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
    // Any network type not listed here yields an empty string.
    return networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET ? "以太网"
            : networkType == NetworkUtils.NetworkType.NETWORK_WIFI ? "wifi"
            : networkType == NetworkUtils.NetworkType.NETWORK_5G ? "5G"
            : networkType == NetworkUtils.NetworkType.NETWORK_4G ? "4G"
            : networkType == NetworkUtils.NetworkType.NETWORK_3G ? "3G"
            : networkType == NetworkUtils.NetworkType.NETWORK_2G ? "2G"
            : networkType == NetworkUtils.NetworkType.NETWORK_UNKNOWN ? "未知网络"
            : networkType == NetworkUtils.NetworkType.NETWORK_NO ? "没有网络"
            : "";
  }

  private String getPlayingInfo() {
    // Details are given only when the cached showPlayer flag is true and a current media config
    // exists; the result reads "goods ID，name", otherwise 无.
    boolean isShown = (boolean) CacheStore.getUserValue("showPlayer", false);
    if (isShown) {
      MediaConfigBean mediaConfigBean = MediaPlayManager.INSTANCE.getCurrentConfig();
      if (mediaConfigBean != null) {
        return (mediaConfigBean.getCourseGoodsId() + "，" + mediaConfigBean.getName());
      }
    }
    return "无";
  }

  /**
   * Appends the label of each recognised membership type in list order with no separator, skipping
   * null or unknown types. For the types unlimited and permanent the result is " (无限卡会员终身会员)".
   * With nothing recognised it returns the empty string, so the user ID is left unchanged.
   */
  private String getMembershipText(MineBean mineBean) {
    StringBuilder builder = new StringBuilder();
    if (mineBean != null && mineBean.getData() != null) {
      List<MineBean.DataBean.MembershipBean> memberships = mineBean.getData().getMembership();
      if (memberships != null && memberships.size() > 0) {
        for (int i = 0; i < memberships.size(); i++) {
          MineBean.DataBean.MembershipBean membership = memberships.get(i);
          if (membership.getType() == null) continue;
          switch (membership.getType()) {
            case "unlimited":
              builder.append("无限卡会员");
              break;

            case "foreign_journal":
              builder.append("每日精读会员");
              break;

            case "carefree_listen":
              builder.append("畅听会员");
              break;

            case "permanent":
              builder.append("终身会员");
              break;
          }
        }
      }
    }

    String memberText = builder.toString();
    if (TextUtils.isEmpty(memberText)) return memberText;
    else return " (" + memberText + ")";
  }

  private String getUnuploadedRecordText() {
    DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
    String text;
    if (daoSession != null) {
      // Both where clauses must hold, so only records that are not yet uploaded and belong to the
      // current user ID are counted.
      List records = daoSession.getLessonRecordBeanDao().queryBuilder()
              .where(LessonRecordBeanDao.Properties.Uploaded.eq(false))
              .where(LessonRecordBeanDao.Properties.UserId.eq(UserSession.getUserId()))
              .list();
      if (records.size() > 0) {
        text = "有" + records.size() + "条";
      } else {
        text = "没有";
      }
    } else {
      // A missing DaoSession is reported as a database error in place of a count.
      text = "数据库出错";
    }
    return text;
  }

  private void onCloseClicked(View v) {
    finish();
  }

  private void onShareClicked(View view) {
    captureAndShare();
  }

  /** Host of the server the app talks to (CacheStore "testURL", else the built-in base URL). */
  static String serverHost() {
    return android.net.Uri.parse(CacheStore.getValue("testURL", ApiUrls.BASE_URL)).getHost();
  }

  private void startPingTests() {
    // Set before the three API requests so their results are measured from this moment; all three
    // share it.
    startTime = System.currentTimeMillis();

    // Three presenter requests plus the seven pool tasks below make ten refreshPingResults calls,
    // the count refreshPingResults waits for; adding or removing a ping means changing that
    // number.
    presenter.pingNewApi();
    presenter.pingALiApi();
    presenter.pingTxApi();

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        // All seven host pings pass serverHost() to pingHost, so each row gets a ping of that one
        // host; only the row name written to differs.
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("视频 Ping")) {
            // The row's desc is written on this pool thread; the adapter only sees the list after
            // the tenth refresh.
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("H5 Ping")) {
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("图片 Ping")) {
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("音频（HZ） Ping")) {
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("音频（YL） Ping")) {
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("直播 Ping")) {
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });

    ThreadUtils.getCachedPool().execute(new Runnable() {
      @Override
      public void run() {
        String result = NetworkUtils2.pingHost(serverHost());
        for (SelfCheck selfCheck : checkItems) {
          if (selfCheck.getName().equals("百度Ping")) {
            selfCheck.setDesc(result);
          }
        }
        refreshPingResults();
      }
    });
  }

  private void captureAndShare() {
    // The two buttons are hidden so they are left out of the capture, and rlTop is shown so it is
    // included.
    ivClose.setVisibility(View.INVISIBLE);
    tvSend.setVisibility(View.INVISIBLE);
    rlTop.setVisibility(View.VISIBLE);
    // Capture height is 50 dp per row plus 120 dp; with the 30 rows from loadCheckItems that is 30
    // × 50 + 120 = 1620 dp, converted to pixels.
    Bitmap capture = ViewCaptureUtils.captureViewScaled(llWrap, DensityUtils.getWindowWidth(this), DensityUtils.dpToPx(50) * adapter.getData().size() + DensityUtils.dpToPx(120));

    // A null capture shares nothing, but the buttons are still restored and the screen still
    // closes.
    if (capture != null) {
      WeChatManager.INSTANCE.shareImage(capture, 0);
    }
    ivClose.setVisibility(View.VISIBLE);
    tvSend.setVisibility(View.VISIBLE);
    finish();
  }

  private void refreshPingResults() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Runs on the UI thread, so the ten increments from presenter callbacks and pool threads
        // are applied one at a time.
        finishedPings++;
        // 3 API pings plus 7 host pings
        if (finishedPings == 10) {
          dismissLoadingDialog();
          // The adapter receives checkItems itself, which by now holds every ping result.
          adapter.setList(checkItems);
        }
      }
    });
  }

  public void showALiPingResult(boolean isSuccess) {
    String result;
    if (isSuccess) {
      long endTime = System.currentTimeMillis();
      // Elapsed time since startTime, e.g. a start at 1,000 and a finish at 1,180 gives "180ms";
      // since all three API pings share startTime, each value also counts the time before its own
      // request was sent.
      long during = endTime - startTime;
      result = during + "ms";
    } else {
      result = "请求失败";
    }
    for (SelfCheck selfCheck : checkItems) {
      if (selfCheck.getName().equals("阿里API Ping")) {
        selfCheck.setDesc(result);
      }
    }
    refreshPingResults();
  }

  /**
   * Same scheme as showALiPingResult, here for the 友邻API Ping row and the "ping" tag.
   */
  public void showPingResult(boolean isSuccess) {
    String result;
    if (isSuccess) {
      long endTime = System.currentTimeMillis();
      long during = endTime - startTime;
      result = during + "ms";
    } else {
      result = "请求失败";
    }
    for (SelfCheck selfCheck : checkItems) {
      if (selfCheck.getName().equals("友邻API Ping")) {
        selfCheck.setDesc(result);
      }
    }
    refreshPingResults();
  }

  /**
   * Same scheme as showALiPingResult, here for the 腾讯API Ping row and the "txPing" tag.
   */
  public void showTxPingResult(boolean isSuccess) {
    String result;
    if (isSuccess) {
      long endTime = System.currentTimeMillis();
      long during = endTime - startTime;
      result = during + "ms";
    } else {
      result = "请求失败";
    }
    for (SelfCheck selfCheck : checkItems) {
      if (selfCheck.getName().equals("腾讯API Ping")) {
        selfCheck.setDesc(result);
      }
    }
    refreshPingResults();
  }
}
