/*
 * Answers a status command by sending the invoking player twelve chat lines, one for each
 * supported-mod flag held in GenshinDomainsModVariables.MapVariables. Java string concatenation
 * prints each flag as true or false. The flags are only read here; nothing is written or synced.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class SupportedModsInstalledCommandProcedure {
	/**
	 * A null entity returns at once. A non-player entity or a client-side player fails every guard
	 * and receives nothing, and then no flag is even read, because the instanceof test
	 * short-circuits before MapVariables.get is called.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Each message repeats the same guard because the pattern variable _player is scoped to a
		// single if. The false argument sends the text to chat rather than the action bar, so all
		// twelve lines stay visible in the order they are written.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Zoni Mod Installed? " + (GenshinDomainsModVariables.MapVariables.get(world).IsZoniModInstalled)), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Born in Chaos Installed? " + (GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled)), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Alex's Mobs Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsAlexMobsInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Alex's Caves Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsAlexCavesInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Ice and Fire Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsIceAndFireInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Mekanism Installed? " + GenshinDomainsModVariables.MapVariables.get(world).isMekanismInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Cataclysm Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsCataclysmInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Twilight Forest Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsTwilightInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Thermal Expansion Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsThermalInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Cave Dweller Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsCaveDwellerInstalled), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Blue Skies Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsBlueSkiesInstalled), false);
		// The last line reports IsDeeperAndDarkerInstalled. Reporting another flag takes one more
		// guarded send, and its position among these statements sets where it appears in chat.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Deeper and Darker Installed? " + GenshinDomainsModVariables.MapVariables.get(world).IsDeeperAndDarkerInstalled), false);
	}
}
