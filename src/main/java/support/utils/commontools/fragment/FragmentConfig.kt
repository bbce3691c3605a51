package support.utils.commontools.fragment

/**
 * Settings of a fragment: the toolbar title, and whether lazyData runs on the first resume instead of
 * initData running on attach.
 */
class FragmentConfig {
    var title: String? = null

    var lazyLoading: Boolean = false
}
