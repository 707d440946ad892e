/*
 * Turns accelerometer readings into shake reports. Each event's x, y and z are divided by Earth's
 * gravity, and the length of that vector is the g-force, about 1 when the device lies still.
 */
package com.galmeza.knockv2.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake: the accelerometer reading at least SHAKE_G times gravity, at most once per
 * SHAKE_INTERVAL_MS.
 */
public class ShakeEventListener implements SensorEventListener {
    private static final float SHAKE_G = 2.2f;
    private static final long SHAKE_INTERVAL_MS = 1000;

    private OnShakeListener onShakeListener;
    private long lastShake;

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Example: values (0, 9.81, 19.6) give (0, 1, 2), a g-force of about 2.24, which is above
        // SHAKE_G.
        double gForce = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        // lastShake starts at 0, so the first strong reading always passes. Strong readings within
        // a second of the last report are dropped.
        if (gForce >= SHAKE_G && now - lastShake >= SHAKE_INTERVAL_MS) {
            lastShake = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
