package app.vpn.settings;

public interface ProxySettings {

	String getProxyPort();
	String getPayloadHost();
	String getProxyHost();

}
