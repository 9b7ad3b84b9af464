/*
 * Tells the invoking player either how long until the next door spawns or that the door cap is
 * reached, reading both from the shared map variables.
 */
package net.fenvaria.genshindomains.procedures;

import java.text.DecimalFormat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class CheckCooldownProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Five doors is the cap, so at 5 or more no timer is shown.
		if (GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors < 5) {
			// DoorSpawnTimer is divided by 20 and then by 60, ticks to minutes, and printed with
			// no decimals; a timer of 36000 gives 36000 / 20 = 1800, then 1800 / 60 = 30 minutes.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_((new DecimalFormat("##")
						.format(GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer / 20 / 60) + " minutes left until next door.")), false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Max number of simultaneous doors already reached."), false);
		}
	}
}
