// Stand-in for Minecraft's Commands: runs a command line through the server's dispatcher. Minecraft's own commands are not
// here: a line whose first word the dispatcher does not know is recorded and printed as not carried out.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Commands {
	public final List<String> notCarriedOut = new ArrayList<>();
	private final CommandDispatcher<CommandSourceStack> f_82090_ = new CommandDispatcher<>();

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> m_82094_() {
		return f_82090_;
	}

	public int m_230957_(CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		if (f_82090_.findNode(List.of(line.split(" ")[0])) == null) {
			notCarriedOut.add(line);
			System.out.println("[not carried out] " + line);
			return 0;
		}
		// Other exceptions from a command escape here; Minecraft catches them and reports the
		// command as failed.
		try {
			return f_82090_.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.m_81352_(Component.m_237113_(e.getMessage()));
			return 0;
		}
	}
}
