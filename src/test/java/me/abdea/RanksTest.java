package me.abdea;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;

/** Drives the plug-in on the stand-in server, in a working directory under target/. */
public class RanksTest{
	static final String OWNER="§6§l[OWNER] ", ADMIN="§c§l[Admin] ", MOD="§9§l[Mod] ";
	static final String NO_PERMISSION=" ,You dont have premisions to do this ";
	ByteArrayOutputStream out;
	StandInServer server;

	@Before
	public void start() throws Exception{
		new File("server.properties").delete();
		try(Stream<Path> files=Files.walk(new File("plugins").toPath())){
			files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}catch(IOException e){
			// no plugins folder yet
		}
		restart();
	}

	void restart() throws Exception{
		out=new ByteArrayOutputStream();
		server=new StandInServer(new PrintStream(out, true, "UTF-8"));
	}

	/** Types the lines and gives what they printed. */
	String type(String... lines) throws Exception{
		out.reset();
		for(String line : lines){
			server.type(line);
		}
		return out.toString("UTF-8");
	}

	void setRank(String name, int rank){
		new PlayerHandler().setRank(Bukkit.getPlayer(name), rank);
	}

	int rankInFile(String name){
		return new PlayerHandler().getRank(Bukkit.getPlayer(name));
	}

	@Test
	public void startLoadsThePluginThroughPluginYml(){
		assertTrue(new File("plugins/Ranks/PlayerData").isDirectory());
		assertTrue(new File("plugins/Ranks/kills").isDirectory());
		assertSame(server.plugin, Main.getInstance());
	}
}
