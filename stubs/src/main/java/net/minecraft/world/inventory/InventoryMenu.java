// Stand-in for the host: the player's inventory menu, its 46 slots where the game places them.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() {
        addSlot(new Slot(154, 28)); /* crafting result */
        for (int i = 0; i < 4; i++) {
            addSlot(new Slot(98 + i % 2 * 18, 18 + i / 2 * 18)); /* crafting grid */
        }
        for (int i = 0; i < 4; i++) {
            addSlot(new Slot(8, 8 + i * 18)); /* armour */
        }
        for (int i = 0; i < 27; i++) {
            addSlot(new Slot(8 + i % 9 * 18, 84 + i / 9 * 18)); /* main inventory */
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(8 + i * 18, 142)); /* hotbar */
        }
        addSlot(new Slot(77, 62)); /* offhand */
    }
}
