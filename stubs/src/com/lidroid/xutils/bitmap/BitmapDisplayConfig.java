// Stands in for the display settings of the xUtils library's image loader (com.lidroid.xutils).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
