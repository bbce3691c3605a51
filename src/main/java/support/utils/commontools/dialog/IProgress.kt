package support.utils.commontools.dialog

/**
 * Something that can show and hide a loading indicator.
 */
interface IProgress {
    fun showLoading()

    fun hideLoading()
}
