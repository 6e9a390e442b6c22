/*
 * Helpers for camera photos on external storage: building an unused photo file name, shrinking a
 * saved photo in place, and counting the photos of one inspection. compressAndRotateBitmap writes
 * the scaled JPEG to tempPath and copies the EXIF data from the original. It then renames the temp
 * file over the original path.
 */
package com.calnonex.ezMobile.zjw.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.util.Log
import android.util.Size
import com.calnonex.ezMobile.CommonConstant
import com.calnonex.ezMobile.android.utlity.ExifHelper
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CommonUtil {
    val formatter_yyyyMMddHHmmssSSS: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")

    /**
     * Recomputed on every read as CommonConstant.PHOTO_PATH2 under the external storage root.
     */
    val photoPath:String get() {
        val extFile = File(Environment.getExternalStorageDirectory(), CommonConstant.PHOTO_PATH2)
        return extFile.absolutePath
    }

    @Throws(IOException::class)
    fun getOutputMediaFile(inspectionId: Long): File {
        // The name is photoPath/<inspectionId>_<yyyyMMddHHmmss>.jpg. While that file exists, the
        // calendar moves one second forward, so a second photo taken in the same second gets the
        // next second's stamp. createNewFile then claims the name and can throw IOException.
        val c = Calendar.getInstance()
        var date: Date = c.time
        var mediaFile: File
        // Create a media file name
        while (File(
                photoPath +
                        "/" +
                        inspectionId.toString() +
                        "_" +
                        SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date)
                        + ".jpg"
            ).let {
                mediaFile = it
                return@let mediaFile.exists()
            }
        ) {
            c.add(Calendar.SECOND, 1)
            date = c.time
        }
        mediaFile.createNewFile()
        return mediaFile
    }

    fun compressAndRotateBitmap(
        path: String,
        tempPath: String,
        standardWidth: Int,
        standardHeght: Int,
        currentDirect: Int
    ): Size {
        // Stays Size(0, 0) when any step throws, since the exception is only logged. A failure
        // before the rename leaves the file at path unchanged.
        var size = Size(0, 0)

        try {

            val options = BitmapFactory.Options()

            val bitmap: Bitmap? = BitmapFactory.decodeFile(path
                , options)

            val scaledHeight = options.outHeight
            var widthScale = standardWidth.toFloat() / options.outWidth
            val heightScale = standardHeght.toFloat() / scaledHeight

            // Keeps the larger of the two ratios so the result covers both standard sizes. For
            // example, a 4000x3000 photo with standards 1600x900 gives 0.4 and 0.3, so 0.4 is used
            // and the output is 1600x1200.
            if (widthScale < heightScale) {
                widthScale = heightScale;
            }

            val matrix = Matrix()
            matrix.setScale(widthScale, widthScale)

            val scaledBitmap = Bitmap.createBitmap(
                bitmap!!, 0, 0, options.outWidth, options.outHeight,
                matrix, false
            )

            FileOutputStream(tempPath).use { fos ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, CommonConstant.photoQuqailty, fos)
            }
            bitmap.recycle()
            scaledBitmap.recycle()
            size = Size(scaledBitmap.width, scaledBitmap.height)
            ExifHelper.CopyExif(path, tempPath)

            // 重命名自定义文件
            val orgFile = File(path);
            var tempFile = File(tempPath);
            tempFile.renameTo(orgFile);

        } catch (e: Exception) {
            Log.d(CommonConstant.TAG, "Error : " + e.stackTrace)
        }
        return size
    }

    fun getPhotoCount(inspectionId: String): Int {
        val files: Array<File>
        var photoCount = 0
        val f = object : FilenameFilter {
            override fun accept(dir: File, name: String): Boolean {
                return name.startsWith(inspectionId + CommonConstant.PHOTO_DELIMITER)
            }
        }

        val filePath = File(CommonConstant.PHOTO_PATH)

        // Looks in CommonConstant.PHOTO_PATH. A missing directory gives 0, and zero-length files
        // are not counted.
        if (filePath.exists() && filePath.isDirectory) {
            files = filePath.listFiles(f)
            files.forEach {
                if (it.length() > 0) {
                    photoCount++
                }
            }
        }

        return if (photoCount >= 0) photoCount else 0
    }

}
