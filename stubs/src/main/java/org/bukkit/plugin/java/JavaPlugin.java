// Stand-in of the Bukkit API: a plug-in with its server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}
	public Server getServer(){
		return server;
	}
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(file.exists()) return;
		dataFolder.mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, file.toPath());
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	public FileConfiguration getConfig(){
		// Keys missing from the file read as 0 here; Bukkit falls back to the defaults in the
		// jar's config.yml.
		if(config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
