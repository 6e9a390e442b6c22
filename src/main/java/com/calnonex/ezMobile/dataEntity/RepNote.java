/*
 * Holds a note entry with its timestamp text and attachments, and formats that timestamp for
 * display: the time of day when it falls on the current day, otherwise a dashed date for the given
 * country.
 */
package com.calnonex.ezMobile.dataEntity;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RepNote {
    public String InspectionId = "";
    public String PlicyNumber = "";
    public String Log = "";
    public String Writer = "";
    public String Type = "";
    public String TimeStamp = "";
    public int isReader = 0;
    public String InspLogId = "";
    public String InspectorId = "";
    public String RiskId = "";
    public int itemType = 0;
    public ArrayList<JobAttachment> jobAttachments = new ArrayList<JobAttachment>();
    public String topicId = "";
    public String topicNote = "";
    public String topicLocalId = "";

    public String GetShortTimeStamp(String country) {
        try {
            Date postedDate = null;
            // The timestamp is parsed first with the SQLite long format and then with the second
            // long format; if both fail, the outer catch returns the raw text.
            try {
                postedDate = CommonConstant.mLongDateFormatSqlite.parse(TimeStamp);
            } catch (Exception e) {
                postedDate = CommonConstant.mLongDateFormat2.parse(TimeStamp);
            }
            // The current day of year is read before setTime moves the same calendar to the posted
            // date.
            Calendar cal = Calendar.getInstance();
            int nowDay = cal.get(Calendar.DAY_OF_YEAR);
            cal.setTime(postedDate);
            int postedDay = cal.get(Calendar.DAY_OF_YEAR);
            if (postedDay == nowDay) {
                return CommonConstant.mShortTimeFormatAMPM.format(postedDate);
            } else {
                return CommonUtility.dateFormatByDash(false, country, postedDate);
            }
        } catch (Exception e) {
            return TimeStamp;
        }
    }
}
