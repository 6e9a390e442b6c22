/*
 * A CameraX capture screen. onViewCreated reads the launching intent's extras and builds a
 * CameraViewModel for the current inspection. It wires the stage label, capture, flash, torch and
 * zoom controls, then binds a LifecycleCameraController to the view's lifecycle. Each capture
 * writes a new file, and savePhoto then prepares it and hands it to the view model off the main
 * thread. startPhotoNum counts captures still in progress, and close will not leave until it is
 * zero. Leaving finishes the host activity with a result chosen from the extras.
 */
package com.calnonex.ezMobile.android.camera

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.TorchState
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calnonex.ezMobile.CommonConstant
import com.calnonex.ezMobile.CommonUtility
import com.calnonex.ezMobile.android.PhotoHelper
import com.calnonex.ezMobile.android.R
import com.calnonex.ezMobile.android.databinding.FragmentCameraxBinding
import com.calnonex.ezMobile.android.utlity.ExifHelper
import com.calnonex.ezMobile.android.utlity.UtilityHelper
import com.calnonex.ezMobile.zjw.data.entity.Stage
import com.calnonex.ezMobile.zjw.ui.EzCareApplication
import com.calnonex.ezMobile.zjw.ui.camera.CameraViewModel
import com.calnonex.ezMobile.zjw.ui.camera.StagePopupWindow
import com.calnonex.ezMobile.zjw.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * CameraxActivity's screen: takes photos for the selected stage into the job's photo folder and
 * saves them through CameraViewModel. It reads the extras CustomCameraActivity2 reads and returns
 * the same result codes. Without a camera the screen still opens and capture does nothing.
 */
class CameraFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Callbacks that can run after the view is
     * gone read it with ?. instead of !!.
     */
    private var _binding: FragmentCameraxBinding? = null
    private lateinit var app: EzCareApplication
    private lateinit var viewModel: CameraViewModel
    /**
     * Null until startCamera succeeds and again after onDestroyView. Every control checks it and
     * does nothing without a camera.
     */
    private var controller: LifecycleCameraController? = null
    /**
     * Read from the "returnJobData" extra. close uses it to pick result 1 or result 2.
     */
    private var returnJobData = false
    // photos taken but not saved yet
    private var startPhotoNum = 0

    companion object {
        @JvmStatic
        fun newInstance(): CameraFragment = CameraFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCameraxBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        app = requireActivity().application as EzCareApplication
        val intent = requireActivity().intent
        returnJobData = intent.getBooleanExtra("returnJobData", false)
        // A custom factory is needed because CameraViewModel takes the application and the
        // inspection id, which must parse as a Long. The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CameraViewModel(app, app.InspectionId.toLong()) as T
        })[CameraViewModel::class.java]
        viewModel.fromReportIssue = intent.getBooleanExtra("fromReportIssue", false)
        // Missing extras fall back to false and an empty bundle, which is what a launch from
        // outside JobDataActivity gives.
        viewModel.attachmentError = intent.getBundleExtra("attachmentError") ?: Bundle()

        // Sets a shared static value: 100 for the two listed product codes and 50 for all others.
        // It stays set after this screen closes.
        CommonConstant.photoQuqailty =
            if (app.productCode == "MHOME-INSP" || app.productCode == "DWELL-INSP") 100 else 50
        binding.cameraRequiredText.text = String.format("Required: %d", intent.getIntExtra("required", 0))
        binding.cameraStageText.text = "Press to Label Photo"
        showTotal()

        // INVISIBLE hides the label but keeps its space when there are no stages.
        viewModel.stages.observe(viewLifecycleOwner) { stages ->
            binding.cameraStageText.visibility = if (stages.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        // The popup and stageUpdate set selectedStage; photos are saved with it.
        viewModel.selectedStage.observe(viewLifecycleOwner) { stage ->
            app.SelectedStage = stage?.stageCode ?: ""
            // A null stage clears the app-wide SelectedStage and SelectedDesc to empty strings and
            // brings back the prompt.
            app.SelectedDesc = stage?.description ?: ""
            binding.cameraStageText.text = stage?.description ?: "Press to Label Photo"
        }
        viewModel.initData()

        binding.cameraStageText.setOnClickListener {
            // The popup gets the current stage list, or an empty one before it has loaded, plus
            // the view model to write its choice into.
            StagePopupWindow(requireContext(), viewModel.stages.value ?: listOf(), viewModel)
                .showPopupWindow(it)
        }
        binding.cameraCaptureButton.setOnClickListener { takePicture() }
        binding.cameraCloseButton.setOnClickListener { close() }
        binding.cameraFlashButton.setOnClickListener { switchFlash() }
        binding.cameraTorchButton.setOnClickListener {
            // Flips the torch from its current state. A null state counts as off, so the first
            // press turns it on.
            controller?.let { it.enableTorch(it.torchState.value != TorchState.ON) }
        }
        binding.cameraZoomBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps the bar onto CameraX's 0 to 1 linear zoom: progress 50 of a max of 100
                // gives 0.5.
                controller?.setLinearZoom(progress.toFloat() / seekBar.max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        startCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are dropped with the view, because the controller is bound to the view's lifecycle.
        controller = null
        _binding = null
    }

    /** arg is "stageCode###description", as StageFragment sends it through the activity. */
    fun stageUpdate(arg: String) {
        // "K1###Kitchen" gives the code K1. A listed stage with that code wins; otherwise a new
        // Stage is built from the parts, with an empty description when "###" is missing.
        val parts = arg.split("###")
        viewModel.selectedStage.value = viewModel.stages.value?.find { it.stageCode == parts[0] }
            ?: Stage(parts[0], parts.getOrElse(1) { "" })
    }

    private fun startCamera() {
        try {
            val c = LifecycleCameraController(requireContext())
            // Only image capture is enabled, so no analysis or video use case is bound.
            c.setEnabledUseCases(CameraController.IMAGE_CAPTURE)
            // Bound to the view's lifecycle, so the camera starts and stops with the view.
            c.bindToLifecycle(viewLifecycleOwner)
            _binding!!.viewFinder.controller = c
            controller = c
        } catch (e: Exception) {
            // CameraX cannot start on this device.
            CommonUtility.WriteLog("CameraFragment startCamera Error: %s", e)
        }
    }

    private fun takePicture() {
        // Does nothing when the camera never started.
        val c = controller ?: return
        val photoFile = try {
            CommonUtil.getOutputMediaFile(app.InspectionId.toLong())
        } catch (e: Exception) {
            CommonUtility.WriteLog("CameraFragment takePicture Error: %s", e)
            return
        }
        val metadata = ImageCapture.Metadata()
        // Adds the newest last-known fix as capture metadata, which may be null.
        metadata.location = lastLocation()
        val options = ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build()
        // Counted before the capture starts, so close sees it as pending. captureFailed or
        // savePhoto later subtracts it once.
        startPhotoNum++
        try {
            // The callbacks run on the main thread, so the counter and the views are only changed
            // there.
            c.takePicture(options, ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        savePhoto(photoFile)
                    }

                    override fun onError(exception: ImageCaptureException) {
                        captureFailed(photoFile, exception)
                    }
                })
        } catch (e: Exception) {
            // The camera is not ready.
            captureFailed(photoFile, e)
        }
    }

    private fun captureFailed(photoFile: File, e: Exception) {
        // Takes back the count and deletes the file the failed capture was meant to fill.
        startPhotoNum--
        photoFile.delete()
        CommonUtility.WriteLog("CameraFragment takePicture Error: %s", e)
    }

    /** The camera has written photoFile: resize it, read its GPS and save it for the stage. */
    private fun savePhoto(photoFile: File) {
        // Runs in the view model's scope, so it can finish after the view is destroyed. showTotal
        // then finds no binding and skips the text.
        viewModel.viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val ezSize = UtilityHelper.GetEZPhotoSize(app)
                    val tempFile = CommonUtil.getOutputMediaFile(app.InspectionId.toLong())
                    // Writes tempFile from the captured photo at the settings' photo size. Its
                    // result goes to viewModel.savePhoto as photoSize, while photoFile's path is
                    // the one saved.
                    val photoSize = CommonUtil.compressAndRotateBitmap(
                        photoFile.path, tempFile.path, ezSize.width, ezSize.height, 0
                    )
                    var lat = ""
                    var lng = ""
                    // If reading GPS fails, the failure is only logged and the photo is saved with
                    // empty lat and lng.
                    try {
                        val exif = ExifHelper(photoFile.path)
                        lat = exif.GetLat()
                        lng = exif.GetLng()
                    } catch (e: Exception) {
                        CommonUtility.WriteLog("CameraFragment GPS Error: %s", e)
                    }
                    viewModel.savePhoto(photoFile.path, lat, lng, photoSize)

                    // Copies the photo to the public DCIM/Camera folder as
                    // "PolyNum_yyyyMMddHHmmssSSS.JPG", then asks the media scanner to index that
                    // file.
                    if (app.Settings.SaveToAlbum == 1) {
                        val name = app.PolyNum + "_" +
                                SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().time) + ".JPG"
                        val path = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"
                        ).path + "/" + name
                        PhotoHelper.copyFile(photoFile.path, path)
                        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
                    }
                }
            } catch (e: Exception) {
                // Failures are logged, and the count is still taken back below, so close is not
                // blocked.
                CommonUtility.WriteLog("CameraFragment savePhoto Error: %s", e)
            }
            // Runs back on the main dispatcher after withContext, so the counter and the text
            // change on the UI thread.
            startPhotoNum--
            showTotal()
        }
    }

    private fun showTotal() {
        // ?. is used because savePhoto can finish after onDestroyView.
        _binding?.cameraTotalText?.text = "Total: " + CommonUtil.getPhotoCount(app.InspectionId)
    }

    private fun lastLocation(): Location? {
        return try {
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Takes the newest fix by time across the enabled providers, and null when there is
            // none. Without location permission a SecurityException is thrown, which also gives
            // null.
            lm.getProviders(true).mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    private fun switchFlash() {
        val c = controller ?: return
        val button = _binding?.cameraFlashButton ?: return
        // off -> auto -> on -> off
        when (c.imageCaptureFlashMode) {
            ImageCapture.FLASH_MODE_OFF -> {
                c.imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
                button.setImageResource(R.drawable.flash_auto)
            }
            ImageCapture.FLASH_MODE_AUTO -> {
                c.imageCaptureFlashMode = ImageCapture.FLASH_MODE_ON
                button.setImageResource(R.drawable.flash_on)
            }
            else -> {
                c.imageCaptureFlashMode = ImageCapture.FLASH_MODE_OFF
                button.setImageResource(R.drawable.flash_off)
            }
        }
    }

    /** Completes the job as CustomCameraActivity2 does and returns to the caller. */
    private fun close() {
        // Refuses to leave while any capture or save is pending. The user has to press close again
        // later.
        if (startPhotoNum > 0) {
            AlertDialog.Builder(requireContext())
                .setTitle("EZmobile Camera")
                .setMessage("Please wait while we process this photo.")
                .setPositiveButton("OK", null)
                .show()
            return
        }
        viewModel.viewModelScope.launch {
            // viewModel.close runs on the IO dispatcher before any result is set.
            withContext(Dispatchers.IO) { viewModel.close() }
            // The fragment may have detached while close ran, and then nothing is returned.
            val activity = activity ?: return@launch
            // From a reported issue the result is 1 with uptList2 as "photoList". Otherwise
            // returnJobData gives 1 and its absence gives 2.
            if (viewModel.fromReportIssue) {
                activity.setResult(1, Intent().putExtra("photoList", viewModel.uptList2))
            } else if (!returnJobData) {
                activity.setResult(2)
            } else {
                activity.setResult(1)
            }
            activity.finish()
        }
    }
}
