/*
 * Exercises the genshindomains command tree through chat. Each test checks the shared world
 * variables, the player's variables and the reply that each subcommand leaves in chat.
 */
package net.fenvaria.genshindomains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CommandsTest extends ModTestBase {
	@Test
	void debugResetsTheFightAndPortalState() {
		// Moves every field that debug touches away from its default, so each assertion below
		// proves a reset.
		vars.MaxMobs = 25;
		vars.Mobs = 3;
		vars.Fight = true;
		vars.DungeonCreated = true;
		vars.PortalX = 5;
		vars.PortalY = 64;
		vars.PortalZ = 6;
		playerVars(host.player).PortalNeedsDeletion = true;
		command("/genshindomains debug");
		assertEquals("The mod got reset, hope it works now!", lastChat());
		assertEquals(10, vars.MaxMobs);
		assertEquals(10, vars.Mobs);
		assertFalse(vars.Fight);
		assertFalse(vars.DungeonCreated);
		assertEquals(List.of(0.0, 0.0, 0.0), List.of(vars.PortalX, vars.PortalY, vars.PortalZ));
		assertFalse(playerVars(host.player).PortalNeedsDeletion);
	}

	@Test
	void summonRandomDoorZeroesTheTimerBelowFiveDoors() {
		// Below five doors the command only zeroes the countdown, so the next tick spawns a door;
		// at five it refuses and leaves 5000 in place.
		vars.DoorSpawnTimer = 5000;
		command("/genshindomains summonRandomDoor");
		assertEquals(0, vars.DoorSpawnTimer);
		vars.DoorSpawnTimer = 5000;
		vars.NumberOfDoors = 5;
		command("/genshindomains summonRandomDoor");
		assertEquals("Max number of simultaneous doors already reached.", lastChat());
		assertEquals(5000, vars.DoorSpawnTimer);
	}

	@Test
	void checkDoorCooldownGivesTheMinutesLeftBelowFiveDoors() {
		// 7200 ticks at 20 per second is 360 seconds, which is reported as 6 minutes.
		vars.DoorSpawnTimer = 7200;
		command("/genshindomains checkDoorCooldown");
		assertEquals("6 minutes left until next door.", lastChat());
		vars.NumberOfDoors = 5;
		command("/genshindomains checkDoorCooldown");
		assertEquals("Max number of simultaneous doors already reached.", lastChat());
	}

	@Test
	void supportedModsInstalledReportsTheModList() {
		// Two of the twelve supported mod ids are present, giving one reply line per flag, and
		// only those two lines end in true.
		start(List.of("zoni_mod", "deeperdarker"));
		command("/genshindomains supportedModsInstalled");
		assertEquals(12, host.player.chat.size());
		List<String> installed = host.player.chat.stream().filter(line -> line.endsWith("? true")).toList();
		assertEquals(List.of("Zoni Mod Installed? true", "Deeper and Darker Installed? true"), installed);
	}

	@Test
	void numberOfMobsStoresANumberFromThreeToThirty() {
		command("/genshindomains numberOfMobs 12");
		assertEquals(12, vars.MaxMobs);
		assertEquals("The number of mobs that will spawn is now: 12", lastChat());
		// Out-of-range and non-numeric values are refused with a reply naming the bound or the bad
		// input, and MaxMobs stays 12.
		command("/genshindomains numberOfMobs 2");
		assertTrue(lastChat().contains("3.0"), lastChat());
		command("/genshindomains numberOfMobs 31");
		assertTrue(lastChat().contains("30.0"), lastChat());
		command("/genshindomains numberOfMobs many");
		assertTrue(lastChat().contains("many"), lastChat());
		assertEquals(12, vars.MaxMobs);
	}

	@Test
	void resetNumberOfDoorsFreesEverySlot() {
		vars.NumberOfDoors = 5;
		vars.Door1X = 3;
		vars.Door3Y = 64;
		vars.Door5Z = -40;
		command("/genshindomains resetNumberOfDoors");
		assertEquals("More doors can now spawn", lastChat());
		assertEquals(List.of(0.0, 0.0, 0.0, 0.0), List.of(vars.NumberOfDoors, vars.Door1X, vars.Door3Y, vars.Door5Z));
	}

	@Test
	void tpOutPutsAReturnPortalAtTheCallerOnlyWhileSomeoneIsInTheDungeon() {
		// With nobody inside, no portal appears at the caller's spot 0, 64, 0. Once the player has
		// entered, the return portal lands at 15, 101, 7, the block where it arrived.
		command("/genshindomains tpOut");
		assertEquals("All players should be back", lastChat());
		assertEquals("minecraft:air", blockAt(overworld(), 0, 64, 0));
		enterDungeon();
		command("/genshindomains tpOut");
		assertEquals("genshin_domains:return_portal", blockAt(dungeon(), 15, 101, 7));
	}

	@Test
	void onlyPermissionLevelFourMayRunTheCommands() {
		// A level-0 player gets an unknown-command reply, and MaxMobs keeps 25.
		ServerPlayer guest = host.join("Guest", 0);
		vars.MaxMobs = 25;
		host.chat(guest, "/genshindomains debug");
		assertEquals(25, vars.MaxMobs);
		assertTrue(guest.chat.get(0).startsWith("Unknown or incomplete command"), guest.chat.get(0));
	}
}
