/*
 * Provides static wrappers that each make exactly one framework or Material Components call. Some
 * build objects such as a notification style, media session user info, a keystore spec builder or
 * a class loader; others assign a field on BitmapFactory.Options or set a flag on an AppBarLayout.
 * No state is shared, so the methods can be called in any order.
 */
package androidx.tracing;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.session.MediaSessionManager;
import android.security.keystore.KeyGenParameterSpec;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

/**
 * Out-of-line wrappers around framework APIs that are not present on every API level.
 */
public final class ApiModelHelper {

    public static Notification.DecoratedMediaCustomViewStyle newDecoratedMediaCustomViewStyle() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static MediaSessionManager.RemoteUserInfo newRemoteUserInfo(
            String packageName, int pid, int uid) {
        // Arguments are passed to the constructor unchanged, so any checks on them happen there.
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static KeyGenParameterSpec.Builder newKeyGenParameterSpecBuilder(String keystoreAlias,
                                                                            int purposes) {
        // The purposes value is a bit mask passed through unchanged, so the caller must combine
        // the flags.
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }

    public static DelegateLastClassLoader newDelegateLastClassLoader(
            String dexPath, ClassLoader parent
    ) {
        // DelegateLastClassLoader searches its own dex path before delegating to parent.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void noOp() {
        // No op
    }

    public static void setOutConfig(
            BitmapFactory.Options options, Bitmap.Config config
    ) {
        // Only assigns the field, and a null options throws NullPointerException.
        options.outConfig = config;
    }

    public static void setInPreferredColorSpace(
            BitmapFactory.Options opts, ColorSpace colorSpace
    ) {
        opts.inPreferredColorSpace = colorSpace;
    }

    public static void setKeyboardNavigationCluster(
            AppBarLayout appBarLayout, boolean keyboardNavigationCluster
    ) {
        appBarLayout.setKeyboardNavigationCluster(keyboardNavigationCluster);
    }

    /**
     * Like noOp, the body is empty, so calling it has no effect.
     */
    public static void noOpAlt() {

    }

    public static void setOutColorSpace(
            BitmapFactory.Options opts, ColorSpace colorSpace
    ) {
        opts.outColorSpace = colorSpace;
    }


}
