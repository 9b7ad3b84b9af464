/*
 * Handles use of the door finder item: it reports either the active portal's coordinates or every
 * spawned door from the shared map variables, then puts the item on cooldown. Nothing happens
 * while the item is already cooling down, and outside the dimension compared against
 * Level.f_46428_ it only says there are no doors.
 */
package net.fenvaria.genshindomains.procedures;

import java.text.DecimalFormat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class DoorFinderRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		boolean found = false;
		// The whole body is skipped while the player's cooldown set still holds this item, so
		// repeated clicks do nothing until the cooldown from an earlier use runs out.
		if (!((entity instanceof Player _plrCldCheck1 && _plrCldCheck1.m_36335_().m_41519_(itemstack.m_41720_())))) {
			// Any dimension other than the one compared here gets the no-doors message and a
			// 200-tick cooldown without reading any door data.
			if (Level.f_46428_ != entity.m_9236_().m_46472_()) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("There's no doors in this dimension"), true);
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_(itemstack.m_41720_(), 200);
			} else if ((GenshinDomainsModVariables.MapVariables.get(world).PortalY == 0)) {
				found = false;
				// Each of the five door slots is listed only when its Y is non-zero, so a slot
				// with Y 0 counts as empty; coordinates print as whole numbers, so 104.6 shows as
				// 105.
				if (0 != GenshinDomainsModVariables.MapVariables.get(world).Door1Y) {
					found = true;
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component
								.m_237113_("New door found at: "
										+ (new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).Door1X)
												+ "/" + new DecimalFormat("##")
														.format(GenshinDomainsModVariables.MapVariables.get(world).Door1Y)
												+ "/" + new DecimalFormat("##").format((GenshinDomainsModVariables.MapVariables.get(world).Door1Z)))),
								false);
				}
				if (0 != GenshinDomainsModVariables.MapVariables.get(world).Door2Y) {
					found = true;
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component
								.m_237113_("New door found at: "
										+ (new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).Door2X)
												+ "/" + new DecimalFormat("##")
														.format(GenshinDomainsModVariables.MapVariables.get(world).Door2Y)
												+ "/" + new DecimalFormat("##").format((GenshinDomainsModVariables.MapVariables.get(world).Door2Z)))),
								false);
				}
				if (0 != GenshinDomainsModVariables.MapVariables.get(world).Door3Y) {
					found = true;
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component
								.m_237113_("New door found at: "
										+ (new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).Door3X)
												+ "/" + new DecimalFormat("##")
														.format(GenshinDomainsModVariables.MapVariables.get(world).Door3Y)
												+ "/" + new DecimalFormat("##").format((GenshinDomainsModVariables.MapVariables.get(world).Door3Z)))),
								false);
				}
				if (0 != GenshinDomainsModVariables.MapVariables.get(world).Door4Y) {
					found = true;
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component
								.m_237113_("New door found at: "
										+ (new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).Door4X)
												+ "/" + new DecimalFormat("##")
														.format(GenshinDomainsModVariables.MapVariables.get(world).Door4Y)
												+ "/" + new DecimalFormat("##").format((GenshinDomainsModVariables.MapVariables.get(world).Door4Z)))),
								false);
				}
				if (0 != GenshinDomainsModVariables.MapVariables.get(world).Door5Y) {
					found = true;
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component
								.m_237113_("New door found at: "
										+ (new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).Door5X)
												+ "/" + new DecimalFormat("##")
														.format(GenshinDomainsModVariables.MapVariables.get(world).Door5Y)
												+ "/" + new DecimalFormat("##").format((GenshinDomainsModVariables.MapVariables.get(world).Door5Z)))),
								false);
				}
				// found stays false only when all five door Y values are 0.
				if (!found) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("No doors nearby"), true);
				}
				// Listing doors costs 300 ticks of cooldown, 15 seconds at 20 ticks per second,
				// against 200 for the other two outcomes.
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_(itemstack.m_41720_(), 300);
			} else {
				// With an active portal only its position is shown, and the individual doors are
				// not listed.
				if (entity instanceof Player _player)
					_player.m_36335_().m_41524_(itemstack.m_41720_(), 200);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("The active door is at: "
							+ (new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).PortalX)
									+ "/" + new DecimalFormat("##").format(GenshinDomainsModVariables.MapVariables.get(world).PortalY)
									+ "/" + new DecimalFormat("##").format((GenshinDomainsModVariables.MapVariables.get(world).PortalZ)))),
							false);
			}
		}
	}
}
