/*
 * Requests a new door by zeroing the shared DoorSpawnTimer, unless NumberOfDoors has already
 * reached the cap of five.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class SummonRandomDoorProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Example: with 5 doors the player gets the message and the timer is left alone; with 4
		// the timer is reset. NumberOfDoors itself is never changed here.
		if (GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors >= 5) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Max number of simultaneous doors already reached."), false);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
