/*
 * Listens to the accelerometer and reports once whether a shake happened. It gives true on a
 * strong enough change in acceleration and false once the wait time passes without one, then
 * unregisters itself.
 */
package com.github.lanvotor.update

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(
    private val activity: Activity, private val listener: (Boolean) -> Unit, private var waitThreshold: Int = 100
) : SensorEventListener {

    private val sensorManager: SensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var acceleration = 0f
    private var currentAcceleration = 0f
    private var lastAcceleration = 0f
    private var timeStarted: Long = 0
    private var stopped = false

    init {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (stopped) return
        if (timeStarted == 0L) timeStarted = System.currentTimeMillis()

        val x: Float = event.values[0]
        val y: Float = event.values[1]
        val z: Float = event.values[2]
        lastAcceleration = currentAcceleration
        currentAcceleration = sqrt(x * x + y * y + z * z)
        val delta: Float = currentAcceleration - lastAcceleration

        // A smoothed sum of changes in magnitude. A device at rest reads about 9.8, so the first
        // event gives 9.8, below the 12 needed.
        acceleration = acceleration * 0.9f + delta

        if (acceleration > 12) {
            listener.invoke(true)
        } else if (System.currentTimeMillis() - timeStarted > waitThreshold) {
            listener.invoke(false)
        } else return

        // Either outcome stops further events, so the listener is called at most once.
        stopped = true
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
