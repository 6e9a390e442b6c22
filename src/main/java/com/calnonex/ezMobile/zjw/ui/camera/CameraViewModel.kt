/*
 * Drives the camera screen: loads an inspection's header and stages on the IO dispatcher, settles
 * the selected stage on the shared application, and records captured photos as job attachments.
 * initData runs bindStage once a header is found, and bindStage posts the stage list and the
 * selection to LiveData. Selection, job type and field live on EzCareApplication, so they persist
 * across screens. savePhoto reads the posted stage, and close completes the job.
 */
package com.calnonex.ezMobile.zjw.ui.camera

import android.os.Bundle
import android.util.Size

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calnonex.ezMobile.dataEntity.Header
import com.calnonex.ezMobile.dataEntity.JobAttachment
import com.calnonex.ezMobile.zjw.data.entity.Stage
import com.calnonex.ezMobile.zjw.ui.BaseViewModel
import com.calnonex.ezMobile.zjw.ui.EzCareApplication

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraViewModel(val application: EzCareApplication, private val inspectionId: Long) :
    BaseViewModel(application) {
    var header: Header? = null
    var stages: MutableLiveData<List<Stage>> = MutableLiveData()
    var selectedStage: MutableLiveData<Stage> = MutableLiveData()
    /**
     * Maps stage codes to required-photo text; it must be assigned before initData, since
     * bindStage reads it and an unset value throws inside the coroutine.
     */
    lateinit var attachmentError: Bundle
    var fromReportIssue = false
    /**
     * Collects every attachment built by savePhoto, including ones that are not saved to the
     * repository.
     */
    val uptList2 = ArrayList<JobAttachment>()


    fun initData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                header = application.headerRepository.getHeaderInfo(inspectionId.toString())
                // bindStage runs only when a header exists for the inspection id.
                header?.run {
                    bindStage()
                }
            }
        }
    }

    private suspend fun bindStage() {
        val stages =
            application.stageRepository.getAllStages(header!!.FormCoId, header!!.ProductCode)

        if (stages.size == 0) {
            application!!.SelectedStage = ""
        }

        // Each branch below keeps SelectedStage when a stage has that code and otherwise takes the
        // first stage's code; an empty list leaves it blank.
        if (header!!.ProductCode.contains("MCS-")) {
            if (stages.size > 0) {
                val cnt = stages.count { it.stageCode.equals(application!!.SelectedStage) }
                if (cnt <= 0) application!!.SelectedStage = stages[0].stageCode
            } else {
                application!!.SelectedStage = ""
                application!!.SelectedDesc = ""
            }
        } else {
            if (application!!.productInfo.industryType == "IR") {
                if (stages.size > 0) {
                    val cnt = stages.count { it.stageCode.equals(application!!.SelectedStage) }
                    if (cnt <= 0) application!!.SelectedStage = stages[0].stageCode
                } else {
                    application!!.SelectedStage = ""
                }

                if (application!!.SelectedStage == "") {
                    application!!.SelectedStage = ""
                    application!!.SelectedDesc = ""
                }
            } else {
                if (stages.size > 0) {
                    val cnt = stages.count { it.stageCode.equals(application!!.SelectedStage) }
                    if (cnt <= 0) application!!.SelectedStage = stages[0].stageCode
                } else {
                    application!!.SelectedStage = ""
                }

                if (application!!.SelectedStage == "") {
                    application!!.SelectedStage = ""
                    application!!.SelectedDesc = ""
                }
            }
        }


        val mimolist = application!!.optionRepository.getOption(
            application!!.CurrentUser.InspectorId.toString(),
            "MIMOProductCodes"
        )

        // MIMO applies only when exactly one option row exists and its value contains "|" plus the
        // product code, e.g. "|A1|B2" with code B2.
        var bMIMO = false
        if (mimolist.size == 1) {
            val ss = mimolist[0].Value
            bMIMO = ss.contains("|" + header!!.ProductCode)
        }

        // JobType is derived only while it is still blank: a header TYPE of Move-In gives CAMI,
        // Move-Out gives CAMO, and anything else leaves it blank.
        if (bMIMO and (application!!.JobType == "")) {
            val type = application.headerRepository.getFieldValue(
                inspectionId.toString(), "HEADER", "TYPE"
            )
            if (type.equals("Move-In")) application.JobType = "CAMI"
            else if (type.equals("Move-Out")) application.JobType = "CAMO"
        }


        // Checks that the selected stage survives the job-type filter: under CAMI a description
        // containing "- out" is skipped, and under CAMO one containing "- in" is skipped.
        var isExists = false
        for (i in 0..stages.size - 1) {
            val stageCode = stages[i].stageCode
            val stageName = stages[i].description

            if (application.JobType == "CAMI") {
                if (stageName.lowercase().contains("- out")) continue
            } else if (application.JobType == "CAMO") {
                if (stageName.lowercase().contains("- in")) continue
            }


            if (!isExists) {
                isExists = stageCode.equals(application.SelectedStage)
                if (isExists) break
            }
        }

        // Second pass, without the job-type filter: a selection of "O" plus a stage code, e.g.
        // "OK1" against stage K1, is accepted and stripped to K1.
        if (!isExists) {
            for (i in 0..stages.size - 1) {
                val stageCode = stages[i].stageCode
                val stageName = stages[i].description

                isExists = ("O" + stageCode).equals(application.SelectedStage)
                if (isExists) {
                    application.SelectedStage =
                        application.SelectedStage.substring(1)
                    break
                }
            }
        }

        if (!isExists) {
            application.SelectedStage = ""
            application.SelectedDesc = ""
        }

        // Stages with a non-empty required-photo entry are listed first and the full list follows,
        // so those stages appear twice.
        val stages2: MutableList<Stage> = mutableListOf()
        for (item in stages) {
            val requirePhoto = attachmentError.getString(item.stageCode) ?: ""
            item.requirePhoto = requirePhoto
            if (requirePhoto != "") {
                stages2.add(item)
            }
        }
        stages2.addAll(stages)
        // sc is null when the selection was cleared; postValue is used because this runs off the
        // main thread.
        var sc = stages.find { it.stageCode.equals(application.SelectedStage) }
        this.stages.postValue(stages2)
        this.selectedStage.postValue(sc)
    }

    suspend fun savePhoto(path: String, lat: String, lng: String, photoSize: Size) {
        // With nothing selected, an empty Stage supplies the code and the description.
        val stage = selectedStage.value ?: Stage()
        val list = mutableListOf<JobAttachment>()
        var att = JobAttachment()
        att.Stage = stage.stageCode
        att.InspectionId = inspectionId.toString()
        att.Name = File(path).name
        att.Type = "Picture"
        att.Lat = lat
        att.Lng = lng
        att.Desc = stage.description

        att.OrgWidth = photoSize.width
        att.OrgHeight = photoSize.height
        // FieldCode takes the field before it is defaulted, so when SelectedField is blank this
        // photo keeps a blank FieldCode while later photos get the stage code.
        att.FieldCode = application.SelectedField
        if (application.SelectedField == "") {
            application.SelectedField = att.Stage
        }

        list.add(att)
        uptList2.add(att)

        if (!this.fromReportIssue) {
            application.stageRepository.saveInspAtt(list)
        }
    }

    /**
     * Marks the job complete for the current inspection and company, then flags the app to open
     * the photo tab as coming from a taken photo.
     */
    suspend fun close() {
        application.headerRepository.completeJob(
            application.InspectionId,
            "I",
            null,
            application.CurrentUser.CompanyId
        )

        application.isGotoPhotoTab = true
        application.fromTakenPhoto = true

    }
}
