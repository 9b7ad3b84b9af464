/*
 * A plain item whose use runs the door-finder procedure with the level, the player and the held
 * stack, then returns the base result unchanged.
 */
package net.fenvaria.genshindomains.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.fenvaria.genshindomains.procedures.DoorFinderRightclickedProcedure;

public class DoorFinderItem extends Item {
	public DoorFinderItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		// The stack is taken from the base result, so the procedure works on the same stack that
		// is returned.
		ItemStack itemstack = ar.m_19095_();
		DoorFinderRightclickedProcedure.execute(world, entity, itemstack);
		return ar;
	}
}
