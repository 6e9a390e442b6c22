/*
 * Fixed integer ids, one per named binding property, starting with 0 for _all.
 */
package com.calnonex.ezMobile.android;

public class BR {
  public static final int _all = 0;
  public static final int eventlistener = 1;
  public static final int header = 2;
  public static final int showSchedule = 3;
  public static final int showStart = 4;
}
