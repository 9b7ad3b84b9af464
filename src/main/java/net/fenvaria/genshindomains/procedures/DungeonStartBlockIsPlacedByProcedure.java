/*
 * Undoes placement of the dungeon start block outside the genshin_domains:dungeon_world dimension:
 * the block is removed and, for players without the f_35937_ ability flag, one dungeon start item
 * is dropped back at the spot.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.fenvaria.genshindomains.init.GenshinDomainsModBlocks;

public class DungeonStartBlockIsPlacedByProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before the dimension check, so a placement without an entity
		// leaves the block where it is.
		if (entity == null)
			return;
		// The level key comes from a Level directly or from a WorldGenLevel's m_6018_ level, and
		// any other accessor falls back to Level.f_46428_ for the comparison.
		if (ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world")) != (world instanceof Level _lvl
				? _lvl.m_46472_()
				: world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_)) {
			// The block is removed before the item is spawned, so the player gets back exactly one
			// item in its place.
			world.m_46961_(BlockPos.m_274561_(x, y, z), false);
			if (!((entity instanceof Player _plr && _plr.m_150110_().f_35937_))) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z,
							new ItemStack(GenshinDomainsModBlocks.DUNGEON_START.get()));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
	}
}
