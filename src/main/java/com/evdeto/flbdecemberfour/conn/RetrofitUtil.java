package com.evdeto.flbdecemberfour.conn;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit-made Conn. Its callbacks run on the main thread.
 */
public class RetrofitUtil {
    private static RetrofitUtil instance;
    private final Conn conn;

    private RetrofitUtil() {
        final Handler main = new Handler(Looper.getMainLooper());
        conn = new Retrofit.Builder()
                // Every call of Conn names its whole URL; this is only Retrofit's required base.
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(Conn.class);
    }

    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public Conn getConn() {
        return conn;
    }
}
