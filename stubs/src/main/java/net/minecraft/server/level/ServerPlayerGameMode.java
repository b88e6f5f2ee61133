// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * What the server does on a player's right click: the use of a stack in the air, and the use on
 * a block (the block first, then the stack on its face). The launcher calls these for input.
 */
public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Right click in the air: nothing while the item cools down; otherwise the item's use, and
     * the stack it hands back replaces the one in the hand.
     */
    public InteractionResult useItem(Level level, ItemStack stack, InteractionHand hand) {
        // No spectator or creative-mode handling in this stub, unlike Minecraft.
        if (stack.m_41619_() || player.m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
        int count = stack.getCount();
        int damage = stack.m_41773_();
        InteractionResultHolder<ItemStack> holder = stack.use(level, player, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.getCount() == count && result.m_41779_() <= 0 && result.m_41773_() == damage) {
            return holder.getResult();
        }
        if (holder.getResult() == InteractionResult.FAIL && result.m_41779_() > 0 && !player.m_6117_()) {
            return holder.getResult();
        }
        if (result != stack || result.m_41619_()) {
            player.m_8061_(slotOf(hand), result.m_41619_() ? ItemStack.f_41583_ : result);
        }
        return holder.getResult();
    }

    /**
     * Right click on a block: the block's use first (skipped when sneaking with something in
     * hand); if it passes, the stack's use on the clicked face.
     */
    public InteractionResult useItemOn(Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        boolean holdsSomething = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_6144_() && holdsSomething)) {
            InteractionResult result = state.use(level, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (stack.m_41619_() || player.m_36335_().isOnCooldown(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResult result = stack.useOn(new UseOnContext(player, hand, hit));
        if (stack.m_41619_()) player.m_8061_(slotOf(hand), ItemStack.f_41583_);
        return result;
    }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }
}
