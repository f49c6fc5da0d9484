/*
 * Shows a debug popup that lets the user pick or type the API server base URL and an H5 base URL,
 * saves them to CacheStore, and reports the choice to a confirm listener. The init block sets the
 * content view, and onViewCreated then binds the views, loads cached values into them and only
 * afterwards attaches listeners. Picking a row in SimulateLoginListAdapter updates
 * currentServerUrl and the saved index. refreshServerViews then copies that URL into the text
 * field, the scheme radio buttons and the environment label. On confirm, full URLs are rebuilt
 * from the typed host plus the checked scheme before saving.
 */
package com.lorvetec.ylyk.module.mainMine

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.utils.CacheStore
import com.lorvetec.ylyk.utils.SystemUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import razerdp.basepopup.BasePopupWindow

class PopSimulateLogin(private val ctx: Context) : BasePopupWindow(ctx) {
    private var envLabel: AppCompatTextView? = null
    private var registerIdText: AppCompatTextView? = null
    private var httpRadio: AppCompatRadioButton? = null
    private var httpsRadio: AppCompatRadioButton? = null
    private var h5UrlInput: AppCompatEditText? = null
    private var serverUrlInput: AppCompatEditText? = null
    private var envNameInput: AppCompatEditText? = null
    private var cancelButton: AppCompatTextView? = null
    private var confirmButton: AppCompatTextView? = null

    /**
     * Saved list index of the chosen server. A value of -1 means a custom URL was saved, and
     * initData then finds the row by matching the cached URL.
     */
    private var selectedIndex = 0
    private var registerId: String? = null
    private var serverUrls: List<String>? = null
    private var serverListAdapter: SimulateLoginListAdapter? = null
    /**
     * Full URL with scheme, as stored under testURL. It is shared by the row click handler,
     * refreshServerViews and the confirm handler.
     */
    private var currentServerUrl: String? = null
    private var currentEnv: String? = null
    private var h5ServerUrl: String? = null

    /**
     * Shows a success or failure toast depending on the result of SystemUtils.copyToClipboard.
     */
    private fun copyRegisterId(id: String?) {
        val success = SystemUtils.copyToClipboard(ctx, id)
        if (success) {
            ToastUtils2.showFormattedToast(ctx, "ID复制成功")
        } else {
            ToastUtils2.showFormattedToast(ctx, "ID复制失败")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        selectedIndex = CacheStore.getInt("key_debug_server_url_index")
        registerId = CacheStore.getValue("key_jpush_device_register_id", "") as String

        serverUrls = listOf(
            "https://api-test.example/",
            "https://api.example/",
            "http://172.18.14.156:8082/",
            "http://192.168.2.144:8082/",
            "http://172.18.6.39:8082/",
        )
        registerIdText?.text = "极光注册ID: $registerId"
        h5ServerUrl = CacheStore.getString("key_debug_h5_server_url")
        if (h5ServerUrl != null && h5ServerUrl!!.isNotEmpty()) {
            h5UrlInput?.hint = h5ServerUrl?.replace("(http[s]?)://".toRegex(), "")
        }
        currentServerUrl = CacheStore.getString("testURL")
        // For index -1, the row is found by matching the cached URL. A URL that is not in the list
        // gives -1 again, so no row is marked.
        if (selectedIndex == -1) {
            selectedIndex = serverUrls?.indexOf(currentServerUrl) ?: -1
        }
        // The adapter data is set only after selectedIndex is settled, so the check mark lands on
        // the matching row.
        serverListAdapter?.setData(serverUrls, selectedIndex)
        refreshServerViews(selectedIndex)
    }

    private fun bindListeners() {
        registerIdText?.setOnClickListener { copyRegisterId(registerId) }

        // A row click saves its position as the new index and reloads the edit field and radios
        // from that row's URL.
        serverListAdapter?.setOnItemClickListener { position ->
            currentServerUrl = serverUrls?.get(position)
            CacheStore.put("key_debug_server_url_index", position)
            refreshServerViews(position)
        }

        cancelButton?.setOnClickListener { dismiss() }

        confirmButton?.setOnClickListener {
            val h5Url = h5UrlInput?.text?.trim()?.toString()
            var serverUrl = serverUrlInput?.text?.trim()?.toString()
            if ((!h5Url.isNullOrEmpty() && h5Url.contains("(http[s]?)://".toRegex())) || (!serverUrl.isNullOrEmpty() && serverUrl.contains("(http[s]?)://".toRegex()))) {
              ToastUtils.showShort("服务器地址无需输入https:// or http://")
              return@setOnClickListener
            }
            if (serverUrl != "") {
                if (serverUrl != null) {
                    if (!serverUrl.endsWith("/")) {
                        serverUrl += "/"
                    }
                }
                if (httpsRadio?.isChecked == true) {
                    currentEnv = "https://$serverUrl"
                    currentServerUrl = "https://$serverUrl"
                } else {
                    currentEnv = "http://$serverUrl"
                    currentServerUrl = "http://$serverUrl"
                }
                CacheStore.put("key_debug_server_url_index", -1)
            }
            // Only a non-empty URL overwrites testURL, so confirming with nothing selected or
            // typed keeps the old value.
            if (currentServerUrl != null && currentServerUrl!!.isNotEmpty()) {
                CacheStore.put("testURL", currentServerUrl)
            }

            // The H5 URL uses the same scheme radio as the server URL. An empty field leaves the
            // cached H5 URL unchanged.
            if (h5Url != "") {
                if (httpsRadio?.isChecked == true) {
                    CacheStore.put("key_debug_h5_server_url", "https://$h5Url")
                } else {
                    CacheStore.put("key_debug_h5_server_url", "http://$h5Url")
                }
            }
            // Passes the label text, the trimmed environment name and the full server URL, then
            // closes the popup.
            onConfirmListener?.invoke(envLabel?.text?.toString(), envNameInput?.text?.trim()?.toString(), currentServerUrl)
            dismiss()
        }
    }

    /**
     * Finds every child view and attaches the adapter. This must run before initData, which writes
     * into these views and the adapter.
     */
    private fun bindViews(root: View) {
        envLabel = root.findViewById(R.id.env_label_text)
        val serverRecyclerView: RecyclerView = root.findViewById(R.id.rv_server_list)!!
        serverRecyclerView.layoutManager = LinearLayoutManager(serverRecyclerView.context, RecyclerView.VERTICAL, false)
        serverRecyclerView.setHasFixedSize(true)
        serverListAdapter = SimulateLoginListAdapter()
        serverRecyclerView.adapter = serverListAdapter
        registerIdText = root.findViewById(R.id.register_id_text)
        httpRadio = root.findViewById(R.id.http_radio)
        httpsRadio = root.findViewById(R.id.https_radio)
        h5UrlInput = root.findViewById(R.id.h5_url_input)
        serverUrlInput = root.findViewById(R.id.server_url_input)
        envNameInput = root.findViewById(R.id.evn_name_input)
        cancelButton = root.findViewById(R.id.cancel_btn)
        confirmButton = root.findViewById(R.id.confirm_btn)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshServerViews(position: Int) {
        serverUrlInput?.setText(currentServerUrl?.replace("(http[s]?)://".toRegex(), ""))
        // The radios follow the URL's scheme. If currentServerUrl is null, both end up unchecked.
        httpRadio?.isChecked = currentServerUrl?.startsWith("http://") == true
        httpsRadio?.isChecked = currentServerUrl?.startsWith("https://") == true
        envLabel?.apply {
            // Positions 0 to 4 map to fixed names for the built-in list entries. Any other
            // position, such as -1, uses the scheme-less URL now in the edit field as the label.
            currentEnv = when (position) {
                0 -> "测试环境"
                1 -> "正式环境"
                2, 3 -> "占全本地服务器环境"
                4 -> "大龙本地服务器环境"
                else -> serverUrlInput?.text?.toString()
            }
            text = currentEnv.toString()
        }
    }

    fun onCreateContentView(): View = createPopupById(R.layout.pop_simulate_login)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        bindViews(contentView)
        initData()
        bindListeners()
    }

    /**
     * Receives the label text, environment name and server URL. It stays null until
     * setOnConfirmListener is called, and until then confirm only saves and dismisses.
     */
    private var onConfirmListener: ((String?, String?, String?) -> Unit)? = null

    fun setOnConfirmListener(listener: (String?, String?, String?) -> Unit) {
        onConfirmListener = listener
    }

    /**
     * Setting the content view here makes the base popup call onViewCreated, which does all the
     * view setup.
     */
    init {
        setContentView(onCreateContentView())
    }
}
