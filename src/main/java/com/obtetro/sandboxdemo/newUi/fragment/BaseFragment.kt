/*
 * Base fragment that keeps and reuses its inflated content view and calls initView once the view
 * exists. It runs initData the first time the fragment resumes and shows pic_loading_pb around
 * that call. Subclasses supply the layout, view setup, data loading and disposeMsg, which handles
 * messages posted to the main-thread handler.
 */
package com.obtetro.sandboxdemo.newUi.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.obtetro.china.starcoloring.R

abstract class BaseFragment : Fragment() {

    private var contentView: View? = null

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            disposeMsg(msg)
        }
    }

    init {
        // Started from the constructor, this body runs once, when the fragment first reaches
        // RESUMED and its view already exists.
        lifecycleScope.launchWhenResumed {
            view!!.run {
                val probar = findViewById<ProgressBar>(R.id.pic_loading_pb)
                probar.visibility = View.VISIBLE
            }
            initData()
            view!!.run {
                val probar = findViewById<ProgressBar>(R.id.pic_loading_pb)
                probar.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A reused view may still sit in its old parent; clearing that parent's children frees it
        // to be attached again.
        contentView?.let {
            val parent = it.parent as? ViewGroup
            parent?.removeAllViews()
        }
        // Inflated only once, so later calls return the same view with its state kept.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutResId(), container, false)
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Passing null drops every pending message and callback, so none reach disposeMsg after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The layout used here must contain pic_loading_pb for the loading steps in init.
     */
    open fun getLayoutResId(): Int = R.layout.fragment_pic

    abstract fun initView()

    abstract fun initData()

    abstract fun disposeMsg(msg: Message)
}
