// Stand-in for the host program (Minecraft with Forge): loads the mod as FML does, starts a server with its levels, puts a
// player in, ticks, and does what a player does with items and blocks. It renders nothing and has no client.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
	public static final AABB EVERYWHERE = new AABB(new Vec3(-3.0E7, -3.0E7, -3.0E7), new Vec3(3.0E7, 3.0E7, 3.0E7));
	private static final Pattern DIMENSION = Pattern.compile("data/([^/]+)/dimension/([^/]+)\\.json");
	private static final Pattern LAYER_HEIGHT = Pattern.compile("\"height\"\\s*:\\s*(\\d+)");
	// Like FML, the mod is loaded once in a run; each Host is a new server and world.
	private static String modId;
	private static final Map<ResourceLocation, Integer> DIMENSIONS = new LinkedHashMap<>();
	public final MinecraftServer server = new MinecraftServer();
	public final ServerPlayer player;

	/**
	 * Loads the mod, starts the server and puts "Dev" (op) in the overworld; ModList also reports the given mod ids.
	 */
	public Host(Collection<String> mods) {
		loadMod();
		List<String> loaded = new ArrayList<>(mods);
		loaded.add(modId);
		ModList.of(loaded);
		server.f_129762_.put(Level.f_46428_, new ServerLevel(server, Level.f_46428_));
		DIMENSIONS.forEach((id, groundHeight) -> {
			ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
			ServerLevel level = new ServerLevel(server, key);
			if (groundHeight != null)
				level.groundHeight = groundHeight;
			server.f_129762_.put(key, level);
		});
		for (ServerLevel level : server.f_129762_.values())
			MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
		player = join("Dev", 4);
	}

	private static synchronized void loadMod() {
		if (modId != null)
			return;
		try {
			ClassLoader loader = Host.class.getClassLoader();
			List<String> files = listFiles(loader.getResource("META-INF/mods.toml"));
			IEventBus modBus = new EventBus();
			FMLJavaModLoadingContext.of(modBus);
			Class<?> modClass = null;
			for (String file : files) {
				Matcher dimension = DIMENSION.matcher(file);
				if (dimension.matches())
					DIMENSIONS.put(new ResourceLocation(dimension.group(1), dimension.group(2)), flatGroundHeight(loader.getResourceAsStream(file)));
				if (!file.endsWith(".class"))
					continue;
				Class<?> type = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader);
				if (type.isAnnotationPresent(Mod.class))
					modClass = type;
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null)
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
			}
			if (modClass == null)
				throw new IllegalStateException("No @Mod class beside META-INF/mods.toml");
			modClass.getConstructor().newInstance();
			// Only blocks, items and creative tabs get a RegisterEvent here; Forge fires one for
			// every registry.
			modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS.getRegistryKey()));
			modBus.post(new RegisterEvent(ForgeRegistries.ITEMS.getRegistryKey()));
			modBus.post(new RegisterEvent(Registries.f_279569_));
			modBus.post(new RegisterCapabilitiesEvent());
			modId = modClass.getAnnotation(Mod.class).value();
		} catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("The mod could not be loaded", e);
		}
	}

	/**
	 * Every file in the classes folder or jar that holds the given resource, sorted by path.
	 */
	private static List<String> listFiles(URL resource) throws IOException, java.net.URISyntaxException {
		if (resource.getProtocol().equals("jar"))
			return ((JarURLConnection) resource.openConnection()).getJarFile().stream().map(JarEntry::getName).sorted().toList();
		Path root = Path.of(resource.toURI()).getParent().getParent();
		try (Stream<Path> paths = Files.walk(root)) {
			return paths.filter(Files::isRegularFile).map(path -> root.relativize(path).toString().replace('\\', '/')).sorted().toList();
		}
	}

	/**
	 * A flat generator stacks its layers from the bottom of the level: its top block is the ground. Null for other generators.
	 */
	private static Integer flatGroundHeight(InputStream json) throws IOException {
		try (json) {
			Matcher layer = LAYER_HEIGHT.matcher(new String(json.readAllBytes(), StandardCharsets.UTF_8));
			int height = 0;
			while (layer.find())
				height += Integer.parseInt(layer.group(1));
			return height > 0 ? ServerLevel.MIN_BUILD_HEIGHT + height - 1 : null;
		}
	}

	/**
	 * A player joins, in survival, in the overworld at (0, 64, 0).
	 */
	public ServerPlayer join(String name, int permissionLevel) {
		ServerLevel overworld = server.m_129783_();
		ServerPlayer joined = new ServerPlayer(server, overworld, name, permissionLevel);
		joined.m_6021_(0, 64, 0);
		overworld.m_7967_(joined);
		return joined;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// No ServerTickEvent is posted around the levels, unlike Forge; only level and player
			// ticks are posted.
			for (ServerLevel level : server.f_129762_.values()) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
				for (ServerPlayer ticking : new ArrayList<>(level.m_6907_())) {
					MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, ticking));
					ticking.m_8119_();
					MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, ticking));
				}
				MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
			}
		}
	}

	/**
	 * A line typed in chat by the player.
	 */
	public void chat(ServerPlayer who, String line) {
		server.m_129892_().m_230957_(who.m_20203_(), line);
	}

	/**
	 * One of the item in the player's main hand, then a right-click with it.
	 */
	public void use(String itemId) {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemId));
		if (item == null)
			throw new IllegalArgumentException("No item " + itemId);
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		// The returned result is ignored here; the game puts the stack it returns into the hand.
		item.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
	}

	/**
	 * The player places the block from its hand.
	 */
	public void place(String blockId, BlockPos pos) {
		Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockId));
		if (block == null)
			throw new IllegalArgumentException("No block " + blockId);
		// Always places the default state, without the game's placement-state and survival checks.
		player.m_9236_().m_7731_(pos, block.m_49966_(), 3);
		block.m_6402_(player.m_9236_(), pos, block.m_49966_(), player, new ItemStack(block));
	}

	/**
	 * The player right-clicks the block there.
	 */
	public void click(BlockPos pos) {
		BlockState state = player.m_9236_().m_8055_(pos);
		state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
	}

	/**
	 * Every monster in the player's level dies; this stands in for fighting them.
	 */
	public void kill() {
		player.m_9236_().m_6443_(Monster.class, EVERYWHERE, monster -> true).forEach(Monster::m_146870_);
	}
}
