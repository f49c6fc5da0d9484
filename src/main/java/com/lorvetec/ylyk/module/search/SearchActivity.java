/*
 * Search screen with a keyword box, hot words, a stored history list and a two-tab results pager.
 * A search can start from the keyboard action, the search button, a history chip or a hot word.
 * Each path stores the term in keyword, posts a page-change MessageEvent on EventBus, asks
 * SearchPresenter for page 1 of type "all" and records the term in history. History is a JSON list
 * of strings under one user cache key: loadHistory reads and renders it, and saveSearchHistory
 * updates it. Result data arrives through the EventBus subscriber setSearchContent. That
 * subscriber hides the start panel and relabels the tabs.
 */
package com.lorvetec.ylyk.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.check.SelfCheckActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.TabEntity;
import com.lorvetec.ylyk.widget.StackLayout;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHeightListener;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener, KeyboardHeightListener {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.nestedScrollViewSearch)
    NestedScrollView nestedScrollViewSearch;
    @BindView(R.id.sl_search_hot)
    StackLayout slSearchHot;
    @BindView(R.id.sl_search_history)
    StackLayout slSearchHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;
    @BindView(R.id.ll_head_title)
    LinearLayout llHistoryTitle;
    @BindView(R.id.iv_search_history_delete)
    ImageView ivSearchHistoryDelete;

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_edit_clear)
    ImageView ivEditClear;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    /**
     * Reports keyboard height changes; it is started 100 ms after initView and released in
     * onDestroy.
     */
    private KeyboardHelper searchHelper;

    /**
     * Last searched term, returned by getSearchContent; initView replaces it with the intent
     * extra, which can be null until a search runs.
     */
    private String keyword = "";
    /**
     * Most recent term first; saveSearchHistory caps it at 10, and loadHistory replaces it with
     * whatever the cached JSON parses to.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Once true, every history entry is shown instead of the first two plus an expand chip;
     * nothing in this class sets it back to false.
     */
    private boolean historyExpanded = false;
    private SearchPresenter presenter;

    static {
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底了";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    /**
     * The source value is used only for tracking; only the first varargs keyword is passed on, and
     * initView shows it as the search box hint.
     */
    public static void open(Context context, int source, String... keyWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        SensorsTracker.trackSearchEnter(source);
        if (keyWord.length > 0) {
            String search_content = keyWord[0];
            intent.putExtra("search_content", search_content);
        }
        context.startActivity(intent);
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new SearchPresenter(this);
        return presenter;
    }

    public String getSearchContent(){
        return keyword;
    }

    /**
     * Removing before inserting moves an existing term to the front instead of duplicating it,
     * e.g. [a, b, c] saving b gives [b, a, c]; an eleventh entry is dropped.
     */
    private void saveSearchHistory(String keyword) {

        // Guards against a null list, since loadHistory assigns the parsed cache value directly.
        if(historyList==null)return;

        //如果已经存在，就把它拿到第一个位置
        historyList.remove(keyword);
        historyList.add(0, keyword);

        //如果超出10个长度，就要去除一部分
        if (historyList.size() > 10)
            historyList = historyList.subList(0, 10);

        CacheStore.putUserValue("SAVE_SEARCH_HISTORY_DATA", new Gson().toJson(historyList));

        // Reloading re-reads the JSON just written and re-renders, so the chips always match the
        // stored list.
        loadHistory();
    }

    /**
     * Rebuilds all history chips from the given list; an empty-string entry stands for the expand
     * chip, and every other entry becomes a tappable term with its own delete icon.
     */
    private void renderHistory(List<String> sourceList) {
        //显示历史记录
        slSearchHistory.removeAllViews();
        for (int i = 0; i < sourceList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_search_bar_history, null);
            TextView textView = (TextView) view.findViewById(2131365086);
            final ImageView ivHistoryDelete = (ImageView) view.findViewById(2131363242);
            ImageView iv_search_history_more = (ImageView) view.findViewById(2131363243);

            if ("".equals(sourceList.get(i))) {
                textView.setVisibility(View.GONE);
                ivHistoryDelete.setVisibility(View.GONE);
                iv_search_history_more.setVisibility(View.VISIBLE);
                iv_search_history_more.setOnClickListener(v -> onExpandHistoryClick(v));
            } else {
                textView.setVisibility(View.VISIBLE);
                ivHistoryDelete.setVisibility(View.VISIBLE);
                iv_search_history_more.setVisibility(View.GONE);

                final String historyString = sourceList.get(i);
                textView.setText(historyString);

                //删除单个历史记录
                ivHistoryDelete.setOnClickListener(v -> onDeleteHistoryClick(historyString, v));

                //搜索
                textView.setOnClickListener(v -> onHistoryClick(historyString, v));
            }

            slSearchHistory.addView(view);
        }
    }

    /**
     * An empty box falls back to the hint unless the hint equals the fixed placeholder text; e.g.
     * opened with "grammar" as the hint, tapping search on an empty box searches "grammar" and
     * writes it into the box.
     */
    private void submitSearch() {
        String key = editSearch.getText().toString().trim();
        String hintKeyword = editSearch.getHint().toString().trim();
        if (!TextUtils.equals(hintKeyword, "搜索老师、专辑、课程内容") && TextUtils.isEmpty(key)) {
            key = hintKeyword;
            editSearch.setText(key);
        }
        if (!TextUtils.isEmpty(key) && key.length() > 0) {
            keyword = key;
            //页面改变
            EventBus.getDefault().post(new MessageEvent<>(73764, "page"));
            // Page 1 with type "all" is requested; setSearchContent relabels the tabs only when
            // the returned search type contains "all".
            presenter.loadSearchList(key, 1, true, "all");
            hideInputMethod();
            saveSearchHistory(key);
            // The clear icon is hidden even though the box keeps the submitted text.
            ivEditClear.setVisibility(View.GONE);
        } else {
            Toast.makeText(SearchActivity.this, "请填写要搜索的关键词", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * When the cache holds an empty string, the in-memory list is kept as it is, which after
     * clearing is an empty list.
     */
    private void loadHistory() {
        //历史记录
        String json = (String) CacheStore.getUserValue("SAVE_SEARCH_HISTORY_DATA", "");
        if (!TextUtils.isEmpty(json)) {
            historyList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        if (historyList != null && historyList.size() > 0) {
            llHistoryTitle.setVisibility(View.VISIBLE);
            slSearchHistory.setVisibility(View.VISIBLE);

            // With more than two entries and no expansion, only two chips show plus the "" marker;
            // e.g. five saved terms render as two terms and an expand chip.
            if (historyList.size() > 2 && !historyExpanded) {
                List<String> sourceList = new ArrayList<>();
                sourceList.addAll(historyList.subList(0, 2));
                sourceList.add("");
                renderHistory(sourceList);
            } else {
                renderHistory(historyList);
            }
        } else {
            llHistoryTitle.setVisibility(View.GONE);
            slSearchHistory.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_edit_clear, R.id.tv_search, R.id.iv_search_history_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //正在显示搜索结果时，就清除搜索内容，否则就finish
                if (View.INVISIBLE == nestedScrollViewSearch.getVisibility()) {
                    editSearch.setText("");
                    ivEditClear.setVisibility(View.GONE);
                    nestedScrollViewSearch.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_edit_clear:
                editSearch.setText("");
                editSearch.requestFocus();
                ivEditClear.setVisibility(View.GONE);
                nestedScrollViewSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_search_history_delete:
                // Writing an empty string makes the next loadHistory skip parsing, and the
                // in-memory list is cleared so it does not bring the old entries back.
                CacheStore.putUserValue("SAVE_SEARCH_HISTORY_DATA", "");
                //清空基础数据
                historyList.clear();

                //清空展示区域数据
                slSearchHistory.removeAllViews();

                //一并隐藏
                llHistoryTitle.setVisibility(View.GONE);
                slSearchHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                submitSearch();
                break;
            default:
                break;
        }
    }

    /**
     * The cursor is hidden along with the keyboard; onKeyboardHeightChanged shows it again when
     * the keyboard reopens.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
        editSearch.setCursorVisible(false);
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        searchHelper = new KeyboardHelper(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchHelper.start();
            }
        },100L);
        initPages();
        initTabs();

        // A keyword passed to open becomes the hint, not the text, so submitSearch can use it when
        // the box is left empty.
        keyword = getIntent().getStringExtra("search_content");
        if (!TextUtils.isEmpty(keyword)) {
            editSearch.setHint(keyword);
        } else {
            editSearch.setHint(getString(R.string.searchhint));
        }
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        editSearch.requestFocus();
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    ivEditClear.setVisibility(View.VISIBLE);
                } else {
                    ivEditClear.setVisibility(View.GONE);
                }

                // Typing exactly one of these two strings saves it to history, opens
                // SelfCheckActivity and empties the box; the empty text then re-enters this method
                // and only hides the clear icon.
                if (editable.toString().equals("://report")||editable.toString().equals("123456")) {
                    saveSearchHistory(editable.toString());
                    SelfCheckActivity.open(SearchActivity.this);
                    editSearch.setText("");
                }
            }
        });

        editSearch.setOnClickListener(v -> onSearchBoxClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_bar;
    }

    @Override
    protected void initData() {
        // History is drawn first, hot words are requested from the presenter, and the keyboard is
        // shown after a 500 ms delay.
        loadHistory();
        presenter.loadHotSearch();
        showSoft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the keyboard helper and unregisters from EventBus; registration happened in
        // initView, so the two calls pair up.
        searchHelper.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            // A hardware Enter key arrives as the unspecified action with a KeyEvent; acting only
            // on ACTION_DOWN stops one key press from searching twice, on down and on up.
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_SEARCH:
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    submitSearch();
                }
                // The action is consumed even when the event is not a key down, so the editor
                // takes no default action for it.
                return true;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int keyboardHiddenHeight) {
        // A positive height means the keyboard is open, so the cursor is shown; at 0 it is hidden.
        if (keyboardHeight > 0) {
            editSearch.setCursorVisible(true);
        } else {
            editSearch.setCursorVisible(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard listener is attached only between onResume and onPause, so no height
        // callbacks reach a paused screen.
        searchHelper.setKeyboardListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchHelper.setKeyboardListener(this);
    }

    @Override
    public void showNoNetworkDialog(String message) {
        super.showNoNetworkDialog(message);
        // The search box and clear icon are hidden 100 ms after the dialog is shown; requestAgain
        // makes them visible again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    editSearch.setVisibility(View.GONE);
                    ivEditClear.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },100);

    }

    @Override
    public void requestAgain() {
        super.requestAgain();
        editSearch.setVisibility(View.VISIBLE);
        // The clear icon comes back only if the box still holds text, matching the rule in
        // afterTextChanged.
        ivEditClear.setVisibility(editSearch.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showSoft() {
        //延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        editSearch.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(editSearch, 0);
                    editSearch.setCursorVisible(true);
                }
            }
        }, 500);

    }

    /**
     * If the start panel is still visible, this is the first result for a new search, so the pager
     * jumps to the first tab; the panel is then set INVISIBLE, which the back button checks.
     */
    @Subscribe
    public void setSearchContent(SearchContentBean.DataBean data) {

        if(nestedScrollViewSearch.getVisibility() == View.VISIBLE){
            viewPager.setCurrentItem(0);
        }
        nestedScrollViewSearch.setVisibility(View.INVISIBLE);

        if (data.getSearchType() != null && data.getSearchType().contains("all")) {
            tabLayout.getTitleView(0).setText("推荐");
            if (data.getContentCount() > 0) {
                // Counts above 99 are capped, e.g. 150 shows "99+", 7 shows "7", and 0 falls
                // through to the plain title.
                tabLayout.getTitleView(1).setText(String.format(Locale.getDefault(), "课程内容(%s)", data.getContentCount() > 99 ? "99+" : String.valueOf(data.getContentCount())));
            }else{
                tabLayout.getTitleView(1).setText( "课程内容");
            }
        }
    }


    public void setSearchHot(List<String> mSearchBarHotWords) {
        // The box is made visible again here, which reverses the hiding done by
        // showNoNetworkDialog.
        editSearch.setVisibility(View.VISIBLE);
        //显示热词记录
        if (mSearchBarHotWords.size() > 0) {
            slSearchHot.setVisibility(View.VISIBLE);
            tvHotTitle.setVisibility(View.VISIBLE);

            // Old chips are removed before new ones are added, so repeated calls do not stack hot
            // words; an empty list hides the whole section.
            slSearchHot.removeAllViews();
            for (int i = 0; i < mSearchBarHotWords.size(); i++) {

                View view = LayoutInflater.from(this).inflate(R.layout.item_search_bar_hot, null);
                TextView textView = (TextView) view.findViewById(2131365015);

                final String hotWord = mSearchBarHotWords.get(i);
                textView.setText(hotWord);

                textView.setOnClickListener(v -> onHotWordClick(hotWord, v));

                slSearchHot.addView(view);
            }
        } else {
            tvHotTitle.setVisibility(View.GONE);
            slSearchHot.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onExpandHistoryClick(View v) {
        // The flag is set before rendering, so later loadHistory calls keep showing the full list.
        historyExpanded = true;
        renderHistory(historyList);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteHistoryClick(String historyString, View v) {
        // Only the first matching entry is removed; once the list is empty, the stored "[]" parses
        // to an empty list and loadHistory hides the section.
        historyList.remove(historyString);
        CacheStore.putUserValue("SAVE_SEARCH_HISTORY_DATA", new Gson().toJson(historyList));
        loadHistory();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHistoryClick(String historyString, View v) {
        // These two terms open the self-check screen without searching or moving the term within
        // the history list.
        if(historyString.equals("://report") || historyString.equals("123456")){
            SelfCheckActivity.open(SearchActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        saveSearchHistory(historyString);
        keyword = historyString;
        //页面改变
        EventBus.getDefault().post(new MessageEvent<>(73764, "page"));
        presenter.loadSearchList(keyword, 1, true, "all");
        hideInputMethod();
        // Unlike submitSearch, this path also writes the term into the box with the cursor at its
        // end and tracks the request as coming from history.
        editSearch.setText(keyword);
        editSearch.setSelection(keyword.length());
        //埋点
        SensorsTracker.trackSearchRequest(keyword, "历史");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchBoxClick(View v) {
        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
            ivEditClear.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHotWordClick(String hotWord, View v) {
        // Same flow as a history tap, except hot words are not checked for the self-check terms
        // and the request is tracked as coming from a hot word.
        saveSearchHistory(hotWord);
        keyword = hotWord;
        //页面改变
        EventBus.getDefault().post(new MessageEvent<>(73764, "page"));
        presenter.loadSearchList(keyword, 1, true, "all");
        hideInputMethod();
        editSearch.setText(keyword);
        editSearch.setSelection(keyword.length());
        //埋点
        SensorsTracker.trackSearchRequest(keyword, "热词");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initPages(){
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the tab order in initTabs, since setSearchContent relabels
        // tabs by index 0 and 1.
        fragments.add(SearchFindFragment.newInstance());
        fragments.add(SearchContentFragment.newInstance());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page listener updates the tab, and the tab listener in initTabs updates the
                // pager, which keeps both in step whichever one the user moves.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(adapter);
    }

    private void initTabs(){
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("推荐", 0, 0));
        mTabEntities.add(new TabEntity("课程内容", 0, 0));
        // The two tab titles set here are replaced by setSearchContent once results of type "all"
        // arrive.
        tabLayout.setTabData(mTabEntities);
        tabLayout.setScrollContainer(true);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.notifyDataSetChanged();
    }

}
