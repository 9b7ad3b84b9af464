/*
 * Covers the dungeon start block from placement to victory: where it may stay, how a click spawns
 * the wave, peaceful handling, and how the fight tallies monsters and ends. Monsters are counted
 * anywhere in the dungeon level.
 */
package net.fenvaria.genshindomains;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import org.junit.jupiter.api.Test;
import standin.Host;

class DungeonTest extends ModTestBase {
	List<Monster> monsters() {
		return dungeon().m_6443_(Monster.class, Host.EVERYWHERE, monster -> true);
	}

	@Test
	void theDungeonStartOnlyStaysInTheDungeon() {
		// The block is dropped as an item in the overworld and kept once placed in the dungeon.
		host.place("genshin_domains:dungeon_start", new BlockPos(3, 64, 3));
		assertEquals("minecraft:air", blockAt(overworld(), 3, 64, 3));
		assertEquals(1, items(overworld()).size());
		enterDungeon();
		host.place("genshin_domains:dungeon_start", new BlockPos(15, 101, 20));
		assertEquals("genshin_domains:dungeon_start", blockAt(dungeon(), 15, 101, 20));
	}

	@Test
	void clickingTheDungeonStartSpawnsTheWave() {
		// With MaxMobs at 7, a click gives seven monsters on Y 101 within 8 blocks of the block's
		// centre at 15.5, 20.5. It also removes the block, turns Fight on and sets Mobs to 7.
		vars.MaxMobs = 7;
		enterDungeon();
		host.place("genshin_domains:dungeon_start", new BlockPos(15, 101, 20));
		host.click(new BlockPos(15, 101, 20));
		assertEquals("minecraft:air", blockAt(dungeon(), 15, 101, 20));
		assertEquals(7, monsters().size());
		for (Monster monster : monsters())
			assertTrue(Math.abs(monster.m_20185_() - 15.5) <= 8 && monster.m_20186_() == 101 && Math.abs(monster.m_20189_() - 20.5) <= 8);
		assertEquals(List.of("Battle Started!"), host.player.actionBar);
		assertTrue(vars.Fight);
		assertEquals(7, vars.Mobs);
	}

	@Test
	void onPeacefulTheDungeonStartOnlySaysSo() {
		// Peaceful leaves the block in place and broadcasts a notice instead of starting a fight.
		host.server.difficulty = Difficulty.PEACEFUL;
		enterDungeon();
		host.place("genshin_domains:dungeon_start", new BlockPos(15, 101, 20));
		host.click(new BlockPos(15, 101, 20));
		assertEquals(List.of("You are in Peaceful!"), host.server.m_6846_().broadcasts);
		assertEquals("genshin_domains:dungeon_start", blockAt(dungeon(), 15, 101, 20));
		assertTrue(monsters().isEmpty());
		assertFalse(vars.Fight);
	}

	@Test
	void theFightCountsTheMonstersAndEndsInVictoryOnceTheArenaStaysEmpty() {
		vars.MaxMobs = 3;
		enterDungeon();
		host.place("genshin_domains:dungeon_start", new BlockPos(15, 101, 20));
		host.click(new BlockPos(15, 101, 20));
		// An extra vex summoned into the arena still leaves the tally at 3; removing one monster
		// drops it to 2.
		new EntityType<>("vex", Vex::new).m_262496_(dungeon(), new BlockPos(15, 101, 25), MobSpawnType.MOB_SUMMONED);
		host.tick(1);
		assertEquals("3 mobs remaining", host.player.actionBar.get(1));
		monsters().get(0).m_146870_();
		host.tick(1);
		assertEquals("2 mobs remaining", host.player.actionBar.get(2));
		assertEquals(2, vars.Mobs);
		host.kill();
		// After host.kill() empties the arena, the fight still runs 20 ticks later; the next tick
		// declares victory and resets Mobs to MaxMobs, 3.
		host.tick(20);
		assertTrue(vars.Fight);
		host.tick(1);
		assertEquals("Victory!!!", host.player.actionBar.get(3));
		assertFalse(vars.Fight);
		assertEquals(3, vars.Mobs);
		// The commands issued in the dungeon level place a north-facing return portal at 15, 104,
		// 46 and exactly one chest at 15, 104, 44, and play a sound at 15, 104, 28.
		List<String> issued = host.server.m_129892_().notCarriedOut;
		assertTrue(issued.contains("execute in genshin_domains:dungeon_world run setblock 15 104 46 genshin_domains:return_portal[facing=north]"), issued.toString());
		assertEquals(1, issued.stream().filter(line -> line.contains("setblock 15 104 44 chest[facing=north]{LootTable:")).count());
		assertTrue(issued.contains("execute in genshin_domains:dungeon_world run playsound minecraft:ui.toast.challenge_complete ambient @a 15 104 28"));
	}
}
