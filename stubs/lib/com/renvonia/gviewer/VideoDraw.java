// Stand-in for the video device SDK's VideoDraw (not in the repo, no artifact): draws over a PlaybackView frame.
package com.renvonia.gviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface VideoDraw {
    void onDrawVideo(Canvas canvas, int width, int height, Paint paint);
}
