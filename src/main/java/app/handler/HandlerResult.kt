package app.handler

import android.os.Handler

/**
 * A built handler with its name and whether its looper may quit.
 */
class HandlerResult(@JvmField val handler: Handler, @JvmField val name: String, @JvmField val quitAllowed: Boolean) : HandlerBase()
