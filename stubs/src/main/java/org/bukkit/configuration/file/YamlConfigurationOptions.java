// Stand-in for the Bukkit API: how a configuration is saved.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	String header;
	boolean copyDefaults;

	/**
	 * @param header - text written as comments at the top of the file
	 * @return these options
	 */
	public YamlConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/**
	 * @param copyDefaults - whether saving writes the defaults that are not set
	 * @return these options
	 */
	public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}
}
