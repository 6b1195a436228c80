/*
 * Groups the images found in one named folder, together with a count.
 */
package com.selrevik.robot.imageup.helper;

import java.util.List;

/**
 * 封装照片目录信息
 *
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
