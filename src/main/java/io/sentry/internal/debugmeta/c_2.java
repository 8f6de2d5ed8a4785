/*
 * Bundles many unrelated small roles into one class with two untyped slots, primary and secondary.
 * Each constructor fixes what the slots hold, and each method casts them to the types its own role
 * needs. The roles include loading debug-meta properties files, wrapping a binder messenger, a
 * locked linked queue, HTTP call adapters, forwarding media events to a playlist's event thread, a
 * string splitter and a lazily probed extractor factory. Calling a method on an instance built for
 * another role fails with a ClassCastException or a NullPointerException.
 */
package io.sentry.internal.debugmeta;

import eventstore.EventStore;
import eventstore.EventStoreConfig;
import persistence.SchemaHelper;
import persistence.SchemaHelperProvider;

import messaging.BundleContinuation;
import messaging.CompatMessenger;
import messaging.DirectExecutor;
import messaging.MessengerClient;

import common.ApiAvailability;
import common.ClockSource;

import playback.EventTask;
import playback.LoadErrorTask;
import playback.LoadEventTask;
import playback.PlaybackInfo;
import playback.SessionEventTask;
import playback.SessionStateTask;
import playback.SourceEntry;
import playback.SourcePlaylist;

import text.Matchers;
import text.SingleCharMatcher;
import text.SplitIterator;

import collect.FrozenList;
import collect.FrozenListIterator;

import checks.Checks;

import session.PendingSession;
import session.SessionCallback;

import http.CallHandle;
import http.Errors;
import http.ExecutorCall;
import http.HttpCall;
import http.HttpResponse;
import http.ResponseAdapter;
import http.ResponseCallback;

import tasks.TaskContinuation;
import tasks.TaskResult;
import tasks.TaskSource;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;

import com.google.android.gms.common.api.Status;

import media.LoadInfo;
import media.MediaData;
import media.MediaEventListener;
import media.PeriodKey;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import net.RawResponse;

import concurrent.EventRunner;

import apierrors.StatusException;
import callbacks.ResultRunnable;
import delegates.Delegate;
import extension.ExtensionLoader;
import extractor.Extractor;
import failures.FailureRunnable;
import fetch.FetchResult;
import provider.ValueSupplier;
import queue.QueueNode;
import remote.RemoteHandle;
import time.UptimeSource;

/**
 * type records which constructor or role built the instance. Only toString and the int constructor
 * branch on it; every other method relies on its caller using the matching role.
 */
public final class c_2 implements IDebugMetaLoader, di.InstanceFactory, tasks.CompletionListener, MediaEventListener, SessionCallback, TaskContinuation, ResponseAdapter, ResponseCallback {
    public final int type;
    /**
     * This slot and secondary change meaning with the role, for example a logger and a class
     * loader, a queue head and tail, or Resources and a package name.
     */
    public Object primary;
    public Object secondary;
    
    public c_2(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }
    
    /**
     * Leaves both slots null; the flag is ignored.
     */
    public c_2(int type, boolean flag) {
        this.type = type;
    }
    
    /**
     * The parameter order is the reverse of the fields: secondary comes first. The flag is not
     * stored.
     */
    public c_2(Object secondary, Object primary, int type, boolean flag) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }
    
    public c_2(int type) {
        this.type = type;
        // Type 18 pairs a SparseIntArray with ApiAvailability.INSTANCE. Type 20 holds a HashSet,
        // which failAll drains.
        switch (type) {
            case 18:
                final ApiAvailability availability = ApiAvailability.INSTANCE;
                primary = new SparseIntArray();
                secondary = availability;
                return;
            case 20:
                primary = new HashSet();
                return;
            default:
                // Any other type gets two synchronized weak maps. notifyCompletion locks these
                // maps while copying them, and onComplete removes keys from the second map of its
                // owner.
                primary = Collections.synchronizedMap(new WeakHashMap());
                secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
        }
    }
    
    /**
     * Type 17 stores the Resources together with the package name that owns a fixed resource ID.
     * getStringResource later looks names up in that package.
     */
    public c_2(final Context context) {
        this.type = 17;
        Checks.checkNotNull(context);
        final Resources resources = context.getResources();
        this.primary = resources;
        this.secondary = resources.getResourcePackageName(2132017351);
    }
    
    /**
     * Type 2 sets exactly one slot: a platform Messenger in primary or a CompatMessenger in
     * secondary, depending on the binder's descriptor. Any other descriptor is logged and rejected
     * with RemoteException, so no instance with both slots null is returned.
     */
    public c_2(final IBinder binder) throws RemoteException {
        this.type = 2;
        final String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(binder);
            this.secondary = null;
            return;
        }
        if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new CompatMessenger(binder);
            this.primary = null;
            return;
        }
        Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
        throw new RemoteException();
    }
    
    /**
     * Type 16 keeps the described object in secondary, whose simple class name heads toString, and
     * collects key=value strings from addEntry in primary.
     */
    public c_2(final Object secondary) {
        this.type = 16;
        this.secondary = secondary;
        this.primary = new ArrayList();
    }
    
    /**
     * Type 10; the hint argument is not kept.
     */
    public c_2(final String secondary, final RemoteHandle primary, final io.sentry.hints.i hint) {
        this.type = 10;
        this.secondary = secondary;
        this.primary = primary;
    }
    
    /**
     * Type 0 is used by loadDebugMeta. getClassLoader returns null for classes on the bootstrap
     * loader, so the system class loader is used in that case.
     */
    public c_2(final ILogger primary) {
        this.type = 0;
        ClassLoader classLoader;
        if ((classLoader = c_2.class.getClassLoader()) == null) {
            classLoader = ClassLoader.getSystemClassLoader();
        }
        this.primary = primary;
        this.secondary = classLoader;
    }
    
    public c_2(final MediaCodec.CryptoInfo primary) {
        this.type = 19;
        this.primary = primary;
        // The pattern starts at (0, 0) next to the wrapped CryptoInfo.
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
    
    /**
     * Type 4 copies two parallel lists into an int array and a float array. list2 must be at least
     * as long as list, or get throws IndexOutOfBoundsException. A null element or one of the wrong
     * boxed type fails when it is unboxed.
     */
    public c_2(final ArrayList list, final ArrayList list2) {
        this.type = 4;
        final int size = list.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; ++i) {
            ((int[])this.primary)[i] = (int)list.get(i);
            ((float[])this.secondary)[i] = (float)list2.get(i);
        }
    }
    
    public c_2(final int n, final int n2) {
        this.type = 4;
        this.primary = new int[] { n, n2 };
        // Two values sit at positions 0 and 1. The three-value form below spaces them evenly at 0,
        // 0.5 and 1.
        this.secondary = new float[] { 0.0f, 1.0f };
    }
    
    public c_2(final int n, final int n2, final int n3) {
        this.type = 4;
        this.primary = new int[] { n, n2, n3 };
        this.secondary = new float[] { 0.0f, 0.5f, 1.0f };
    }
    
    public c_2(final ExtensionLoader primary) {
        this.type = 22;
        this.primary = primary;
        // The flag starts false. createExtractor sets it once the extension class turns out to be
        // missing.
        this.secondary = new AtomicBoolean(false);
    }
    
    /**
     * Builds a type-11 splitter with a single-character matcher wrapped in a Delegate in secondary
     * and Matchers.DEFAULT in primary. splitToList reads both.
     */
    public static c_2 splitterOn(final char c) {
        final SingleCharMatcher matcher = new SingleCharMatcher(c);
        final Delegate strategy = new Delegate(matcher, 6);
        return new c_2(strategy, Matchers.DEFAULT, 11, false);
    }

    /**
     * Media callbacks share one pattern: resolvePair maps the index and period through the
     * SourceEntry in primary, and a task is posted to the event handler of the SourcePlaylist in
     * secondary. Events whose period is not part of the entry are dropped. Here only the task's
     * last argument differs: removed 2, restored 1, loaded 0.
     */
    @Override
    public void onKeysRemoved(final int index, final PeriodKey periodKey) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(index, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new SessionEventTask(this, resolvePair, 2));
        }
    }

    @Override
    public void onKeysRestored(final int index, final PeriodKey periodKey) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(index, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new SessionEventTask(this, resolvePair, 1));
        }
    }

    @Override
    public void onKeysLoaded(final int index, final PeriodKey periodKey) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(index, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new SessionEventTask(this, resolvePair, 0));
        }
    }

    @Override
    public void onLoadCompleted(final int index, final PeriodKey periodKey, final LoadInfo loadInfo, final MediaData mediaData) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(index, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new LoadEventTask(this, resolvePair, loadInfo, mediaData, 1));
        }
    }

    @Override
    public void onLoadError(final int n, final PeriodKey periodKey, final LoadInfo loadInfo, final MediaData mediaData, final IOException ex, final boolean b) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(n, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new LoadErrorTask(this, resolvePair, loadInfo, mediaData, ex, b, 0));
        }
    }

    @Override
    public Type responseType() {
        // In the adapter role, primary holds the response Type.
        return (Type)this.primary;
    }

    @Override
    public void onResponse(final CallHandle call, final HttpResponse response) {
        ((ExecutorCall)this.secondary).callbackExecutor.execute(new EventTask(this, (ResponseCallback)this.primary, response, 4));
    }

    @Override
    public Object adapt(final HttpCall call) {
        final Executor executor;
        if ((executor = (Executor)this.secondary) == null) {
            return call;
        }
        return new ExecutorCall(executor, call);
    }

    @Override
    public void onLoadStarted(final int index, final PeriodKey periodKey, final LoadInfo loadInfo, final MediaData mediaData) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(index, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new LoadEventTask(this, resolvePair, loadInfo, mediaData, 0));
        }
    }

    @Override
    public void onFailure(final CallHandle call, final Throwable t) {
        ((ExecutorCall)this.secondary).callbackExecutor.execute(new EventTask(this, (ResponseCallback)this.primary, t, 5));
    }

    @Override
    public void onFormatChanged(final int n, final PeriodKey periodKey, final MediaData mediaData) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(n, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new EventTask(this, resolvePair, mediaData, 1));
        }
    }

    /**
     * Adds an entry such as addEntry(5, "size") giving "size=5". Type-16 toString joins these
     * entries in insertion order.
     */
    public void addEntry(final Object o, final String s) {
        final String s2 = s + "=" + o;
        ((ArrayList)this.primary).add(s2);
    }

    @Override
    public Object get() {
        final ClockSource clock = new ClockSource(5);
        final UptimeSource uptime = new UptimeSource(4);
        final EventStoreConfig config = EventStoreConfig.DEFAULT;
        final Object value = ((SchemaHelperProvider)this.primary).get();
        return new EventStore(clock, uptime, config, (SchemaHelper)value, (ValueSupplier)this.secondary);
    }
    
    public void handleFailure(final Throwable t) {
        // Routes the error to the callback's onFailure with the call from secondary. Anything
        // onFailure throws goes to Errors.throwIfFatal and, if it returns, is printed rather than
        // propagated.
        try {
            ((ResponseCallback)this.primary).onFailure((HttpCall)this.secondary, t);
        }
        catch (Throwable t2) {
            Errors.throwIfFatal(t2);
            t2.printStackTrace();
        }
    }
    
    /**
     * Drops both references.
     */
    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    /**
     * A FIFO queue with primary as head and secondary as tail, guarded by this object's monitor
     * together with poll. The invariant is that a null tail means a null head; a head without a
     * tail throws. Example: appending A to an empty queue sets head and tail to A, then appending
     * B links A.next to B and sets the tail to B.
     */
    public synchronized void append(final QueueNode node) {
        final QueueNode tail;
        if ((tail = (QueueNode)this.secondary) != null) {
            tail.next = node;
            this.secondary = node;
        }
        else {
            if ((QueueNode)this.primary != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.secondary = node;
            this.primary = node;
        }
        // Wakes every thread waiting on this monitor once the node is linked.
        this.notifyAll();
    }

    // Returns null when the period belongs to none of this entry's periods.
    public Pair resolvePair(final int index, final PeriodKey periodKey) {
        final SourceEntry entry = (SourceEntry)this.primary;
        PeriodKey resolved = null;
        // A null periodKey skips matching and yields the shifted index paired with null.
        if (periodKey != null) {
            for (int i = 0; i < entry.periodIds.size(); i++) {
                // Matching uses sequenceNumber only. The resolved key's uid becomes the pair
                // (entry uid, original uid).
                if (((PeriodKey)entry.periodIds.get(i)).sequenceNumber == periodKey.sequenceNumber) {
                    final Object uid = entry.uid;
                    final int unset = PlaybackInfo.UNSET;
                    resolved = periodKey.withUid(Pair.create(uid, periodKey.uid));
                    break;
                }
            }
            if (resolved == null) {
                return null;
            }
        }
        // For example, index 2 with an indexOffset of 5 gives 7.
        return Pair.create(index + entry.indexOffset, resolved);
    }

    public Extractor createExtractor(final Object... array) {
        final AtomicBoolean extensionMissing = (AtomicBoolean)this.secondary;
        Constructor constructor = null;
        // Locking the flag lets only one thread probe the loader at a time. A
        // ClassNotFoundException marks the extension missing for good, so later calls return null
        // without retrying. Any other failure is rethrown wrapped, and the flag is left false.
        synchronized (extensionMissing) {
            if (!((AtomicBoolean)this.secondary).get()) {
                try {
                    constructor = ((ExtensionLoader)this.primary).loadConstructor();
                }
                catch (ClassNotFoundException ex) {
                    ((AtomicBoolean)this.secondary).set(true);
                }
                catch (Exception cause) {
                    throw new RuntimeException("Error instantiating extension", cause);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // The varargs become the constructor arguments. Any failure, including wrong
            // arguments, is wrapped in IllegalStateException.
            return (Extractor)constructor.newInstance(array);
        }
        catch (Exception cause2) {
            throw new IllegalStateException("Unexpected error creating extractor", cause2);
        }
    }

    @Override
    public List loadDebugMeta() {
        final ILogger logger = (ILogger)this.primary;
        final ArrayList<Properties> list = new ArrayList<Properties>();
        try {
            // An IOException, whether from getResources or from opening or reading one file, is
            // not caught inside the loop. It ends the enumeration while keeping any files already
            // loaded.
            final Enumeration<URL> resources = ((ClassLoader)this.secondary).getResources("sentry-debug-meta.properties");
            while (resources.hasMoreElements()) {
                final URL url = resources.nextElement();
                try (InputStream openStream = url.openStream()) {
                    final Properties properties = new Properties();
                    properties.load(openStream);
                    list.add(properties);
                    logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", new Object[] { url });
                }
                catch (RuntimeException ex) {
                    logger.log(SentryLevel.ERROR, ex, "%s file is malformed.", new Object[] { url });
                }
            }
        }
        catch (IOException ex2) {
            logger.log(SentryLevel.ERROR, ex2, "Failed to load %s", new Object[] { "sentry-debug-meta.properties" });
        }
        // The method returns null rather than an empty list when nothing was loaded.
        if (!list.isEmpty()) {
            return list;
        }
        logger.log(SentryLevel.INFO, "No %s file was found.", new Object[] { "sentry-debug-meta.properties" });
        return null;
    }
    
    public String getStringResource(final String s) {
        final String s2 = (String)this.secondary;
        final Resources resources = (Resources)this.primary;
        // getIdentifier returns 0 for an unknown name, which becomes a null result instead of an
        // exception.
        final int identifier = resources.getIdentifier(s, "string", s2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
    
    @Override
    public void onComplete(final TaskResult task) {
        ((Map)((c_2)this.secondary).secondary).remove((TaskSource)this.primary);
    }

    @Override
    public void onLoadCanceled(final int index, final PeriodKey periodKey, final LoadInfo loadInfo, final MediaData mediaData) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(index, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new LoadEventTask(this, resolvePair, loadInfo, mediaData, 2));
        }
    }

    @Override
    public void onSessionAcquired(final int n, final PeriodKey periodKey, final int state) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(n, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new SessionStateTask(this, resolvePair, state, 0));
        }
    }
    
    public void failAll(final Exception ex, final boolean b) {
        // Takes a snapshot of the pending set and clears it before any callback runs. A session
        // added during onError then lands in the emptied set and is not failed in this pass.
        this.secondary = null;
        final HashSet set = (HashSet)this.primary;
        final FrozenList snapshot = FrozenList.copyOf(set);
        set.clear();
        final FrozenListIterator listIterator = snapshot.listIterator(0);
        while (listIterator.hasNext()) {
            final PendingSession session = (PendingSession)listIterator.next();
            // getClass throws NullPointerException for a null entry.
            session.getClass();
            int n;
            // The flag only picks the code passed to onError: 1 when true, 3 when false.
            if (b) {
                n = 1;
            }
            else {
                n = 3;
            }
            session.onError(ex, n);
        }
    }
    
    public void runTask(final RawResponse rawResponse) {
        // A parse failure is sent through handleFailure to the callback's onFailure, and
        // onResponse is then skipped. An exception thrown from onResponse itself is printed, not
        // passed on, and onFailure is not called for it.
        final HttpCall call = (HttpCall)this.secondary;
        HttpResponse response;
        try {
            response = call.parseResponse(rawResponse);
        }
        catch (Throwable t) {
            Errors.throwIfFatal(t);
            this.handleFailure(t);
            return;
        }
        try {
            ((ResponseCallback)this.primary).onResponse(call, response);
        }
        catch (Throwable t2) {
            Errors.throwIfFatal(t2);
            t2.printStackTrace();
        }
    }

    @Override
    public void onSessionError(final int n, final PeriodKey periodKey, final Exception ex) {
        final Pair resolvePair;
        if ((resolvePair = this.resolvePair(n, periodKey)) != null) {
            ((EventRunner)((SourcePlaylist)this.secondary).eventHandler).post(new EventTask(this, resolvePair, ex, 2));
        }
    }
    
    @Override
    public Object then(final TaskResult task) {
        final MessengerClient client = (MessengerClient)this.primary;
        // getClass throws NullPointerException when no client is set.
        client.getClass();
        // A failed task is passed through unchanged.
        if (!task.isSuccessful()) {
            return task;
        }
        final Bundle bundle = (Bundle)task.getResult();
        Object result;
        // Only a result bundle containing google.messenger causes the stored bundle in secondary
        // to be sent again through the client, with its result mapped on the direct executor.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            result = client.send((Bundle) secondary).continueWith(DirectExecutor.INSTANCE, BundleContinuation.INSTANCE);
        }
        else {
            result = task;
        }
        return result;
    }
    
    @Override
    public String toString() {
        switch (this.type) {
            // Types other than 25 and 16 fall back to Object.toString.
            default: {
                return super.toString();
            }
            case 25: {
                return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
            }
            // For example, a secondary of class Foo with entries a=1 and b=2 gives Foo{a=1, b=2};
            // the separator is added only between entries.
            case 16: {
                final StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                final ArrayList entries = (ArrayList)this.primary;
                for (int size = entries.size(), i = 0; i < size; ++i) {
                    final String entry = (String)entries.get(i);
                    sb.append(entry);
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            }
        }
    }

    public void onResult(final FetchResult result) {
        final int status = result.status;
        final Handler handler = (Handler)this.secondary;
        final Delegate callback = (Delegate)this.primary;
        // Both branches post to the handler in secondary. Status 0 delivers the result value; any
        // other status is passed to a FailureRunnable along with the callback.
        if (status == 0) {
            handler.post(new ResultRunnable(9, callback, result.value));
        }
        else {
            handler.post(new FailureRunnable(status, 1, callback));
        }
    }

    public synchronized QueueNode poll() {
        final QueueNode node;
        // Removes the head without blocking and returns null when the queue is empty. When the
        // removed node was the last one the tail is cleared too, which keeps the invariant that
        // append checks.
        if ((node = (QueueNode)this.primary) != null && (this.primary = node.next) == null) {
            this.secondary = null;
        }
        return node;
    }

    public List splitToList(final CharSequence sequence) {
        // A null sequence throws here. The splitting strategy comes from secondary and this
        // instance is handed to the iterator.
        sequence.getClass();
        final SplitIterator iterator = new SplitIterator((Delegate)this.secondary, this, sequence);
        final ArrayList<String> list = new ArrayList<String>();
        while (iterator.hasNext()) {
            list.add((String)iterator.next());
        }
        // The caller receives a read-only view of a new list.
        return Collections.unmodifiableList((List<?>)list);
    }
    
    public void notifyCompletion(final boolean b, final Status status) {
        HashMap hashMap;
        // Each map is copied under its own lock and the copies are iterated after the locks are
        // released, so callbacks run without holding either map.
        synchronized ((Map)this.primary) {
            hashMap = new HashMap((Map)this.primary);
        }
        HashMap hashMap2;
        synchronized ((Map)this.secondary) {
            hashMap2 = new HashMap((Map)this.secondary);
        }
        // Keys of the first map can never be valid here, so a matching entry always fails the cast.
        for (final Map.Entry entry : (Set<Map.Entry>)hashMap.entrySet()) {
            if (b || (Boolean)entry.getValue()) {
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // When the flag is true every task source is failed; otherwise only those mapped to true
        // are. Each one gets a StatusException wrapping the given status.
        for (final Map.Entry entry2 : (Set<Map.Entry>)hashMap2.entrySet()) {
            if (b || (Boolean)entry2.getValue()) {
                ((TaskSource)entry2.getKey()).setError(new StatusException(status));
            }
        }
    }
}
