/*
 * Builds carousel page views from the view_banner layout. The inflated root is cast directly, so
 * the root of that layout must be an ImageView.
 */
package com.pelvabex.pos.slides;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.misatec.cs.common.utils.ImgUtil;
import com.pelvabex.pos.R;

/**
 * The ImageViews of the carousel's pages.
 */
public class ViewFactory {

	/**
	 * A page showing the picture at url (a URL or a "file://" address of a saved copy).
	 */
	public static ImageView getImageView(Context context, String url) {
		// Makes a new view on each call, because one view can sit in only one pager page. It is
		// inflated without a parent.
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		// ImgUtil.show receives the address exactly as given.
		ImgUtil.show(imageView, url);
		return imageView;
	}

	/**
	 * A page showing the app's own picture imageId.
	 */
	public static ImageView getImageViewDefault(Context context, int imageId) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		imageView.setImageResource(imageId);
		return imageView;
	}
}
