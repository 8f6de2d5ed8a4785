/*
 * Runs one of many unrelated deferred actions, picking the action by the integer kind and casting
 * the stored instance to the type that kind expects. Each run does one kind's work on the calling
 * thread. Kind 9 keeps itself going by reposting to a view's animation queue, and kind 22 loops
 * and, when a task fails, resubmits itself to an executor. Kind 5 blocks on a reference queue
 * until interrupted. Kinds 23 and above, or negative, release a progressive source's sample queues
 * and extractor.
 */
package runnables

import apicalls.PendingApiCall

import apiconnection.ApiConnection
import apiconnection.ConnectionManager
import apiconnection.SignInHandler

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.g_2
import androidx.lifecycle.B_2

import app.quanonex.church.common.`VideoCompressor$compress$2$1`

import appbar.ToolbarAppBar

import com.google.firebase.messaging.t

import connection.ConnectionStatus

import deferred.DeferredAction

import dragging.DragHelper

import dropdown.DropDownList

import extractors.ContainerExtractor

import imageloading.ResourceReference

import io.sentry.android.replay.capture.b_2

import mediasource.ProgressiveSource

import menus.MenuModel

import scheduling.TaskScheduler

import signout.SignOutNotice

import tasklogging.TaskLog

import taskresults.TaskResultSource

import transcoding.TranscodeListenerWrapper

import wakelock.TimedWakeLock

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

class TaskRunner(val instance: Any?, val kind: Int) : Runnable {
    constructor(connectionManager: ConnectionManager, call: PendingApiCall) : this(call, 4)

    override fun run() {
        when (kind) {
            0 -> {
                // trySetException returns true only while the result is still open, so the warning
                // is logged only when this timeout is what completed it.
                if ((instance as TaskResultSource).trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }
            1 -> (instance as ApiConnection).handlePosted()
            2 -> {
                val client = ((instance as SignOutNotice).connection as ApiConnection).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            3 -> (instance as SignInHandler).callback.onSignInFailed(ConnectionStatus(4))
            4 -> throw NullPointerException()
            5 -> {
                instance as t

                // Drains the reference queue until the thread is interrupted.
                while (true) {
                    try {
                        while (true) {
                            // ReferenceQueue.remove blocks until a reference is enqueued, so this
                            // inner loop only ends by exception. Each removed reference is cast to
                            // ResourceReference, which throws ClassCastException for any other
                            // kind, and is then passed to k.
                            val reference = (instance.t as ReferenceQueue<*>).remove() as ResourceReference
                            instance.k(reference)
                        }
                    } catch (ex: InterruptedException) {
                        // Catching InterruptedException clears the thread's interrupt status, so
                        // it is set again before returning, letting code further up the thread see
                        // it.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            6 -> (instance as DragHelper).setDragState(0)
            7 -> ((instance as TranscodeListenerWrapper).listener as `VideoCompressor$compress$2$1`).onTranscodeCanceled()
            8 -> {
                instance as TimedWakeLock

                synchronized(instance.lock) {
                    if (instance.isHeld()) {
                        Log.e("WakeLock", instance.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        instance.release()
                        if (instance.isHeld()) {
                            instance.count = 1
                            instance.releaseAll()
                        }
                    }
                }
            }
            9 -> {
                instance as g_2

                // One step of the list auto-scroll animation.
                if (instance.E) {
                    val es = instance.q
                    // C is cleared on the first pass, so the start times in es are set once per
                    // start; setting es.f here is what the zero check below needs to have
                    // happened.
                    if (instance.C) {
                        instance.C = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        es.e = startTime
                        es.g = -1L
                        es.f = startTime
                        es.h = 0.5f
                    }
                    // Once es.g is positive, the run stops after the current time passes es.g by
                    // more than es.i milliseconds. It also stops as soon as e() returns false, and
                    // clearing E makes later runs do nothing.
                    if (es.g > 0L && AnimationUtils.currentAnimationTimeMillis() > es.g + es.i || !instance.e()) {
                        instance.E = false
                    } else {
                        val target = instance.s
                        if (instance.D) {
                            instance.D = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // The cancel event is sent at most once per start because D is cleared
                            // first; MotionEvent.obtain takes from a pool, so the event is
                            // recycled right after use.
                            val cancel = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                MotionEvent.ACTION_CANCEL,
                                0f,
                                0f,
                                0
                            )
                            target.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        if (es.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val e = AnimationUtils.currentAnimationTimeMillis()
                        val value = es.a(e)
                        val elapsed = e - es.f
                        es.f = e
                        // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5.
                        // For example, 16 ms elapsed at v = 0.5 with es.d of 10 gives 160, and
                        // toInt truncates toward zero.
                        val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * es.d).toInt()
                        instance.G.scrollListBy(delta)
                        // Reposting this runnable repeats the step on the next animation frame
                        // until the stop condition above clears E.
                        target.postOnAnimation(this)
                    }
                }
            }
            10 -> {
                instance as B_2

                // The pending value is taken and replaced by B_2.k under the lock on a, so each
                // value set concurrently is consumed by at most one run; e is called outside the
                // lock.
                val newData = synchronized(instance.a) {
                    val temp = instance.f

                    instance.f = B_2.k

                    temp
                }

                instance.e(newData)
            }
            11 -> {
                instance as com.bumptech.glide.o_2
                instance.s.h(instance)
            }
            12 -> {
                instance as ToolbarAppBar

                val delegate = instance.windowCallback
                val menu = instance.obtainMenu()
                val mr = (menu as? MenuModel)
                // Item-change dispatch is paused while the menu is cleared and rebuilt, and is
                // resumed in finally even if a callback throws; a menu that is not a MenuModel
                // skips both steps.
                mr?.stopDispatchingItemsChanged()

                try {
                    menu.clear()

                    // The || short-circuits, so onPreparePanel runs only if onCreatePanelMenu
                    // returned true; if either returns false, the menu is cleared and left empty.
                    if (
                        !delegate.onCreatePanelMenu(
                            android.view.Window.FEATURE_OPTIONS_PANEL,
                            menu
                        )
                        ||
                        !delegate.onPreparePanel(
                            android.view.Window.FEATURE_OPTIONS_PANEL,
                            null,
                            menu
                        )
                    ) {
                        menu.clear()
                    }
                } finally {
                    mr?.startDispatchingItemsChanged()
                }
            }
            13, 14, 16, 17, 18 -> (instance as b_2).invoke()
            15 -> (instance as DeferredAction).invoke()
            19 -> {
                instance as DropDownList
                instance.resolveHoverRunnable = null
                instance.drawableStateChanged()
            }
            20 -> {
                instance as SearchView.SearchAutoComplete
                // The keyboard is requested only while v is set, and v is cleared afterwards, so
                // each setting of v leads to one request.
                if (instance.v) {
                    (instance.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(instance, 0)
                    instance.v = false
                }
            }
            21 -> (instance as Toolbar).v()
            22 -> {
                instance as TaskScheduler

                while (true) {
                    // The next task is fetched while holding the scheduler's monitor, and the task
                    // itself runs outside it; a null result ends both the loop and the run.
                    val task = synchronized(instance) {
                        instance.awaitNextTask()
                    } ?: return
                    val queue = task.queue!!
                    // The log level is checked once per task; when logging is off, startNs stays
                    // -1 and is never read.
                    val logTasks = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNs = if (logTasks) {
                        val now = System.nanoTime()
                        TaskLog.log(
                            task,
                            queue,
                            "starting"
                        )
                        now
                    } else -1L
                    try {
                        TaskScheduler.runTask(instance, task)
                    } catch (failure: Throwable) {
                        // Hands the loop to a fresh thread before the failure propagates.
                        val thrown = try {
                            (instance.backend.executor as ThreadPoolExecutor).execute(this)
                            failure
                        } catch (executeFailure: Throwable) {
                            executeFailure
                        }
                        if (logTasks) {
                            TaskLog.log(
                                task,
                                queue,
                                "failed a run in ${TaskLog.formatDuration(System.nanoTime() - startNs)}"
                            )
                        }
                        throw thrown
                    }
                    if (logTasks) {
                        TaskLog.log(
                            task,
                            queue,
                            "finished run in ${TaskLog.formatDuration(System.nanoTime() - startNs)}"
                        )
                    }
                }
            }
            else -> {
                instance as ProgressiveSource
                // Each sample queue is reset with true. A DRM session, if one is held, is released
                // with its dispatcher and then cleared together with the downstream format, so a
                // queue without a session is only reset.
                for (dynamicGroup in instance.sampleQueues) {
                    dynamicGroup.reset(true)
                    val provider = dynamicGroup.drmSession
                    if (provider != null) {
                        provider.release(dynamicGroup.drmEventDispatcher)
                        dynamicGroup.drmSession = null
                        dynamicGroup.downstreamFormat = null
                    }
                }
                val adapter = instance.extractorAdapter
                // The extractor is released and dropped only if one was set, while the extractor
                // input is cleared in every case.
                val extractor = adapter.extractor as ContainerExtractor?
                if (extractor != null) {
                    extractor.release()
                    adapter.extractor = null
                }
                adapter.extractorInput = null
            }
        }
    }
}
