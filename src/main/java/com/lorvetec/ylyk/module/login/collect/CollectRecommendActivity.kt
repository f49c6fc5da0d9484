/*
 * Hosts the collection steps in fragment_container and forwards their server requests to
 * CollectPresenter. With no "data" extra it first asks the presenter for the status data, and
 * getCollectStatusPurposeSuccess then shows CollectSourceFragment. Fragments call the activity's
 * public methods, and the success callbacks find the target fragment by its class simple-name tag
 * and pass the result on. A result is dropped when no fragment under that tag exists.
 */
package com.lorvetec.ylyk.module.login.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.ClassifyBean
import com.lorvetec.ylyk.beans.CollectData
import com.lorvetec.ylyk.beans.RecommendListBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import org.json.JSONArray

class CollectRecommendActivity : BaseActivity() {

    companion object {
        /**
         * Passing data skips the status request. Null data behaves like the open without data.
         */
        fun open(context: Context, data: CollectData?, isShowBack: Boolean, from: String) {
            // initView reads the "data" extra, while from and isShowBack read the other extras
            // each time they are used.
            context.startActivity(Intent(context, CollectRecommendActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putSerializable("data", data)
                    putBoolean("isShowBack", isShowBack)
                    putString("from", from)
                })
            })
        }

        fun open(context: Context, isShowBack: Boolean, from: String) {
            context.startActivity(Intent(context, CollectRecommendActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean("isShowBack", isShowBack)
                    putString("from", from)
                })
            })
        }
    }

    private var presenter: CollectPresenter? = null

    /**
     * Read from the launching intent on every access, giving "" when the extra is absent.
     */
    val from get() = intent?.getStringExtra("from") ?: ""

    /**
     * Falls back to false when the extra or the intent is missing; CollectPurposeFragment uses it
     * to choose between the back arrow and the skip link.
     */
    fun isShowBack() = intent?.getBooleanExtra("isShowBack", false) ?: false

    override fun initData() {
    }

    override fun getLayoutId() = R.layout.activity_collect_recommend

    override fun getStatusBarColor() = 0

    override fun initView() {
        // Without data, the first step appears only after the presenter answers. While presenter
        // is null, the safe call does nothing and no step is shown.
        val data = intent?.getSerializableExtra("data")

        if (data == null) {
            presenter?.getCollectStatus()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container,
                    CollectSourceFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("data", data)
                        }
                    },
                    CollectSourceFragment::class.simpleName
                )
                .commit()
        }
    }

    /**
     * The back press is consumed without calling super, so the system back key never leaves this
     * flow.
     */
    override fun onBackPressed() {
    }

    override fun createPresenter(): RequestSender {
        // also keeps the created presenter in the field that every forwarding method uses.
        return CollectPresenter(this).also { presenter = it }
    }

    // 上传英语目的
    fun addUserPurpose(statusId: String?, knownFromId: String?, ageRangeId: String?, purposeId: String?, useInWorkId: String?, enLevelId: String?, interestId: String?) {
        presenter?.addUserPurpose(statusId, knownFromId, ageRangeId, purposeId, useInWorkId, enLevelId, interestId)
    }

    // 上传成功
    fun addUserPurposeSuccess() {
        (supportFragmentManager.findFragmentByTag(CollectInterestFragment::class.simpleName) as? CollectInterestFragment)?.goToRecommendList()
    }

    fun geRecommendList(type: String?, id: String?) {
        presenter?.getRecommendList(type, id)
    }

    // 获取列表
    fun geRecommendListSuccess(list: List<RecommendListBean.RecommendCourseItem>?) {
        (supportFragmentManager.findFragmentByTag(RecommendListFragment::class.simpleName) as? RecommendListFragment)?.setRecommendList(list?.toMutableList())
    }

    /**
     * Same replacement as the data branch of initView; a null data still creates
     * CollectSourceFragment, with a null argument.
     */
    fun getCollectStatusPurposeSuccess(data: CollectData?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,
                CollectSourceFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("data", data)
                    }
                },
                CollectSourceFragment::class.simpleName
            )
            .commit()
    }

    /**
     * Forwards array and position unchanged to the presenter.
     */
    fun addDesk(array: JSONArray?, position: Double) {
        presenter?.addToDesk(array, position)
    }

    fun getDeskClassifyList() {
        presenter?.getDeskClassifyList()
    }

    /**
     * The list reaches RecommendListFragment only if it was added under its simple-name tag.
     */
    fun getDeskClassifyListSuccess(list: ArrayList<ClassifyBean.ClassifyItem>?) {
        (supportFragmentManager.findFragmentByTag(RecommendListFragment::class.simpleName) as? RecommendListFragment)?.showClassifyPop(list)
    }
}
