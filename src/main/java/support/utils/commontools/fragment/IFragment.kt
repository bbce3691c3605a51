package support.utils.commontools.fragment

/**
 * The steps IBaseFragment.init runs, in this order, once the view exists.
 */
interface IFragment {
    fun initView()

    fun initData()

    fun bindClickEvent()

    fun registerEvent()
}
