package com.calnonex.ezMobile.dataAccessor;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calnonex.ezMobile.CommonUtility;

public class AndroidSqliteDBHelper extends SQLiteOpenHelper {

	private static AndroidSqliteDBHelper sInstance = null;

	/**
	 * Returns one shared helper per process; the name, factory and version passed on later calls
	 * are ignored once the first instance exists.
	 */
	public static synchronized AndroidSqliteDBHelper getInstance(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
		if (sInstance == null) {
			// The application context is stored so the long-lived singleton does not hold on to
			// the Context of whichever caller came first.
			sInstance = new AndroidSqliteDBHelper(context.getApplicationContext(), name, cursorFactory, version);
		}
		return sInstance;
	}

	/**
	 * Constructor should be private to prevent direct instantiation. make call
	 * to static method "getInstance()" instead.
	 */
	private AndroidSqliteDBHelper(Context context,
			String dbName,// Name of database.
			SQLiteDatabase.CursorFactory factory,// null indicates to use the default cursor.
			int version// The version, must >=1.
	) {
		super(context, dbName, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase dbrw) {
		Log.v("db create", "db create");
		// A failing script is logged and rethrown, so creation fails instead of leaving the
		// database with only the tables created before the error.
		try {
			String[] s = CommonUtility.GetAllTableScripts();
			for (int i =0 ; i < s.length; i++)
			{
				dbrw.execSQL(s[i]);
			}
		} catch (SQLException e) {
			String re = e.getMessage();
			CommonUtility.WriteLog("AndroidSqliteDBHelper create Error: %s", e);
			throw e;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase dbrw, int oldver, int newver) {
		Log.v("db update", "db update");

		String s[] = new String[1];
		s[0] = "ALTER TABLE header ALTER COLUMN serviceCode nvarchar(200)";
		for (int i = 0; i < s.length; i++) {
			// Each statement has its own try, so one failing statement is logged and the loop
			// moves on to the next.
			try {
				dbrw.execSQL(s[i]);
            }catch (SQLException e) {
				String re = e.getMessage();
				CommonUtility.WriteLog(
						"AndroidSqliteDBHelper onUpgrade Error: %s", e);
			}
		}
	}
}
