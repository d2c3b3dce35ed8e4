/*
 * Background timer thread that posts empty message 0 to a Handler, first after delay seconds and
 * then every time seconds. setStop sets a volatile flag and interrupts the current sleep, so the
 * loop exits without waiting out the period. The Handler's looper decides which thread handles
 * each tick.
 */
package com.utils;

import android.os.Handler;

/**
 * Sends the handler an empty message after delay seconds and then every time seconds, until
 * setStop() is called.
 */
public class TimeThreadUtils extends Thread {
    private final int time;
    private final int delay;
    private final Handler handler;
    /**
     * Volatile so that the run loop sees a write made by setStop on another thread.
     */
    private volatile boolean stop;

    public TimeThreadUtils(int time, int delay, Handler handler) {
        this.time = time;
        this.delay = delay;
        this.handler = handler;
    }

    public void setStop() {
        stop = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            // Seconds are widened to long before multiplying, so large values cannot overflow int
            // milliseconds; a negative value makes sleep throw IllegalArgumentException, which
            // ends the thread.
            Thread.sleep(delay * 1000L);
            // A stop during the initial delay interrupts that sleep, so the thread ends before
            // sending any message.
            while (!stop) {
                handler.sendEmptyMessage(0);
                Thread.sleep(time * 1000L);
            }
        } catch (InterruptedException e) {
            // setStop() wakes the thread so that it ends at once.
        }
    }
}
