// Stand-in for the host: a player, reduced to its inventory menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.InventoryMenu;

public abstract class Player {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
}
