/*
 * Lets the user pick a problem type from a bottom menu, type feedback text and submit both to the
 * server. The type list is fetched once in initView into problemTypes. The menu shows the type
 * names in the same order, so a picked position indexes straight back into that list and sets
 * selectedType. Submit checks that a type is picked and that the trimmed text is not empty. It
 * then posts the content and the type code, and on success opens FeedbackSuccessActivity and
 * finishes.
 */
package com.valmeren.mine.ui.feedback

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.dialog.BottomMenuDialog
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.R
import com.valmeren.mine.entity.ProblemTypeInfo
import com.valmeren.mine.net.MineApi
import util.ToastUtil

/**
 * 意见反馈：选择问题类型，填写内容后提交
 */
@Route(path = "/mine/feedback")
class FeedbackActivity : BaseActivity() {

    /**
     * Filled by loadProblemTypes; stays empty until the request succeeds, so an early tap shows an
     * empty menu.
     */
    private val problemTypes = ArrayList<ProblemTypeInfo>()
    /**
     * Null until a menu item is chosen; submit refuses to post while it is null.
     */
    private var selectedType: ProblemTypeInfo? = null

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.activity_feedback, title = baseContext.resources.getString(com.valmeren.base.R.string.feedback))

    override fun initView(savedInstanceState: Bundle?) {
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_type)) {
            showTypeDialog()
        }
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.btn_submit)) {
            submit()
        }
        loadProblemTypes()
    }

    private fun loadProblemTypes() {
        RxRequest.request(ApiManager.createService(MineApi::class.java).queryProblemTypes(), this)
            .subscribe(object : HttpObserver<ArrayList<ProblemTypeInfo>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<ProblemTypeInfo>>?) {
                    // Cleared first, so a null resultObj leaves the list empty rather than holding
                    // older entries.
                    problemTypes.clear()
                    response?.resultObj?.let { problemTypes.addAll(it) }
                }
            })
    }

    private fun showTypeDialog() {
        // A null name becomes an empty row, keeping one row per type so menu positions stay
        // aligned with problemTypes.
        val dialog = BottomMenuDialog(ArrayList(problemTypes.map { it.name ?: "" }))
        dialog.setOnItemSelectListener(object : BottomMenuDialog.OnItemSelectListener {
            override fun onItemSelected(position: Int) {
                selectedType = problemTypes[position]
                findViewById<TextView>(R.id.tv_type)?.text = selectedType?.name
            }
        })
        dialog.show(supportFragmentManager, "type")
    }

    private fun submit() {
        // Trimmed, so text made only of spaces counts as empty.
        val content = findViewById<EditText>(R.id.edit_content)?.text?.toString()?.trim() ?: ""
        val type = selectedType
        if (type == null) {
            ToastUtil.show(baseContext.resources.getString(com.valmeren.base.R.string.select_feedback_type))
            return
        }
        if (content.isEmpty()) {
            ToastUtil.show(baseContext.resources.getString(com.valmeren.base.R.string.hint_input_feedback_content_toast))
            return
        }
        val params = HashMap<String, Any>()
        params["content"] = content
        // A type without a code is sent as an empty string.
        params["type"] = type.code ?: ""
        RxRequest.request(ApiManager.createService(MineApi::class.java).addProblem(params), this)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    startActivity(Intent(baseContext, FeedbackSuccessActivity::class.java))
                    finish()
                }
            })
    }
}
