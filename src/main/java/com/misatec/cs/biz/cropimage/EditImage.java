/*
 * Pairs a bitmap with a CropImageView. crop places a centred square frame in bitmap coordinates,
 * the user adjusts it in the view, and cropAndSave cuts that region out of a bitmap and hides the
 * frame. The bitmap stored here only supplies the size the view uses for mapping and clamping.
 */
package com.misatec.cs.biz.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Crop work for a CropImageView: puts the crop frame on the bitmap and cuts the framed part out.
 */
public class EditImage {
	/** Set by the screen once the cropped bitmap is shown. */
	public boolean mSaving;

	private Context mContext;
	private CropImageView mImageView;
	private Bitmap mBitmap;

	public EditImage(Context context, CropImageView imageView, Bitmap bitmap) {
		this.mContext = context;
		this.mImageView = imageView;
		this.mBitmap = bitmap;
	}

	int getBitmapWidth() {
		// Zero when there is no bitmap, which makes the view skip the drawable scaling step.
		return mBitmap == null ? 0 : mBitmap.getWidth();
	}

	int getBitmapHeight() {
		return mBitmap == null ? 0 : mBitmap.getHeight();
	}

	/**
	 * Shows a square frame, four fifths of the bitmap's shorter side, in the middle of the
	 * bitmap.
	 */
	public void crop(Bitmap bitmap) {
		// Replaces the bitmap whose size the view uses from now on.
		mBitmap = bitmap;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// For example, a 1000x600 bitmap gives side 480 at left 260 and top 60.
		float size = Math.min(width, height) * 4f / 5f;
		float left = (width - size) / 2f;
		float top = (height - size) / 2f;
		mImageView.setCropRect(new RectF(left, top, left + size, top + size));
	}

	/**
	 * The framed part of bitmap as a new bitmap, and the frame is hidden. Null when no frame is
	 * set or it lies outside the bitmap.
	 */
	public Bitmap cropAndSave(Bitmap bitmap) {
		RectF rect = mImageView.getCropRect();
		if (rect == null) {
			return null;
		}
		// Rounds the frame to whole pixels and clips it to the given bitmap, so a frame that
		// extends past a smaller bitmap is trimmed instead of going out of range.
		int left = Math.max(0, Math.round(rect.left));
		int top = Math.max(0, Math.round(rect.top));
		int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
		int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
		// Null when clipping leaves an empty or inverted region.
		if (right <= left || bottom <= top) {
			return null;
		}
		Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
		// The frame is hidden only once a cropped bitmap has been made.
		mImageView.hideHighlightView();
		return cropped;
	}
}
