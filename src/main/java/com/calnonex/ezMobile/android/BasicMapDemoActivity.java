/*
 * An Activity subclass with no members, so it keeps all default Activity behaviour.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;

public class BasicMapDemoActivity extends Activity {}
