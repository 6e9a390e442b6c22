/*
 * Keeps the Android Context given at construction for later data-access use.
 */
package com.calnonex.ezMobile.dao;

import android.content.Context;

public class DaoHelper {
	Context _context;

	public DaoHelper(Context context) {
		_context = context;
	}
}
