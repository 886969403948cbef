/*
 * Tests the Ranks plug-in end to end: each test builds a StandInServer that prints into an
 * in-memory buffer, types player lines into it, and checks the printed text and the YAML files
 * under plugins/Ranks. Before each test, server.properties and the whole plugins folder are
 * deleted, so no test sees files left by another. restart builds a new server in the same working
 * directory, which enables the plug-in again but keeps the player files, as a reboot would. type
 * clears the buffer first, so it returns only what its own lines printed. setRank and rankInFile
 * call PlayerHandler directly instead of typing /rank.
 */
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
	/**
	 * The prefixes the tests expect for ranks 100, 80 and 50; rank 0 has none.
	 */
	static final String OWNER="§6§l[OWNER] ", ADMIN="§c§l[Admin] ", MOD="§9§l[Mod] ";
	/**
	 * The plug-in prints this after a red §c and the caller's name, and it is matched exactly,
	 * leading space and comma included.
	 */
	static final String NO_PERMISSION=" ,You dont have premisions to do this ";
	ByteArrayOutputStream out;
	StandInServer server;

	@Before
	public void start() throws Exception{
		new File("server.properties").delete();
		try(Stream<Path> files=Files.walk(new File("plugins").toPath())){
			// Reverse order visits children before their folders, because File.delete fails on a
			// folder that is not empty.
			files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
		}catch(IOException e){
			// no plugins folder yet
		}
		restart();
	}

	void restart() throws Exception{
		out=new ByteArrayOutputStream();
		// The constructor points Bukkit at this server and enables the plug-in again. Players from
		// the previous server are gone, so tests must join them again.
		server=new StandInServer(new PrintStream(out, true, "UTF-8"));
	}

	/** Types the lines and gives what they printed. */
	String type(String... lines) throws Exception{
		// The buffer still holds what was printed earlier, including anything printed during
		// construction.
		out.reset();
		for(String line : lines){
			server.type(line);
		}
		return out.toString("UTF-8");
	}

	void setRank(String name, int rank){
		// Bukkit.getPlayer looks only at online players, so the name must have joined on the
		// current server.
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
		// A first join writes 16 keys.
		assertEquals(16, yml.size());
		assertEquals("Stand-in Server", yml.get("ServerName:(This is for Scorebouard)"));
		assertEquals("/rank <Player name> <Rank>", yml.get("Commands: "));
		// Bob's join also rebuilds alice's board, so it lists both teams in join order, with the
		// "Rank: " line at score 1.
		assertTrue(shown.contains("* alice: scoreboard [SIDEBAR \"§bStand-in Server\" [\"§4§lRank: \"=1, \" \"=0]] teams [alice[alice] prefix \"\", bob[bob] prefix \"\"]"));
		assertTrue(shown.contains("* bob: scoreboard"));
	}

	@Test
	public void returningPlayerKeepsARaisedRank() throws Exception{
		type("join alice");
		setRank("alice", 80);
		// The rank saved in bob's file outlives the restart, so the new join must read 80 back.
		restart();
		String shown=type("join alice");
		assertEquals(80, rankInFile("alice"));
		assertTrue(shown.contains("Rank: "+ADMIN));
	}

	@Test
	public void chatReachesEveryPlayerOnceWithItsPrefix() throws Exception{
		type("join alice", "join bob");
		// println may end lines with \r\n. The exact match also shows the server's own "<alice>
		// hello" broadcast never ran, so the chat event was cancelled.
		assertEquals("[alice] alice: hello\n[bob] alice: hello\n", type("alice hello").replace("\r", ""));
	}

	@Test
	public void rankChangedInTheFileShowsItsPrefixInChatAndOnTheBoard() throws Exception{
		type("join alice");
		String[][] prefixes={{"100", OWNER}, {"80", ADMIN}, {"50", MOD}, {"0", ""}};
		for(String[] rank : prefixes){
			setRank("alice", Integer.parseInt(rank[0]));
			// Joining again fires a new join event, which rebuilds the board with the changed
			// rank.
			String shown=type("alice hi", "join alice");
			assertTrue(shown.contains("[alice] "+rank[1]+"alice: hi"));
			// The score suffix ties the prefix to the end of the "Rank: " line, so rank 0 shows an
			// empty prefix there.
			assertTrue(shown.contains("Rank: "+rank[1]+"\"=1"));
			assertTrue(shown.contains("alice[alice] prefix \""+rank[1]+"\""));
		}
	}

	@Test
	public void sidebarTitleIsTheServersName() throws Exception{
		// The server reads the name only when it is constructed, so the file is written before
		// restart.
		try(FileWriter w=new FileWriter("server.properties")){
			w.write("server-name=Lobby\n");
		}
		restart();
		assertTrue(type("join alice").contains("[SIDEBAR \"§bLobby\""));
	}

	@Test
	public void rankGrantsARankLowerThanTheCallers() throws Exception{
		type("join alice", "join bob");
		setRank("alice", 100);
		// The rank name is accepted in capitals, and the reply echoes it in lower case.
		String shown=type("alice /rank bob ADMIN");
		assertTrue(shown.contains("[alice] successfully set bob's rank to admin"));
		assertTrue(shown.contains("[bob] your Rank has Changed to admin!"));
		assertEquals(80, rankInFile("bob"));
		assertTrue(shown.contains("* alice: scoreboard")&&shown.contains("bob[bob] prefix \""+ADMIN+"\""));
	}

	@Test
	public void rankRefusals() throws Exception{
		type("join alice", "join bob");
		assertTrue(type("bob /rank alice member").contains("[bob] §cbob"+NO_PERMISSION));
		setRank("alice", 80);
		assertTrue(type("alice /rank bob").contains("[alice] §cUsage: rank <Player Name> <Rank>"));
		assertTrue(type("alice /rank carol mod").contains("[alice] carol is not Online,Sorry"));
		assertTrue(type("alice /rank bob king").contains("[alice] king is not a Rank,Sorry"));
		// Alice has rank 80, so granting admin (80) is refused because it equals her own rank.
		assertTrue(type("alice /rank bob admin").contains("[alice] you Can't use Ranks  for Bigger or equals to yours!!"));
		setRank("bob", 80);
		assertTrue(type("alice /rank bob mod").contains("[alice] you can't Modify pepole who are the same or Highter Than you!"));
		// The refused change leaves bob's saved rank at 80.
		assertEquals(80, rankInFile("bob"));
	}

	@Test
	public void gamemodeChangesOwnModeForAdminsAndOthersForOwners() throws Exception{
		type("join alice", "join bob");
		setRank("alice", 80);
		assertTrue(type("alice /gamemode creative").contains("* alice: game mode CREATIVE"));
		// A number selects the mode: here 2 gives ADVENTURE, and 3 gives SPECTATOR below.
		assertTrue(type("alice /gamemode 2").contains("* alice: game mode ADVENTURE"));
		setRank("alice", 100);
		String shown=type("alice /gamemode bob 3");
		assertTrue(shown.contains("* bob: game mode SPECTATOR"));
		assertTrue(shown.contains("[alice] §abob GameMode Has Been CHanged to 3"));
	}

	@Test
	public void gamemodeRefusals() throws Exception{
		type("join alice", "join bob");
		assertTrue(type("bob /gamemode 1").contains("[bob] §cbob"+NO_PERMISSION));
		setRank("alice", 80);
		// At rank 80, alice may change only her own game mode.
		assertTrue(type("alice /gamemode bob 1").contains("[alice] §calice"+NO_PERMISSION));
		assertTrue(type("alice /gamemode Creative").contains("[alice] §cCreative is not a GameMode"));
		assertTrue(type("alice /gamemode").contains("[alice] §cUsage: rank <Player Name> <Rank>"));
		setRank("alice", 100);
		assertTrue(type("alice /gamemode carol 1").contains("[alice] carol is not Online,Sorry"));
		assertTrue(type("alice /gamemode bob survival").contains("[alice] §csurvival is not a GameMode"));
	}

	@Test
	public void weatherStartsAndStopsTheStormForModerators() throws Exception{
		type("join bob");
		assertTrue(type("bob /weather rain").contains("[bob] §cbob"+NO_PERMISSION));
		setRank("bob", 50);
		// The server prints storm changes on its one world.
		assertTrue(type("bob /weather rain").contains("* world: storm true"));
		assertTrue(type("bob /weather clear").contains("* world: storm false"));
		assertTrue(type("bob /weather snow").contains("[bob] §cUse Rain or Clear"));
		assertTrue(type("bob /weather").contains("[bob] §cUsage: /weather <clear - rain>!"));
	}

	@Test
	public void onlyCommandsTheServerLacksAreUnknown() throws Exception{
		type("join bob");
		assertTrue(type("bob /fly").contains("[bob] §cUnknown Command please type '/Help' for help"));
		// /help is not cancelled, so the server runs its own help topic. The exact match shows the
		// plug-in printed nothing else.
		assertEquals("* bob: the server runs /help\n", type("bob /help").replace("\r", ""));
	}
}
