package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerUtils {
    // Built once when the object is loaded; null if the handler could not be created.
    private val mainHandler: HandlerBase? = kotlin.runCatching {
        HandlerResult(Looper.getMainLooper().createHandler(async = true), "Main", false)
    }.getOrNull()

    @JvmStatic
    fun Looper.createHandler(async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 createAsync is public, but it is still found by reflection and
                // called as a static method, so the receiver is null.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, this) as Handler
            }

            // Older releases only expose the async constructor through reflection.
            return try {
                Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                ).newInstance(this, null, true)
            } catch (e: NoSuchMethodException) {
                // If the hidden constructor is missing, this falls back to a plain handler whose
                // messages are not asynchronous.
                Handler(this)
            }
        }
        return Handler(this)
    }

}
