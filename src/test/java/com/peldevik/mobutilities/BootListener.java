// Test helper: boots the Fabric Loader stand-in (and Mixin) before JUnit loads any test class.
package com.peldevik.mobutilities;

import net.fabricmc.loader.Loader;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) { Loader.boot(); }
}
