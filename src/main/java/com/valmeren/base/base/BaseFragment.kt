package com.valmeren.base.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base fragment: inflates [getLayoutId], then once its view exists calls [initView] and
 * [requestLocation].
 */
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

    /**
     * Loads what the page shows for the current location.
     */
    open fun requestLocation() {}

    open fun getHostActivity(): Activity = requireActivity()
}
