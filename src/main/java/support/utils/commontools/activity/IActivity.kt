package support.utils.commontools.activity

/**
 * The steps IBaseActivity.onCreate runs, in this order, after the content view is set.
 */
interface IActivity {
    fun initView()

    fun initData()

    fun bindClickEvent()

    fun registerEvent()
}
