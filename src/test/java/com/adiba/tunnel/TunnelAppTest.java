/*
 * Checks how the application starts. The first test relies on Robolectric having created TunnelApp
 * and run onCreate. The second feeds the integrity check a context whose string resources all read
 * "Other". It swaps in a SecurityManager that turns System.exit into an exception, then asserts
 * that the check exits with status 0. The original manager is restored afterwards.
 */
package com.adiba.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import app.vpn.settings.IntegrityCheck;
import app.vpn.settings.PrefsWrapper;
import app.vpn.settings.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TunnelAppTest {

	@Test
	public void startsPastIntegrityCheckWithSettings() {
		// Robolectric builds the manifest's application, so onCreate, and with it verify and init,
		// has already run.
		assertTrue(RuntimeEnvironment.getApplication() instanceof TunnelApp);
		assertTrue(SettingsHolder.getPreferences() instanceof PrefsWrapper);
		assertNotNull(SettingsHolder.getProxySettings());
	}

	@Test
	@SuppressWarnings({"removal", "deprecation"})
	public void changedAppNameExits() {
		Context app = RuntimeEnvironment.getApplication();
		// Every string lookup returns "Other", so the app name no longer matches the expected one.
		Resources changedRes = new Resources(app.getAssets(), null, null) {
			@Override
			public String getString(int id) {
				return "Other";
			}
		};
		Context changed = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return changedRes;
			}
		};
		// The previous manager is kept so the finally block can restore it.
		SecurityManager previous = System.getSecurityManager();
		// Allows every permission but turns exit into an exception carrying the status, so the
		// test process survives the call.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new IllegalStateException("exit " + status);
			}
		});
		try {
			// The exception message shows that verify called exit with status 0.
			assertEquals("exit 0", assertThrows(IllegalStateException.class, () -> IntegrityCheck.verify(changed)).getMessage());
		} finally {
			// Restoring the manager keeps this override from affecting later tests.
			System.setSecurityManager(previous);
		}
	}
}
