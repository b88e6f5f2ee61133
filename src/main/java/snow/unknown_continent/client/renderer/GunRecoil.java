package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side visual recoil kick for held guns. A kick is stored per hand
 * together with the fired item, its start time and duration, and decays over
 * that duration. Renderers call {@link #apply} to offset the gun's pose.
 * Expired entries are removed when read.
 */
@OnlyIn(Dist.CLIENT)
public final class GunRecoil {

    /**
     * One game tick is 50 ms at the standard 20 ticks per second; used only to turn tick durations
     * into wall-clock nanoseconds.
     */
    public static final float MILLIS_PER_TICK = 50.0f;

    /** blocks the gun eases back at peak kick, scaled by amount */
    public static final float BACK_PER_UNIT = 0.06f;
    /** blocks the gun eases up at peak kick, scaled by amount */
    public static final float LIFT_PER_UNIT = 0.035f;
    /** degrees of muzzle-up pitch at peak kick, scaled by amount */
    public static final float PITCH_DEGREES_PER_UNIT = 9.0f;
    /** Z sign of the backward kick direction */
    public static final float BACK_SIGN = -1.0f;

    /**
     * Stores the item rather than the stack so a kick still matches after the stack instance is
     * replaced, as long as the item type is the same.
     */
    private record Recoil(Item item, long startNanos, long durationNanos, float amount) {
    }

    /**
     * Accessed only from the client thread, so an unsynchronized EnumMap holds at most one kick
     * per hand.
     */
    private static final Map<InteractionHand, Recoil> STATES = new EnumMap<>(InteractionHand.class);

    private GunRecoil() {
    }

    /**
     * Stamps a kick of {@code amount} peak intensity, decaying to zero over
     * {@code durationTicks} game ticks, onto {@code stack}'s hand slot.
     *
     * @param stack the gun stack that just fired
     * @param amount peak kick intensity; non-positive clears
     * @param durationTicks lifetime of the kick in game ticks; non-positive clears
     */
    public static void trigger(@Nullable ItemStack stack, float amount, int durationTicks) {
        // A stack that is not the exact instance in either hand is ignored, so a copy of the held
        // stack triggers nothing.
        InteractionHand hand = handOf(stack);
        if (hand == null) {
            return;
        }
        if (amount <= 0.0f || durationTicks <= 0) {
            STATES.remove(hand);
            return;
        }
        // For example 4 ticks gives 4 * 50 * 1,000,000 = 200,000,000 ns.
        long durationNanos = (long) (durationTicks * MILLIS_PER_TICK * 1_000_000f);
        // A new trigger on the same hand replaces any kick still in progress rather than adding to
        // it.
        STATES.put(hand, new Recoil(stack.m_41720_(), System.nanoTime(), durationNanos, amount));
    }

    /** Current kick strength in [0, amount], eased so it snaps back fast. */
    public static float strength(@Nullable ItemStack stack,
                                 @Nullable ItemDisplayContext transformType) {
        if (stack == null) {
            return 0.0f;
        }
        InteractionHand hand = handForRender(stack, transformType);
        if (hand == null) {
            return 0.0f;
        }
        Recoil recoil = STATES.get(hand);
        if (recoil == null) {
            return 0.0f;
        }
        // A different item now in that hand shows no kick, but the stored state is kept until it
        // expires or is overwritten.
        if (!stack.m_150930_(recoil.item())) {
            return 0.0f;
        }
        long elapsed = System.nanoTime() - recoil.startNanos();
        // A negative elapsed time is treated like expiry, so a bad clock reading clears the state
        // instead of producing strength above amount.
        if (elapsed >= recoil.durationNanos() || elapsed < 0L) {
            STATES.remove(hand);
            return 0.0f;
        }
        // Quadratic ease-out: at half the duration t is 0.5 and strength is 0.25 * amount.
        float t = 1.0f - (float) elapsed / (float) recoil.durationNanos();
        return t * t * recoil.amount();
    }

    /**
     * Eases the held gun backward, up, and nose-up by the current kick strength.
     *
     * @param stack the gun stack being rendered
     * @param transformType display context used to resolve the kick hand
     * @param poseStack the render's pose stack to mutate
     */
    public static void apply(@Nullable ItemStack stack,
                             @Nullable ItemDisplayContext transformType,
                             PoseStack poseStack) {
        float strength = strength(stack, transformType);
        if (strength <= 0.0f) {
            return;
        }
        poseStack.m_252880_(0.0f,
                strength * LIFT_PER_UNIT,
                strength * BACK_PER_UNIT * BACK_SIGN);
        // Pitch is applied after the translation, so it rotates about the already-shifted pose
        // origin.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(strength * PITCH_DEGREES_PER_UNIT));
    }

    /**
     * The hand whose recoil state a given render pass reflects. First-person
     * renders map the rendered arm to a hand using the player's main arm; other
     * contexts use the slot the stack occupies.
     */
    @Nullable
    private static InteractionHand handForRender(@Nullable ItemStack stack,
                                                 @Nullable ItemDisplayContext transformType) {
        // In first person the stack identity is not used, so a kick shows on whichever arm the
        // hand maps to.
        if (transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                || transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) {
                return null;
            }
            boolean rightContext = transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
            boolean mainIsRight = player.m_5737_() == HumanoidArm.RIGHT;
            // With a left-handed main arm, the right-hand first-person context maps to the off
            // hand.
            return rightContext == mainIsRight
                    ? InteractionHand.MAIN_HAND
                    : InteractionHand.OFF_HAND;
        }
        return handOf(stack);
    }

    /** The slot {@code stack} occupies, or null when it doesn't resolve to a held stack. */
    @Nullable
    private static InteractionHand handOf(@Nullable ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return null;
        }
        // Comparison is by reference, not by item or contents.
        if (player.m_21205_() == stack) {
            return InteractionHand.MAIN_HAND;
        }
        if (player.m_21206_() == stack) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }
}
