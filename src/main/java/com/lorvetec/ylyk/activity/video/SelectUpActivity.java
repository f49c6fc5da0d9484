/*
 * Lists recommended makers from the video recommendation endpoint in a plain RecyclerView.
 * onCreate marks the page as shown in SpUtils before anything loads, fetches on an io thread and
 * fills the adapter on the main thread. A failed request clears the mark again, so the page can be
 * offered later. The subscription is kept in disposable and dropped in onDestroy.
 */
package com.lorvetec.ylyk.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.SelectUpCenterAdapter;
import com.lorvetec.ylyk.bean.ManageRecommendBean;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.SpUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The makers the video module recommends to a user who follows none. Once shown it is not offered
 * again ("UP_CENTER_SELE").
 */
public class SelectUpActivity extends AppCompatActivity {

    /**
     * Starts empty and backs the adapter until the first good answer replaces it through
     * setNewInstance.
     */
    private final List<ManageRecommendBean> ups = new ArrayList<>();

    private Disposable disposable;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SelectUpActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires a new task when an activity is started from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpUtils.put(this, "UP_CENTER_SELE", true);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        SelectUpCenterAdapter adapter = new SelectUpCenterAdapter(R.layout.item_select_up, ups);
        list.setAdapter(adapter);
        setContentView(list);
        disposable = ApiRepository.INSTANCE.getWithParams(ApiUrls.OLD_VIDEO_RECOMMEND_UPS, new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject answer = new JSONObject(response);
                    // Only code 0 with a data array fills the list; any other answer leaves the
                    // list empty while the shown mark stays set.
                    if (answer.optInt("code", -1) == 0 && answer.optJSONArray("data") != null) {
                        List<ManageRecommendBean> data = new Gson().fromJson(answer.optJSONArray("data").toString(),
                                new TypeToken<List<ManageRecommendBean>>() {
                                }.getType());
                        adapter.setNewInstance(data);
                    }
                }, error -> {
                    // A malformed body also lands here, because RxJava routes the JSONObject
                    // constructor's exception in the success callback to this error handler.
                    SpUtils.put(this, "UP_CENTER_SELE", false);
                });
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
