/*
 * Clears the door tracking on request. NumberOfDoors and the X, Y and Z of all five door slots in
 * MapVariables are set to 0, each followed by syncData, and then the entity is sent the text shown
 * if it is a player. It writes the same fields as the first-world reset, but without checking or
 * changing FirstTimeInWorld, and it leaves DoorSpawnTimer untouched.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class ResetNumberOfDoorsProcedure {
	/**
	 * A null entity ends the call before any field is cleared, so a caller without an entity
	 * cannot reset the doors.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// With the count back at 0, SummonRandomDoorProcedure's limit of five no longer refuses
		// requests.
		GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		// Every slot ends at (0, 0, 0), the same state the first-world reset leaves.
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
		GenshinDomainsModVariables.MapVariables.get(world).Door5X = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		GenshinDomainsModVariables.MapVariables.get(world).Door5Y = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		GenshinDomainsModVariables.MapVariables.get(world).Door5Z = 0;
		GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
		// The message goes only to a Player on a level that passes the m_5776_ check. Other
		// entities still trigger the reset, silently.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("More doors can now spawn"), false);
	}
}
