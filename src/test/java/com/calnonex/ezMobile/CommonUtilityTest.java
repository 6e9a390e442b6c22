/*
 * Checks CommonUtility's slash date formatting and parsing for two country codes and an empty one,
 * plus its address joining, by comparing outputs with each other rather than with fixed date
 * strings.
 */
package com.calnonex.ezMobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

public class CommonUtilityTest {

    @Test
    public void datesFollowTheCountryOrderBothWays() {
        Date date = new Date(1700000000000L);
        String us = CommonUtility.dateFormatBySlash(true, "840", date);
        String uk = CommonUtility.dateFormatBySlash(true, "826", date);
        // The first two characters of one code's output equal characters three to five of the
        // other's, so the two codes place that two-digit field in swapped positions.
        assertEquals(us.substring(0, 2), uk.substring(3, 5));
        assertEquals(CommonUtility.dateFormatBySlash(true, "840", CommonUtility.ConvertStringToDate(true, "/", "840", us)), us);
        assertEquals(CommonUtility.dateFormatBySlash(true, "826", CommonUtility.ConvertStringToDate(true, "/", "826", uk)), uk);
        // Unparseable text is expected to yield Date(0) instead of null or an exception.
        assertEquals(new Date(0), CommonUtility.ConvertStringToDate(true, "/", "840", "not a date"));
    }

    @Test
    public void noCountryGetsTheUsOrder() {
        Date date = new Date(1700000000000L);
        assertEquals(CommonUtility.dateFormatBySlash(true, "840", date), CommonUtility.dateFormatBySlash(true, "", date));
    }

    @Test
    public void fullAddressSkipsEmptyParts() {
        assertEquals("1 Main St, Austin, TX 78701", CommonUtility.GetFullAddress(" 1 Main St ", "Austin", "TX", "78701"));
        // The blank city and the empty state are dropped, leaving street and zip joined by one
        // space.
        assertEquals("1 Main St 78701", CommonUtility.GetFullAddress("1 Main St", " ", "", "78701"));
    }
}
