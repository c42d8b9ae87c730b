package app.vpn.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsHolder {

	private static SharedPreferences preferences;
	public static SharedPreferences getPreferences() {
		return preferences;
	}

	private static ProxySettingsImpl proxySettings;
	public static ProxySettings getProxySettings() {
		return proxySettings;
	}

	public void init(Context context) {
		preferences = new PrefsWrapper(context);
		PreferenceManager.getDefaultSharedPreferences(context);
		proxySettings = new ProxySettingsImpl();
	}
}
