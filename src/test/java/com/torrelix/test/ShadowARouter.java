package com.torrelix.test;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * ARouter keeps static state across the tests of a run: each test's fresh Application is
 * initialised again instead of being skipped.
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {

    @Implementation
    public static void init(Application application) {
        // Clearing hasInit makes init run for this test's new Application instead of returning
        // early.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        reflector(ARouterReflector.class).init(application);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
