package ly.img.android.pesdk.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Runs work off the main thread.
 */
object ThreadUtils {

    private val waiting = ConcurrentHashMap<String, ReplaceThreadRunnable>()

    private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    /**
     * Work that runs on a worker thread when invoked. A run still waiting under the same name is
     * replaced, so only the latest one of a burst runs.
     *
     * @param name the name runs replace each other under
     */
    abstract class ReplaceThreadRunnable(val name: String) : Runnable {

        operator fun invoke() {
            if (waiting.put(name, this) == null) {
                executor.execute { waiting.remove(name)?.run() }
            }
        }
    }
}
