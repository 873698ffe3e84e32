/*
 * Walks ImageStore.paths in order. Each file that exists is decoded into ImageStore.bitmaps and
 * written out again through ImageFileWriter under its base name, so bitmaps and paths stay
 * index-aligned. The index advances only when a file loads.
 */
package com.quatelix.simidar.activity;

import android.graphics.Bitmap;

import com.quatelix.simidar.gallery.ImageFileWriter;
import com.quatelix.simidar.gallery.ImageStore;
import com.quatelix.simidar.util.LogUtil;

import java.io.File;
import java.io.IOException;

class ImageLoadRunnable implements Runnable {	
	
	@Override
	public void run() {
		int max=0;
		while (max != ImageStore.paths.size()) {
			try {
				String path = ImageStore.paths.get(max);

				File file = new File(path);
				if(!file.exists()){
					LogUtil.debug("QuestionActivity", "f不存在max  "+max+"    "+path);
					// Removing the path shifts the next one into index max, which is why max is
					// not incremented here.
					ImageStore.paths.remove(max);
					adapter.outer.handler.sendEmptyMessage(3);
					
				}else{
					LogUtil.debug("QuestionActivity", "Bimp.drr.get(max)=   "+path);

					Bitmap bm = ImageStore.load(path);
					ImageStore.bitmaps.add(bm);
					// For a path like /a/b/photo.jpg, the saved name is photo: the text between
					// the last slash and the last dot.
					ImageFileWriter.save(bm,
							""
									+ path.substring(path.lastIndexOf("/") + 1,
											path.lastIndexOf(".")));
					max+=1;
				}

			} catch (IOException e) {
				e.printStackTrace();
				if (ImageStore.bitmaps.size() > max) {// 只是缩小图没写出，图片照常显示
					max+=1;
				} else {// 读不出的图片和不存在的一样移除
					ImageStore.paths.remove(max);
				}
			}
		}
		
		LogUtil.debug("QuestionActivity", "handler刷新 max  "+max);
		adapter.outer.handler.sendEmptyMessage(3);
		
		
	}
	ImageLoadRunnable(ImageGridAdapter imagegridadapter) {
		adapter =imagegridadapter ;

	}
	final ImageGridAdapter  adapter;

	
}
