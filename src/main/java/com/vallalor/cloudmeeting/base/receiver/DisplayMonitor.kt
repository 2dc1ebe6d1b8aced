/*
 * Tracks connected displays through one shared lazy instance. `register` fetches the display
 * service and subscribes to add and remove events. Each event refreshes `displayCount` and passes
 * the display id and current display array to every added listener. `register` must run before
 * `addListener` or `stopListening`, because both use the lateinit display manager set there.
 * Display changes are ignored.
 */
package com.vallalor.cloudmeeting.base.receiver

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

class DisplayMonitor private constructor() {
    private lateinit var displayManager: DisplayManager
    private val listeners = mutableListOf<DisplayStateListener>()
    /**
     * Stays 1 until `register` sets the real count, so `isMultiDisplay` is false before then.
     */
    var displayCount = 1
        private set

    fun register(context: Context) {
        displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.registerDisplayListener(displayListener, null)
        displayCount = displayManager.displays.size
    }

    fun addListener(listener: DisplayStateListener) {
        // New listeners get the current displays first, so they start from the present state
        // before any add or remove event.
        listener.onDisplaysInitialized(displayManager.displays)
        listeners.add(listener)
    }

    fun removeListener(listener: DisplayStateListener) {
        listeners.remove(listener)
    }

    fun isMultiDisplay(): Boolean {
        return displayCount >= 2
    }

    fun stopListening() {
        displayManager.unregisterDisplayListener(displayListener)
        // Also drops every listener, so after a later `register` they must be added again.
        listeners.clear()
    }

    private val displayListener: DisplayManager.DisplayListener =
        object : DisplayManager.DisplayListener {

            override fun onDisplayAdded(displayId: Int) {
                displayCount = displayManager.displays.size
                listeners.forEach {
                    it.onDisplayAdded2(displayId, displayManager.displays)
                }
            }

            override fun onDisplayRemoved(displayId: Int) {
                displayCount = displayManager.displays.size
                listeners.forEach {
                    it.onDisplayRemoved2(displayId, displayManager.displays)
                }
            }

            override fun onDisplayChanged(displayId: Int) {}
        }

    interface DisplayStateListener {
        fun onDisplayRemoved2(displayId: Int, displays: Array<Display>)
        fun onDisplaysInitialized(displays: Array<Display>)
        fun onDisplayAdded2(displayId: Int, displays: Array<Display>)
    }

    companion object {
        val instance by lazy { DisplayMonitor() }
    }
}
