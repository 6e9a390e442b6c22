/*
 * Holds one recorded route position; coordinates, accuracy and speed are text, and the time is
 * kept as Date and as text.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.Date;

public class RoutePoint {
    public String RouteId = "";
    public Date CreateTime = new Date(0);
    public String StrCreateTime = "";
    public String Lat = "";
    public String Lng = "";
    public String HAccuracy = "";
    public String Speed = "";
    public String RelatedRouteId = "";
    public int Synced = 0;
}
