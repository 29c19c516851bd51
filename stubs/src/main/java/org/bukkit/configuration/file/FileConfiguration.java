// Stand-in for the Bukkit API: settings by dotted path (such as settings.dormantCheckInterval),
// falling back to their defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<String, Object>();
	final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	final YamlConfigurationOptions options = new YamlConfigurationOptions();

	/**
	 * @param path - a dotted path
	 * @param value - the value read there while none is set
	 */
	public void addDefault(String path, Object value) {
		this.defaults.put(path, value);
	}

	public YamlConfigurationOptions options() {
		return this.options;
	}

	/**
	 * @param path - a dotted path
	 * @return whether a value is set there, defaults aside
	 */
	public boolean isSet(String path) {
		return lookup(path) != null;
	}

	/**
	 * @param path - a dotted path
	 * @return the value set there, else its default, else null
	 */
	public Object get(String path) {
		Object value = lookup(path);
		return value != null ? value : this.defaults.get(path);
	}

	private Object lookup(String path) {
		Object node = this.values;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * @param path - a dotted path
	 * @param value - the value to set there
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = this.values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		node.put(keys[keys.length - 1], value);
	}

	/**
	 * Writes the values, and with copyDefaults(true) the defaults not set, to the file
	 * @param file - the file to write
	 */
	public abstract void save(File file) throws IOException;
}
