package support.utils.commontools.bus

/**
 * Posted on the bus when the app comes to the foreground (true) or goes to the background (false).
 */
class AppEvent(private val appVisible: Boolean) {

    fun isAppVisible(): Boolean {
        return appVisible
    }
}
