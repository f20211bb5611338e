/*
 * Builds the screen from getLayoutConfig. With a title, the layout is inflated into the shared
 * activity_base frame and a TitleBinding sets back to finish. Without a title, the layout is set
 * directly. The activity registers with EventUtil for its lifetime, and initView runs last, so
 * subclasses find their views ready.
 */
package com.valmeren.base.base

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.LayoutConfig
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valmeren.base.R
import com.valmeren.base.util.EventUtil

abstract class BaseActivity : RxAppCompatActivity(), EventUtil.OnEventListener {

    private var titleBinding: TitleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before initView, so it must not depend on anything that initView sets up.
        val config = getLayoutConfig()
        if (config.showTitle) {
            setContentView(R.layout.activity_base)
            val content = findViewById<ViewGroup>(R.id.fl_content)
            LayoutInflater.from(this).inflate(config.layoutId, content, true)
            titleBinding = TitleBinding(findViewById(R.id.layoutTitle)).apply {
                tvTitle.text = config.title
                ivBack.setOnClickListener { finish() }
            }
        } else {
            setContentView(config.layoutId)
        }
        // Applies to the first child of android.R.id.content, which is either the base frame or
        // the subclass layout.
        findViewById<ViewGroup>(android.R.id.content).getChildAt(0)?.fitsSystemWindows = config.fitsSystemWindows
        EventUtil.instance.register(this)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        EventUtil.instance.unregister(this)
        super.onDestroy()
    }

    abstract fun getLayoutConfig(): LayoutConfig

    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * Null when showTitle is false.
     */
    fun getTitleBinding(): TitleBinding? = titleBinding

    override fun onEventRefresh(message: Message) {}
}
