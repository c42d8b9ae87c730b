/*
 * Exercises the settings layer under Robolectric. Writes go through SettingsHolder's preferences
 * and are read back both through the wrapper and through the raw default store, which shows that
 * stored keys and values are encoded. The tests also pin down that numeric getters throw on text
 * values, and that SocketGuard's decision depends entirely on its static checker.
 */
package app.vpn.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.net.Socket;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void proxySettingsReadWhatWasWritten() {
		SettingsHolder.getPreferences().edit().putString("proxyHost", "proxy.local").putString("proxyPort", "8080").commit();
		ProxySettings proxy = SettingsHolder.getProxySettings();
		assertEquals("proxy.local", proxy.getProxyHost());
		assertEquals("8080", proxy.getProxyPort());
		// An unset payload host reads back as the empty string, not null.
		assertEquals("", proxy.getPayloadHost());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void preferencesStoreEncodedAndReadBack() {
		SharedPreferences prefs = SettingsHolder.getPreferences();
		Set<String> set = new HashSet<String>();
		set.add("ä✓");
		set.add("b");
		prefs.edit().putString("name", "héllo ✓").putInt("int", -7).putLong("long", 1L << 40)
				.putFloat("float", 1.5f).putBoolean("bool", true).putStringSet("set", set).commit();
		assertEquals("héllo ✓", prefs.getString("name", null));
		assertEquals(-7, prefs.getInt("int", 0));
		assertEquals(1L << 40, prefs.getLong("long", 0));
		assertEquals(1.5f, prefs.getFloat("float", 0), 0);
		assertTrue(prefs.getBoolean("bool", false));
		assertEquals(set, prefs.getStringSet("set", null));
		// An absent key yields the caller's default.
		assertEquals("none", prefs.getString("missing", "none"));

		// Reads the underlying default store directly, bypassing the wrapper, to see what is
		// actually persisted.
		Map<String, ?> raw = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll();
		// Six puts give exactly six raw entries, one stored entry per key.
		assertEquals(6, raw.size());
		for (Map.Entry<String, ?> entry : raw.entrySet()) {
			// No stored key equals a plain name, so keys are encoded before storage.
			assertFalse(entry.getKey(), entry.getKey().matches("name|int|long|float|bool|set"));
			// Values are encoded too, so the plain text never appears in storage.
			assertFalse(entry.getValue().toString().contains("héllo"));
		}

		assertTrue(prefs.contains("name"));
		prefs.edit().remove("name").commit();
		assertFalse(prefs.contains("name"));
		// clear wipes every entry, not only the one removed above.
		prefs.edit().clear().commit();
		assertFalse(prefs.contains("int"));
	}

	@Test
	public void numbersFromTextThrowClassCast() {
		SharedPreferences prefs = SettingsHolder.getPreferences();
		prefs.edit().putString("port", "abc").commit();
		// A text value is never parsed into a number, so each numeric getter fails on "abc"
		// instead of returning the default.
		assertThrows(ClassCastException.class, () -> prefs.getInt("port", 0));
		assertThrows(ClassCastException.class, () -> prefs.getLong("port", 0));
		assertThrows(ClassCastException.class, () -> prefs.getFloat("port", 0));
	}

	@Test
	public void socketGuardAsksItsChecker() {
		Socket socket = new Socket();
		// checker is a static field shared across tests, so it is set explicitly here. With null,
		// every socket is refused.
		SocketGuard.checker = null;
		assertFalse(SocketGuard.isAllowed(socket));
		// Once a checker is present, isAllowed returns its answer: true only for this exact socket
		// instance.
		SocketGuard.checker = s -> s == socket;
		assertTrue(SocketGuard.isAllowed(socket));
		assertFalse(SocketGuard.isAllowed(new Socket()));
	}
}
