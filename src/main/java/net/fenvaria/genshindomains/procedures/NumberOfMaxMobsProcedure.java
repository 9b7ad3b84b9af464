/*
 * Handles the max-mobs command: it reads the numberOfMobs double argument, stores it as MaxMobs in
 * the shared map variables, syncs them and echoes the value to the player in chat. A null entity
 * returns before anything is stored.
 */
package net.fenvaria.genshindomains.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.text.DecimalFormat;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class NumberOfMaxMobsProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		GenshinDomainsModVariables.MapVariables.get(world).MaxMobs = DoubleArgumentType.getDouble(arguments, "numberOfMobs");
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		// DecimalFormat("##") rounds to a whole number, so an argument of 7.6 is shown as 8 while
		// MaxMobs keeps 7.6.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("The number of mobs that will spawn is now: " + (new DecimalFormat("##").format(DoubleArgumentType.getDouble(arguments, "numberOfMobs")))), false);
	}
}
