package snow.unknown_continent.common.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import snow.unknown_continent.common.entity.NihilEyeEntity;
import snow.unknown_continent.registry.ModTags;

/** 虚无之眼 (Nihil Eye): right-click launches an eye that signals toward the
 *  nearest structure in the {@code EYE_OF_ENDER_LOCATED} tag. */
public class NihilEyeItem extends Item {

    /** Search radius in chunks. */
    public static final int SEARCH_RADIUS_CHUNKS = 100;

    /** 5 s cooldown on the item after each use. */
    public static final int COOLDOWN_TICKS = 100;

    public NihilEyeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Client calls pass and do nothing; the structure search and the eye spawn happen on the
        // server only.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResultHolder.m_19096_(stack);

        // Cooldown is applied even when no structure is found.
        player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

        // The search covers SEARCH_RADIUS_CHUNKS chunks, which can be slow over a large area;
        // false asks for the nearest structure, not one that has not yet been found.
        BlockPos target = serverLevel.m_215011_(
                ModTags.EYE_OF_ENDER_LOCATED, player.m_20183_(), SEARCH_RADIUS_CHUNKS, false);
        // No target means the item passes with no eye and no sound, but the cooldown set above
        // still holds.
        if (target == null) {
            return InteractionResultHolder.m_19096_(stack);
        }

        NihilEyeEntity eye = new NihilEyeEntity(
                serverLevel, player.m_20185_(), player.m_20227_(0.5), player.m_20189_());
        eye.signalTo(target);
        serverLevel.m_7967_(eye);

        serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11898_, SoundSource.NEUTRAL, 0.5f, 1.2f);
        player.m_21011_(hand, true);
        // Success with a hand swing, though the stack is never shrunk, so the eye is not used up.
        return InteractionResultHolder.m_19090_(stack);
    }
}
