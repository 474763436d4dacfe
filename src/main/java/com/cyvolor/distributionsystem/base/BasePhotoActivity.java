/*
 * Lets a screen get pictures from the camera or from the system's content picker and turns each
 * one into a small JPEG file. showPhotoDialog sends sheet choices to openCamera or openAlbum, both
 * of which set the keyboard flag of BaseActivity before leaving. A photo is written into a
 * MediaStore entry whose uri is kept in mCameraUri, saved with the instance state, and read back
 * in onResume once a pause has been seen. Album results arrive in onActivityResult instead. Both
 * paths go through saveImage, which reads the image twice via decode: once for its size, once for
 * its pixels.
 */
package com.cyvolor.distributionsystem.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.ui.view.dialog.ActionSheetDialog;
import com.cyvolor.distributionsystem.utils.rx.RxPermissions;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A screen that takes photos or picks them from the album. Each image is scaled to at most 1000
 * px on its long side and saved as a JPEG in the cache; a photo arrives in
 * onDealPicSuccess(REQUEST_CODE_CAMERA, path), album picks (up to ImagePicker's select limit) in
 * onPicSuccess(items). mPath is the screen's current picture, previewed by sheet item 2.
 */
public abstract class BasePhotoActivity extends BaseActivity {
    public static final int REQUEST_CODE_CAMERA = 0x501;
    public static final int REQUEST_CODE_ALBUM = 0x502;
    /**
     * Limit in pixels for the longer side of every saved image.
     */
    private static final int MAX_SIDE = 1000;
    /**
     * Bundle key that keeps a pending camera uri across recreation of the activity.
     */
    private static final String KEY_CAMERA_URI = "base_photo_camera_uri";
    /**
     * Appended to file names so two images saved in the same millisecond still get distinct files.
     */
    private static int sFileCount;

    /**
     * Set by subclasses; only the preview item of the sheet reads it, and an empty value makes
     * preview do nothing.
     */
    protected String mPath;
    /**
     * Where the camera is writing; set while a photo is being taken.
     */
    private Uri mCameraUri;
    /**
     * True once the screen has paused with a photo pending, so the onResume that ends the camera
     * trip is told apart from any earlier one.
     */
    private boolean mPausedForCamera;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored uri means the activity was rebuilt while the camera ran, so it counts as
            // already paused and the next onResume reads the photo.
            mCameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
            mPausedForCamera = mCameraUri != null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no photo is pending, which restores as no pending photo.
        outState.putParcelable(KEY_CAMERA_URI, mCameraUri);
    }

    /**
     * 没有图片时
     */
    protected final ActionSheetDialog.SheetItem[] sheetItems0 = new ActionSheetDialog.SheetItem[]{
            new ActionSheetDialog.SheetItem(0, MyApplication.mContext.getString(R.string.take_photo)),
            new ActionSheetDialog.SheetItem(1, MyApplication.mContext.getString(R.string.album))
    };
    /**
     * 有图片时(可预览)
     */
    protected final ActionSheetDialog.SheetItem[] sheetItems1 = new ActionSheetDialog.SheetItem[]{
            new ActionSheetDialog.SheetItem(0, MyApplication.mContext.getString(R.string.take_photo)),
            new ActionSheetDialog.SheetItem(1, MyApplication.mContext.getString(R.string.album)),
            new ActionSheetDialog.SheetItem(2, MyApplication.mContext.getString(R.string.preview))
    };

    /**
     * Sheet items: id 0 takes a photo, 1 opens the album, 2 shows mPath.
     */
    protected void showPhotoDialog(ActionSheetDialog.SheetItem[] items) {
        // The listener acts on the item's id, not its position, so sheetItems0 and sheetItems1
        // share the same handling.
        new ActionSheetDialog(this).builder().setSheetItems(items, new ActionSheetDialog.OnSheetItemListener() {
            @Override
            public void OnSheetItem(ActionSheetDialog.SheetItem sheetItem) {
                switch (sheetItem.getId()) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openAlbum();
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(mPath)) {
                            showPicture(new ImageInfo(mPath), "照片预览");
                        }
                        break;
                }
            }
        }).show();
    }

    @SuppressLint("CheckResult")
    protected void openCamera() {
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // Without the permissions a toast is shown and nothing is opened.
                        if (!granted) {
                            ToastUtils.show(getString(R.string.permission_denied));
                            return;
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // Creates the entry the camera app writes into; onResume copies and then
                        // deletes it.
                        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // No entry or no app to handle the capture intent ends here with a toast,
                        // before any state is changed.
                        if (uri == null || intent.resolveActivity(getPackageManager()) == null) {
                            ToastUtils.show("无法打开相机");
                            return;
                        }
                        // Set before launching so onPause marks the trip; mPausedForCamera is
                        // cleared so a resume that comes before that pause reads nothing.
                        mCameraUri = uri;
                        mPausedForCamera = false;
                        isIntentPhotoAndContract(true);
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    }
                });
    }

    protected void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is asked for only when ImagePicker allows more than one image.
        if (ImagePicker.getInstance().getSelectLimit() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show("无法打开相册");
            return;
        }
        isIntentPhotoAndContract(true);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pending photo is marked; ordinary pauses leave the flag as it is.
        if (mCameraUri != null) {
            mPausedForCamera = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The photo is read here rather than in onActivityResult, which some screens do not pass
        // on when the camera returns no Intent. Nothing written (cancelled) means no photo.
        if (mCameraUri != null && mPausedForCamera) {
            // The uri is cleared first so a later resume cannot handle the same photo twice.
            Uri uri = mCameraUri;
            mCameraUri = null;
            String path = saveImage(uri);
            // The entry is deleted whether or not the copy worked; a cancelled capture leaves it
            // empty, saveImage returns null, and no callback runs.
            getContentResolver().delete(uri, null, null);
            if (path != null) {
                onDealPicSuccess(REQUEST_CODE_CAMERA, path);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album results are handled here; photos are picked up in onResume.
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Several picks come as ClipData, a single pick as the intent's data uri.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // A limit of 0 or less still lets one image through.
        int limit = Math.max(1, ImagePicker.getInstance().getSelectLimit());
        List<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            // Once the limit is reached later uris are not even decoded; unreadable ones do not
            // count. With limit 3 and five uris where the second fails, items come from the first,
            // third and fourth.
            String path = items.size() < limit ? saveImage(uri) : null;
            if (path != null) {
                ImageItem item = new ImageItem();
                item.path = path;
                item.mimeType = "image/jpeg";
                items.add(item);
            }
        }
        if (!items.isEmpty()) {
            onPicSuccess(items);
        }
    }

    /**
     * Copies the image at uri, scaled down, into a cache file; null if it holds no readable image.
     */
    private String saveImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only pass reads the size without allocating pixels; a stream that cannot be
            // opened or read leaves the sizes at 0 and returns null next.
            decode(uri, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            // Power-of-two sampling while the halved long side still reaches 1000. For 4000x3000:
            // 2000 gives sample 2, 1000 gives sample 4, 500 stops, so decoding yields about
            // 1000x750. For 3000x2000: 1500 gives 2, 750 stops, so 1500x1000 is decoded and then
            // scaled below.
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(uri, options);
            if (bitmap == null) {
                return null;
            }
            // The exact fit: 1500x1000 gives scale 0.667 and becomes 1000x667; images already
            // within the limit keep their size.
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            // External cache when it is available, otherwise the app's internal cache.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (sFileCount++) + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 80; the finally block closes the file and frees the bitmap even when
                // compression throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return file.getPath();
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream yields a null bitmap, which saveImage treats as no image.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * One processed picture: code is REQUEST_CODE_CAMERA for a photo, REQUEST_CODE_ALBUM for a pick
     * handed on by onPicSuccess.
     */
    protected abstract void onDealPicSuccess(int code, String imgPath);

    /**
     * Album picks; by default the first one goes to onDealPicSuccess.
     */
    protected void onPicSuccess(List<ImageItem> files) {
        // Callers pass a non-empty list, since onActivityResult calls this only when at least one
        // image was saved.
        onDealPicSuccess(REQUEST_CODE_ALBUM, files.get(0).path);
    }

    protected void showPicture(ImageInfo info, String title) {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        infos.add(info);
        showPictures(infos, 0, title);
    }

    /**
     * Whether the keyboard is serving et.
     */
    protected boolean isShowKeyboard(Activity activity, EditText et) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // True only while the input method is attached to et.
        return imm != null && imm.isActive(et);
    }
}
