// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.CrossbowItem.
package net.minecraft.world.item;

/** Charged by holding use; the charged flag lives in the stack's NBT. */
public class CrossbowItem extends Item {
    private static final String TAG_CHARGED = "Charged";
    public static final int DEFAULT_CHARGE_DURATION = 25;

    public CrossbowItem(Properties properties) {
        super(properties);
    }

    public static boolean m_40932_(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(TAG_CHARGED);
    }

    public static void m_40884_(ItemStack stack, boolean charged) {
        stack.m_41784_().m_128379_(TAG_CHARGED, charged);
    }

    /** Ticks of holding needed to load. */
    public static int m_40939_(ItemStack stack) {
        // Fixed here; vanilla shortens it by 5 ticks per Quick Charge level.
        return DEFAULT_CHARGE_DURATION;
    }

    /** A little longer than the charge, so the charge completes while still held. */
    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }
}
