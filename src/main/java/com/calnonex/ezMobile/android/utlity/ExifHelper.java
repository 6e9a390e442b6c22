/*
 * Reads and writes image EXIF metadata through Android's ExifInterface. Copying works by
 * reflecting over the public ExifInterface fields whose names start with "TAG" and treating each
 * one's value as a tag name. The tags can be copied straight from one file to another, or cached
 * in a table by getExif and later written out by SetExif, so getExif must run first. Static
 * helpers set and read the orientation tag. The instance reader opened at construction supplies
 * GPS latitude and longitude as signed decimal degrees and the original capture time.
 */
package com.calnonex.ezMobile.android.utlity;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class ExifHelper {
/**
 * Reader opened on the constructor path; GetLat, GetLng and GetOriginalTime use it, but getExif
 * and SetExif open their own readers.
 */
ExifInterface exifInterface;

    private Hashtable<String, String> hashTable = new Hashtable<String, String>(); //存储值，键值对
    private String path = "";

    public ExifHelper(String pathLocal) throws Exception
    {
        exifInterface = new ExifInterface(pathLocal);
        path = pathLocal;
    }

    /**
     * Opens its own reader on pathLocal rather than using the instance one, and stores every
     * reflected tag that has a value. A repeat call overwrites keys it shares with earlier calls
     * and keeps the rest.
     */
    public void getExif(String pathLocal) throws Exception //读取文件，并将原始信息存入Hashtable
    {
        ExifInterface exifInterface = new ExifInterface(pathLocal);
        Field[] fields = ExifInterface.class.getFields();

        for (int k = 0; k < fields.length; k++) {
            String name = fields[k].getName();

            if (!TextUtils.isEmpty(name) && name.startsWith("TAG")) {
                // Passing a Class object as the receiver works because Field.get ignores the
                // object argument for static fields.
                String fieldValue = fields[k].get(ExifInterface.class).toString();
                String tagValue = exifInterface.getAttribute(fieldValue);

                if (tagValue != null) {
                    hashTable.put(fieldValue, tagValue);
                }
            }
        }
    }

    /**
     * Writes every cached pair onto the target and saves it; with an empty cache only the save
     * happens and the attributes stay as they were.
     */
    public void SetExif(String filePath) throws Exception {
        ExifInterface oNewExif = new ExifInterface(filePath);

        Enumeration<String> keys = hashTable.keys();

        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            String value = hashTable.get(key);
            oNewExif.setAttribute(key, value);
        }

        oNewExif.saveAttributes();
    }

    public static void CopyExif(String oldImagePath, String newImagePath) throws Exception {
        CopyExifData(new ExifInterface(oldImagePath), new ExifInterface(newImagePath));
    }

    /**
     * Same reflection walk as getExif, but each value goes straight onto newExif. Tags missing in
     * oldExif keep their current value in newExif instead of being cleared.
     */
    public static void CopyExifData(ExifInterface oldExif, ExifInterface newExif)
            throws Exception {
        Field[] fields = ExifInterface.class.getFields();

        for (int k = 0; k < fields.length; k++) {
            String name = fields[k].getName();

            if (!TextUtils.isEmpty(name) && name.startsWith("TAG")) {
                String fieldValue = fields[k].get(ExifInterface.class).toString();
                String tagValue = oldExif.getAttribute(fieldValue);

                if (tagValue != null) {
                    newExif.setAttribute(fieldValue, tagValue);
                }
            }
        }
        newExif.saveAttributes();
    }

    /**
     * Any failure is caught and dropped, so this never throws despite its throws clause. It writes
     * 0, which GetPictureDegree reads back as 0 degrees.
     */
    public static void SetPictureDegreeZero(String path) throws Exception {
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(0));

            exifInterface.saveAttributes();
        } catch (Exception e) {

        }
    }

    /**
     * Stores degree exactly as given in the orientation tag, with no conversion to an
     * ExifInterface orientation code.
     */
    public static void SetPictureDegree(String path, int degree) throws Exception {
        ExifInterface exifInterface = new ExifInterface(path);

        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(degree));

        exifInterface.saveAttributes();
    }

    /**
     * Maps the orientation code to a clockwise rotation. The flip-plus-rotate codes take their
     * rotation part: transpose gives 90 and transverse gives 270. A missing tag makes parseInt
     * throw, and that returns 0, as does an unreadable file.
     */
    public static int GetPictureDegree(String path) {
        int degree = 0;

        try {
            degree = Integer.parseInt(new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION));
        } catch (Exception e) {
            return 0;
        }

        switch (degree) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                degree = 270;
                break;
            default:
                degree = 0;
                break;
        }

        return degree;
    }

    /**
     * Missing GPS tags make the converter catch its own exception, so this returns "0.0" rather
     * than throwing.
     */
    public String GetLat() throws Exception {
        float latitude = convertRationalLatLonToFloat(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE), exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));

        return String.valueOf(latitude);
    }

    public String GetLng() throws Exception {
        float longitude = convertRationalLatLonToFloat(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE), exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));

        return String.valueOf(longitude);
    }

    /**
     * A missing tag yields the current time, not null. A value that doesn't match
     * mGpsDateFormatSqlite throws a ParseException to the caller.
     */
    public Date GetOriginalTime() throws Exception {
        String originalTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);

        CommonUtility.WriteLog(String.format("GetOriginalTime - FileName,  OriginalTime: %s, %s ", path, originalTime));

        if (originalTime == null) {
            return Calendar.getInstance().getTime();
        }

        return CommonConstant.mGpsDateFormatSqlite.parse(originalTime);
    }

    /**
     * Parses "d/1,m/1,s/100" rationals into decimal degrees; for example "40/1,26/1,4600/100" with
     * ref "N" gives 40 + 26/60 + 46/3600, about 40.4461. Degrees are truncated to
     * whole numbers. A null string, too few parts, or a zero denominator in integer form yields 0.
     */
    private static float convertRationalLatLonToFloat(
            String rationalString, String ref) {

        try {
            String[] parts = rationalString.split(",");

            String[] pair;
            pair = parts[0].split("/");
            int degrees = (int) (Float.parseFloat(pair[0].trim()) / Float.parseFloat(pair[1].trim()));

            pair = parts[1].split("/");
            float minutes = Float.parseFloat(pair[0].trim()) / Float.parseFloat(pair[1].trim());

            pair = parts[2].split("/");
            float seconds = Float.parseFloat(pair[0].trim()) / Float.parseFloat(pair[1].trim());

            float result = degrees + (minutes / 60.0F) + (seconds / 3600);
            // A null ref throws here and is caught, so a valid coordinate with no reference
            // becomes 0 rather than an unsigned value.
            if ((ref.equals("S") || ref.equals("W"))) {
                return -result;
            }

            return result;
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
