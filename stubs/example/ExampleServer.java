// Stand-in for the Forge server that loads the mod: not part of the mod.
package example;

import com.example.simpleguard.ProtectionEvents;
import com.example.simpleguard.SimpleGuard;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class ExampleServer {
    public static void main(String[] args) {
        new SimpleGuard();
        MinecraftForge.EVENT_BUS.register(ProtectionEvents.class);
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());

        Level overworld = new Level("minecraft:overworld", false);
        ServerPlayer admin = new ServerPlayer("Admin", 2, overworld, new BlockPos(5, 64, 5));
        admin.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42433_));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(admin, new BlockPos(0, 60, 0)));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(admin, InteractionHand.MAIN_HAND, new BlockPos(10, 80, 10)));

        CommandSourceStack source = new CommandSourceStack(admin, 2);
        dispatcher.execute("rg unclaim spawn", source);
        dispatcher.execute("rg claim spawn", source);
        dispatcher.execute("rg setflag spawn pvp true", source);
        dispatcher.execute("rg list", source);
        dispatcher.execute("rg info", source);

        ServerPlayer guest = new ServerPlayer("Guest", 0, overworld, new BlockPos(3, 64, 3));
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(overworld, new BlockPos(4, 64, 4), guest));
        System.out.println("Guest breaks a block at 4, 64, 4 inside 'spawn': " + (cancelled ? "cancelled" : "allowed"));
    }
}
