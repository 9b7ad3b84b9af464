/*
 * Handles a right click on a domain portal block. MapVariables holds a single world-wide active
 * portal position, with PortalY of 0 meaning none is active. A click on any other block while a
 * portal is active is refused with a message. Otherwise the clicked block becomes the active
 * portal, and the entity's current coordinates are saved in its player-variable capability
 * together with PortalNeedsDeletion. A server player is then moved into the
 * genshin_domains:dungeon_world dimension and placed at a fixed arrival point.
 */
package net.fenvaria.genshindomains.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

public class PortalBlockOnBlockRightClickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Example: with the active portal at (10, 64, 10), a click at (20, 64, 20) is refused,
		// while a click at (10, 64, 10), or any click while PortalY is 0, proceeds. A portal at
		// exactly y 0 reads as inactive.
		if (GenshinDomainsModVariables.MapVariables.get(world).PortalY != 0 && (!(GenshinDomainsModVariables.MapVariables.get(world).PortalX == x && GenshinDomainsModVariables.MapVariables.get(world).PortalY == y && GenshinDomainsModVariables.MapVariables.get(world).PortalZ == z))) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("There's another domain active!"), true);
		} else {
			// The stored position is compared above with exact double equality, so a later click
			// must pass exactly these coordinates to count as the same portal.
			GenshinDomainsModVariables.MapVariables.get(world).PortalX = x;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).PortalY = y;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			GenshinDomainsModVariables.MapVariables.get(world).PortalZ = z;
			GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
			// The starting position is read here, before the teleport below, so it records where
			// the entity stood in its original dimension. Moving these writes after the teleport
			// would store the arrival point instead. Entities without the capability skip these
			// writes.
			entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PlayerInitialX = entity.m_20185_();
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PlayerInitialY = entity.m_20186_();
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PlayerInitialZ = entity.m_20189_();
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(GenshinDomainsModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PortalNeedsDeletion = true;
				capability.syncPlayerVariables(entity);
			});
			// Only a ServerPlayer on a level that passes the m_5776_ check changes dimension; any
			// other entity goes straight to the fixed position.
			if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
				ResourceKey<Level> destinationType = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("genshin_domains:dungeon_world"));
				// If the player is already in the dungeon world, the method ends here. By this
				// point the portal position and initial coordinates have been overwritten, but the
				// arrival point below is never applied.
				if (_player.m_9236_().m_46472_() == destinationType)
					return;
				ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
				// If the server has no such dimension, the player stays in the current level but
				// is still moved to the fixed coordinates below.
				if (nextLevel != null) {
					_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
					_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
					// After the level change, the abilities and each active effect are sent to the
					// client again, one packet per effect.
					_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
					for (MobEffectInstance _effectinstance : _player.m_21220_())
						_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
					_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
				}
			}
			// Fixed arrival point inside the domain
			entity.m_6021_(15.5, 101, 7.5);
			// A server player also receives the new position through its connection, so the client
			// shows the move at once.
			if (entity instanceof ServerPlayer _serverPlayer)
				_serverPlayer.f_8906_.m_9774_(15.5, 101, 7.5, entity.m_146908_(), entity.m_146909_());
		}
	}
}
