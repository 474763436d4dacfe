// Stand-in for xesam toolbox CountTimer (dev.xesam.android:toolbox, not served by Maven Central): only the members this app calls.
package dev.xesam.android.toolbox.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating timer on the main thread: onTick is called every interval ms (first after one interval) with the
 * time since start(), until cancel(), which calls onCancel with that time.
 */
public abstract class CountTimer {
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStartTime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            // Scheduled before onTick, so a cancel() from inside onTick stops the next one.
            mHandler.postDelayed(this, mInterval);
            onTick(SystemClock.elapsedRealtime() - mStartTime);
        }
    };

    public CountTimer(long interval) {
        mInterval = interval;
    }

    public synchronized void start() {
        mHandler.removeCallbacks(mTick);
        mStartTime = SystemClock.elapsedRealtime();
        mRunning = true;
        mHandler.postDelayed(mTick, mInterval);
    }

    public synchronized void cancel() {
        mHandler.removeCallbacks(mTick);
        if (!mRunning) return;
        mRunning = false;
        onCancel(SystemClock.elapsedRealtime() - mStartTime);
    }

    protected abstract void onTick(long millisFly);

    protected void onCancel(long millisFly) {
    }
}
