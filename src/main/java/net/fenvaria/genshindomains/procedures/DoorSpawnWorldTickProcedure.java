/*
 * Counts a timer in the map variables down and, when it reaches zero, places a PORTAL_BLOCK on the
 * surface near the first overworld entity found. It then records the door's coordinates in the
 * first free of five door slots. The tick handler forwards only server overworld ticks to the
 * private execute, and the public overload runs the same step without an event. Every write to
 * MapVariables is followed by syncData, so each change is pushed out on its own. A slot counts as
 * free when its Y is 0.0, which is also the value PlayerLeftDimensionProcedure writes back when it
 * clears a door.
 */
package net.fenvaria.genshindomains.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fenvaria.genshindomains.init.GenshinDomainsModBlocks;
import net.fenvaria.genshindomains.network.GenshinDomainsModVariables;

/**
 * Every server overworld tick, counts DoorSpawnTimer down and, once it reaches zero, tries to place
 * one portal door near an overworld entity, while fewer than five doors exist.
 */
@Mod.EventBusSubscriber
public class DoorSpawnWorldTickProcedure {
   /**
    * Runs on the END phase only, so the step happens once per tick rather than once per phase.
    */
   @SubscribeEvent
   public static void onWorldTick(TickEvent.LevelTickEvent event) {
      if (event.phase == TickEvent.Phase.END && !event.level.m_5776_() && Level.f_46428_ == event.level.m_46472_()) {
         // All levels share the same map variables through MapVariables.get, so only the server's
         // overworld tick runs this and the countdown steps once a game tick.
         execute(event, event.level);
      }
   }

   /**
    * Entry point with no event: it passes null, which the private execute never reads, so a call
    * behaves exactly like a tick.
    */
   public static void execute(LevelAccessor world) {
      execute(null, world);
   }

   private static void execute(@Nullable Event event, LevelAccessor world) {
      // NewDoorSpawned stops the entity loop after the first overworld entity is handled, whether
      // the placement succeeded or failed.
      boolean NewDoorSpawned = false;
      boolean NewDoorHasNoCollision = false;
      // The coordinates stay doubles but hold whole numbers after Math.floor and the heightmap
      // lookup, so the same values feed the block position, the chat text and the door slots.
      double PortalXrounded = 0.0;
      double PortalYrounded = 0.0;
      double PortalZrounded = 0.0;
      double VerifCount = 0.0;
      // A spawn is tried only when the timer has run out and fewer than five doors exist. With
      // five or more doors neither this branch nor the countdown below runs, so the timer stays
      // frozen until a door is removed.
      if (GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer <= 0.0 && GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors < 5.0)
       {
         NewDoorSpawned = false;

         // Iterates over a copy of the entity list, so the loop does not walk the live collection
         // while blocks are placed.
         for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {

            // Only an entity in the overworld can anchor a door. If no entity is there, nothing
            // changes and the timer stays at zero, so the spawn is tried again on the next tick.
            if (!NewDoorSpawned && Level.f_46428_ == entityiterator.m_9236_().m_46472_()) {
               NewDoorHasNoCollision = false;

               VerifCount = 0.0;

               // Up to six attempts to pick a surface position around the entity
               while (VerifCount <= 5.0) {
                  // Each axis picks one of two offset bands independently: +15 to +200, or -185 to
                  // +15. Example: an entity at X 100.4 with an offset of 37.9 gives floor(138.3) =
                  // 138.
                  if (Math.random() < 0.5) {
                     PortalXrounded = Math.floor(entityiterator.m_20185_() + Mth.m_216263_(RandomSource.m_216327_(), 15.0, 200.0));
                  } else {
                     PortalXrounded = Math.floor(entityiterator.m_20185_() + Mth.m_216263_(RandomSource.m_216327_(), -185.0, 15.0));
                  }

                  if (Math.random() < 0.5) {
                     PortalZrounded = Math.floor(entityiterator.m_20189_() + Mth.m_216263_(RandomSource.m_216327_(), 15.0, 200.0));
                  } else {
                     PortalZrounded = Math.floor(entityiterator.m_20189_() + Mth.m_216263_(RandomSource.m_216327_(), -185.0, 15.0));
                  }

                  // Y is the MOTION_BLOCKING_NO_LEAVES heightmap value for that column, so the
                  // door sits on the surface and not on top of leaves.
                  PortalYrounded = world.m_6924_(
                     Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int)PortalXrounded, (int)PortalZrounded
                  );
                  // A non-negative height ends the attempts. VerifCount is set past the limit, so
                  // the continue re-tests the while condition and leaves the loop. Otherwise the
                  // count rises and another column is drawn.
                  if (world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int)PortalXrounded, (int)PortalZrounded) >= 0) {
                     VerifCount = 6.0;
                     NewDoorHasNoCollision = true;
                     continue;
                  }

                  VerifCount++;
               }

               // If no column is accepted within six tries, the else branch reports the failure
               // instead.
               if (NewDoorHasNoCollision) {
                  if (!world.m_5776_() && world.m_7654_() != null) {
                     // Announces the placement to players. DecimalFormat("##") prints no decimals,
                     // so 138.0 shows as 138 and -42.0 as -42.
                     world.m_7654_()
                        .m_6846_()
                        .m_240416_(
                           Component.m_237113_(
                              "A new door spawned at: "
                                 + new DecimalFormat("##").format(PortalXrounded)
                                 + "/"
                                 + new DecimalFormat("##").format(PortalYrounded)
                                 + "/"
                                 + new DecimalFormat("##").format(PortalZrounded)
                           ),
                           false
                        );
                  }

                  BlockPos _bp = BlockPos.m_274561_(PortalXrounded, PortalYrounded, PortalZrounded);
                  BlockState _bs = GenshinDomainsModBlocks.PORTAL_BLOCK.get().m_49966_();
                  BlockState _bso = world.m_8055_(_bp);

                  // Copies onto the portal state each property of the block currently at that spot
                  // whose name the portal block also has. Any exception from applying a value is
                  // swallowed, which leaves that property at the portal's default.
                  for (Map.Entry<Property<?>, Comparable<?>> entry : _bso.m_61148_().entrySet()) {
                     Property _property = _bs.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
                     if (_property != null && _bs.m_61143_(_property) != null) {
                        try {
                           _bs = _bs.m_61124_(_property, (Comparable)entry.getValue());
                        } catch (Exception e) {
                        }
                     }
                  }

                  // The block is placed before a slot is chosen, so it stands in the world even
                  // when all five slots turn out to be taken.
                  world.m_7731_(_bp, _bs, 3);
                  // The first slot whose Y is 0.0 receives the coordinates. Example: if Door1Y is
                  // 64.0 and Door2Y is 0.0, the door goes into slot 2.
                  if (0.0 == GenshinDomainsModVariables.MapVariables.get(world).Door1Y) {
                     GenshinDomainsModVariables.MapVariables.get(world).Door1X = PortalXrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door1Y = PortalYrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door1Z = PortalZrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  } else if (0.0 == GenshinDomainsModVariables.MapVariables.get(world).Door2Y) {
                     GenshinDomainsModVariables.MapVariables.get(world).Door2X = PortalXrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door2Y = PortalYrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door2Z = PortalZrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  } else if (0.0 == GenshinDomainsModVariables.MapVariables.get(world).Door3Y) {
                     GenshinDomainsModVariables.MapVariables.get(world).Door3X = PortalXrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door3Y = PortalYrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door3Z = PortalZrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  } else if (0.0 == GenshinDomainsModVariables.MapVariables.get(world).Door4Y) {
                     GenshinDomainsModVariables.MapVariables.get(world).Door4X = PortalXrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door4Y = PortalYrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door4Z = PortalZrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  } else if (0.0 == GenshinDomainsModVariables.MapVariables.get(world).Door5Y) {
                     GenshinDomainsModVariables.MapVariables.get(world).Door5X = PortalXrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door5Y = PortalYrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).Door5Z = PortalZrounded;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  } else {
                     // When no slot is free, the door is not recorded. The timer is still reset
                     // and NumberOfDoors still raised before the early return, which skips the
                     // shared reset below.
                     GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer = Mth.m_216271_(RandomSource.m_216327_(), 18000, 36000);
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors = GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors + 1.0;
                     GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                     NewDoorSpawned = true;
                     return;
                  }

                  // The new wait is 18000 to 36000 ticks, about 15 to 30 minutes at 20 ticks per
                  // second, and the door count then grows by one.
                  GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer = Mth.m_216271_(RandomSource.m_216327_(), 18000, 36000);
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors = GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors + 1.0;
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  NewDoorSpawned = true;
               } else {
                  if (!world.m_5776_() && world.m_7654_() != null) {
                     world.m_7654_().m_6846_().m_240416_(Component.m_237113_("A door failed to spawn"), false);
                  }

                  // A failed attempt still restarts the full wait but leaves NumberOfDoors
                  // unchanged, so it does not use up any of the five doors.
                  GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer = Mth.m_216271_(RandomSource.m_216327_(), 18000, 36000);
                  GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
                  NewDoorSpawned = true;
               }
            }
         }
      } else if (GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer > 0.0 && GenshinDomainsModVariables.MapVariables.get(world).NumberOfDoors < 5.0) {
         // Counts down by one per call. The timer is always set from whole numbers, so it lands
         // exactly on 0.0 and the next call takes the spawn branch.
         GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer = GenshinDomainsModVariables.MapVariables.get(world).DoorSpawnTimer - 1.0;
         GenshinDomainsModVariables.MapVariables.get(world).syncData(world);
      }
   }
}
