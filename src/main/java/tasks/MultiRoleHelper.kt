/*
 * Bundles many unrelated callback roles in one class, where the constructor fixes the integer kind
 * and the object stored in target, and each role's methods read that state back. Most methods cast
 * target to the one type they need, so an instance answers correctly only for the role its
 * constructor set up; calling a method meant for another role fails on the cast. The menu, toolbar
 * and popup callbacks switch on kind (17, 18 or default) to decide how target is read. The Sentry
 * stack frame and JSON methods call each other recursively and expect target to hold SentryOptions
 * or a ReflectionSerializer. The latch callbacks, the Int property delegate and the preference
 * reset in the Context constructor each use target alone.
 */
package tasks

import accessibility.ViewAction

import actions.PageAction

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.V_2

import app.quanonex.church.common.ui.popupmenu.PopupMenus

import appcompat.JsonValueWriter
import appcompat.ToolbarMenuListener

import com.google.android.material.appbar.CollapsingToolbarLayout

import consumer.ValueSink

import content.ContextFiles

import fonts.CollapsingText
import fonts.FontCallback

import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.JsonSerializable
import io.sentry.OutboxSender
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.B_2
import io.sentry.h1
import io.sentry.i1_2
import io.sentry.protocol.SentryStackFrame
import io.sentry.vendor.gson.stream.c_2

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

import load.LoadSource

import menu.CascadingPopup
import menu.HoverRunnable
import menu.MenuCallback
import menu.MenuContainer
import menu.MenuEntry
import menu.PopupInfo

import pages.PageHost

import reflect.ReflectionSerializer

import subtitle.CueList

import toolbar.ToolbarCallbacks

import transition.CrossFade
import transition.ImageTransition
import transition.NoAnimation
import transition.TransitionProvider

import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import viewcompat.MenuSource

import viewpager.PagerView

import widget.ItemHoverListener
import widget.MenuPopup

class MultiRoleHelper : TaskCallback, TaskListener, TaskObserver, InsetsListener, CueList, i1_2
    , ReadWriteProperty<Any?, Any?>
    , ItemHoverListener
    , TransitionProvider
    , MenuCallback, PageAction, DFS.Neighbors<Any?>
    , FontCallback
    , ValueSink, ViewAction {

    companion object {
        /**
         * Upper bound on frames kept by toSentryFrames; the loop stops as soon as the list reaches
         * this size.
         */
        private const val MAX_STACK_SIZE = 100
    }


    // General form: stores any target under any kind, leaving the caller to match the two to the
    // methods it will call.
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Leaves target null, so the role must tolerate or later assign it, as setValue and getCache
    // do.
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    val kind: Int
    var target: Any? = null

    // Picks target from kind: 21 gives an empty LinkedHashSet, 26 a HashMap with capacity 3, 11 a
    // value built from B_2(7), and any other kind a CountDownLatch of count one for the three
    // result callbacks.
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        target = when (kind) {
            11 -> io.sentry.util.d_2(
                    B_2(7)
            )
            21 -> LinkedHashSet<Any?>()
            26 -> HashMap<Any?, Any?>(3)
            else -> CountDownLatch(1)
        }
    }

    // Sets kind 7 with a ReflectionSerializer whose maxDepth is the argument and whose visiting
    // set starts empty; serializeValue uses this for objects it has no case for.
    constructor(value:Int) {
        kind = 7
        target = ReflectionSerializer().apply {
            this.visiting = HashSet<Any?>()
            this.maxDepth = value
        }

    }

    // Kind 5: target is the shared preferences, cleared once when the no-backup marker file is
    // first created while the preferences already hold entries.
    constructor(context: Context) {
        kind = 5
        target = context.getSharedPreferences("com.google.android.gms.appid", 0).also { sharedPreferences ->
            val file =
                    File(
                            ContextFiles.noBackupDir(context),
                            "com.google.android.gms.appid-no-backup"
                    )
            // An existing marker means this check has already run, so the preferences are left
            // alone.
            if (!file.exists()) {
                try {
                    if (file.createNewFile()) {
                        // Clearing happens only when createNewFile returns true and entries exist;
                        // an empty store needs no clearing.
                        val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                        if (!empty) {
                            Log.i("FirebaseMessaging", "App restored, clearing state")
                            synchronized(this) {
                                // commit writes synchronously, so the clear is done before the
                                // constructor returns.
                                sharedPreferences.edit().clear().commit()
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Level 3 is Log.DEBUG, so a failed file creation is reported only when debug
                    // logging is on for the tag, and the preferences stay untouched.
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Error creating file in no backup dir: "+e.message)
                    }
                }
            }
        }
    }

    // Stores host in the same field of target that onPreviousPressed reads back as a PagerView, so
    // this must run first.
    fun setListener(host: Any?) {
        (target as com.google.firebase.messaging.t).u = host as PageHost
    }

    private fun discard(menu: MenuContainer) {}

    // Returns a fixed value of 1 no matter what kind is set.
    override fun getFlags(): Int {
        return 1
    }

    // Memory-cache loads get no animation; every other source shares one CrossFade, created on
    // first use and reused from target after that.
    override fun getCache(dataSource: LoadSource): ImageTransition {
        if (dataSource == LoadSource.MEMORY_CACHE) {
            return NoAnimation.instance
        }
        if (target as CrossFade? == null) {
            target = CrossFade()
        }
        return target as CrossFade
    }


    // The property delegate keeps its Int in target; a null assignment makes the next getValue
    // throw.
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        target = value as Int?
    }

    // Returns -1 for every time, and getList ignores its time argument as well.
    override fun findIndex(time: Long): Int {
        return -1
    }

    // Computes the index before the current page of the view passed in and moves the stored pager
    // there with animation; true is returned even when input is disabled and nothing moves.
    override fun onPreviousPressed(view: View): Boolean {

        val previous = ((view as PagerView).currentItem) - 1
        val pager = ((target as com.google.firebase.messaging.t).u as PagerView)
        if (pager.inputEnabled)
            pager.moveToItem(previous, true)
        return true

    }

    // Gives DFS the neighbours of a class: each supertype whose declaration's original is a
    // ClassDescriptor is mapped through the customizer in target, and null results are dropped.
    override fun collectSupertypes(current: Any?): Iterable<Any?> {
        val classDescriptor: ClassDescriptor = current as ClassDescriptor
        val customizer = target as JvmBuiltInsCustomizer
        val supertypes = classDescriptor.typeConstructor.supertypes

        return ArrayList<Any?>().apply {
            for (type in supertypes) {
                val classifier = type.constructor.declarationDescriptor
                val original: ClassDescriptor? = classifier?.original as? ClassDescriptor
                val result = if (original != null) customizer.f(original) else null
                result?.let{add(result)}
            }
        }
    }

    // Removes only messages posted with this menu as token, which are the runnables scheduleItem
    // posts.
    override fun cancelCallbacks(menu: MenuContainer, item: MenuEntry) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return target as Int? ?: throw IllegalStateException("Property "+property.name+" should be initialized before get.")
    }

    // Returns zero delay for every index.
    override fun getDelay(index: Int): Long {
        return 0L
    }

    // Kind 17 forwards to the ActionMenuView's callback and kind 18 does nothing; any other kind
    // treats target as a Toolbar.
    override fun dispatchPrepare(menu: MenuContainer) {
        when (kind) {
            17 -> {
                val callback = (target as ActionMenuView).L
                if (callback != null) {
                    callback.dispatchPrepare(menu)
                }
            }
            18 -> {
                // Popup menus need no handling here.
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.q.J
                // Menu providers are told about the menu only while the overflow is not showing,
                // or when there is nothing to check it with; the toolbar callback in h0 is
                // notified in both cases.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    val providers = (toolbar.W.menuProviders as CopyOnWriteArrayList<MenuSource>).iterator()
                    while (providers.hasNext()) {
                        (providers.next() as V_2).a.s(menu)
                    }
                }
                val callbacks = toolbar.h0
                callbacks?.dispatchPrepare(menu)
            }
        }
    }

    // Recalculates only when setTypefaceInternal reports true, so loading the current typeface
    // again costs no layout work.
    override fun onFontLoaded(typeface: Typeface) {
        val text = target as CollapsingText
        if (text.setTypefaceInternal(typeface)) {
            text.recalculate(false)
        }
    }

    // Returns whether the item was handled, and picks the route the same way dispatchPrepare does:
    // kind 17, kind 18, or a Toolbar otherwise.
    override fun onItemSelected(menu: MenuContainer, item: MenuItem): Boolean {
        return when (kind) {
            17 -> {
                var handled = false
                val listener = (target as ActionMenuView).Q
                if (listener != null) {
                    val toolbar = (listener as ToolbarCallbacks).toolbar as Toolbar
                    // The toolbar's W gets the item first; only if it declines does the click
                    // listener in b0 pass it to the window callback with feature id 0.
                    val selected = if (toolbar.W.dispatchItemSelected(item)) {
                        true
                    } else {
                        val clickListener = toolbar.b0
                        if (clickListener != null) {
                            (clickListener as ToolbarMenuListener).actionBar.windowCallback.delegate.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (selected) {
                        handled = true
                    }
                }
                handled
            }

            18 -> {
                val listener = (target as MenuPopup).itemClickListener
                // A popup without an item click listener reports the item as not handled.
                if (listener != null) PopupMenus.handleItemClick(listener.onItemClick, item) else false
            }


            else -> {
                // For toolbars the item goes to the toolbar's menu callback, if one is set.
                val callbacks = (target as Toolbar).h0
                // With no callback set, the item counts as not handled.
                callbacks?.onItemSelected(menu, item) ?: false
            }
        }
    }

    // Builds an outbox sender from the options only when the outbox path in target is non-null and
    // i1_2.m accepts it with the options' logger; otherwise it logs an error and returns null.
    override fun createOutboxSender(scopes: IScopes, options: SentryOptions): h1? {
        com.bumptech.glide.d_2.T(scopes, "Scopes are required")
        com.bumptech.glide.d_2.T(options, "SentryOptions is required")

        val outboxPath = (target as io.sentry.android.core.k_2).q.outboxPath
        if (outboxPath != null && i1_2.m(outboxPath, options.logger)) {

            val sender = OutboxSender(
                scopes,
                options.envelopeReader,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis,
                options.maxQueueSize
            )

            // The sender and a File for the same path are wrapped in h1 with the options' logger.
            return h1(options.logger, outboxPath, sender, File(outboxPath))
        }

        // Also logged when a path exists but i1_2.m rejects it, so the message does not by itself
        // mean the path is null.
        options.logger.n(SentryLevel.ERROR, "No outbox dir path is defined in options.")
        return null
    }
    // Schedules hover handling for an item 200 ms ahead, targeting the submenu shown right after
    // the given menu.
    override fun scheduleItem(menu: MenuContainer, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        // A null token clears every pending callback, so only the newest hover stays scheduled.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Matches by identity, not equals.
            if (menu === (showingMenus[index] as PopupInfo).menu) {
                break
            }
            index++
        }
        // A menu that is not showing schedules nothing.
        if (index == -1) {
            return
        }
        // With showing menus A, B, C and menu B, the index goes from 1 to 2 and next is C; for
        // menu C it becomes 3, past the end, so next is null.
        index++
        val next = if (index < showingMenus.size) showingMenus[index] as PopupInfo else null
        val runnable = HoverRunnable(this, next, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posting with the menu as token lets cancelCallbacks remove exactly this runnable.
        popup.handler.postAtTime(runnable, menu, uptime)
    }

    // Stores the insets only when the layout fits system windows, and stores null otherwise.
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {


        val layout = target as CollapsingToolbarLayout
        // Relayout is requested only when the stored value changes, which avoids a layout pass for
        // identical insets.
        if(Objects.equals(layout.Q, if (layout.fitsSystemWindows) insets else null).not()) {
            layout.Q = if (layout.fitsSystemWindows) insets else null
            layout.requestLayout()
        }
        // The system insets are consumed in every case, whether or not anything changed.
        return insets.impl.consumeSystemInsets()
    }
    override fun getList(time: Long): List<Any?>? {
        return target as List<Any?>?
    }

    // Cancel, failure and success each count the one-count latch down, so whichever comes first
    // releases the waiters; later calls leave it at zero.
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    // Builds at most MAX_STACK_SIZE frames and returns them in reverse order.
    fun toSentryFrames(elements: Array<StackTraceElement?>?, includeAll: Boolean): ArrayList<Any?>? {
        // Null and empty input both give null rather than an empty list.
        if (elements.isNullOrEmpty()) {
            return null
        }

        return ArrayList<Any?>().apply {
            for (element in elements) {
                if (element == null) {
                    continue
                }
                val className = element.className

                // Sentry's own frames are dropped unless includeAll is set, but samples and mobile
                // packages are kept. With elements [a, io.sentry.X, b] and includeAll false, the
                // frames become [a, b] and then [b, a] after the reversal.
                if (includeAll || !className.startsWith("io.sentry.") || className.startsWith("io.sentry.samples.") || className.startsWith("io.sentry.mobile.")) {
                    val frame = SentryStackFrame()
                    frame.setInApp(isInApp(className))
                    frame.setModule(className)
                    frame.setFunction(element.methodName)
                    frame.setFilename(element.fileName)

                    // A negative line number means the line is unknown, so the frame's line is
                    // left unset.
                    if (element.lineNumber >= 0) {
                        frame.setLineno(element.lineNumber)
                    }

                    frame.setNative(element.isNativeMethod)
                    add(frame)
                    if(size >= MAX_STACK_SIZE) {
                        break
                    }
                }
            }
            reverse()
        }
    }


    // Includes are checked before excludes, so a class matching both counts as in-app; null or
    // empty names are in-app, and a name matching neither list gives null.
    fun isInApp(className: String?): Boolean? {
        if (className.isNullOrEmpty()) {
            return true
        }

        val options = (target as SentryOptions)
        for (prefix in options.inAppIncludes) {
            if (className.startsWith(prefix)) {
                return true
            }
        }

        for (prefix in options.inAppExcludes) {
            if (className.startsWith(prefix)) {
                return false
            }
        }
        return null
    }

    @Throws(IOException::class)
    fun serializeValue(objectWriter: JsonValueWriter, logger: ILogger, value: Any?) {

        // Checks run in order, so a JsonSerializable collection uses its own serialize and not the
        // collection path.
        val jsonWriter = objectWriter.writer as c_2
        if (value == null) {
            jsonWriter.l()
        } else if (value is Char) {
            objectWriter.writeString(value.toString())
        } else if (value is String) {
            objectWriter.writeString(value)
        } else if (value is Boolean) {
            objectWriter.writeBoolean(value)
        } else if (value is Number) {
            objectWriter.writeNumber(value)
        } else if (value is Date) {
            try {
                // A Date that fails to convert is logged at ERROR, and the writer's l() is called
                // in its place.
                objectWriter.writeString(android.support.v4.media.session.b_2.q(value))
            } catch (e: Exception) {
                logger.log(SentryLevel.ERROR, "Error when serializing Date", e)
                jsonWriter.l()
            }
        } else if (value is TimeZone) {
            try {
                objectWriter.writeString(value.id)
            } catch (e: Exception) {
                logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                jsonWriter.l()
            }
        } else if (value is JsonSerializable) {
            value.serialize(objectWriter, logger)
        } else if (value is Collection<*>) {
            serializeCollection(objectWriter, logger, value)
        } else if (value.javaClass.isArray) {
            // Arrays are wrapped as a list and written like collections.
            serializeCollection(objectWriter, logger, (value as Array<*>).asList())
        } else if (value is Map<*, *>) {
            serializeMap(objectWriter, logger, value)
        } else if (value is Locale) {
            objectWriter.writeString(value.toString())
        } else if (value is AtomicIntegerArray) {
            // Copies each element into a list so the atomic array is written as a plain JSON
            // array.
            val length = value.length()
            val list = ArrayList<Any>(length)
            for (i in 0 until length) {
                list.add(value.get(i))
            }
            serializeCollection(objectWriter, logger, list)
        } else if (value is AtomicBoolean) {
            objectWriter.writeBoolean(value.get())
        } else if (value is URI) {
            objectWriter.writeString(value.toString())
        } else if (value is InetAddress) {
            objectWriter.writeString(value.toString())
        } else if (value is UUID) {
            objectWriter.writeString(value.toString())
        } else if (value is Currency) {
            objectWriter.writeString(value.toString())
        } else if (value is Calendar) {
            // A Calendar is turned into a map by b_2.a and written as an object.
            serializeMap(objectWriter, logger, io.sentry.util.b_2.a(value))
        } else {
            if (value.javaClass.isEnum) {
                objectWriter.writeString(value.toString())
                return
            }
            try {
                // Unknown objects are converted by the ReflectionSerializer in target and the
                // result goes back through this method; if conversion throws, the placeholder
                // string "[OBJECT]" is written instead.
                val converted = (target as ReflectionSerializer).serialize(logger, value)
                serializeValue(objectWriter, logger, converted)
            } catch (e: Exception) {
                logger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e)
                objectWriter.writeString("[OBJECT]")
            }
        }
    }

    // Opens a JSON array directly on the underlying writer, then closes it after the elements.
    @Throws(IOException::class)
    fun serializeCollection(objectWriter: JsonValueWriter, logger: ILogger, collection: Collection<*>) {
        val jsonWriter = objectWriter.writer as c_2
        jsonWriter.y()
        jsonWriter.a()
        // s and r track the writer's stack; when s equals r's length, r is doubled before 1 is
        // stored at position s. For example, s of 32 with length 32 grows r to 64.
        val stackSize = jsonWriter.s
        val stack = jsonWriter.r
        if (stackSize == stack.size) {
            jsonWriter.r = Arrays.copyOf(stack, stackSize*2)
        }
        jsonWriter.r[jsonWriter.s++] = 1
        jsonWriter.q.write(91)

        // Elements are written recursively through serializeValue, so nested collections and maps
        // work.
        for (element in collection) {
            serializeValue(objectWriter, logger, element)
        }
        jsonWriter.e(']', 1, 2)
    }

    // Only String keys are written; {"a": 1, 2: "b"} becomes {"a": 1}, with the non-String key
    // skipped silently.
    @Throws(IOException::class)
    fun serializeMap(objectWriter: JsonValueWriter, logger: ILogger, map: Map<*,*>) {
        objectWriter.beginObject()
        for(key in map.keys) {
            if (key !is String)
                continue

            objectWriter.name(key)
            val value = map.get(key)
            serializeValue(objectWriter, logger, value)
        }
        objectWriter.endObject()
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 12 shows the delegate's stored value, or says it is not set yet, matching what
            // getValue reads from target.
            12 -> "NotNullProperty(" + (if (target != null) "value=$target" else "value not initialized yet") + ")"
            else -> super.toString()
        }
    }
}
