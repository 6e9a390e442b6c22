/*
 * Static helpers used across the app: screen metrics and ratio, choice of a target photo size, a
 * downscale, rotate and recompress pipeline for camera files, duration and appointment text, code
 * checks on disposition and landscape mode, bitmap loading from a URL or a local logo cache, and
 * filtering plus sorting of the job list. Most methods catch exceptions and return an empty
 * string, null, false or a zero size instead of throwing, so callers must read those values as
 * failure. The screen methods share one static DisplayMetrics through metrics();
 * GetScreenPhysicalSize reads fresh metrics from the window manager instead.
 */
package com.calnonex.ezMobile.android.utlity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.RVROInvoiceItemsDetails;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class UtilityHelper {

    /**
     * Filled once by metrics() from the first Activity passed in and never refreshed, so later
     * calls ignore their argument and keep the width and height first read, even after a rotation
     * or on another Activity.
     */
    private static DisplayMetrics metrics;
    public static DisplayMetrics metrics(Activity actility){
        if (metrics == null) {
            metrics = actility.getResources().getDisplayMetrics();
        }
        return  metrics;
    }

    /**
     * Branches are tried in order and the first match wins, so a company match beats any
     * product-code match. For example, company "21864" with product "AUC-TSA" skips the second
     * branch and falls through to the product checks. Only the last branch upper-cases
     * productCode; the others compare it as given. Every branch except the last yields a landscape
     * size (width above height); the last yields 1200x1600.
     */
    public static Size GetEZPhotoSize(AppVariable mCurrApp)
    {
        int PhotoWidth = CommonConstant.PHOTO_WIDTH;
        int PhotoHeight = CommonConstant.PHOTO_HIGHT;
        if(mCurrApp.CurrentUser.CompanyId.equals(CommonConstant.LCGCompanyId) ||

                mCurrApp.CompanyId.equals(CommonConstant.LCGCompanyId))
        {
            PhotoHeight = 1440;
            PhotoWidth = 2560;
        }
        else if ((mCurrApp.CurrentUser.CompanyId.equals("21864") || mCurrApp.CompanyId.equals("21864"))
                && !mCurrApp.productCode.equals("AUC-TSA"))
        {
            PhotoHeight = 1200;
            PhotoWidth = 1800;
        }
        else if(CommonUtility.needLargePhoto(mCurrApp.productCode))
        {
            PhotoHeight = 2100;
            PhotoWidth = 2800;
        }
        else if (CommonUtility.need1024Photo(mCurrApp.productCode) || mCurrApp.CurrentUser.CompanyId.equals(CommonConstant.CompanyId23000))
        {
            PhotoHeight = 768;
            PhotoWidth = 1024;
        }
        else if(mCurrApp.productCode.toUpperCase().equals("FRO-INT")
                || mCurrApp.productCode.toUpperCase().equals("CIS-EXT"))
        {
            PhotoWidth = 1200;
            PhotoHeight = 1600;
        }
        return new Size(PhotoWidth, PhotoHeight);
    }
    public static int GetScreenWidth(Activity actility) {
        return metrics(actility).widthPixels;
    }

    public static int GetScreenHeight(Activity actility) {
       return  metrics(actility).heightPixels;
    }

    /**
     * 获取宽高的比率
     */
    public static float GetScreenRate(Activity actility) {
        // Width over height, for example 1080x1920 gives 0.5625; the ratio is computed in floating
        // point so it is not cut to zero.
        DisplayMetrics dm = metrics(actility);
        float H = dm.heightPixels;
        float W = dm.widthPixels;
        float r = (float) (W * 1.0 / H);
        return r;
    }

    /**
     * Diagonal in pixels divided by 160 times density gives inches. Example: 1080x1920 at density
     * 3.0 gives sqrt(1080² + 1920²) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59.
     */
    public static double GetScreenPhysicalSize(Activity ctx) {
        DisplayMetrics dm = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);

        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        double screenInches = Math.sqrt(x + y) / (160 * dm.density);// 屏幕尺寸
        return screenInches;
    }

    /**
     * Decodes fromPath at a power-of-two sample, scales it so it covers standardWidth x
     * standardHeght, rotates it by currentDirect degrees, writes a JPEG to toPath, copies the EXIF
     * data and resets its orientation. When needSaveFrontHighQty is false, the result then
     * replaces the file at fromPath. Returns the size of the written bitmap, or 0x0 after any
     * exception.
     */
    public static Size CompressAndRotateBitmap(String fromPath, String toPath, int standardWidth, int standardHeght, int currentDirect, boolean needSaveFrontHighQty, String productCode)
    {
        try
        {
            // In this mode the caller's rotation is discarded and the orientation is read from the
            // source file's EXIF data.
            if(needSaveFrontHighQty)
            {
                currentDirect = ExifHelper.GetPictureDegree(fromPath);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels; the flag
            // is cleared again so the second decode loads the image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fromPath, options);
            options.inJustDecodeBounds = false;
            int h = options.outHeight;
            int w = options.outWidth;
            // For a quarter turn, width and height are swapped so they are compared against the
            // target in the orientation the output will have.
            if (currentDirect == 90 || currentDirect == 270)
            {
                w=options.outHeight;
                h=options.outWidth;
            }

            // double the sample size while both sides stay above the target, then step back once
            int beSample = 1;

            // Example: 4000x3000 with a 1024x768 target goes 1 → 2 (2000x1500, both sides still
            // above) → 4 (1000 is not above 1024, stop). Sample 2 is then used, so the decoded
            // image stays larger than the target on both sides.
            while (w * 1.0f / beSample > standardWidth && h * 1.0f / beSample > standardHeght)
            {
                beSample <<= 1;
            }
            options.inSampleSize = (beSample > 1) ? (beSample >> 1) : beSample;
            Bitmap bmpOrg = BitmapFactory.decodeFile(fromPath, options);
            // The out fields now hold the size after subsampling, so they are read again and
            // swapped again for a quarter turn.
            h = options.outHeight;
            w = options.outWidth;
            if (currentDirect == 90 || currentDirect == 270)
            {
                w=options.outHeight;
                h=options.outWidth;
            }
            float sx = standardWidth * 1.0f / w;
            float sy = standardHeght * 1.0f / h;
            // The larger factor is taken, so the output meets the target on one side and reaches
            // or exceeds it on the other. Example: 2000x1200 to 1024x768 gives sx 0.512 and sy
            // 0.64, so rate is 0.64 and the result is 1280x768.
            float rate = (sx < sy) ?sy:sx;
            Bitmap bmpNew = null;

            Matrix m1 = new Matrix();
            m1.postScale(rate, rate); //长和宽放大缩小的比例
            // Scaling is applied before the rotation; createBitmap takes the unswapped out size
            // because the decoded bitmap is still in its stored orientation, and the matrix turns
            // it.
            m1.postRotate(currentDirect);
            bmpNew = Bitmap.createBitmap(bmpOrg, 0, 0, options.outWidth, options.outHeight, m1, false);

            FileOutputStream fos = new FileOutputStream(toPath);
            // The file is truncated before each extra compress call, so the size check reads the
            // last image alone.
            if (productCode.equals("MCS-PHO"))
            {
                // Starts at quality 60; while the file stays under 350 KB it is written again at
                // 90 and then at 100, so the quality stops at the first level that reaches 350 KB
                // or at 100. Every other product gets a single pass at quality 50.
                bmpNew.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                FileChannel channel = fos.getChannel();
                long fileLen = channel.size();
                if (fileLen < 350 * 1024)
                {
                    channel.truncate(0);
                    bmpNew.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fileLen = channel.size();
                    if (fileLen < 350 * 1024)
                    {
                        channel.truncate(0);
                        bmpNew.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                }
            }
            else
            {
                bmpNew.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            }
            fos.flush();
            fos.close();

            // Recycling frees the pixel memory of both bitmaps at once rather than waiting for
            // collection.
            if (bmpOrg != null)
            {
                bmpOrg.recycle();
            }
            if (bmpNew != null)
            {
                bmpNew.recycle();
            }
            Size newSize1 =new Size(bmpNew.getWidth(), bmpNew.getHeight());

            //--processor the exif info
            ExifHelper.CopyExif(fromPath, toPath);
            // The pixels have already been turned by the matrix, so the orientation tag copied
            // from the source is set to zero; otherwise a viewer would turn the image a second
            // time.
            ExifHelper.SetPictureDegreeZero(toPath);

            // The compressed file is renamed onto the source path, so when the rename succeeds
            // fromPath holds the new image and toPath no longer exists.
            if(!needSaveFrontHighQty)
            {
                File srcFile = new File(fromPath);
                File targetFile = new File(toPath);
                targetFile.renameTo(srcFile);
            }

            return newSize1;

        }
        catch (Exception ex)
        {
            // Any failure, such as an unreadable source or an I/O error, ends here with a 0x0
            // size, so callers must treat a zero width as failure.
            Size newSize1 =new Size(0, 0);
            Log.d(CommonConstant.TAG , "Error : " + ex.getStackTrace().toString());
            CommonUtility.WriteLog("CustomCameraActivity Error: %s", ex);
            return newSize1;
        }
    }

    /**
     * The argument is wrapped in pipes before the search, so only whole codes match: "RP" matches,
     * "R" does not, and an empty string becomes "||", which is not found, so it returns false.
     */
    public static boolean IsRenderVacation(String mFilterDisposition)
    {
        if ("|RP|VR|C|".contains(String.format("|%s|", mFilterDisposition)))
        {
            return true;
        }
        return false;
    }

    /**
     * Same test as IsRenderVacation with "OT" added to the accepted codes.
     */
    public static boolean IsRenderVacationOther(String mFilterDisposition)
    {
        if ("|RP|VR|OT|C|".contains(String.format("|%s|", mFilterDisposition)))
        {
            return true;
        }
        return false;
    }

    /**
     * Sums end minus start over all entries, each parsed as MM/dd/yyyy HH:mm:ss. The catch is
     * outside the loop, so a bad or null date stops the summing but keeps the total gathered so
     * far. An empty list gives a total of 0 and so an empty string.
     */
    public static String getDuration(ArrayList<RVROInvoiceItemsDetails>startEndDateList){
        long timeSpan=0;
        try {
            for(RVROInvoiceItemsDetails detail: startEndDateList) {
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date startDate=simpleDateFormat.parse(detail.startDate);
                Date eDate=simpleDateFormat.parse(detail.endDate);
                timeSpan += eDate.getTime() - startDate.getTime();
            }
        }
        catch (Exception ex){

        }
        return getDuration(timeSpan);
    }

    /**
     * Splits milliseconds into days, hours and minutes and leaves out zero parts and seconds.
     * Example: 90,061,000 ms is 1 day (86,400,000) with 4,661,000 left, 1 hr (3,600,000) with
     * 1,061,000 left, and 17 min, giving "1 day 1 hr 17 min". A span under one minute, or a
     * negative one, gives "". When minutes are zero the text keeps a trailing space, as in "2 hr
     * ".
     */
    public static String getDuration(long diffInMs) {

        String dayHourMinute="";
        try {
            long diff = diffInMs;

            // These products fit in int (a day is 86,400,000 ms) before they are widened to long.
            long DAY_IN_MS = 1000 * 60 * 60 * 24;
            long HOUR_IN_MS = 1000 * 60 * 60;
            long MINUTE_IN_MS = 1000 * 60;

            long days = diff / DAY_IN_MS;
            long hours = (diff - (days * DAY_IN_MS)) / HOUR_IN_MS;

            long minutes = (diff - (days * DAY_IN_MS) - (hours * HOUR_IN_MS)) / MINUTE_IN_MS;


            if (days > 0)
                dayHourMinute += days+" day ";
            if (hours > 0)
                dayHourMinute += hours+" hr ";
            if (minutes > 0)
                dayHourMinute += minutes+" min";
        }
        catch (Exception ex)
        {}
        return dayHourMinute;
    }

    /**
     * Parses with the shared SQLite long date format and labels the 12-hour Calendar.HOUR value (0
     * to 11): 8 and 10 get "AM", 0 becomes "12 PM" and every other hour gets "PM". For example,
     * 14:00 gives HOUR 2 and so "2 PM". The date part comes from dateFormatByDash. Any parse
     * failure returns "".
     */
    public static String GetScheduleTime(String appointDate, String langCode)
    {
        String appointTime = "";
        try
        {
            Calendar apptTime = Calendar.getInstance();

            Date apt = CommonConstant.mLongDateFormatSqlite.parse(appointDate);
            apptTime.setTime(apt);
            Integer hour = apptTime.get(Calendar.HOUR);
            if (hour == 8 || hour == 10)
            {
                appointTime = String.valueOf(hour) + " AM";
            }
            else if (hour == 0)
            {
                appointTime = "12 PM";
            }
            else
            {
                appointTime = String.valueOf(hour) + " PM";
            }
            Integer month = apptTime.get(Calendar.MONTH) + 1;
            Integer date = apptTime.get(Calendar.DATE);

            appointTime = CommonUtility.dateFormatByDash(false, langCode, apptTime.getTime()) + " " + appointTime ;
        }
        catch (Exception ex)
        {
        }
        return appointTime;
    }
    /**
     * Same as GetScheduleTime except that the date part is formatted with dateFormatBySlash.
     */
    public static String GetStartScheduleTime(String appointDate, String langCode)
    {
        String appointTime = "";
        try
        {
            Calendar apptTime = Calendar.getInstance();

            Date apt = CommonConstant.mLongDateFormatSqlite.parse(appointDate);
            apptTime.setTime(apt);
            Integer hour = apptTime.get(Calendar.HOUR);
            if (hour == 8 || hour == 10)
            {
                appointTime = String.valueOf(hour) + " AM";
            }
            else if (hour == 0)
            {
                appointTime = "12 PM";
            }
            else
            {
                appointTime = String.valueOf(hour) + " PM";
            }
            Integer month = apptTime.get(Calendar.MONTH) + 1;
            Integer date = apptTime.get(Calendar.DATE);

            appointTime = CommonUtility.dateFormatBySlash(false, langCode, apptTime.getTime()) + " " + appointTime ;
        }
        catch (Exception ex)
        {
        }
        return appointTime;
    }

    /**
     * Describes a two-hour window that starts at the appointment hour: 8 gives " from 8 to 10 AM",
     * 0 gives " from 12 to 2 PM", and 2 gives " from 2 to 4 PM". The leading space of the window
     * is kept, so two spaces follow the date.
     */
    public static String GetStartScheduleTimePeriod(String appointDate, String langCode)
    {
        String appointTime = "";
        try
        {
            Calendar apptTime = Calendar.getInstance();

            Date apt = CommonConstant.mLongDateFormatSqlite.parse(appointDate);
            apptTime.setTime(apt);
            Integer hour = apptTime.get(Calendar.HOUR);
            if (hour == 8 )
            {
                appointTime = " from " +String.valueOf(hour) + " to " +  String.valueOf(hour + 2) + " AM";
            }
            else if (hour == 0)
            {
                appointTime = " from 12 to 2 PM";
            }
            else
            {
                appointTime = " from " +String.valueOf(hour) + " to " +  String.valueOf(hour + 2) + " PM";
            }
            Integer month = apptTime.get(Calendar.MONTH) + 1;
            Integer date = apptTime.get(Calendar.DATE);

            appointTime = CommonUtility.dateFormatBySlash(false, langCode, apptTime.getTime()) + " " + appointTime ;
        }
        catch (Exception ex)
        {
        }
        return appointTime;
    }


    /**
     * True only when the current time is strictly before sDate, parsed as yyyy/MM/dd HH:mm:ss in
     * the default time zone. A null or unparsable date gives false.
     */
    public static boolean compareDate(String sDate) {
        boolean canOpenUrl = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date currentTime;
        Date timeB;

        try {
            currentTime = new Date(System.currentTimeMillis());
            timeB = simpleDateFormat.parse(sDate);
            long aa = currentTime.getTime();
            long bb = timeB.getTime();
            if (aa < bb) {
                canOpenUrl = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return canOpenUrl;
    }

    /**
     * Both lists must contain their argument; a listed product under any other company gives
     * false.
     */
    public static boolean isLandscapeMode(String productCode, String companyId)
    {
        // These are checks on pipe-delimited lists, with delimiters added around the arguments,
        // so only whole codes match.
        return ("|FS-NoCon3|FS-OccVer4|FS-FNMAInt3|XO-OVC1|AS-DIS4|AS-DIS5|XO-OCC1|FS-IntSaleDt|").contains(String.format("|%s|", productCode))
                && "|2922|17420|".contains(String.format("|%s|", companyId));
    }

    /**
     * The tint is read from a color state list resource, so colours that depend on state are
     * applied. Callers must use the returned wrapped drawable, not the original.
     */
    public static Drawable setTintColor(Context context, int imageDrawable, int tintColor) {
        Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, imageDrawable));
        DrawableCompat.setTintList(drawable, AppCompatResources.getColorStateList(context, tintColor));
        return drawable;
    }

    /**
     * Sends a GET with a 5-second connect timeout and decodes the body only on HTTP 200. Any other
     * status or exception gives null, and decodeStream can also return null when the body is not
     * an image.
     */
    public static Bitmap GetBitmapFromUrl(String strUrl)
    {
        try {
            //create a connection
            URL imageUrl = new URL(strUrl);
            HttpURLConnection con = (HttpURLConnection) imageUrl.openConnection();

            //connection timeout
            con.setConnectTimeout(5000);
            con.setRequestMethod("GET");
            int code = con.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                return BitmapFactory.decodeStream(in);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Reads only from the local cache and never the network. The file name is the last path
     * segment of the formatted logo URL, stored under LOGO_PATH/companyId, so a URL ending in
     * "/logo.png" maps to LOGO_PATH/companyId/logo.png. Returns null when that file is missing.
     */
    public static Bitmap GetBitmapFromPath(String domain, String companyId)
    {
        try{
            String strUrl = String.format(CommonConstant.Synergy.logoURLformat, domain, companyId);
            String imageName = strUrl.substring(strUrl.lastIndexOf("/") + 1);
            String strFilePath = CommonConstant.Synergy.LOGO_PATH + "/" + companyId + "/" + imageName;
            if(new File(strFilePath).exists())
                return BitmapFactory.decodeFile(strFilePath);
            else
                return null;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a PNG and replaces any file of the same name; PNG is lossless, so the quality value
     * has no effect. Failures are only printed, so the caller is not told.
     */
    public static void SaveBitmap(String path , String fileName, Bitmap bm)
    {
        File file = new File(path, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Filters mCurrentJobList by status, then by the text criteria held in currApp, sorts by
     * currApp.SortField and returns a new ArrayList, leaving the input list unchanged. An empty
     * filterStatus falls back to currApp.SearchByStatus. A status that matches no branch keeps
     * every job before the text criteria run.
     */
    public static ArrayList<Header> SortFilterSearchJob(
            final String filterStatus, final boolean sortAscending, final Date mToday,
            final Date mLater2day, final AppVariable currApp, ArrayList<Header> mCurrentJobList, final ArrayList<String> mDownloadInspIds,
            final ArrayList<String> mMoreDataPhotoInspIds) {

        final int ascendingValue = sortAscending ? 1 : -1;
        final String finalFilter = filterStatus.equals("") ? currApp.SearchByStatus : filterStatus;
        ImmutableList<Header> mCurrJobList = FluentIterable.from(mCurrentJobList)
                .filter(new Predicate<Header>() {
                    @Override
                    public boolean apply(Header job) {
                        boolean filter = true;
                        int result = 0;
                        if (finalFilter.equals(CommonConstant.JobFilterStatusCode.LateDue)) {

                            // In DOWNLOAD mode the due date comes from DueRealRep, otherwise from
                            // DueDate; the DueDate sort below uses the same switch.
                            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                                result = job.DueRealRep.compareTo(mToday);
                            } else {
                                result = job.DueDate.compareTo(mToday);
                            }
                            // Date.compareTo returns -1, 0 or 1, so this keeps jobs due on or
                            // before mToday. The 3-day branch uses the same test against
                            // mLater2day, so it also keeps overdue jobs.
                            filter = result == 0 || result == -1 ;
                        }
                        else if (finalFilter.equals(CommonConstant.JobFilterStatusCode.DueWithin3Days))
                        {
                            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                                result = job.DueRealRep.compareTo(mLater2day);
                            } else {
                                result = job.DueDate.compareTo(mLater2day);
                            }
                            filter = result == 0 || result == -1 ;
                        }
                        else if (finalFilter.equals(CommonConstant.JobFilterStatusCode.Active))
                        {
                            filter = (job.Status.equals("N") || job.Status.equals("A")|| job.Status.equals("I"))  ;
                        }
                        else if (finalFilter.equals("Y"))
                        {
                            filter = (job.Status.equals("C") || job.Status.equals("I"))  ;
                        }
                        else if (finalFilter.equals(CommonConstant.JobFilterStatusCode.NotStart))
                        {
                            filter = job.Status.equals("N");
                        }
                        else if (finalFilter.equals(CommonConstant.JobFilterStatusCode.ReadyToUpload))
                        {
                            filter = (job.PhotoCompleted.equals("C") || job.PhotoCompleted.equals("Y"));
                        }
                        else if (finalFilter.equals(CommonConstant.JobFilterStatusCode.DownloadedToday))
                        {
                            filter = mDownloadInspIds.contains(job.InspectionId);
                        }
                        else if (finalFilter.equals(CommonConstant.JobFilterStatusCode.NeedMoreDataOrPhotos))
                        {
                            filter = mMoreDataPhotoInspIds.contains(job.InspectionId);
                        }


                        // The text criteria run only when the status test passed and at least one
                        // search field is non-empty. Each non-empty field narrows the result with
                        // a substring match that ignores case, except zip, which is
                        // case-sensitive. For example, a city of "port" matches both "Portland"
                        // and "Newport".
                        if (filter && !(currApp.SearchByAddr.equals("") && currApp.SearchByZip.equals("") && currApp.SearchByJobId.equals("") && currApp.SearchByState.equals("")
                                && currApp.SearchByCounty.equals("") && currApp.SearchByCity.equals("")))
                        {
                            if (!currApp.SearchByAddr.equals(""))
                            {
                                filter &= (job.Addr.toLowerCase().contains(currApp.SearchByAddr.toLowerCase()) );
                            }
                            if (!currApp.SearchByZip.equals(""))
                            {
                                filter &= (job.Zip.contains(currApp.SearchByZip) );
                            }
                            if (!currApp.SearchByJobId.equals(""))
                            {
                                filter &= (job.PlicyNumber.toLowerCase().contains(currApp.SearchByJobId.toLowerCase()) );
                            }
                            if (!currApp.SearchByState.equals(""))
                            {
                                filter &= (job.State.toLowerCase().contains(currApp.SearchByState.toLowerCase()) );
                            }
                            if (!currApp.SearchByCounty.equals(""))
                            {
                                filter &= (job.county.toLowerCase().contains(currApp.SearchByCounty.toLowerCase()) );
                            }
                            if (!currApp.SearchByCity.equals(""))
                            {
                                filter &= (job.City.toLowerCase().contains(currApp.SearchByCity.toLowerCase()) );
                            }
                        }
                        return filter;
                    }
                }).toSortedList(new Comparator<Header>() {
                    // ascendingValue is 1 or -1 and flips the sign of each field comparison to
                    // give descending order.
                    @Override
                    public int compare(Header a, Header b) {
                        int result = 0;
                        if (currApp.SortField.equals("ADDR"))
                        {
                            result = ascendingValue * a.Addr.compareTo(b.Addr);
                        }
                        else if (currApp.SortField.equals("CITY"))
                        {
                            result = ascendingValue * a.City.compareTo(b.City);
                        }
                        else if (currApp.SortField.equals("ZIP"))
                        {
                            result = ascendingValue * a.Zip.compareTo(b.Zip);
                        }
                        else if (currApp.SortField.equals("POLNUM"))
                        {
                            result = ascendingValue * a.PlicyNumber.compareTo(b.PlicyNumber);
                        }
                        else if (currApp.SortField.equals("DueDate"))
                        {
                            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                                result = ascendingValue * a.DueRealRep.compareTo(b.DueRealRep);
                            } else {
                                result = ascendingValue * a.DueDate.compareTo(b.DueDate);
                            }
                        }
                        else if (currApp.SortField.equals("WindowStartDate"))
                        {
                            result = ascendingValue * a.WindowStartDate.compareTo(b.WindowStartDate);
                        }
                        else if (currApp.SortField.equals("Status"))
                        {
                            result = ascendingValue * a.Status.compareTo(b.Status);
                        }
                        else if (currApp.SortField.equals("DispatchDate"))
                        {
                            result = ascendingValue * a.DispatchDate.compareTo(b.DispatchDate);
                        }
                        else if (currApp.SortField.equals("PropertyName"))
                        {
                            result = ascendingValue * a.PropertyName.compareTo(b.PropertyName);
                        }
                        else
                        {
                            // Any unrecognised SortField orders by getSortNumFake. Example:
                            // descending (ascendingValue -1) with values 5 and 3 returns -1 for
                            // (5, 3), so 5 comes first.
                            if (a.getSortNumFake() == b.getSortNumFake())
                                return 0;
                            result = (a.getSortNumFake() > b.getSortNumFake()) ? ascendingValue * 1 : ascendingValue * -1;
                            return result;
                        }
                        return result;
                    }
                });
        // The result is copied into a new ArrayList because the ImmutableList cannot be changed
        // and callers expect an ArrayList.
        ArrayList<Header> newList = new ArrayList<Header>(Arrays.asList(mCurrJobList.toArray(new Header[0])));
        return newList;

    }


    /**
     * Maps a fixed set of English labels to Spanish, French or German; matching is exact and
     * case-sensitive. An unknown language or label returns colName unchanged. The "de" check is a
     * separate if, but languageCode holds a single value, so at most one block changes the result.
     */
    public static String TranslationField(String colName, String languageCode)
    {
        String result = colName;
        if (languageCode.equals("es"))
        {
           if (colName.equals("Start Job") || colName.equals("Start"))
           {
               result = "Comienzo";
           }
           else if (colName.equals("Urgent Issue"))
           {
               result = "Urgente";
           }
           else if (colName.equals("Complete"))
           {
               result = "Completo";
           }
           else if (colName.equals("Pause"))
           {
               result = "Pausa";
           }
           else if (colName.equals("Resume"))
           {
               result = "Reanudar";
           }
           else if (colName.equals("Stop"))
           {
               result = "Detener";
           }
           else if (colName.equals("Done"))
           {
               result = "Hecho";
           }
           else if (colName.equals("Header"))
           {
               result = "Info";
           }
           else if (colName.equals("Data"))
           {
               result = "Datos";
           }
           else if (colName.equals("Photo"))
           {
               result = "Foto";
           }

        }
        else  if (languageCode.equals("fr"))
        {
            if (colName.equals("Start Job") || colName.equals("Start"))
            {
                result = "Démarrer";
            }
            else if (colName.equals("Urgent Issue"))
            {
                result = "Urgent";
            }

            else if (colName.equals("Complete"))
            {
                result = "Compléter";
            }
            else if (colName.equals("Pause"))
            {
                result = "Pause";
            }
            else if (colName.equals("Resume"))
            {
                result = "Reprendre";
            }
            else if (colName.equals("Stop"))
            {
                result = "Arrêter";
            }
            else if (colName.equals("Done"))
            {
                result = "Fait";
            }
            else if (colName.equals("Header"))
            {
                result = "Entête";
            }
            else if (colName.equals("Data"))
            {
                result = "Données";
            }
            else if (colName.equals("Photo"))
            {
                result = "Photo";
            }
        }

        if (languageCode.equals("de"))
        {
            if (colName.equals("Start Job") || colName.equals("Start"))
            {
                result = "Start";
            }
            else if (colName.equals("Urgent Issue"))
            {
                result = "Dringend";
            }
            else if (colName.equals("Complete"))
            {
                result = "Komplett";
            }
            else if (colName.equals("Pause"))
            {
                result = "Pause";
            }
            else if (colName.equals("Resume"))
            {
                result = "Fortsetzen";
            }
            else if (colName.equals("Stop"))
            {
                result = "Halt";
            }
            else if (colName.equals("Done"))
            {
                result = "Getan";
            }
            else if (colName.equals("Header"))
            {
                result = "Header";
            }
            else if (colName.equals("Data"))
            {
                result = "Daten";
            }
            else if (colName.equals("Photo"))
            {
                result = "Foto";
            }
        }
        return result;
    }
}
