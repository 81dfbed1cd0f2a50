package com.moor.imkf.utils;

import android.app.Application;

/** Stand-in for the 7moor customer-service SDK's entry point (a vendor chat service): it keeps the application. */
public class YKFUtils {
    private static final YKFUtils INSTANCE = new YKFUtils();
    private Application application;

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public static YKFUtils getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }
}
