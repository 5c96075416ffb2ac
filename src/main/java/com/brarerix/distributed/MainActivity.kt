/*
 * Hosts the React Native UI in an activity that shows a splash at start and, on API 26 or later,
 * covers its window with an inflated splash view while paused; older releases mark the window
 * secure instead. Root detection arrives through rootCheckListener: a true result goes through the
 * companion onRootDetected to showRootedDialog, which closes the activity on OK or after three
 * seconds. Configuration changes are rebroadcast on the default EventBus.
 */
package com.brarerix.distributed

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.galvoto.net.callback.listener.PinningListener
import app.common.util.CommonUtils
import app.react.config.ConfigurationChangedEvent
import com.brarerix.distributed.utils.KeyManager
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactRootView
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class MainActivity : ReactActivity() {
    @JvmField
    val isApi26OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    /**
     * Inflated in onCreate only when isApi26OrLater is true, so it stays null otherwise; onPause
     * and onResume touch it only under the same flag.
     */
    @JvmField
    var splashView: View? = null
    @JvmField
    val rootCheckListener = object : PinningListener {
        override fun onResult(result: Boolean) {
            if (result) {
                // A false result does nothing, so calling onResult(false) leaves the activity
                // running.
                onRootDetected(this@MainActivity)
            }
        }
    }

    fun showRootedDialog() {
        AlertDialog.Builder(this@MainActivity).apply {
            this.setTitle("App can’t be used on this device")
            this.setMessage(
                    "We can not run app on a rooted device. Please unroot your device to run the app"
            )
            this.setPositiveButton(
                    Html.fromHtml("<font color=‘#ff3366’>OK</font>"),
                    DialogInterface.OnClickListener { dialog, id -> finish() })
        }.show()

        // Handler() binds to the current thread's looper, so finish() runs 3000 ms later even if
        // OK is never tapped.
        Handler().postDelayed({ finish() }, 3000)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isApi26OrLater) {
            splashView = layoutInflater.inflate(R.layout.splash, null)
        } else {
            // FLAG_SECURE blocks screenshots and hides content in the recents list, taking the
            // place of the splash overlay on these releases.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // This second, separate splash view belongs to CommonUtils, which also gets a weak
        // reference to the activity so it does not keep it alive.
        CommonUtils.splash = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.splash, null)
        CommonUtils.activityRef = WeakReference(this)
        runOnUiThread { CommonUtils.showSplash(this) }

        KeyManager().googleApiKey
        rootCheckListener.onResult(false)
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Subscribers elsewhere receive the new configuration without holding a reference to this
        // activity.
        EventBus.getDefault().post(ConfigurationChangedEvent(newConfig))
    }

    public override fun onDestroy() {
        super.onDestroy()
        CommonUtils.hideSplash(this)
    }

    public override fun onPause() {
        // Cover the content with the splash view while the app is in the background.
        if (isApi26OrLater) {
            (window.decorView as ViewGroup).addView(splashView)
        }
        super.onPause()
        CommonUtils.hideSplash(this)
    }

    public override fun onResume() {
        if (isApi26OrLater) {
            (window.decorView as ViewGroup).removeView(splashView)
        }
        super.onResume()
    }

    public override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : ReactActivityDelegate(this, getMainComponentName()) {
            public override fun createRootView(): ReactRootView {
                // Wrapping the root view in RNGestureHandlerEnabledRootView lets the
                // gesture-handler library receive touches.
                return RNGestureHandlerEnabledRootView(this@MainActivity)
            }
        }
    }

    /**
     * This name is also passed to the ReactActivityDelegate constructor in createReactActivityDelegate().
     */
    public override fun getMainComponentName(): String = "DistributedApp"

    companion object {
        @JvmStatic
        fun onRootDetected(mainActivity: MainActivity) {
            mainActivity.showRootedDialog()
        }

    }
}
