/*
 * Draws a crop frame over the image and edits it by touch, always in the bitmap's pixel space.
 * getBitmapToViewMatrix maps the frame to view coordinates for drawing, and its inverse maps
 * touches back. EditImage supplies the bitmap size and calls setCropRect to show a frame. An
 * ACTION_DOWN near a corner or inside the frame chooses resize or drag, each ACTION_MOVE applies
 * that choice clamped to the bitmap, and ACTION_UP or ACTION_CANCEL ends it. setState stops
 * interaction and hideHighlightView stops drawing.
 */
package com.misatec.cs.biz.cropimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that draws a square crop frame over its image and dims the rest. In STATE_NONE the
 * frame follows the finger: dragging inside moves it, dragging near a corner resizes it. The
 * frame is kept in the coordinates of the EditImage's bitmap.
 */
public class CropImageView extends ImageView {
	/** The frame can be moved and resized. */
	public static final int STATE_NONE = 0;
	/** The frame stays where it is. */
	public static final int STATE_LOCKED = 1;

	/**
	 * Smallest frame side, in bitmap pixels, that a resize produces when the bitmap leaves that
	 * much room beside the anchor.
	 */
	private static final float MIN_SIZE = 32;

	private EditImage mEditImage;
	private RectF mCropRect;
	/**
	 * Set by hideHighlightView and cleared by setCropRect, so a new frame is always shown again.
	 */
	private boolean mHideHighlight;
	private int mState = STATE_NONE;

	private final Paint mFramePaint = new Paint();
	private final Paint mDimPaint = new Paint();

	private static final int MOVE_NONE = 0;
	private static final int MOVE_DRAG = 1;
	private static final int MOVE_RESIZE = 2;
	/**
	 * Gesture chosen at ACTION_DOWN; it decides how later ACTION_MOVE events change the frame
	 * until ACTION_UP or ACTION_CANCEL.
	 */
	private int mMoveMode = MOVE_NONE;
	/**
	 * Last touch point, in bitmap coordinates, used to compute drag deltas.
	 */
	private float mLastX;
	private float mLastY;
	/** Bitmap coordinates of the corner that stays put while resizing. */
	private float mAnchorX;
	private float mAnchorY;

	public CropImageView(Context context) {
		super(context);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(3);
		mFramePaint.setColor(Color.WHITE);
		mFramePaint.setAntiAlias(true);
		mDimPaint.setStyle(Paint.Style.FILL);
		// Semi-transparent black, alpha 136 of 255, that darkens everything outside the frame.
		mDimPaint.setColor(Color.argb(136, 0, 0, 0));
	}

	public void setEditImage(EditImage editImage) {
		mEditImage = editImage;
	}

	public void setState(int state) {
		mState = state;
	}

	/**
	 * Shows the frame at rect, in bitmap coordinates.
	 */
	void setCropRect(RectF rect) {
		// The rect is kept by reference and edited in place during gestures, so the caller's
		// object changes as well.
		mCropRect = rect;
		mHideHighlight = false;
		invalidate();
	}

	RectF getCropRect() {
		return mCropRect;
	}

	public void hideHighlightView() {
		mHideHighlight = true;
		invalidate();
	}

	private boolean isHighlightShown() {
		// Drawing and touch handling both check this first, because getBitmapToViewMatrix
		// dereferences mEditImage and the drawable.
		return mCropRect != null && !mHideHighlight && mEditImage != null && getDrawable() != null;
	}

	/**
	 * Bitmap coordinates to view coordinates: the bitmap as drawn by the image matrix, scaled
	 * when the drawable's size differs from the bitmap's.
	 */
	private Matrix getBitmapToViewMatrix() {
		Matrix matrix = new Matrix();
		Drawable drawable = getDrawable();
		int bitmapWidth = mEditImage.getBitmapWidth();
		int bitmapHeight = mEditImage.getBitmapHeight();
		if (bitmapWidth > 0 && bitmapHeight > 0) {
			// First maps bitmap pixels to drawable pixels; for example, a bitmap 2000 px wide in a
			// drawable with intrinsic width 1000 gives x scale 0.5. With a zero bitmap size this
			// step is skipped.
			matrix.setScale((float) drawable.getIntrinsicWidth() / bitmapWidth,
					(float) drawable.getIntrinsicHeight() / bitmapHeight);
		}
		// The image matrix then places the drawable, and the padding shift yields view
		// coordinates, in the same order ImageView uses when it draws.
		matrix.postConcat(getImageMatrix());
		matrix.postTranslate(getPaddingLeft(), getPaddingTop());
		return matrix;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isHighlightShown()) {
			return;
		}
		RectF frame = new RectF();
		getBitmapToViewMatrix().mapRect(frame, mCropRect);
		Path outside = new Path();
		// The even-odd fill of the view rectangle together with the frame rectangle darkens only
		// the area between them and leaves the inside of the frame clear.
		outside.setFillType(Path.FillType.EVEN_ODD);
		outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		outside.addRect(frame, Path.Direction.CW);
		canvas.drawPath(outside, mDimPaint);
		canvas.drawRect(frame, mFramePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When locked or without a visible frame, touches get the normal ImageView handling.
		if (mState != STATE_NONE || !isHighlightShown()) {
			return super.onTouchEvent(event);
		}
		Matrix toBitmap = new Matrix();
		// The inverse maps touches into bitmap coordinates, so every hit test and frame edit
		// happens in the same space as mCropRect.
		getBitmapToViewMatrix().invert(toBitmap);
		float[] point = {event.getX(), event.getY()};
		toBitmap.mapPoints(point);
		float x = point[0];
		float y = point[1];
		// The corner hit radius is 48dp. Mapping it as a vector ignores translation and converts
		// it to bitmap pixels; for example, at density 2 with the bitmap shown at half size, 96
		// view px become 192 bitmap px.
		float slop = 48 * getResources().getDisplayMetrics().density;
		float[] slopVector = {slop, 0};
		toBitmap.mapVectors(slopVector);
		float bitmapSlop = Math.abs(slopVector[0]);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mMoveMode = MOVE_NONE;
			// Each row holds a corner followed by its opposite corner, which becomes the fixed
			// anchor when that corner is grabbed.
			float[][] corners = {
					{mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.bottom},
					{mCropRect.right, mCropRect.top, mCropRect.left, mCropRect.bottom},
					{mCropRect.left, mCropRect.bottom, mCropRect.right, mCropRect.top},
					{mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.top}};
			// Corners are tested before the inside, so a touch near a corner resizes even if it
			// also falls within the frame; the first matching corner wins.
			for (float[] corner : corners) {
				if (Math.abs(x - corner[0]) < bitmapSlop && Math.abs(y - corner[1]) < bitmapSlop) {
					mMoveMode = MOVE_RESIZE;
					mAnchorX = corner[2];
					mAnchorY = corner[3];
					break;
				}
			}
			if (mMoveMode == MOVE_NONE && mCropRect.contains(x, y)) {
				mMoveMode = MOVE_DRAG;
			}
			mLastX = x;
			mLastY = y;
			// Returning false when the touch misses both the corners and the frame leaves the
			// gesture to other handlers, and this view then receives none of its later events.
			return mMoveMode != MOVE_NONE;
		case MotionEvent.ACTION_MOVE:
			if (mMoveMode == MOVE_DRAG) {
				moveBy(x - mLastX, y - mLastY);
			} else if (mMoveMode == MOVE_RESIZE) {
				resizeTo(x, y);
			}
			mLastX = x;
			mLastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mMoveMode = MOVE_NONE;
			return true;
		default:
			return true;
		}
	}

	private void moveBy(float dx, float dy) {
		int width = mEditImage.getBitmapWidth();
		int height = mEditImage.getBitmapHeight();
		// Clamps each offset so the frame stays inside the bitmap; for example, with left at 10 a
		// dx of -25 becomes -10.
		dx = Math.max(-mCropRect.left, Math.min(dx, width - mCropRect.right));
		dy = Math.max(-mCropRect.top, Math.min(dy, height - mCropRect.bottom));
		mCropRect.offset(dx, dy);
	}

	/**
	 * Keeps the frame square, between the anchor corner and the finger, inside the bitmap.
	 */
	private void resizeTo(float x, float y) {
		int width = mEditImage.getBitmapWidth();
		int height = mEditImage.getBitmapHeight();
		// The side of the anchor the finger is on fixes the direction in which the square grows.
		float signX = x < mAnchorX ? -1 : 1;
		float signY = y < mAnchorY ? -1 : 1;
		// The larger of the two finger distances sets the side, so the square follows whichever
		// axis moved farther.
		float size = Math.max(Math.abs(x - mAnchorX), Math.abs(y - mAnchorY));
		float maxX = signX < 0 ? mAnchorX : width - mAnchorX;
		float maxY = signY < 0 ? mAnchorY : height - mAnchorY;
		// Caps the side at the room left before the bitmap edge in the growing direction; for
		// example, with the anchor at x 100 and growth to the left, the side is at most 100.
		size = Math.min(size, Math.min(maxX, maxY));
		// Raises the side to MIN_SIZE unless the available room is smaller, in which case the side
		// fills that room.
		size = Math.max(size, Math.min(MIN_SIZE, Math.min(maxX, maxY)));
		float otherX = mAnchorX + signX * size;
		float otherY = mAnchorY + signY * size;
		// Sorting the corners keeps left < right and top < bottom whichever side of the anchor the
		// finger is on.
		mCropRect.set(Math.min(mAnchorX, otherX), Math.min(mAnchorY, otherY),
				Math.max(mAnchorX, otherX), Math.max(mAnchorY, otherY));
	}
}
