/*
 * Drives the door life cycle through ticks, item use, placement and clicks. It covers timed
 * spawning beside an overworld player, the door finder's listing and cooldown, where each block
 * may stay, entering and leaving the dungeon, and clearing a used door. Assertions read the shared
 * MapVariables, the player's capability, chat and the server's broadcasts.
 */
package net.fenvaria.genshindomains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class DoorsTest extends ModTestBase {
	@Test
	void aDoorSpawnsOnTheSurfaceNearAnOverworldPlayerWhenTheTimerRunsOut() {
		// The countdown starts at 0, so the first tick spawns a door within 200 blocks of the
		// player at the origin, on the surface at Y 64.
		host.tick(1);
		assertEquals(1, vars.NumberOfDoors);
		assertEquals(64, vars.Door1Y);
		assertTrue(Math.abs(vars.Door1X) <= 200 && Math.abs(vars.Door1Z) <= 200);
		assertEquals("genshin_domains:portal_block", blockAt(overworld(), (int) vars.Door1X, 64, (int) vars.Door1Z));
		assertEquals(List.of("A new door spawned at: " + (int) vars.Door1X + "/64/" + (int) vars.Door1Z), host.server.m_6846_().broadcasts);
		// Reset into 18000-36000; the dungeon level's tick leaves the shared timer alone.
		assertTrue(vars.DoorSpawnTimer >= 18000 && vars.DoorSpawnTimer <= 36000, "" + vars.DoorSpawnTimer);
		double timer = vars.DoorSpawnTimer;
		host.tick(1);
		assertEquals(timer - 1, vars.DoorSpawnTimer);
		assertEquals(1, vars.NumberOfDoors);
	}

	@Test
	void noDoorSpawnsAtFiveDoorsAndNoneOnAVoidOverworld() {
		vars.NumberOfDoors = 5;
		// At five doors the countdown stays at 0 and nothing is broadcast.
		host.tick(1);
		assertEquals(0, vars.DoorSpawnTimer);
		assertTrue(host.server.m_6846_().broadcasts.isEmpty());
		vars.NumberOfDoors = 0;
		// With the ground pushed below the world the spawn fails: there is a broadcast and no new
		// door, yet the countdown is still reset.
		overworld().groundHeight = -100;
		host.tick(1);
		assertEquals(List.of("A door failed to spawn"), host.server.m_6846_().broadcasts);
		assertEquals(0, vars.NumberOfDoors);
		assertTrue(vars.DoorSpawnTimer > 0);
	}

	@Test
	void theDoorFinderListsTheDoorsOnceACooldown() {
		// A large countdown keeps doors from spawning while the test ticks, and slots 2, 4 and 5
		// stay at Y 0, so they are left out of the listing.
		vars.DoorSpawnTimer = 100000;
		vars.Door1X = 10;
		vars.Door1Y = 64;
		vars.Door1Z = -20;
		vars.Door3X = 30;
		vars.Door3Y = 70;
		vars.Door3Z = 40;
		host.use("genshin_domains:door_finder");
		assertEquals(List.of("New door found at: 10/64/-20", "New door found at: 30/70/40"), host.player.chat);
		// 299 ticks after a listing the finder adds nothing; at 300 it answers again.
		host.tick(299);
		host.use("genshin_domains:door_finder");
		assertEquals(2, host.player.chat.size());
		host.tick(1);
		// With every slot at Y 0, the finder answers on the action bar.
		vars.Door1Y = 0;
		vars.Door3Y = 0;
		host.use("genshin_domains:door_finder");
		assertEquals(List.of("No doors nearby"), host.player.actionBar);
		host.tick(300);
		vars.PortalX = 5;
		vars.PortalY = 64;
		vars.PortalZ = 6;
		host.use("genshin_domains:door_finder");
		assertEquals("The active door is at: 5/64/6", lastChat());
		host.tick(200);
		enterDungeon();
		host.use("genshin_domains:door_finder");
		assertEquals("There's no doors in this dimension", host.player.actionBar.get(1));
	}

	@Test
	void aPortalBlockOnlyStaysInTheOverworld() {
		host.place("genshin_domains:portal_block", new BlockPos(3, 64, 3));
		assertEquals("genshin_domains:portal_block", blockAt(overworld(), 3, 64, 3));
		enterDungeon();
		// In the dungeon the block is removed and one portal_block item drops. With the player's
		// ability flag set it is removed again, but no second item appears.
		host.place("genshin_domains:portal_block", new BlockPos(15, 101, 9));
		assertEquals("minecraft:air", blockAt(dungeon(), 15, 101, 9));
		List<ItemEntity> given = items(dungeon());
		assertEquals(1, given.size());
		assertEquals("genshin_domains:portal_block", ForgeRegistries.ITEMS.getKey(given.get(0).m_32055_().m_41720_()).toString());
		host.player.m_150110_().f_35937_ = true;
		host.place("genshin_domains:portal_block", new BlockPos(15, 101, 9));
		assertEquals("minecraft:air", blockAt(dungeon(), 15, 101, 9));
		assertEquals(1, items(dungeon()).size());
	}

	@Test
	void clickingAPortalBlockRecordsItAndTakesThePlayerIntoTheDungeon() {
		// The door becomes the active portal and the player's spot 0, 64, 0 is saved. The player
		// then arrives at 15.5, 101, 7.5, moved from the overworld's player list to the dungeon's.
		host.place("genshin_domains:portal_block", new BlockPos(3, 64, 3));
		host.click(new BlockPos(3, 64, 3));
		assertEquals(List.of(3.0, 64.0, 3.0), List.of(vars.PortalX, vars.PortalY, vars.PortalZ));
		assertEquals(List.of(0.0, 64.0, 0.0), List.of(playerVars(host.player).PlayerInitialX, playerVars(host.player).PlayerInitialY, playerVars(host.player).PlayerInitialZ));
		assertTrue(playerVars(host.player).PortalNeedsDeletion);
		assertAt(host.player, DUNGEON, 15.5, 101, 7.5);
		assertTrue(dungeon().m_6907_().contains(host.player));
		assertFalse(overworld().m_6907_().contains(host.player));
	}

	@Test
	void anotherRecordedPortalKeepsThePlayerOut() {
		// With a different door already recorded at 50, 64, 50, the click is refused and neither
		// the record nor the player moves.
		vars.PortalX = 50;
		vars.PortalY = 64;
		vars.PortalZ = 50;
		host.place("genshin_domains:portal_block", new BlockPos(3, 64, 3));
		host.click(new BlockPos(3, 64, 3));
		assertEquals(List.of("There's another domain active!"), host.player.actionBar);
		assertEquals(50, vars.PortalX);
		assertAt(host.player, Level.f_46428_, 0, 64, 0);
	}

	@Test
	void theReturnPortalOnlyStaysInTheDungeonAndTakesThePlayerBackWhereItClickedTheDoor() {
		host.place("genshin_domains:return_portal", new BlockPos(3, 64, 3));
		assertEquals("minecraft:air", blockAt(overworld(), 3, 64, 3));
		assertEquals(1, items(overworld()).size());
		// The player stands one block from the door it clicks. One tick inside clears the entry
		// flag, and the return click puts the player back at 8, 64, -3 with the flag set again.
		host.player.m_6021_(8, 64, -3);
		host.place("genshin_domains:portal_block", new BlockPos(9, 64, -3));
		host.click(new BlockPos(9, 64, -3));
		host.tick(1);
		assertFalse(playerVars(host.player).PortalNeedsDeletion);
		host.place("genshin_domains:return_portal", new BlockPos(15, 101, 9));
		host.click(new BlockPos(15, 101, 9));
		assertAt(host.player, Level.f_46428_, 8, 64, -3);
		assertTrue(overworld().m_6907_().contains(host.player));
		assertTrue(playerVars(host.player).PortalNeedsDeletion);
	}

	@Test
	void backInTheOverworldTheUsedDoorIsCleared() {
		// The active portal matches slot 2, so one tick zeroes that slot, leaves slot 1 alone,
		// drops the count from 2 to 1 and clears the portal and the flag.
		vars.NumberOfDoors = 2;
		vars.DoorSpawnTimer = 1000;
		vars.Door1Y = 70;
		vars.Door2X = 5;
		vars.Door2Y = 64;
		vars.Door2Z = -6;
		vars.PortalX = 5;
		vars.PortalY = 64;
		vars.PortalZ = -6;
		playerVars(host.player).PortalNeedsDeletion = true;
		host.tick(1);
		assertEquals(List.of("A door was cleared at: 5/64/-6"), host.server.m_6846_().broadcasts);
		assertEquals(List.of(0.0, 0.0, 0.0, 70.0), List.of(vars.Door2X, vars.Door2Y, vars.Door2Z, vars.Door1Y));
		assertEquals(1, vars.NumberOfDoors);
		assertEquals(List.of(0.0, 0.0, 0.0), List.of(vars.PortalX, vars.PortalY, vars.PortalZ));
		assertFalse(playerVars(host.player).PortalNeedsDeletion);
		// PortalZ was cleared above, so the portal is now 7, 64, 0, which matches no slot; the
		// player is told it was a placed door and the count stays at 1.
		vars.PortalX = 7;
		vars.PortalY = 64;
		playerVars(host.player).PortalNeedsDeletion = true;
		host.tick(1);
		assertEquals(List.of("This was a placed door"), host.player.actionBar);
		assertEquals(1, vars.NumberOfDoors);
	}

	/**
	 * The level key is compared by identity and the position by exact double equality.
	 */
	static void assertAt(Entity entity, ResourceKey<Level> dimension, double x, double y, double z) {
		assertSame(dimension, entity.m_9236_().m_46472_());
		assertEquals(List.of(x, y, z), List.of(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
	}
}
