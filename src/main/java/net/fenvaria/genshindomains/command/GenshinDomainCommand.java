/*
 * Registers the genshindomains command tree on the Forge event bus, with seven literal subcommands
 * that each hand the calling level and entity to one procedure. Every branch reads the source's
 * level and entity the same way, puts a fake player in place of a missing entity on a server
 * level, calls its procedure and returns 0. Only sources that pass the requires check with level 4
 * can use the tree.
 */
package net.fenvaria.genshindomains.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fenvaria.genshindomains.procedures.CheckCooldownProcedure;
import net.fenvaria.genshindomains.procedures.FightStopProcedure;
import net.fenvaria.genshindomains.procedures.NumberOfMaxMobsProcedure;
import net.fenvaria.genshindomains.procedures.ResetNumberOfDoorsProcedure;
import net.fenvaria.genshindomains.procedures.SummonRandomDoorProcedure;
import net.fenvaria.genshindomains.procedures.SupportedModsInstalledCommandProcedure;
import net.fenvaria.genshindomains.procedures.TpOutProcedure;

@Mod.EventBusSubscriber
public class GenshinDomainCommand {
	/**
	 * Forge calls this static handler when it fires RegisterCommandsEvent, which it finds through
	 * the annotation on the class.
	 */
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher()
				.register(Commands.m_82127_("genshindomains").requires(s -> s.m_6761_(4)).then(Commands.m_82127_("debug")
						.executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							Entity entity = arguments.getSource().m_81373_();
							// Sources without an entity get a fake player here, so procedures that
							// return early on a null entity still run; on a non-server level the
							// entity stays null and those procedures do nothing.
							if (entity == null && world instanceof ServerLevel _servLevel)
								entity = FakePlayerFactory.getMinecraft(_servLevel);

							// The debug subcommand runs the full state reset in FightStopProcedure
							// rather than printing diagnostics.
							FightStopProcedure.execute(world, entity);
							return 0;
						})).then(Commands.m_82127_("summonRandomDoor").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel _servLevel)
								entity = FakePlayerFactory.getMinecraft(_servLevel);

							SummonRandomDoorProcedure.execute(world, entity);
							return 0;
						})).then(Commands.m_82127_("checkDoorCooldown").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel _servLevel)
								entity = FakePlayerFactory.getMinecraft(_servLevel);

							CheckCooldownProcedure.execute(world, entity);
							return 0;
						})).then(Commands.m_82127_("supportedModsInstalled").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel _servLevel)
								entity = FakePlayerFactory.getMinecraft(_servLevel);

							SupportedModsInstalledCommandProcedure.execute(world, entity);
							return 0;
						})).then(Commands.m_82127_("numberOfMobs").then(Commands.m_82129_("numberOfMobs", DoubleArgumentType.doubleArg(3, 30)).executes(arguments -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Entity entity = arguments.getSource().m_81373_();
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);

									// This is the only call that also receives the command
									// context, which carries the parsed numberOfMobs value.
									NumberOfMaxMobsProcedure.execute(world, arguments, entity);
									return 0;
								})))
						.then(Commands.m_82127_("resetNumberOfDoors").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel _servLevel)
								entity = FakePlayerFactory.getMinecraft(_servLevel);

							ResetNumberOfDoorsProcedure.execute(world, entity);
							return 0;
							})).then(Commands.m_82127_("tpOut").executes(arguments -> {
                                Level world = arguments.getSource().getUnsidedLevel();
                                Entity entity = arguments.getSource().m_81373_();
                                if (entity == null && world instanceof ServerLevel _servLevel)
                                    entity = FakePlayerFactory.getMinecraft(_servLevel);

                                TpOutProcedure.execute(world, entity);
                                return 0;
                            })));
                }
    }
