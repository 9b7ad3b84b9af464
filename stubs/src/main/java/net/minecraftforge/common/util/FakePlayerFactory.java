// Stand-in for Forge's FakePlayerFactory: a player that stands for the server where no real player acts.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Made anew each call; Forge reuses one per level.
 */
public class FakePlayerFactory {
	public static ServerPlayer getMinecraft(ServerLevel level) {
		return new ServerPlayer(level.m_7654_(), level, "[Minecraft]", 0);
	}
}
