package support.utils.commontools.utils

import com.google.gson.Gson

object MyLog {
    private const val MAX_LOG_LENGTH = 1000

    /**
     * Off by default; install(true) is needed before any debug branch runs.
     */
    private var debug = false

    /**
     * Enables or disables debug logging.
     *
     * @param debug
     */
    fun install(debug: Boolean) {
        this.debug = debug
    }

    fun v(tag: String?, msg: String?, tr: Throwable?) {
    }

    fun v(tag: String?, msg: String?) {
        if (debug) {
            // fails fast on a null message while debugging
            msg!!
        }
    }

    fun d(tag: String?, msg: String?, tr: Throwable?) {
    }

    fun d(tag: String?, msg: Any) {
        if (debug) {
            if (msg is String) {
                logLongMessage(tag, msg.toString())
            } else {
                // Non-string objects are serialised to JSON before being split.
                val json = Gson().toJson(msg)
                logLongMessage(tag, json)
            }
        }
    }

    fun i(tag: String?, msg: String?, tr: Throwable?) {
    }

    fun i(tag: String?, msg: String?) {
        if (debug) {
            // fails fast on a null message while debugging
            msg!!
        }
    }

    fun e(tag: String?, msg: String?, tr: Throwable?) {
    }

    fun e(tag: String?, msg: String?) {
        if (debug) {
            // fails fast on a null message while debugging
            msg!!
        }
    }

    fun logLongMessage(tag: String?, message: String) {
        if (message.length > MAX_LOG_LENGTH) {
            // splits the message into chunks of MAX_LOG_LENGTH characters
            for (i in message.indices step MAX_LOG_LENGTH ) {
                val substring = message.substring(i, Math.min(message.length, i + MAX_LOG_LENGTH))
            }
        }
    }
}
