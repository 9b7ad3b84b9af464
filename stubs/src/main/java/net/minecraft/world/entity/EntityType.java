// Stand-in for Minecraft's EntityType: the types that the mod spawns (each makes a Monster), and the item and player types.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Monster> f_20501_ = new EntityType<>("zombie", Monster::new);
	public static final EntityType<Monster> f_20524_ = new EntityType<>("skeleton", Monster::new);
	public static final EntityType<Monster> f_20497_ = new EntityType<>("wither_skeleton", Monster::new);
	public static final EntityType<Monster> f_20551_ = new EntityType<>("blaze", Monster::new);
	public static final EntityType<Monster> f_20493_ = new EntityType<>("vindicator", Monster::new);
	public static final EntityType<Monster> f_20479_ = new EntityType<>("spider", Monster::new);
	public static final EntityType<Monster> f_20513_ = new EntityType<>("pillager", Monster::new);
	public static final EntityType<Monster> f_20458_ = new EntityType<>("husk", Monster::new);
	public static final EntityType<Monster> f_20495_ = new EntityType<>("witch", Monster::new);
	public static final EntityType<Monster> f_20568_ = new EntityType<>("evoker", Monster::new);
	public static final EntityType<Monster> f_20518_ = new EntityType<>("ravager", Monster::new);
	public static final EntityType<Monster> f_20562_ = new EntityType<>("drowned", Monster::new);
	public static final EntityType<Monster> f_20554_ = new EntityType<>("cave_spider", Monster::new);
	public static final EntityType<Monster> f_20481_ = new EntityType<>("stray", Monster::new);
	public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", null);
	public static final EntityType<Player> f_20532_ = new EntityType<>("player", null);
	private final String id;
	private final BiFunction<EntityType<T>, Level, T> factory;

	public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
		this.id = id;
		this.factory = factory;
	}

	/**
	 * Unlike Minecraft, this always builds the entity (a null factory, as for items and players,
	 * throws instead of giving null) and runs none of the mob's spawn setup or random facing.
	 */
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = factory.apply(this, level);
		entity.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		level.m_7967_(entity);
		return entity;
	}

	@Override
	public String toString() {
		return "minecraft:" + id;
	}
}
