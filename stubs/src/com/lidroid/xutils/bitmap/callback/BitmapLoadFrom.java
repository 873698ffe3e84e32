// Stands in for the image source kinds of the xUtils library's image loader (com.lidroid.xutils).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, URI
}
