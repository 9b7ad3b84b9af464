/*
 * Resets the world's door bookkeeping once per world. On each level load it checks the saved
 * FirstTimeInWorld flag in MapVariables. While that flag is still false, it zeroes NumberOfDoors
 * and the X, Y and Z of all five door slots, then sets the flag to true. Because the flag is
 * written last, later loads skip the reset, while a load that fails partway leaves the flag false
 * so the next load repeats the whole reset. ResetNumberOfDoorsProcedure zeroes the same fields on
 * demand without the flag.
 */
package net.fenvaria.genshindomains.procedures;

import javax.annotation.Nullable;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

@Mod.EventBusSubscriber
public class FirstWorldLoadProcedure {
	/**
	 * LevelEvent.Load is posted for each level that loads, so this handler can run several times
	 * per session; the guard below decides whether anything changes.
	 */
	@SubscribeEvent
	public static void onWorldLoad(LevelEvent.Load event) {
		execute(event, event.getLevel());
	}

	/**
	 * Entry point for callers that have no event. The event argument is never read, so passing
	 * null changes nothing.
	 */
	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable Event event, LevelAccessor world) {
		// False means the reset has not yet run for this world data. Each assignment is followed
		// by syncData, so every new value is pushed out before the next field is changed.
		if (GenshinDomainsModVariables.MapVariables.get(world).FirstTimeInWorld == false) {
			GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door1X = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door1Y = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door1Z = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door2X = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door2Y = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door2Z = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door3X = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door3Y = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door3Z = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door4X = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door4Y = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door4Z = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			// Slot 5 is the last slot, matching the cap of five doors that
			// SummonRandomDoorProcedure checks.
			GenshinDomainsModVariables.MapVariables.get(world).Door5X = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door5Y = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).Door5Z = 0;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			// Set only after every door field has been cleared, so the guard stays false until the
			// reset is complete.
			GenshinDomainsModVariables.MapVariables.get(world).FirstTimeInWorld = true;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
