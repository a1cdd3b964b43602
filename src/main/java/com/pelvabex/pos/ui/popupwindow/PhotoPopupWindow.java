/*
 * Offers a choice between camera and gallery in a popup and provides static calls that carry out
 * the choice. The flow is: create, set the listener, then in takePhoto or pickPhoto call the
 * matching static helper with a request code. The result comes back to the activity's
 * onActivityResult. A camera photo is at the path takePhoto returned, and getPickPhotoResult turns
 * a gallery pick into a path. Both helpers store files in the folder that getPhotoDir picks.
 */
package com.pelvabex.pos.ui.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvabex.pos.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom popup offering to take a photo or pick one from the gallery. The static helpers start
 * the camera or gallery and turn their result into a file path.
 */
public class PhotoPopupWindow extends PopupWindow implements View.OnClickListener {
	private OnPhotoPopupWindowClickListener mListener;

	private PhotoPopupWindow(View contentView) {
		// Full width, content height and focusable, so the popup takes key and touch input while
		// it is shown.
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background together with outside touch lets a tap outside the popup close
		// it.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		contentView.findViewById(R.id.dialog_upload_image_btnTakePhoto).setOnClickListener(this);
		contentView.findViewById(R.id.dialog_upload_image_btnPickPhoto).setOnClickListener(this);
		contentView.findViewById(R.id.dialog_upload_image_btnCancel).setOnClickListener(this);
	}

	/**
	 * Builds the popup and shows it at the bottom of the activity.
	 */
	public static PhotoPopupWindow create(Activity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upload_image, null);
		PhotoPopupWindow popupWindow = new PhotoPopupWindow(view);
		// The popup is shown as soon as it is created, so the listener can only be set once it is
		// already on screen.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return popupWindow;
	}

	public void setOnPhotoPopupWindowClickListener(OnPhotoPopupWindowClickListener listener) {
		this.mListener = listener;
	}

	/**
	 * Take and pick close the popup before they call the listener; cancel leaves closing to the
	 * listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_upload_image_btnTakePhoto:
			dismiss();
			if (mListener != null) {
				mListener.takePhoto();
			}
			break;
		case R.id.dialog_upload_image_btnPickPhoto:
			dismiss();
			if (mListener != null) {
				mListener.pickPhoto();
			}
			break;
		case R.id.dialog_upload_image_btnCancel:
			if (mListener != null) {
				mListener.cancel();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the camera writing to a new file in the app's pictures folder and returns that
	 * file's path; the photo is there once the request comes back.
	 */
	public static String takePhoto(Activity activity, int requestCode) {
		// The name is photo_ followed by the millisecond clock, so each call gets a new file.
		File file = new File(getPhotoDir(activity), "photo_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		// The caller must keep this path: the camera writes to the file given as EXTRA_OUTPUT, and
		// the path is the only way to find the photo later.
		return file.getAbsolutePath();
	}

	/**
	 * Starts the gallery to pick one image.
	 */
	public static void pickPhoto(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The path of the image the gallery returned: a file path as it is, other content copied to
	 * a file in the app's pictures folder. Null when nothing was picked or it cannot be read.
	 */
	public static String getPickPhotoResult(Activity activity, Intent data) {
		if (data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		// A file URI already names a readable path, so no copy is made.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Other URIs, such as content URIs from the gallery, have no usable path. They are read
		// through the content resolver and copied to pick_ plus the millisecond clock.
		File file = new File(getPhotoDir(activity), "pick_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = activity.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			// Copies in 8 KB chunks; read returns -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			// Any read or write failure gives null, the same result as when nothing was picked.
			return null;
		} finally {
			// Both streams are closed on every path, including the early null return; an error
			// while closing is ignored.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				// nothing more to do
			}
		}
	}

	private static File getPhotoDir(Activity activity) {
		// getExternalFilesDir returns null when external storage is unavailable, and the internal
		// files folder is used instead.
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = activity.getFilesDir();
		}
		// Creates the folder when it is missing; a folder that already exists is left as it is.
		dir.mkdirs();
		return dir;
	}

	public interface OnPhotoPopupWindowClickListener {
		void takePhoto();

		void pickPhoto();

		void cancel();
	}
}
