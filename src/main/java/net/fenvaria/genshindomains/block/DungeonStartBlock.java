/*
 * A block that hands both of its interactions to procedures. After placement it passes the world,
 * the integer x, y, z of its position and the placer to one procedure; on a right-click it passes
 * the world and the position to another. DungeonTest expects a copy placed in the overworld to
 * come back as a dropped item, and a click on peaceful to leave the block and spawn nothing.
 */
package net.fenvaria.genshindomains.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.fenvaria.genshindomains.procedures.DungeonStartBlockIsPlacedByProcedure;
import net.fenvaria.genshindomains.procedures.DungeonStartOnBlockRightClickedProcedure;

/**
 * Starts the dungeon's wave of mobs when clicked.
 */
public class DungeonStartBlock extends Block {
	public DungeonStartBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public void m_6402_(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
		super.m_6402_(world, pos, blockstate, entity, itemstack);
		DungeonStartBlockIsPlacedByProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The base result is dropped, so every click reports SUCCESS, even one after which the
		// procedure changed nothing.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		DungeonStartOnBlockRightClickedProcedure.execute(world, x, y, z);
		return InteractionResult.SUCCESS;
	}
}
