/*
 * Resets the dungeon fight state in the shared map variables and clears the caller's
 * PortalNeedsDeletion flag, announcing the reset to the player first. Each field write is followed
 * by its own syncData call.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class FightStopProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("The mod got reset, hope it works now!"), false);
		GenshinDomainsModVariables.MapVariables.get(world).MaxMobs = 10;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		GenshinDomainsModVariables.MapVariables.get(world).Fight = false;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		// MaxMobs is set to 10 before this copy, so Mobs also ends at 10 rather than at any
		// earlier custom maximum.
		GenshinDomainsModVariables.MapVariables.get(world).Mobs = GenshinDomainsModVariables.MapVariables.get(world).MaxMobs;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		// This only applies when the entity carries the player-variables capability; otherwise
		// ifPresent skips the block.
		entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.PortalNeedsDeletion = false;
			capability.syncPlayerVariables(entity);
		});
		GenshinDomainsModVariables.MapVariables.get(world).DungeonCreated = false;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		// Zeroing PortalY is what makes the door finder treat no portal as active.
		GenshinDomainsModVariables.MapVariables.get(world).PortalX = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		GenshinDomainsModVariables.MapVariables.get(world).PortalY = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		GenshinDomainsModVariables.MapVariables.get(world).PortalZ = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
	}
}
