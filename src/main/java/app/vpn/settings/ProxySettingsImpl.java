package app.vpn.settings;

import android.content.SharedPreferences;

public class ProxySettingsImpl implements ProxySettings {

	private SharedPreferences preferences;

	public ProxySettingsImpl() {
		this.preferences = SettingsHolder.getPreferences();
	}

	@Override
	public String getProxyPort() {
		return preferences.getString("proxyPort", "");
	}

	@Override
	public String getPayloadHost() {
		return preferences.getString("payloadHost", "");
	}

	@Override
	public String getProxyHost() {
		return preferences.getString("proxyHost", "");
	}
}
