/*
 * Serializable holder for one image's id, thumbnail path and full image path.
 */
package com.selrevik.robot.imageup.helper;

import java.io.Serializable;

/**
 * 封装图片基本信息
 * 
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;

}
