/*
 * Full-screen activity that keeps the screen on and hosts one CameraFragment in the container
 * view. On a fresh start it adds the fragment. String messages from fragments are passed on to
 * that fragment's stageUpdate.
 */
package com.calnonex.ezMobile.android

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.calnonex.ezMobile.android.camera.CameraFragment

class CameraxActivity : AppCompatActivity(),
    OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE) //will hide the title
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN) // hide status bar
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //keep screen on

        setContentView(R.layout.activity_camerax)
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first launch.
        if (savedInstanceState == null) {
            val fragment: CameraFragment? = CameraFragment.newInstance()
            if (null != fragment) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit()
            }
        }
    }

    override fun onFragmentInteraction(arg: String?) {
        val fragment: CameraFragment? =
        supportFragmentManager.findFragmentById(R.id.container) as CameraFragment?

        when {
            // A null argument is ignored. The cast assumes the container holds a CameraFragment.
            arg != null -> fragment!!.stageUpdate(arg)
        }
    }


}
