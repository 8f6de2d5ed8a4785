/*
 * Permission and color-state-list helpers for an Android Context. checkOpPermission combines a
 * plain permission check with an app-op check and folds the outcome into 0, -1 or -2.
 * getColorStateList looks in a shared cache guarded by one lock, resolves and inflates the
 * resource on a miss, and stores any inflated result. When no list was inflated, it hands the id
 * to ColorStateListLoader. The lock is held only around cache reads and writes, never during
 * inflation.
 */
package app.compat;

import core.AppOpsApi29;
import core.AppOpsHelper;
import core.NotificationChecks;
import core.NotificationHelper;

import resources.ColorStateListCache;
import resources.ColorStateListCacheEntry;
import resources.ColorStateListCacheKey;
import resources.ColorStateListInflater;
import resources.ColorStateListLoader;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public abstract class ContextCompat {
    public static final Object EMPTY = null;

    /**
     * Returns -1 when the plain permission is denied or no package can be found, and 0 when it is
     * granted and either has no app op or the op mode is 0. Any other op mode gives -2; for
     * example, a granted permission whose op reports mode 1 yields -2.
     */
    public static int checkOpPermission(Context context, String permission) {
        int mode;
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        String op = AppOpsHelper.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        // Without a package name, the first package sharing this uid is used; a null or empty list
        // leaves nothing to check the op against, so the result is -1.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid2 = android.os.Process.myUid();
        String packageName2 = context.getPackageName();
        if (myUid2 != myUid || !Objects.equals(packageName2, packageName)) {
            mode = AppOpsHelper.noteOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager manager = AppOpsApi29.getAppOpsManager(context);
            mode = AppOpsApi29.checkOp(manager, op, Binder.getCallingUid(), packageName);
            if (mode == 0) {
                mode = AppOpsApi29.checkOp(manager, op, myUid, AppOpsApi29.getOpPackageName(context));
            }
        } else {
            mode = AppOpsHelper.noteOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        return mode != 0 ? -2 : 0;
    }

    public static int checkSelfPermission(Context context, String str) {
        int checkSelfPermission;
        if (str == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Before API 33, posting notifications has no runtime permission, so the answer comes from
        // whether notifications are enabled: 0 if they are, -1 if not.
        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
            return NotificationChecks.areEnabled(new NotificationHelper(context).manager) ? 0 : -1;
        }
        checkSelfPermission = context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid());
        return checkSelfPermission;
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // A new key is built on every call, so finding an earlier entry depends on the key's own
        // equality and hash.
        ColorStateListCacheKey cacheKey = new ColorStateListCacheKey(resources, theme);
        ColorStateList colorStateList = null;
        ColorStateList cached = null;
        synchronized (ColorStateListCache.lock) {
            SparseArray sparseArray = (SparseArray) ColorStateListCache.cache.get(cacheKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry) sparseArray.get(id);
                if (entry != null) {
                    // A cached entry is only valid for the same configuration and theme.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && ((theme == null && entry.themeHash == 0) || (theme != null && entry.themeHash == theme.hashCode()))) {
                        cached = entry.value;
                    } else {
                        // Removing the mismatched entry makes this call go on to resolve the id
                        // again, and a newly inflated list is appended in its place.
                        sparseArray.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // The TypedValue is reused per thread, so concurrent calls never share one, and it is
        // created lazily on a thread's first call.
        ThreadLocal threadLocal = ColorStateListCache.typedValue;
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;
        // Types 28 to 31 are plain color values and are not inflated from XML.
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList != null) {
            synchronized (ColorStateListCache.lock) {
                WeakHashMap weakHashMap = ColorStateListCache.cache;
                SparseArray sparseArray2 = (SparseArray) weakHashMap.get(cacheKey);
                if (sparseArray2 == null) {
                    sparseArray2 = new SparseArray();
                    weakHashMap.put(cacheKey, sparseArray2);
                }
                // The entry records the configuration current at store time and the theme, which
                // the lookup above compares on later calls.
                sparseArray2.append(id, new ColorStateListCacheEntry(colorStateList, cacheKey.resources.getConfiguration(), theme));
            }
            return colorStateList;
        }
        return ColorStateListLoader.load(resources, id, theme);
    }
}
