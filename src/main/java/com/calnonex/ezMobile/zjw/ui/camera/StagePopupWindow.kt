/*
 * Shows the stage list in a popup that slides down from above and closes once a stage is picked.
 * The content view is built lazily around a StageAdapt. Its click observer writes the chosen Stage
 * to cameraViewModel.selectedStage and then dismisses the popup, and onDestroy unregisters that
 * observer from the adapter.
 */
package com.calnonex.ezMobile.zjw.ui.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezMobile.android.R
import com.calnonex.ezMobile.zjw.data.entity.Stage
import java.util.Observer
import razerdp.basepopup.BaseLazyPopupWindow

class StagePopupWindow(context: Context, private val stageList: List<Stage>, private val cameraViewModel: CameraViewModel):
    BaseLazyPopupWindow(context) {

    private lateinit var recyclerView: RecyclerView

    init {
        // Uses the system display metrics, so a screen 1080 pixels wide caps the popup at 1080 * 2
        // / 3 = 720 pixels, and integer division drops any remainder.
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        setMaxWidth(widthPixels * 2 / 3) //最大宽度为屏幕宽度的三分之二
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        setMaxHeight(heightPixels * 2 / 3) //最大高度为屏幕高度的三分之二
    }

    private val observer by lazy {
        // The cast holds for notifications from StageAdapt, which always passes the clicked Stage
        // as the argument.
        Observer { _, stage ->
            cameraViewModel.selectedStage.value = stage as Stage
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        val popupMessageView = createPopupById(R.layout.popup_message)
        recyclerView = popupMessageView.findViewById<RecyclerView>(R.id.recycler1)!!
        val stageAdapt = StageAdapt(stageList)
        stageAdapt.addObservtor(observer)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)  //设置线性
        recyclerView.adapter = stageAdapt  //适配器来填充内容
        return popupMessageView
    }

    override fun onCreateShowAnimator(): Animator {
        // Starts three quarters of the popup's height above its resting place and overshoots
        // slightly before it settles, over 500 ms.
        val showAnimator = ObjectAnimator.ofFloat(
            displayAnimateView,
            View.TRANSLATION_Y,
            -height * 0.75f,
            0f
        )
        showAnimator.apply {
            duration = 500
            interpolator = OvershootInterpolator()
        }
        return showAnimator
    }

    override fun onCreateDismissAnimator(): Animator {
        // Moves up by the full height while accelerating, over 350 ms, so the popup leaves faster
        // than it arrived.
        val dismissAnimator = ObjectAnimator.ofFloat(
            displayAnimateView,
            View.TRANSLATION_Y,
            0f,
            -height.toFloat()
        )
        dismissAnimator.apply {
            duration = 350
            interpolator = AccelerateInterpolator()
        }
        return dismissAnimator
    }

    override fun onDestroy() {
        super.onDestroy()

        // The content view is created lazily, so recyclerView may still be uninitialized here, and
        // reading it then would throw.
        if(::recyclerView.isInitialized){
            if(recyclerView.adapter != null){
                (recyclerView.adapter as StageAdapt).clearObservtor()
            }
        }
    }
}
