// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.TridentItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A thrown weapon: use holds it raised (as a spear) until released. */
public class TridentItem extends Item {
    public static final int USE_DURATION = 72000;

    public TridentItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /** A trident one hit from breaking is not raised. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41763_() && stack.m_41773_() >= stack.m_41776_() - 1) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // Vanilla also refuses Riptide tridents when dry; not here.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
}
