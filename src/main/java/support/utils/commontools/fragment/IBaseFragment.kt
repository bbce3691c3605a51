/*
 * Abstract base fragment whose view is inflated through a binding delegate in onCreateView;
 * onViewCreated then runs init, which sets the toolbar title from the config and calls initView,
 * initData, bindClickEvent and registerEvent in that order. A lifecycle observer, added in
 * onAttach and removed in onDetach, calls lazyData once at the first resume when the config
 * enables lazy loading. Loading indicators go through a ProgressManager built from the host
 * activity at attach time. Subclasses override getFragmentConfig to set the title and lazy
 * loading.
 */
package support.utils.commontools.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import support.utils.commontools.R
import support.utils.commontools.dialog.IProgress
import support.utils.commontools.extensions.FragmentBinding
import support.utils.commontools.extensions.FragmentBindingDelegate
import support.utils.commontools.extensions.LOG_TAG
import support.utils.commontools.manager.ProgressManager
import support.utils.commontools.utils.MyLog

abstract class IBaseFragment<VB : ViewBinding> : Fragment(),
    FragmentBinding<VB>, IFragment, IProgress {

    /**
     * The delegate owns the binding; binding reads from it, so it is only usable once
     * createViewWithBinding has run.
     */
    private val delegate = FragmentBindingDelegate<VB>()
    override val binding: VB
        get() = this.delegate.binding
    /**
     * Resolved on first access, in init after the view is created or at the first resume.
     */
    private val config: FragmentConfig by lazy {
        // Called once and cached for the instance's lifetime, so an override's result must not
        // depend on state that changes later.
        getFragmentConfig()
    }
    open fun getFragmentConfig(): FragmentConfig { return FragmentConfig() }
    override fun Fragment.createViewWithBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The receiver fragment is passed to the delegate, while the qualified this reaches this
        // class's own delegate.
        return this@IBaseFragment.delegate.createViewWithBinding(this, inflater, container)
    }
    /**
     * Set only after lazyData runs, so lazyData fires once per instance; since the instance is
     * retained, it stays true across view recreation.
     */
    var isInitLazy = false
    private val lifecycleEventObserver = LifecycleEventObserver { _, event: Lifecycle.Event ->
        if (event.targetState === Lifecycle.State.RESUMED && !this.isInitLazy) {
            if (config.lazyLoading) {
                lazyData()
                isInitLazy = true
            }
        }
    }

    /**
     * Null until onAttach finds an activity; showLoading and hideLoading do nothing while it is
     * null.
     */
    private var progressManager: ProgressManager? = null
    override fun showLoading() {
        progressManager?.showLoading()
    }

    override fun hideLoading() {
        progressManager?.hideLoading()
    }

    private fun initConfig() {
        if (config.title != null) {
            binding.root.findViewById<TextView>(R.id.tv_toolbar_title).apply {
                // The safe call covers layouts without a tv_toolbar_title view.
                this?.text = config.title
            }
        }
    }

    fun init() {
        // Without a context the fragment is not attached, so the whole setup sequence is skipped.
        if (this.context != null) {
            initConfig()
            initView()
            initData()
            bindClickEvent()
            registerEvent()
        }
    }

    open fun lazyData() {
        MyLog.d(this@IBaseFragment.LOG_TAG, "${this@IBaseFragment.LOG_TAG} lazyData")
    }

    override fun initData() {

    }

    override fun bindClickEvent() {

    }

    override fun registerEvent() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(lifecycleEventObserver)
        activity?.let {
            // The cast throws if the host activity is not an AppCompatActivity.
            progressManager = ProgressManager(it as AppCompatActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its cached config and lazy flag, across host activity
        // recreation.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createViewWithBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the addObserver call in onAttach so a detached fragment no longer receives
        // lifecycle events.
        lifecycle.removeObserver(lifecycleEventObserver)
    }
}
