/*
 * Moves a player out of the dungeon in two steps. First comes a cross-level move to the overworld
 * at the player's current coordinates, then a teleport to the position saved in its capability
 * when it entered. The deletion flag is set before either step.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

/**
 * The return trip: sends the player back to the overworld, to where it stood when it clicked the
 * door, and marks the door for removal once it is there.
 */
public class ReturnPortalOnBlockRightClickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// PlayerLeftDimensionProcedure clears the used door on the next overworld tick.
		entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.PortalNeedsDeletion = true;
			capability.syncPlayerVariables(entity);
		});
		// Only a server-side ServerPlayer changes level; any other entity goes straight to the
		// teleport below, within its current level.
		if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
			ResourceKey<Level> destinationType = Level.f_46428_;
			// A player already in the overworld returns here, which also skips the teleport to the
			// saved position, so only the flag above takes effect.
			if (_player.m_9236_().m_46472_() == destinationType)
				return;
			ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
			if (nextLevel != null) {
				_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
				// This move keeps the current coordinates and rotation; the real destination is
				// applied after this block.
				_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
				_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
				for (MobEffectInstance _effectinstance : _player.m_21220_())
					_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
				_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
			}
		}
		GenshinDomainsModVariables.PlayerVariables _vars = entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new GenshinDomainsModVariables.PlayerVariables());
		entity.m_6021_(_vars.PlayerInitialX, _vars.PlayerInitialY, _vars.PlayerInitialZ);
		// A server player's client is then sent the same position with its current rotation.
		if (entity instanceof ServerPlayer _serverPlayer)
			_serverPlayer.f_8906_.m_9774_(_vars.PlayerInitialX, _vars.PlayerInitialY, _vars.PlayerInitialZ, entity.m_146908_(), entity.m_146909_());
	}
}
