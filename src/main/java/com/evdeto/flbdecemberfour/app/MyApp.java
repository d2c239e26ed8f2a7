package com.evdeto.flbdecemberfour.app;

import android.app.Application;

/**
 * The application: holds the one greenDAO session of the stored user and the app's constants.
 */
public class MyApp extends Application {
    /** Sent to the server as the app's mode/type. */
    public static final String APP_TYPE = "flbdecemberfour";
    /** User agreement page. */
    public static final String YH = "http://app.example/public/static/xy/yhxys.html";
    /** Privacy policy page. */
    public static final String YS = "http://app.example/public/static/xy/ys.html";

    private static MyApp instance;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "user.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
