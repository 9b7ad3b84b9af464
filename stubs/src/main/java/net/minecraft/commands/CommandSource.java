// Stand-in for Minecraft's CommandSource: what a command's messages go to; NULL takes none.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
	CommandSource f_80164_ = message -> {
	};

	void m_213846_(Component message);
}
