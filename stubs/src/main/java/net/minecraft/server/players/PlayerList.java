// Stand-in for Minecraft's PlayerList: system messages to every player, recorded and printed.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class PlayerList {
	public final List<String> broadcasts = new ArrayList<>();

	public void m_240416_(Component message, boolean onActionBar) {
		broadcasts.add(message.getString());
		System.out.println("[broadcast] " + message.getString());
	}
}
