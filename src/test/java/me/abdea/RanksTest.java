package me.abdea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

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

	@Test
	public void firstJoinWritesThePlayerFileAndRebuildsEveryBoard() throws Exception{
		type("join alice");
		String shown=type("join bob");
		File file=new File("plugins/Ranks/PlayerData/"+Bukkit.getPlayer("bob").getUniqueId()+".yml");
		Map<String, Object> yml;
		try(InputStream in=new FileInputStream(file)){
			yml=new Yaml().load(in);
		}
		assertEquals("bob", yml.get("Name"));
		assertEquals(0, yml.get("Rank"));
		assertEquals(16, yml.size());
		assertEquals("Stand-in Server", yml.get("ServerName:(This is for Scorebouard)"));
		assertEquals("/rank <Player name> <Rank>", yml.get("Commands: "));
		assertTrue(shown.contains("* alice: scoreboard [SIDEBAR \"§bStand-in Server\" [\"§4§lRank: \"=1, \" \"=0]] teams [alice[alice] prefix \"\", bob[bob] prefix \"\"]"));
		assertTrue(shown.contains("* bob: scoreboard"));
	}

	@Test
	public void returningPlayerKeepsARaisedRank() throws Exception{
		type("join alice");
		setRank("alice", 80);
		restart();
		String shown=type("join alice");
		assertEquals(80, rankInFile("alice"));
		assertTrue(shown.contains("Rank: "+ADMIN));
	}

	@Test
	public void chatReachesEveryPlayerOnceWithItsPrefix() throws Exception{
		type("join alice", "join bob");
		assertEquals("[alice] alice: hello\n[bob] alice: hello\n", type("alice hello").replace("\r", ""));
	}

	@Test
	public void rankChangedInTheFileShowsItsPrefixInChatAndOnTheBoard() throws Exception{
		type("join alice");
		String[][] prefixes={{"100", OWNER}, {"80", ADMIN}, {"50", MOD}, {"0", ""}};
		for(String[] rank : prefixes){
			setRank("alice", Integer.parseInt(rank[0]));
			String shown=type("alice hi", "join alice");
			assertTrue(shown.contains("[alice] "+rank[1]+"alice: hi"));
			assertTrue(shown.contains("Rank: "+rank[1]+"\"=1"));
			assertTrue(shown.contains("alice[alice] prefix \""+rank[1]+"\""));
		}
	}

	@Test
	public void sidebarTitleIsTheServersName() throws Exception{
		try(FileWriter w=new FileWriter("server.properties")){
			w.write("server-name=Lobby\n");
		}
		restart();
		assertTrue(type("join alice").contains("[SIDEBAR \"§bLobby\""));
	}
}
