/*
 * A block carrying a direction in its state. Its placement goes to a procedure with its integer
 * position and placer, and its right-click passes only the player on. DoorsTest expects a copy
 * placed in the overworld to drop as an item, and a click to return the player to the spot it
 * stood on when it clicked the entry door.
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
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.fenvaria.genshindomains.procedures.ReturnPortalBlockIsPlacedByProcedure;
import net.fenvaria.genshindomains.procedures.ReturnPortalOnBlockRightClickedProcedure;

/**
 * The way out of the dungeon; the victory places it facing north.
 */
public class ReturnPortalBlock extends Block {
	/**
	 * The same DirectionProperty object that HorizontalDirectionalBlock uses, added to this
	 * block's states below.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public ReturnPortalBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Adds FACING to the state definition; the victory setblock of return_portal[facing=north]
		// needs this property to exist.
		builder.m_61104_(FACING);
	}

	@Override
	public void m_6402_(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
		super.m_6402_(world, pos, blockstate, entity, itemstack);
		ReturnPortalBlockIsPlacedByProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// Only the player goes on, because the destination comes from that player's saved
		// variables, so where this block stands plays no part.
		ReturnPortalOnBlockRightClickedProcedure.execute(entity);
		return InteractionResult.SUCCESS;
	}
}
