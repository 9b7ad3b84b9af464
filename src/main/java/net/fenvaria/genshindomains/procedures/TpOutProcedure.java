/*
 * Places a return portal where the calling entity stands if any entity in the world's list is
 * still in the dungeon world. Before that, it sends the caller the text shown.
 */
package net.fenvaria.genshindomains.procedures;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.init.GenshinDomainsModBlocks;

public class TpOutProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The message is sent before the loop, whether or not any entity is found in the dungeon.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("All players should be back"), false);
		// The loop iterates over a copy of world.m_6907_(), so changes to that list during the
		// loop do not affect it. If no listed entity is in the dungeon world, no block is placed.
		for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
			if (entityiterator.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"))) {
				// The block goes at the caller's position, not the matched entity's. With several
				// matches, the same block is set again for each one.
				world.m_7731_(BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), GenshinDomainsModBlocks.RETURN_PORTAL.get().m_49966_(), 3);
			}
		}
	}
}
