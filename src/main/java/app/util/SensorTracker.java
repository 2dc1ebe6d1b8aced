/*
 * Reads the gyroscope, accelerometer, gravity and rotation vector sensors and forwards each
 * reading to one MotionListener given at construction. start looks up each sensor, registers a
 * listener at the fastest rate for each one present and records which were found in the enabled
 * flags, and stop unregisters the ones found. Each listener converts the event timestamp from
 * nanoseconds to seconds, and the rotation vector listener first turns its reading into a 3x3
 * rotation matrix. Readings reach the callback only while it is non-null.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorTracker {
    private Sensor gyroscope;
    private Sensor accelerometer;
    private Sensor gravity;
    private Sensor rotationVector;
    private SensorManager sensorManager;
    /**
     * Set to true by start only when the matching sensor exists, so callers can learn which
     * readings will arrive.
     */
    private boolean accelerometerEnabled = false;
    private boolean gravityEnabled = false;
    private boolean gyroscopeEnabled = false;

    public boolean isAccelerometerEnabled() {
        return accelerometerEnabled;
    }

    public boolean isGravityEnabled() {
        return gravityEnabled;
    }

    public boolean isGyroscopeEnabled() {
        return gyroscopeEnabled;
    }

    public boolean isRotationVectorEnabled() {
        return rotationVectorEnabled;
    }

    private boolean rotationVectorEnabled = false;

    //陀螺仪监听listener
    private SensorEventListener gyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // SensorEvent.timestamp is in nanoseconds, so dividing by 1e9 passes seconds:
            // 2500000000 ns becomes 2.5.
            double timestamp = event.timestamp;
            if (callback != null) {
                callback.onGyroscope(event.values[0], event.values[1], event.values[2], timestamp / 1e9);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Receives each reading as x, y and z axis values with a timestamp in seconds, while the
     * rotation callback gets a 9-element matrix instead.
     */
    public interface MotionListener {
        void onGravity(double x, double y, double z, double timestamp);

        void onRotationMatrix(double[] rotationMatrix, double timestamp);

        void onGyroscope(double x, double y, double z, double timestamp);

        void onAccelerometer(double x, double y, double z, double timestamp);
    }

    //重力加速度的listener。
    private SensorEventListener gravityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            double timestamp = event.timestamp;
            if (callback != null) {
                callback.onGravity(event.values[0], event.values[1], event.values[2], timestamp / 1e9);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    //加速度的listener
    private SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            double timestamp = event.timestamp;
            if (callback != null) {
                callback.onAccelerometer(event.values[0], event.values[1], event.values[2], timestamp / 1e9);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    //imu的listener
    private SensorEventListener rotationVectorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            double timestamp = event.timestamp;
            float[] mRotationMatrix = new float[9];
            // Fills the 9 entries as a 3x3 rotation matrix in row-major order from the rotation
            // vector's values.
            SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
            // Copied into a fresh double array on each event, since the callback takes doubles, so
            // the receiver gets its own array every time.
            double[] slamMatrix = new double[9];
            for (int i = 0; i < 9; i++) {
                slamMatrix[i] = mRotationMatrix[i];
            }
            if (callback != null) {
                callback.onRotationMatrix(slamMatrix, timestamp / 1e9);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private MotionListener callback;

    public SensorTracker(MotionListener callback) {
        this.callback = callback;
    }

    public boolean start(Context context) {
        // The manager is fetched once and reused on later start calls.
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // Without a SensorManager, every sensor reference is cleared and start reports failure;
        // this is the only path that returns false.
        if (sensorManager == null) {
            accelerometer = null;
            gravity = null;
            gyroscope = null;
            rotationVector = null;
            return false;
        }
        // getDefaultSensor returns null for a sensor type the device lacks, and each null sensor
        // is skipped below.
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);

        // SENSOR_DELAY_FASTEST asks for readings as quickly as the hardware delivers them.
        if (gyroscope != null) {
            gyroscopeEnabled = true;
            sensorManager.registerListener(gyroscopeListener, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
        }
        if (accelerometer != null) {
            accelerometerEnabled = true;
            sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
        if (gravity != null) {
            gravityEnabled = true;
            sensorManager.registerListener(gravityListener, gravity, SensorManager.SENSOR_DELAY_FASTEST);
        }
        // Fall back to the plain rotation vector when no game rotation vector sensor exists
        if (rotationVector == null) {
            rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotationVector != null) {
                rotationVectorEnabled = true;
            }
        } else {
            rotationVectorEnabled = true;
        }
        sensorManager.registerListener(rotationVectorListener, rotationVector, SensorManager.SENSOR_DELAY_FASTEST);
        // True means a SensorManager was found, not that every sensor is present; check the
        // enabled getters for that.
        return true;
    }

    public void stop(Context context) {
        // Looks the manager up again from the context passed here rather than relying on the one
        // kept by start.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // Only sensors found by start are unregistered, each from the listener it was registered
        // with.
        if (accelerometer != null) {
            sensorManager.unregisterListener(accelerometerListener, accelerometer);
        }
        if (gravity != null) {
            sensorManager.unregisterListener(gravityListener, gravity);
        }
        if (gyroscope != null) {
            sensorManager.unregisterListener(gyroscopeListener, gyroscope);
        }
        if (rotationVector != null) {
            sensorManager.unregisterListener(rotationVectorListener, rotationVector);
        }
    }
}
