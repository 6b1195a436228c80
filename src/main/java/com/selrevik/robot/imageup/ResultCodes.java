/*
 * Result codes shared by these screens; RESULT_CROPPED carries the path in imgurl.
 */
package com.selrevik.robot.imageup;

public class ResultCodes {
	
	public static final int RESULT_CODE_101 = 101;
	
	public static final int RESULT_CROPPED = 102;
}
