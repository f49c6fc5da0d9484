/*
 * Hosts a screen with three tabbed fragment pages and a search box that switches the layout
 * between a normal state, with the back arrow and tabs shown, and a search state, with the cancel
 * button and a history panel shown, as the box gains or loses focus. Submitting a query, tapping a
 * history entry or changing page first resets that page's fragment to page 1. Each then calls
 * presenter.search with the current text, page 1 and a tag for the selected page ("note", "oral"
 * or "collect"). Search history is saved in the user cache as a JSON list of up to ten strings,
 * newest first. It is drawn into a stack layout, collapsed to two entries plus an expand button
 * until the user expands it. initView must run before any focus change because it creates the
 * layout-params objects that the two state methods mutate, and the keyboard height listener is
 * attached only between onResume and onPause.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.CstViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseViewPageAdapter;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.TabEntity;
import com.lorvetec.ylyk.widget.StackLayout;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHeightListener;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的空间
 */
public class MySpaceActivity extends BaseActivity
        implements TextView.OnEditorActionListener, KeyboardHeightListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.cvp_content)
    CstViewPager cvpContent;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_edit_clear)
    ImageView ivEditClear;
    @BindView(R.id.tv_cancel_search)
    AppCompatTextView mTvCancelSearch;
    @BindView(R.id.ll_history_title)
    LinearLayout llHistoryTitle;
    @BindView(R.id.id_stackLayout)
    StackLayout slSearchHistory;
    @BindView(R.id.ll_space_tab)
    LinearLayout mLlSpaceTabsLayout;
    @BindView(R.id.nested_scroll_view_search)
    LinearLayout nestedScrollViewSearch;
    /**
     * Set in createPresenter; every search call in this class goes through it.
     */
    private SpaceApi presenter;
    private MySpaceInteractionFragment interactionFragment;
    private MySpaceRecordFragment recordFragment;
    private MySpaceCollectionFragment collectionFragment;
    /**
     * Page to open first, read from the intent extra in initPagerAndTabs; 0 selects the
     * interaction page.
     */
    private int tabIndex = 0;
    /**
     * Trimmed text captured before each edit by the watcher; the clear icon resets it to empty.
     */
    private String beforeText = "";
    /**
     * Text that was in the box when cancel was tapped; the next focus gain puts it back into the
     * box and then resets this to empty.
     */
    private String cancelBeforeText = "";
    /**
     * Keyword re-sent on every page change; an empty value means the page is searched with no
     * keyword.
     */
    private String searchContent = "";
    /**
     * Last submitted query, shown as the box hint; the default prompt text means no query yet, and
     * an empty value is reset to that default on the next focus change.
     */
    private String searchHint = "请输入课程名称";
    /**
     * Tag of the selected page, passed to presenter.search and selectPageByTag.
     */
    private String searchPageTag = "note";
    private List<String> searchHistory = new ArrayList<>();//搜索历史
    /**
     * Only expandSearchHistory sets this, and nothing resets it, so once expanded the history
     * stays expanded for the life of the activity.
     */
    private boolean historyExpanded = false; //history是否展开
    /**
     * The order of this list fixes the page order: index 0 is interaction, 1 is record and 2 is
     * collection, matching the tab titles by position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private KeyboardHelper keyboardHelper;

    /**
     * 添加到搜索历史
     *
     * @param history 搜索的条目
     */
    private void addSearchHistory(String history) {
        if (searchHistory == null) {
            return;
        }
        if ("".equals(history)) {
            return;
        }
        // Removing before inserting at 0 moves a repeated query to the front instead of
        // duplicating it; for example, [b, a, c] plus a becomes [a, b, c].
        searchHistory.remove(history);
        searchHistory.add(0, history);
        // Keeps only the ten newest entries; an eleventh query drops the entry that was at index
        // 9.
        if (searchHistory.size() > 10) {
            searchHistory = searchHistory.subList(0, 10);
        }
        //将历史数据保存至缓存
        CacheStore.putUserValue("save_space_search_history_data", new Gson().toJson(searchHistory));
        // Reloading parses the just-saved JSON back into searchHistory and redraws the panel.
        loadSearchHistory();
    }

    /**
     * 渲染搜索历史
     *
     * @param searchHistory 历史数据
     */
    private void renderSearchHistory(final List<String> searchHistory) {
        // Old rows are removed first so repeated renders don't pile up duplicate entries.
        slSearchHistory.removeAllViews();
        for (int i = 0; i < searchHistory.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_item_search_history, null);
            TextView tvHistory = view.findViewById(R.id.id_record_index_tv);
            ImageView ivClear = view.findViewById(R.id.id_delete_history);
            ImageView ivExpand = view.findViewById(R.id.id_search_history_expand);

            // An empty string is the marker that loadSearchHistory appends in the collapsed view,
            // and it becomes the expand button. addSearchHistory rejects empty queries, so a real
            // entry can't be mistaken for it.
            if ("".equals(searchHistory.get(i))) {
                tvHistory.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);
                ivExpand.setVisibility(View.VISIBLE);
                ivExpand.setOnClickListener(v -> expandSearchHistory(v));
            } else {
                tvHistory.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.VISIBLE);
                ivExpand.setVisibility(View.GONE);
                // Captured per row so each row's listeners act on that row's own entry.
                final String key = searchHistory.get(i);
                tvHistory.setText(key);
                ivClear.setOnClickListener(v -> removeSearchHistoryItem(key, v));
                tvHistory.setOnClickListener(v -> searchFromHistory(key, v));
            }
            slSearchHistory.addView(view);
        }
    }

    /**
     * 读取搜索历史
     */
    private void loadSearchHistory() {
        // An empty cache value leaves the in-memory list as it is rather than clearing it.
        String historyStr = (String) CacheStore.getUserValue("save_space_search_history_data", "");
        if (!TextUtils.isEmpty(historyStr)) {
            searchHistory = new Gson().fromJson(historyStr, new TypeToken<List<String>>() {
            }.getType());
        }
        if (null != searchHistory && searchHistory.size() > 0) {
            llHistoryTitle.setVisibility(View.VISIBLE);
            slSearchHistory.setVisibility(View.VISIBLE);
            //如果历史纪录大于2条，且没有展开   显示前2条   并加一个展开按钮
            if (searchHistory.size() > 2 && !historyExpanded) {
                // For example, history [a, b, c, d] is shown as [a, b, ""]: two rows and the
                // expand button.
                List<String> showHistory = new ArrayList<>();
                showHistory.addAll(searchHistory.subList(0, 2));
                showHistory.add("");
                renderSearchHistory(showHistory);
            } else {
                renderSearchHistory(searchHistory);
            }
        } else {
            llHistoryTitle.setVisibility(View.GONE);
            slSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Shows every entry. Because historyExpanded stays true, later loadSearchHistory calls also
     * render the full list. The annotation and the trackViewOnClick call report the click to the
     * analytics SDK.
     */
    @SensorsDataInstrumented
    private void expandSearchHistory(View v) {
        historyExpanded = true;
        renderSearchHistory(searchHistory);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void removeSearchHistoryItem(String key, View v) {
        // Saves the shortened list and reloads it, which hides the history title and panel once
        // nothing is left.
        searchHistory.remove(key);
        CacheStore.putUserValue("save_space_search_history_data", new Gson().toJson(searchHistory));
        loadSearchHistory();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Moves the tapped entry to the front of the history, resets the current page and searches
     * with it. Hiding the keyboard moves focus off the box and returns the layout to the normal
     * state, and the text is then put in the box with the cursor at its end.
     */
    @SensorsDataInstrumented
    private void searchFromHistory(String key, View v) {
        addSearchHistory(key);
        searchContent = key;
        selectPageByTag(searchPageTag);
        presenter.search(key, 1, true, searchPageTag);
        hideInputMethod();
        editSearch.setText(key);
        editSearch.setSelection(key.length());
        SensorsTracker.trackSearchRequest(searchContent, "我的空间搜索历史");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的空间");
        keyboardHelper = new KeyboardHelper(this);
        // Keyboard tracking is started from a 100 ms delayed post rather than directly; onDestroy
        // closes the helper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardHelper.start();
            }
        }, 100);

        editSearch.setOnEditorActionListener(this);
        // Only afterTextChanged affects the UI: the clear icon shows whenever the box holds at
        // least one character.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivEditClear.setVisibility(View.VISIBLE);
                } else {
                    ivEditClear.setVisibility(View.GONE);
                }
            }
        });
        // The width is MATCH_PARENT and the height is 32dp. These two params objects are
        // reused and changed in place by showNormalState and showSearchState, so they must exist
        // before the focus listener below can fire.
        searchLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(32));
        searchLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Params for the clear icon, adjusted together with the search box. In the search state
        // the box ends 35dp from the right and the icon 33dp, so the icon sits 2dp inside the box;
        // in the normal state both use 5dp.
        clearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Gaining focus switches to the search state and refills the box, first with text saved by
        // cancel, otherwise with the last submitted query if there is one. Losing focus restores
        // the normal state and shows the last query as the hint.
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d(">>>>>>>>>>>>>onFocusChange hasFocus:" + hasFocus, "mSearchHint:" + searchHint, "mCancelBeforeText:" + cancelBeforeText);
                // A blank submit stores "" as the hint, and this turns it back into the default
                // prompt.
                if ("".equals(searchHint)) {
                    searchHint = "请输入课程名称";
                }
                if (hasFocus) {
                    loadSearchHistory();
                    showSearchState();
                    //实现取消搜索，返回之前搜索的内容
                    if (!"".equals(cancelBeforeText)) {
                        editSearch.setText(cancelBeforeText);
                        cancelBeforeText = "";
                    } else {
                        //  这里把搜索框上面的字设置上去
                        if (!"请输入课程名称".equals(searchHint)) {
                            editSearch.setText(searchHint);
                        }
                    }
                } else {
                    showNormalState();
                    editSearch.setHint(searchHint);
                }
            }
        });

        editSearch.setOnClickListener(v -> onSearchClick(v));
    }

    /**
     * Opens the keyboard after showSoft's 500 ms delay, and shows the clear icon at once if the
     * box already holds text.
     */
    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        showSoft();
        if (!TextUtils.isEmpty(editSearch.getText().toString())) {
            ivEditClear.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 初始化viewpager 和tab
     */
    private void initPagerAndTabs() {
        if (getIntent() != null) {
            // Falls back to 0 when the extra is absent.
            tabIndex = getIntent().getIntExtra("key_my_space_activity_tab_index", 0);
        }
        interactionFragment = MySpaceInteractionFragment.newInstance("");
        recordFragment = MySpaceRecordFragment.newInstance();
        collectionFragment = MySpaceCollectionFragment.newInstance("");
        fragments.add(interactionFragment);
        fragments.add(recordFragment);
        fragments.add(collectionFragment);
        // Only the visible page is resumed. With an offscreen limit of 2 and three pages, every
        // page stays created while the user swipes.
        cvpContent.setAdapter(new AlbumCourseViewPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        cvpContent.setOffscreenPageLimit(2);
        cvpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                switch (position) {
                    case 0:
                    default:
                        searchPageTag = "note";
                        interactionFragment.setPage(1);
                        break;
                    case 1:
                        searchPageTag = "oral";
                        recordFragment.setPageNum(1);
                        break;
                    case 2:
                        searchPageTag = "collect";
                        collectionFragment.setPageIndex(1);
                        break;
                }
                presenter.search(searchContent, 1, true, searchPageTag);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Titles are matched to fragments by index, so this order must stay in step with the
        // fragments list.
        final ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity("互动", 0, 0));
        tabList.add(new TabEntity("录音", 0, 0));
        tabList.add(new TabEntity("收藏", 0, 0));
        tabLayout.setTabData(tabList);
        tabLayout.setScrollContainer(true);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which performs the search for the chosen
                // tab.
                cvpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(tabIndex);
        // When the index differs from the pager's current page, this move fires onPageSelected and
        // so runs the first search.
        cvpContent.setCurrentItem(tabIndex);
    }

    /**
     * 显示普通态的搜索框
     */

    private void showNormalState() {
        // Mutates the shared params objects and reapplies them. The back arrow returns, the box is
        // placed right of it with 10dp left and 5dp right margins, the history panel hides and the
        // tabs show.
        ivBack.setVisibility(View.VISIBLE);
        searchLayoutParams.leftMargin = DensityUtils.dp2px(10);
        searchLayoutParams.rightMargin = DensityUtils.dp2px(5);
        clearLayoutParams.rightMargin = DensityUtils.dp2px(5);
        ivEditClear.setLayoutParams(clearLayoutParams);
        searchLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_back);
        editSearch.setLayoutParams(searchLayoutParams);
        mTvCancelSearch.setVisibility(View.GONE);
        nestedScrollViewSearch.setVisibility(View.GONE);
        mLlSpaceTabsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索状态的搜索框
     */
    private void showSearchState() {
        // Hides the back arrow and tabs, widens the box's right margin to 35dp while the cancel
        // button is shown, and shows the history panel.
        ivBack.setVisibility(View.GONE);
        searchLayoutParams.leftMargin = DensityUtils.dp2px(12);
        searchLayoutParams.rightMargin = DensityUtils.dp2px(35);
        clearLayoutParams.rightMargin = DensityUtils.dp2px(33);
        ivEditClear.setLayoutParams(clearLayoutParams);
        editSearch.setLayoutParams(searchLayoutParams);
        mTvCancelSearch.setVisibility(View.VISIBLE);
        mLlSpaceTabsLayout.setVisibility(View.GONE);
        nestedScrollViewSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索按钮的回调 触发搜索的接口
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtils.d(">>>>>>>>>>>>>onEditorAction:" + actionId, "EditorInfo.IME_ACTION_SEARCH:" + EditorInfo.IME_ACTION_SEARCH,
                "EditorInfo.IME_ACTION_UNSPECIFIED:" + EditorInfo.IME_ACTION_UNSPECIFIED);

        // An Enter key press can arrive as IME_ACTION_UNSPECIFIED, so both actions submit.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
            // The trimmed text becomes the keyword, the hint and the newest history entry. An
            // empty query is still searched but is not stored in history.
            String hint = editSearch.getText().toString().trim();
            searchContent = hint;
            searchHint = hint;
            addSearchHistory(hint);
            editSearch.setHint(hint);
            LogUtils.d(">>>>>>>>>>>>searchContent:" + searchContent, "mSearchPageTag:" + searchPageTag);
            selectPageByTag(searchPageTag);
            presenter.search(hint, 1, true, searchPageTag);
            hideInputMethod();
            // The box is emptied after submitting; the query remains as the hint, and the next
            // focus gain refills the box from searchHint.
            editSearch.setText("");
            ivEditClear.setVisibility(View.GONE);
            // Returning true consumes the action so the keyboard's default handling does not also
            // run.
            return true;
        }
        return false;
    }

    /**
     * 刷新tag对应的fragment
     *
     * @param tag 页面的tag
     */
    private void selectPageByTag(String tag) {
        // Only resets the matching fragment's page counter to 1 ahead of a new search; it does not
        // change the visible page. Unknown tags fall to the interaction page.
        switch (tag) {
            case "oral":
                recordFragment.setPageNum(1);
                break;
            case "collect":
                collectionFragment.setPageIndex(1);
                break;
            case "note":
            default:
                interactionFragment.setPage(1);
                break;
        }

    }

    private RelativeLayout.LayoutParams searchLayoutParams;
    private RelativeLayout.LayoutParams clearLayoutParams;

    /**
     * 将软键盘隐藏
     */
    public void hideInputMethod() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
        editSearch.setCursorVisible(false);
        // Moving focus to the tab row makes the search box lose focus, and its listener then
        // switches back to the normal layout. The search state hid the row, and a hidden view
        // takes no focus.
        mLlSpaceTabsLayout.setVisibility(View.VISIBLE);
        mLlSpaceTabsLayout.setFocusable(true);
        mLlSpaceTabsLayout.setFocusableInTouchMode(true);
        mLlSpaceTabsLayout.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the keyboard tracking started in initView.
        keyboardHelper.close();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_back, R.id.iv_edit_clear, R.id.tv_cancel_search, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes the activity unless the history panel is INVISIBLE, in which case
                // it empties the box and shows the panel instead.
                if (View.INVISIBLE == nestedScrollViewSearch.getVisibility()) {
                    editSearch.setText("");
                    ivEditClear.setVisibility(View.GONE);
                    nestedScrollViewSearch.setVisibility(View.VISIBLE);
                    return;
                }
                finish();
                break;
            case R.id.iv_edit_clear:
                // Resets keyword and hint to the default, so later page changes search with no
                // keyword, and keeps focus in the box.
                editSearch.setText("");
                searchHint = "请输入课程名称";
                editSearch.setHint("请输入课程名称");
                searchContent = "";
                editSearch.requestFocus();
                beforeText = "";
                ivEditClear.setVisibility(View.GONE);
                nestedScrollViewSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel_search:
                mTvCancelSearch.setVisibility(View.GONE);
                // Saves the typed text for the next focus gain and makes the newest history entry
                // the active keyword. For example, with history [a, b] and "x" typed, the keyword
                // and hint become a and the box later refills with x. Hiding the keyboard then
                // returns the layout to the normal state.
                cancelBeforeText = editSearch.getText().toString().trim();
                if (searchHistory.size() > 0) {
                    searchHint = searchHistory.get(0);
                    searchContent = searchHint;
                }
                editSearch.setText("");
                ivEditClear.setVisibility(View.GONE);
                hideInputMethod();
                break;
            case R.id.clear_history:
                // Clears both the saved history and the in-memory list; historyExpanded is left
                // unchanged.
                CacheStore.putUserValue("save_space_search_history_data", "");
                searchHistory.clear();
                slSearchHistory.removeAllViews();
                llHistoryTitle.setVisibility(View.GONE);
                slSearchHistory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // The cursor shows only while the keyboard has height, so it disappears however the
        // keyboard is dismissed.
        if (height > 0) {
            editSearch.setCursorVisible(true);
        } else {
            editSearch.setCursorVisible(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is attached only while resumed, so keyboard callbacks don't reach a paused
        // activity.
        keyboardHelper.setKeyboardHeightListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        keyboardHelper.setKeyboardHeightListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camp_main_my_space;
    }

    @Override
    protected RequestSender createPresenter() {
        // Kept in a typed field so search calls need no cast.
        presenter = new SpaceApi(this);
        return presenter;
    }

    @Override
    public SpaceApi getPresenter() {
        return presenter;
    }

    @Override
    public void requestAgain() {
        super.requestAgain();
        // After a retry, the search box and clear icon are made visible again.
        editSearch.setVisibility(View.VISIBLE);
        ivEditClear.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Pages and tabs are built here, and a nonzero starting tab triggers the first search.
        initPagerAndTabs();
    }

    public void showSoft() {
        // After 500 ms, makes the box focusable and focuses it, which fires the focus listener and
        // the search state, then asks for the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    editSearch.setFocusable(true);
                    editSearch.setFocusableInTouchMode(true);
                    editSearch.requestFocus();
                    editSearch.setCursorVisible(true);
                    inputManager.showSoftInput(editSearch, 0);
                }
            }
        }, 500);
    }

    public String getSearchContent() {
        // Falls back to the last submitted hint when no keyword is set. For example, keyword ""
        // with hint "abc" gives "abc", while keyword "" with the default hint gives "".
        if ("".equals(searchContent) && !"请输入课程名称".equals(searchHint)) {
            return searchHint;
        }
        return searchContent;
    }


    public static void open(Context context, Bundle bundle) {
        // The bundle travels under the "bundle" extra.
        Intent intent = new Intent(context, MySpaceActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    /**
     * 动态设置推动距离
     *
     * @return 推动距离
     */
    @Override
    protected int getContentTopOffset() {
        return PlayerState.statusBarHeight + DensityUtils.dp2px(89);
    }
}
