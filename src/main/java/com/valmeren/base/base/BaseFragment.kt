/*
 * Inflates getLayoutId without attaching it to the container. Once the view exists, it calls
 * initView and then requestLocation. Both hooks do nothing unless overridden.
 */
package com.valmeren.base.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        requestLocation()
    }

    open fun initView() {}

    open fun requestLocation() {}

    /**
     * requireActivity throws when the fragment is not attached.
     */
    open fun getHostActivity(): Activity = requireActivity()
}
