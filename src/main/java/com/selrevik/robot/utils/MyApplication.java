/*
 * Application subclass that records itself as a static singleton in onCreate and configures a
 * location client. It then hands out shared objects created on first request: a bitmap cache, a
 * list of loading keys and a 50-thread executor. getInstance returns null until onCreate has run.
 */
package com.selrevik.robot.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selrevik.robot.image.BitmapCache;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class MyApplication extends Application{

	private static MyApplication instance;
	
	private BitmapCache bitmapCache;
	private ArrayList<String> loadingKeys;
	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	private ExecutorService executorService;
	
	public LocationClient locationClient = null;
	
	public static boolean debugMode = false;
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		locationClient = new LocationClient(this);
		initLocation();
	}

	/**
	 * Turns GPS on and sets the gcj02 coordinate type, a scan span of 100 and the "all" address
	 * type. The options only take effect once passed to setLocOption.
	 */
	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02");
		option.setScanSpan(100);
		option.setAddrType("all");
		locationClient.setLocOption(option);
	}
	
	/**
	 * Each lazy getter in this class builds its object on the first call and returns that same
	 * object afterwards.
	 */
	public BitmapCache getBitmapCache() {
        if(bitmapCache == null) {
        	bitmapCache = BitmapCache.getInstance(this);
        }
        return bitmapCache;
    }
	public ExecutorService getExecutorService(){
		if(executorService == null){
			// A fixed pool, so at most 50 tasks run at once and the rest wait in its queue, all on
			// threads made by threadFactory.
			executorService = Executors.newFixedThreadPool(50, threadFactory);
		}
		return executorService;
	}
	public ArrayList<String> getLoadingKeys(){
		if(loadingKeys == null){
			loadingKeys = new ArrayList<String>();
		}
		return loadingKeys;
	}
	/**
	 * Returns true exactly when the ConnectivityManager reports an active network, and false when
	 * it reports none.
	 */
	public boolean isNetworkAvailable(Context context) {
		  ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		  NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo(); 
		  if (networkinfo == null) { 
		    	return false; 
	      } 
		  return true; 
	}
}
