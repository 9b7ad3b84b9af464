// Stand-in for the game's client: starts the Host and reads lines from standard input, each as the player "Dev" does it.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Console {
	private static final String USAGE = "Lines: /<command> | tick [n] | use <item id> | place <block id> <x> <y> <z> | click <x> <y> <z> | kill"
			+ " | difficulty <peaceful|easy|normal|hard> | where | block <x> <y> <z> | entities | tab";

	public static void main(String[] args) throws IOException {
		List<String> mods = args.length == 2 && args[0].equals("--mods") ? Arrays.asList(args[1].split(",")) : List.of();
		Host host = new Host(mods);
		System.out.println("Dev joined the overworld at 0/64/0. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.isBlank())
				continue;
			System.out.println("> " + line);
			try {
				run(host, line.trim());
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println((e instanceof NumberFormatException || e.getMessage() == null ? "" : e.getMessage() + ". ") + USAGE);
			}
		}
	}

	private static void run(Host host, String line) {
		if (line.startsWith("/")) {
			host.chat(host.player, line);
			return;
		}
		String[] words = line.split(" +");
		ServerPlayer dev = host.player;
		switch (words[0]) {
			case "tick" -> host.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			case "use" -> host.use(words[1]);
			case "place" -> host.place(words[1], position(words, 2));
			case "click" -> host.click(position(words, 1));
			case "kill" -> host.kill();
			case "difficulty" -> {
				host.server.difficulty = Difficulty.valueOf(words[1].toUpperCase());
				System.out.println("The difficulty is now " + host.server.difficulty);
			}
			case "where" -> System.out.println(dev.m_9236_().m_46472_().m_135782_() + " " + dev.m_20185_() + "/" + dev.m_20186_() + "/" + dev.m_20189_());
			case "block" -> System.out.println(dev.m_9236_().m_8055_(position(words, 1)));
			case "entities" -> {
				for (Entity entity : dev.m_9236_().m_6443_(Entity.class, Host.EVERYWHERE, e -> true))
					System.out.println(entity.m_6095_() + (entity instanceof ItemEntity item ? " of " + ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()) : "") + " at "
							+ entity.m_20185_() + "/" + entity.m_20186_() + "/" + entity.m_20189_());
			}
			case "tab" -> {
				IForgeRegistry<CreativeModeTab> tabs = IForgeRegistry.of(Registries.f_279569_);
				for (CreativeModeTab tab : tabs.getValues()) {
					tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
					System.out.println(tabs.getKey(tab) + " \"" + tab.m_40786_().getString() + "\" icon " + name(tab.m_40787_()) + ": "
							+ tab.m_261235_().stream().map(Console::name).collect(Collectors.joining(", ")));
				}
			}
			default -> throw new IllegalArgumentException("Unknown line");
		}
	}

	private static String name(ItemStack stack) {
		return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
	}

	private static BlockPos position(String[] words, int from) {
		return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}
}
