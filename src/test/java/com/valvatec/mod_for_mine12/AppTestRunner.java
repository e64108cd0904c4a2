/*
 * Swaps Robolectric's test environment for a subclass, bound through the runner's injector. The
 * subclass turns on content provider installation. Before each test's application is set up, it
 * writes the private fields of the process-wide ProcessLifecycleOwner through reflection, putting
 * its counters, flags and registry back to their starting values.
 */
package com.valvatec.mod_for_mine12;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;

import java.lang.reflect.Field;

import javax.inject.Named;

/**
 * Robolectric reads the manifest's providers but installs none: this runner installs them (Picasso's
 * and the process lifecycle's), and gives each test a process lifecycle of its own.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        // Binding TestEnvironmentSpec to Environment.class makes the sandbox build this subclass
        // instead of the default environment.
        super(testClass, defaultInjector().bind(AndroidSandbox.TestEnvironmentSpec.class,
                new AndroidSandbox.TestEnvironmentSpec(Environment.class)).build());
    }

    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                AndroidManifest appManifest) {
            // The owner is a singleton that outlives a single test. Counters go to zero, the pause
            // and stop flags to true, and the registry is replaced, so state from an earlier test
            // cannot leak into this one.
            LifecycleOwner owner = ProcessLifecycleOwner.get();
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
            set(owner, "mRegistry", new LifecycleRegistry(owner));
            // The reset must come before super, because super creates the application and its
            // providers for this test.
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
        }

        /**
         * The names must match private fields of ProcessLifecycleOwner; if one is missing, the
         * setup fails with an IllegalStateException.
         */
        private static void set(Object owner, String name, Object value) {
            try {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(owner, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
