/*
 * Registers the /rg command tree with Brigadier and implements each subcommand on RegionManager's
 * shared map. Claim turns the two corners that ProtectionEvents stored in the player's persistent
 * data into a Region in the player's current world. Unclaim and setflag work on regions by name,
 * list prints the map's keys, and info reports the region at the player's position. Each handler
 * returns 1 on success and 0 otherwise.
 */
package com.example.simpleguard;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class RegionCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("rg")
                .requires(source -> source.m_6761_(2))

                // /rg claim <name>
                .then(Commands.m_82127_("claim")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .executes(RegionCommand::claimRegion)))

                // /rg unclaim <name>
                .then(Commands.m_82127_("unclaim")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .executes(RegionCommand::unclaimRegion)))

                // /rg list
                .then(Commands.m_82127_("list")
                        .executes(RegionCommand::listRegions))

                // /rg info
                .then(Commands.m_82127_("info")
                        .executes(RegionCommand::infoRegion))

                // /rg setflag <name> <flag> <true/false>
                .then(Commands.m_82127_("setflag")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .then(Commands.m_82129_("flag", StringArgumentType.string())
                                        .then(Commands.m_82129_("value", StringArgumentType.string())
                                                .executes(RegionCommand::setFlag)))))
        );
    }

    private static int claimRegion(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        ServerPlayer player = context.getSource().m_230896_();
        // Without a ServerPlayer behind the source, claim fails with 0 and no message.
        if (player == null) return 0;

        // Only the packed positions are stored, not their world, so the region goes into whatever
        // world the player is in when claim runs.
        if (!player.getPersistentData().m_128441_("sg_pos1") || !player.getPersistentData().m_128441_("sg_pos2")) {
            context.getSource().m_81352_(Component.m_237113_("§cВыделите две точки с помощью Золотого Топора!"));
            return 0;
        }

        BlockPos pos1 = BlockPos.m_122022_(player.getPersistentData().m_128454_("sg_pos1"));
        BlockPos pos2 = BlockPos.m_122022_(player.getPersistentData().m_128454_("sg_pos2"));
        String worldId = player.m_9236_().m_46472_().m_135782_().toString();

        // The lookup lowercases the name, so an existing "Home" also blocks a claim of "home".
        if (RegionManager.getRegion(name) != null) {
            context.getSource().m_81352_(Component.m_237113_("§cПриват с таким именем уже существует!"));
            return 0;
        }

        // The Region keeps the name as typed while the map key is lowercased; addRegion writes the
        // file immediately.
        Region region = new Region(name, worldId, pos1, pos2);
        RegionManager.addRegion(region);

        context.getSource().m_288197_(() -> Component.m_237113_("§aПриват '" + name + "' успешно создан!"), false);
        return 1;
    }

    private static int unclaimRegion(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        // The lookup and removal both lowercase the name, so unclaim ignores case.
        if (RegionManager.getRegion(name) != null) {
            RegionManager.removeRegion(name);
            context.getSource().m_288197_(() -> Component.m_237113_("§aПриват '" + name + "' успешно удален."), false);
            return 1;
        } else {
            context.getSource().m_81352_(Component.m_237113_("§cПриват не найден."));
            return 0;
        }
    }

    private static int listRegions(CommandContext<CommandSourceStack> context) {
        Map<String, Region> all = RegionManager.getAllRegions();
        if (all.isEmpty()) {
            context.getSource().m_288197_(() -> Component.m_237113_("§7Список приватов пуст."), false);
            return 1;
        }

        StringBuilder sb = new StringBuilder("§eЗарегистрированные приваты: §a");
        // The map keys are lowercased names in HashMap order, so a region claimed as "Home" is
        // listed as "home".
        for (String name : all.keySet()) sb.append(name).append(", ");
        // The map is not empty here, so at least one ", " was appended, and dropping the last two
        // characters removes only the trailing separator.
        String result = sb.substring(0, sb.length() - 2);

        context.getSource().m_288197_(() -> Component.m_237113_(result), false);
        return 1;
    }

    private static int setFlag(CommandContext<CommandSourceStack> context) {
        String name = StringArgumentType.getString(context, "name");
        String flag = StringArgumentType.getString(context, "flag");
        String valueText = StringArgumentType.getString(context, "value");
        boolean value = Boolean.parseBoolean(valueText);

        Region region = RegionManager.getRegion(name);
        if (region == null) {
            context.getSource().m_81352_(Component.m_237113_("§cПриват не найден."));
            return 0;
        }

        // The flag must be one of the six names after lowercasing, and a false result is accepted
        // only when the text is "false" in any case, so "0" or "no" are rejected. The region is
        // checked first, so an unknown region reports not-found even when the flag is also
        // invalid.
        if (!List.of("pvp", "explosions", "build", "break", "interact", "mobs").contains(flag.toLowerCase()) || (!value && !valueText.equalsIgnoreCase("false"))) {
            context.getSource().m_81352_(Component.m_237113_("§cФлаги: pvp, explosions, build, break, interact, mobs; значение: true или false."));
            return 0;
        }

        // This changes the Region object held in the map, so the event handlers use the new value
        // at once; save() is needed only to write it to disk.
        region.setFlag(flag, value);
        RegionManager.save();

        context.getSource().m_288197_(() -> Component.m_237113_("§aФлаг '" + flag + "' для привата '" + name + "' изменен на " + value + "."), false);
        return 1;
    }

    private static int infoRegion(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player == null) return 0;

        // With overlapping regions, only the first match found by getRegionAt is reported.
        Region region = RegionManager.getRegionAt(player.m_20183_(), player.m_9236_());
        if (region != null) {
            context.getSource().m_288197_(() -> Component.m_237113_(
                    "§eПриват: §6" + region.getName() + "\n" +
                            "§eМир: §6" + region.getWorldId() + "\n" +
                            "§ePvP: §6" + region.getFlag("pvp") + "\n" +
                            "§eВзрывы: §6" + region.getFlag("explosions") + "\n" +
                            "§eРазрушение: §6" + region.getFlag("break") + "\n" +
                            "§eПостройка: §6" + region.getFlag("build") + "\n" +
                            "§eМеханизмы/Сундуки: §6" + region.getFlag("interact") + "\n" +
                            "§eСпавн мобов: §6" + region.getFlag("mobs")
            ), false);
        } else {
            context.getSource().m_81352_(Component.m_237113_("§7Вы не находитесь ни в одном привате."));
            return 0;
        }
        return 1;
    }
}
