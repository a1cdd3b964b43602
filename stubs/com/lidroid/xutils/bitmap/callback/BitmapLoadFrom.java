// Stand-in for the xUtils 2.x BitmapLoadFrom. This stand-in keeps no cache, so every image comes from its uri.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	URI
}
