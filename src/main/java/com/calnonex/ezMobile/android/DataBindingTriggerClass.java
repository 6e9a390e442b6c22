/*
 * Declares an empty public class with no fields or methods.
 */
package com.calnonex.ezMobile.android;

public class DataBindingTriggerClass{
}
