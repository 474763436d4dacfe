/*
 * Runs a background thread that moves a timestamp from a start toward an end and reports it to
 * registered callbacks about every 10 ms. initThread sets the range, start begins the loop, and
 * each pass notifies every callback with the current, start and end values before adding speedRate
 * to the current value. The loop ends once the value passes the end or stopAnim clears the running
 * flag. Callbacks run on this thread, not on the UI thread.
 */
package com.cyvolor.distributionsystem.ui.view.time;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimeIndicatorAnimThread extends Thread{

    /**当前时间戳*/
    private long currentTimeStamp;
    private long endTimeStamp;
    private long startTimeStamp;

    private volatile boolean isRunning =false;
    /**
     * Copy-on-write so run can iterate while callbacks are added from another thread; volatile
     * because stopAnim sets it to null.
     */
    private volatile List<TimeValueUpdateCallBack> callBacks;

    //速度等级
    private int speedRate = 1;

    public void initThread(long currentTimeStamp, long startTimeStamp, long endTimeStamp){
        //结束时间戳必须大于开始时间戳
        if(endTimeStamp <= startTimeStamp){
            // An invalid range leaves all three timestamps unchanged.
            return;
        }
        this.endTimeStamp = endTimeStamp;
        this.startTimeStamp = startTimeStamp;
        // A current value before the start is raised to the start.
        this.currentTimeStamp = currentTimeStamp>startTimeStamp?currentTimeStamp:startTimeStamp;
    }

    @Override
    public void start() {
        // Set before super.start so the loop in run sees true on its first check.
        isRunning =true;
        super.start();
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp){
        this.currentTimeStamp = currentTimeStamp;
    }

    public void addValueUpdateCallBack(TimeValueUpdateCallBack callBack){
        if(callBacks== null){
            callBacks =new CopyOnWriteArrayList<>();
        }
        this.callBacks.add(callBack);
    }

    //设置播放速率
    public void setSpeedRate(int speedRate) {
        this.speedRate = speedRate;
    }

    @Override
    public void run() {
        while (isRunning){
            // Read into a local once per pass, so stopAnim setting the field to null cannot break
            // the loop midway.
            List<TimeValueUpdateCallBack> list = callBacks;
            if(list!= null && list.size() != 0){
                for (TimeValueUpdateCallBack callBack:list){
                    callBack.onValueUpdate(currentTimeStamp,startTimeStamp,endTimeStamp);
                }
            }

            // An interrupt only cuts the current sleep short; the loop keeps going until isRunning
            // is false.
            try {
                //每次睡眠10ms,时间戳按速率递增
                int sleepTime = 10;
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // With speedRate 1 the value gains about 100 per second, slower if callbacks take
            // time; start 0 and end 500 finish after roughly 5 seconds.
            currentTimeStamp += speedRate;
            if(currentTimeStamp>endTimeStamp){
                isRunning = false;
                break;
            }
        }
    }

    public void stopAnim(){
        isRunning = false;
        if(callBacks!= null){
            callBacks.clear();
            callBacks = null;
        }
    }

    public boolean isRunning(){
        return isRunning;
    }

    public interface TimeValueUpdateCallBack{
        void onValueUpdate(long currentTimeStamp,long startTimeStamp,long endTimeStamp);
    }

}
