/*
 * Keeps a stack of camera devices and hands out one dynamic proxy that forwards each CameraWrapper
 * call to the top of the stack, so callers keep a single handle while the active device changes.
 * Opening a different id pushes a new device over the current one. Closing through the proxy pops
 * the top and resumes the device beneath it, while closeCamera pops only a previewing top whose id
 * matches. Listeners are stored per camera id and cleared when that camera closes, and any
 * non-close call made through the proxy throws while the stack is empty.
 */
package com.syvonix.lib.applet.media

import android.content.Context
import androidx.collection.SparseArrayCompat
import com.syvonix.lib.applet.client.FinAppTrace
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.LinkedList

internal object CameraManager {
    private val TAG = CameraManager::class.java.simpleName

    private val cameraStack = CameraStack()
    /**
     * Listener lists keyed by camera id; listFor creates them on first use.
     */
    private val callbacks = SparseArrayCompat<LinkedList<CameraStateListener>>()

    /**
     * The proxy holds no device of its own, so the same instance stays usable across every push
     * and pop.
     */
    val camera: CameraWrapper = Proxy.newProxyInstance(
        CameraWrapper::class.java.classLoader,
        arrayOf(CameraWrapper::class.java),
        CameraProxyHandler
    ) as CameraWrapper

    // Forwards every call to the camera on top of the stack; "close" pops it and resumes the one below
    private object CameraProxyHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
            FinAppTrace.d(TAG, "onProxy method(${method.name})")
            // The method is matched by name only, so any method called "close" takes this path.
            if (method.name == "close") {
                val closedCamera = cameraStack.pop()
                if (closedCamera != null) {
                    closedCamera.close()
                    // The listeners are dropped before the entry is removed, so the closed
                    // camera's callbacks are not notified again.
                    listFor(closedCamera.cameraId).clear()
                    callbacks.remove(closedCamera.cameraId)
                }
                val resumingCamera = cameraStack.peek()
                resumingCamera?.resumeCamera()
                // Returns Unit after the resumed camera's listeners get onSwitched, or null when
                // no camera remains.
                return resumingCamera?.let {
                    notifyCallbacks(it.cameraId) {
                        it.onSwitched(resumingCamera.cameraId)
                    }
                }
            } else {
                val camera =
                    cameraStack.peek() ?: throw IllegalStateException("You must obtain a camera before use it.")
                // args is null for methods without parameters, so those are invoked without
                // spreading.
                return if (!args.isNullOrEmpty()) {
                    method.invoke(camera, *args)
                } else {
                    method.invoke(camera)
                }
            }
        }
    }

    fun isOpen(): Boolean = !cameraStack.isEmpty()

    /**
     * Example: open(0) on an empty stack pushes device 0, open(1) then pushes device 1 above it,
     * and a further open(1) changes nothing; each call returns the same proxy.
     */
    fun open(cameraId: Int, context: Context): CameraWrapper {
        if (cameraStack.isEmpty()) {
            cameraStack.push(CameraDevice(cameraId, context))
        } else {
            val top = cameraStack.peek()!!
            if (top.cameraId != cameraId) {
                top.resume()
                cameraStack.push(CameraDevice(cameraId, context))
                notifyCallbacks(top.cameraId) {
                    it.onOpened(top.cameraId)
                }
            }
        }
        return camera
    }

    fun withCamera(block: CameraWrapper.() -> Unit) =
        camera.block()

    /**
     * Returns false and changes nothing unless the top camera has this id and is previewing; a
     * camera with this id lower in the stack is never closed here.
     */
    fun closeCamera(cameraId: Int): Boolean {
        val closedCamera = cameraStack.peek()
        return if (closedCamera != null && closedCamera.cameraId == cameraId && closedCamera.isPreviewing()) {
            closedCamera.close()
            if (!cameraStack.isEmpty()) {
                cameraStack.pop()
            }
            notifyCallbacks(cameraId) {
                it.onClosed(cameraId)
            }
            listFor(cameraId).clear()
            true
        } else {
            false
        }
    }

    /**
     * A callback already in the list is not added again, so it is notified once per event.
     */
    fun addCallback(cameraId: Int, callback: CameraStateListener) {
        val cameraList = listFor(cameraId)
        if (cameraList.contains(callback)) return
        cameraList.add(callback)
    }

    private fun notifyCallbacks(cameraId: Int, block: (CameraStateListener) -> Unit) {
        // Iterates over a copy, so a listener can add callbacks for the same id during
        // notification without disturbing the loop.
        ArrayList(listFor(cameraId))
            .forEach { block(it) }
    }

    /**
     * Even a plain lookup stores an empty list for an unknown id.
     */
    private fun listFor(cameraId: Int) =
        callbacks.get(cameraId) ?: LinkedList<CameraStateListener>().also { callbacks.put(cameraId, it) }

    /**
     * Index 0 is the top: push inserts there, peek and pop read it, and both return null on an
     * empty stack.
     */
    class CameraStack {
        private val cameras = LinkedList<CameraWrapper>()

        fun push(camera: CameraWrapper) {
            cameras.add(0, camera)
        }

        fun peek() = if (cameras.isEmpty()) null else cameras.first

        fun pop() = if (cameras.isEmpty()) null else cameras.removeAt(0)

        fun isEmpty() = cameras.isEmpty()
    }

    interface CameraStateListener {
        fun onOpened(cameraId: Int)
        fun onClosed(cameraId: Int)
        fun onSwitched(cameraId: Int)
    }
}
