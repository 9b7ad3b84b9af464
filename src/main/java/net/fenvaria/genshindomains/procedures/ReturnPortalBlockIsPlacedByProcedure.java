/*
 * Runs when a return portal block is placed and lets it stay only inside the
 * genshin_domains:dungeon_world dimension. Placed anywhere else, the block at that position is
 * removed. Unless the placing player's ability flag f_35937_ is set, a RETURN_PORTAL item is then
 * dropped at the same spot.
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

public class ReturnPortalBlockIsPlacedByProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The current dimension comes from the Level itself, or from the WorldGenLevel's
		// underlying level, falling back to Level.f_46428_ when the accessor is neither.
		if (ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world")) != (world instanceof Level _lvl ? _lvl.m_46472_() : world instanceof WorldGenLevel _wgl ? _wgl.m_6018_().m_46472_() : Level.f_46428_)) {
			world.m_46961_(BlockPos.m_274561_(x, y, z), false);
			// A non-player entity never has this flag, so it always gets the item back.
			if (!((entity instanceof Player _plr && _plr.m_150110_().f_35937_))) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(GenshinDomainsModBlocks.RETURN_PORTAL.get()));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
	}
}
