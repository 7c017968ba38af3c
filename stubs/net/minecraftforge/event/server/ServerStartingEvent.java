// Stand-in for Forge: not part of the mod.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * No getServer, unlike Forge.
 */
public class ServerStartingEvent extends Event {
}
