/*
 * Displays a list of stages as alternately shaded rows and reports which stage the user taps. Each
 * row shows the Stage's description and requirePhoto text. A click on a row passes that Stage to
 * every Observer registered through addObservtor, by way of the nested StageObservable, and
 * clearObservtor removes them all.
 */
package com.calnonex.ezMobile.zjw.ui.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezMobile.android.R
import com.calnonex.ezMobile.android.databinding.ItemCameraStageBinding
import com.calnonex.ezMobile.zjw.data.entity.Stage
import java.util.Observable
import java.util.Observer

class StageAdapt(private val stageList: List<Stage>) :
    RecyclerView.Adapter<StageAdapt.MyHolder>() {

    private val stageObservable: StageObservable by lazy { StageObservable() }

    fun addObservtor(o: Observer) {//点击某一项时通知该观察者
        stageObservable.addObserver(o)
    }

    fun clearObservtor() {
        stageObservable.deleteObservers()
    }

    /**
     * Positions 0, 2, 4 and so on get type 1, and odd positions get type 0. RecyclerView only
     * reuses a holder for a row of the same type, so a grey row is never recycled into a white
     * slot.
     */
    override fun getItemViewType(position: Int): Int {//偶数行返回1，用于交替设置背景颜色
        return if (position % 2 == 0) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyHolder {

        val binding =
            ItemCameraStageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        if (viewType == 1) {//偶数行设为灰色背景
            val colorId = binding.root.resources.getColor(R.color.grey, null)
            binding.constraintLayout.setBackgroundColor(colorId)
        }
        return MyHolder(binding)
    }

    class MyHolder(val binding: ItemCameraStageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val binding = holder.binding
        val stage = stageList[position]
        binding.textViewStage.text = stage.description
        binding.textViewRequired.text = stage.requirePhoto
        binding.constraintLayout.setOnClickListener {
            stageObservable.notifyViewClick(stage)
        }
    }

    override fun getItemCount(): Int {
        return stageList.size
    }

    class StageObservable : Observable() {
        fun notifyViewClick(arg: Stage) {
            // java.util.Observable ignores notifyObservers unless setChanged was called first, so
            // this pair must stay in this order.
            this.setChanged()
            this.notifyObservers(arg)
        }
    }
}
