/*
 * Serves as the Forge mod entry point, registering itself on the Forge event bus when constructed.
 * Its handlers then call RegionManager.load() when the server starts and pass the command
 * dispatcher to RegionCommand.register during command registration.
 */
package com.example.simpleguard;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(SimpleGuard.MODID)
public class SimpleGuard {

	public static final String MODID = "simpleguard";
	public static final Logger LOGGER = LogUtils.getLogger();

	public SimpleGuard() {

		LOGGER.info("[SimpleGuard] Инициализация мода защиты карт...");

		// Without this registration, neither @SubscribeEvent handler below would ever be invoked.
		MinecraftForge.EVENT_BUS.register(this);

	}

	@SubscribeEvent
	public void onServerStarting(ServerStartingEvent event) {

		RegionManager.load();
		LOGGER.info("[SimpleGuard] Мод успешно запущен. Карты под защитой!");

	}

	@SubscribeEvent
	public void onRegisterCommands(RegisterCommandsEvent event) {

		RegionCommand.register(event.getDispatcher());
		LOGGER.info("[SimpleGuard] Команды приватов успешно зарегистрированы!");

	}
}
