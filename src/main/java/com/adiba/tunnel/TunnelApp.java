/*
 * Starts the application by running the integrity check first, so settings are set up only after
 * verify returns.
 */
package com.adiba.tunnel;

import android.app.Application;

import app.vpn.settings.IntegrityCheck;
import app.vpn.settings.SettingsHolder;

public class TunnelApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		IntegrityCheck.verify(this);
		// SettingsHolder is set up here, so the static accessors used elsewhere depend on onCreate
		// having run.
		new SettingsHolder().init(this);
	}
}
