// Stand-in for Minecraft: not part of the mod.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public void m_81352_(Component message) {
        tell(message);
    }

    /**
     * broadcastToOps is ignored here, whereas Minecraft also informs other operators when it is
     * true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        tell(message.get());
    }

    private void tell(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println("[Server] " + message);
    }
}
