/*
 * Singleton holding the latest orientation DisplaySensorManager reported, so other code can read
 * it without registering a listener; it starts at PORTRAIT and release resets it to PORTRAIT.
 */
package com.jess.arms.sensor;

public class SenorRepository {
    private int mOrientation = OrientationConfig.PORTRAIT;

    private SenorRepository() {

    }

    public static SenorRepository getInstance() {
        return SenorRepository.RepositoryHolder.INSTANCE;
    }

    public void setSensorOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    public int getSensorOrientation() {
        return mOrientation;
    }

    public void release() {
        mOrientation = OrientationConfig.PORTRAIT;
    }

    private static class RepositoryHolder {
        private static final SenorRepository INSTANCE = new SenorRepository();
    }
}
