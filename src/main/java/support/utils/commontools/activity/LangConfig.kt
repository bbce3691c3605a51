package support.utils.commontools.activity

/**
 * Language settings of an activity. With multilingual on, the stored app language is applied to the
 * activity's base context.
 */
class LangConfig {
    var multilingual: Boolean = true
}
