/*
 * Holds app-wide feature switches as static constants, plus a changeable debug flag, a scan
 * interval in milliseconds and one shared instance that carries a local or remote mode.
 */
package com.elreza.code;

public class AppConfig {
	
	private static AppConfig instance;
	
	/**
	 * 调试模式
	 */
	public static boolean debugMode = false;
	
	/**
	 * 缓存控制
	 */
	public final static boolean enableCache = false;
	
	/**
	 * 日志控制
	 */
	public final static boolean enableLog = false;
	
	/**
	 * 扫一扫控制
	 */
	public final static boolean enableScan = true;
	
	/**
	 * 声音控制
	 */
	public final static boolean enableSound = false;
	
	/**
	 * 震动控制
	 */
	public final static boolean enableVibrate = true;
	
	/**
	 * 升级提示控制
	 */
	public final static boolean enableUpdate = true;
	
	/**
	 * 测试用例控制
	 */
	public final static boolean enableTest = false;
	
	/**
	 * 统计功能控制
	 */
	public final static boolean enableStats = false;
	
	/**
	 * 异常收集控制
	 */
	public final static boolean enableCrash = false;
	
	/**
	 * 扫描间隔
	 */
	public final static long DELAY_MS = 2000L;
	
	// 离线模式
	public final static int TYPE_LOCAL = 0x1;
	
	// 在线模式
	public final static int TYPE_REMOTE = 0x2;
	
	// 模式，默认离线模式
	private int mode = TYPE_LOCAL;
	
	private AppConfig() {
		
	}
	
	/**
	 * The instance is created on the first call. Because it is shared, every caller sees the mode
	 * from the latest setMode.
	 */
	public static AppConfig getInstance() {
		if (null == instance) {
			instance = new AppConfig();
		}
		return instance;
	}
	
	/**
	 * Any int is accepted, with no check against TYPE_LOCAL or TYPE_REMOTE.
	 */
	public void setMode(int t) {
		mode = t;
	}
	
	public int getMode() {
		return mode;
	}
	
}
