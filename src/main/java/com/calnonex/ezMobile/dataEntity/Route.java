/*
 * Holds one trip, with start and end times kept both as Date and as text, plus locations,
 * distance, amount, a type code and a sync flag.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class Route {
    public String RouteId = "";
    public Date StartTime = new Date(0);
    public String StrStartTime = "";
    public Date EndTime = new Date(0);
    public String StrEndTime = "";
    public String StartLocation = "";
    public String EndLocation = "";
    public String StartCLLocation = "";
    public String EndCLLocation = "";
    public double Miles = 0;
    public double Amount = 0;
    public int Type = 0; // 1: Business, 2: Personal
    public int Synced = 0;

    /**
     * Maps each route type to its int code; Logged is 0, which is also the default value of Type.
     */
    public enum RouteType {
        Logged(0),
        Business(1),
        Personal(2);
        public final int value;

        RouteType(int value) {
            this.value = value;
        }
    }
}
