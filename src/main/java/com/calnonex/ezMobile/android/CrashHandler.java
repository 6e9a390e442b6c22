/*
 * Records any uncaught exception in the app's log and then passes it to the handler that was the
 * default before. One shared instance is installed process-wide by init, which remembers the
 * earlier handler so it can be chained to after logging.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;

import com.calnonex.ezMobile.CommonUtility;

/**
 * Writes an uncaught exception to the exception log, then hands it on to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * One instance for the whole process, so repeated init calls all see the same remembered
     * handler.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Each Application.onCreate calls init again; the singleton must not become its own default.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A Throwable that is not an Exception, such as an Error, is wrapped so the log call still
        // gets an Exception.
        CommonUtility.WriteLog("Crash: %s", ex instanceof Exception ? (Exception) ex : new Exception(ex));
        // When no earlier handler existed, logging is the only thing done here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
