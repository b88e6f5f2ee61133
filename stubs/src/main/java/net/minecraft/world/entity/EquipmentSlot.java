// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.EquipmentSlot.
package net.minecraft.world.entity;

/** The hand and armour slots of a living entity. */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0),
    OFFHAND(Type.HAND, 1),
    FEET(Type.ARMOR, 0),
    LEGS(Type.ARMOR, 1),
    CHEST(Type.ARMOR, 2),
    HEAD(Type.ARMOR, 3);

    private final Type type;
    private final int index;

    EquipmentSlot(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Type getType() {
        return this.type;
    }

    /** Index within the slot's own group (hands 0..1, armour 0..3 from feet up). */
    public int getIndex() {
        return this.index;
    }

    public enum Type {
        HAND,
        ARMOR
    }
}
