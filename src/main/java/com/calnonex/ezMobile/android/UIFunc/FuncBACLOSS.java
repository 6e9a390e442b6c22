/*
 * Subclass of FuncBase that declares no members of its own.
 */
package com.calnonex.ezMobile.android.UIFunc;

public class FuncBACLOSS extends FuncBase {
}
