// Stand-in for the video device SDK's VideoView (not in the repo, no artifact): a plain view showing a channel's name and state.
package com.renvonia.gviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoView extends View {
    public static final String SNAPSHOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/gviewer/snapshot";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String devIdno;
    private int channel;
    private String chnName = "";
    private boolean viewing;
    private String pngFileName;
    private OnButtonClickListener buttonListener;
    private boolean buttonPressed;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewInfo(String devIdno, String devIdno2, int channel, String chName) {
        this.devIdno = devIdno;
        this.channel = channel;
        this.chnName = chName;
        invalidate();
    }

    /** Asks for the channel's stream; with no connection no frame arrives. */
    public void StartAV() {
        viewing = true;
        invalidate();
    }

    public void StopAV() {
        viewing = false;
        invalidate();
    }

    public boolean isViewing() {
        return viewing;
    }

    public String getChnName() {
        return chnName;
    }

    /** Nothing to redraw: no frame ever arrives. */
    public void updateView() {
    }

    /** Saves what the view shows as a PNG under SNAPSHOT_PATH; the name is null when nothing could be saved. */
    public void savePngFile() {
        pngFileName = null;
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        File dir = new File(SNAPSHOT_PATH);
        File file = new File(dir, devIdno + "_" + channel + "_" + System.currentTimeMillis() + ".png");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                pngFileName = file.getPath();
            }
        } catch (IOException ignored) {
            // pngFileName stays null
        } finally {
            bitmap.recycle();
        }
    }

    public String getPngFileName() {
        return pngFileName;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonListener = listener;
    }

    /** Side of the start/stop button in the bottom-left corner. */
    private float buttonSize() {
        return Math.min(getWidth(), getHeight()) / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        float textSize = 14 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(chnName == null ? "" : chnName, textSize / 2, textSize * 1.5f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(!viewing ? "已停止" : NetClient.isConnected() ? "" : "未连接",
                getWidth() / 2f, getHeight() / 2f, paint);
        float b = buttonSize();
        canvas.drawText(viewing ? "■" : "▶", b / 2, getHeight() - b / 2 + textSize / 3, paint);
    }

    /** A tap on the start/stop button goes to the button listener; other touches are the view's own. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float b = buttonSize();
        boolean inButton = event.getX() <= b && event.getY() >= getHeight() - b;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                buttonPressed = inButton && buttonListener != null;
                break;
            case MotionEvent.ACTION_UP:
                if (buttonPressed) {
                    buttonPressed = false;
                    if (inButton) {
                        buttonListener.onClick();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                buttonPressed = false;
                break;
            default:
                break;
        }
        return buttonPressed || super.onTouchEvent(event);
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
