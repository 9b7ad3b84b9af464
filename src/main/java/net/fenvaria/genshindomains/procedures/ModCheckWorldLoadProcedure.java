/*
 * Records which of twelve optional mods are present by asking the Forge ModList on every level
 * load. It stores one boolean per mod in MapVariables and calls syncData after each write. Each
 * flag is assigned in both branches, so a value saved by an earlier session is always overwritten:
 * a mod removed since then reads false after the next load. Other code can read these flags from
 * MapVariables instead of querying ModList itself. The public execute(world) runs the same checks
 * outside the event.
 */
package net.fenvaria.genshindomains.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

@Mod.EventBusSubscriber
public class ModCheckWorldLoadProcedure {
	/**
	 * Fires for each level loaded, so the twelve checks and their syncs repeat per level. The
	 * results are the same each time, because the Forge mod list does not change while the game
	 * runs.
	 */
	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		execute(event, event.getLevel());
	}

	/**
	 * Lets other code refresh the flags on demand; the null event is harmless because the private
	 * method never reads it.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	/**
	 * Only the world argument matters, since it selects which MapVariables instance receives the
	 * flags.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world) {
		// The strings are mod ids matched exactly by isLoaded. A misspelled id leaves its flag
		// permanently false without any error or log.
		if (ModList.get().isLoaded(("zoni_mod"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsZoniModInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsZoniModInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		// The pattern is the same for every mod: true when the id is loaded, false otherwise, with
		// a sync after either write.
		if (ModList.get().isLoaded(("born_in_chaos_v1"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsBornInChaosInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("alexscaves"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsAlexCavesInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsAlexCavesInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("iceandfire"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsIceAndFireInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsIceAndFireInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		// This flag is driven by the mekanismadditions id alone, so it is true only when that
		// particular mod is loaded.
		if (ModList.get().isLoaded(("mekanismadditions"))) {
			GenshinDomainsModVariables.MapVariables.get(world).isMekanismInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).isMekanismInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("alexsmobs"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsAlexMobsInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsAlexMobsInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		// Example: with only cataclysm installed, this pair sets IsCataclysmInstalled to true, and
		// every other if/else sets its own flag to false.
		if (ModList.get().isLoaded(("cataclysm"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsCataclysmInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsCataclysmInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("twilightforest"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsTwilightInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsTwilightInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("thermal"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsThermalInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsThermalInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("cave_dweller"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsCaveDwellerInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsCaveDwellerInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		if (ModList.get().isLoaded(("blue_skies"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsBlueSkiesInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsBlueSkiesInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
		// This is the last check. Adding a mod means adding a MapVariables field plus another
		// if/else pair of the same shape, with a syncData after each write.
		if (ModList.get().isLoaded(("deeperdarker"))) {
			GenshinDomainsModVariables.MapVariables.get(world).IsDeeperAndDarkerInstalled = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		} else {
			GenshinDomainsModVariables.MapVariables.get(world).IsDeeperAndDarkerInstalled = false;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
