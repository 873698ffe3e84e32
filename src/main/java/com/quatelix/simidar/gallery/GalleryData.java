package com.quatelix.simidar.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问时选中的图片
 */
public class GalleryData {

	/** 选中图片的路径(拍照或从相册选择) */
	public static List<String> paths = new ArrayList<String>();

	/** 为选中图片写出的缩小图的路径 */
	public static List<String> cachePaths = new ArrayList<String>();
}
