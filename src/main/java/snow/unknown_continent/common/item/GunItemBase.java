package snow.unknown_continent.common.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import snow.unknown_continent.client.renderer.GunRecoil;
import snow.unknown_continent.common.network.ModNetwork;

/**
 * Base class for guns with configurable burst count, shot interval and cycle.
 *
 * Burst model:
 * A fire action starts one burst cycle. Shot 0 fires immediately. Remaining shots fire from
 * {@link #m_6883_} every shotIntervalTicks. Once cycleTicks have passed, the gun is idle again.
 *
 * State storage: the burst start tick is kept in the ItemStack's NBT rather than in instance
 * fields, since one Item instance is shared by every stack.
 */
public abstract class GunItemBase extends Item {

    /** NBT key for the burst start tick. {@link #NO_BURST} means idle. */
    public static final String TAG_BURST_START = "GunBurstStart";
    /**
     * MIN_VALUE can never be a real game time, so it safely marks the idle state.
     */
    public static final long NO_BURST = Long.MIN_VALUE;

    public record GunStats(
            /** Number of bullets fired this burst (>=1). */
            int burstShots,
            /** Ticks between consecutive shots within the burst. */
            int shotIntervalTicks,
            /**
             * Total cycle length during which a new trigger is ignored. Shot 0 is immediate and the
             * rest follow shotIntervalTicks. >= (burstShots - 1) * shotIntervalTicks.
             */
            int cycleTicks,
            /** Durability cost per bullet. */
            int durabilityPerShot,
            /**
             * Amount of visual kick applied when a shot fires, handled by
             * {@link snow.unknown_continent.client.renderer.GunRecoil}. {@code 0} = no kick.
             */
            float recoilAmount,
            /** How long the kick lasts (ticks). */
            int recoilDurationTicks,
            /**
             * Camera shake sent to nearby players when the gun actually fires.
             * {@link Shake#NONE} turns shake off.
             */
            Shake shake
    ) {
        /**
         * The compact constructor normalises the inputs, so the values are always valid
         * afterwards.
         */
        public GunStats {
            burstShots = Math.max(1, burstShots);
            shotIntervalTicks = Math.max(0, shotIntervalTicks);
            // The cycle is never shorter than the burst; for example, 3 shots every 4 ticks forces
            // at least 8 ticks.
            cycleTicks = Math.max((burstShots - 1) * shotIntervalTicks, cycleTicks);
            durabilityPerShot = Math.max(0, durabilityPerShot);
            recoilAmount = Math.max(0f, recoilAmount);
            // A null shake becomes NONE, so later code never has to check for null.
            if (shake == null) shake = Shake.NONE;
        }
    }

    /**
     * Camera-shake parameters for one gun.
     */
    public record Shake(
            /** Initial magnitude. */
            float magnitude,
            /** Duration in ticks. */
            int durationTicks,
            /** Decay factor, clamped to [0, 1]. */
            float decayRate
    ) {
        /** No-op preset. */
        public static final Shake NONE = new Shake(0f, 0, 0f);
        /**
         * Negative inputs are clamped to zero, and decay is limited to [0, 1].
         */
        public Shake {
            magnitude = Math.max(0f, magnitude);
            durationTicks = Math.max(0, durationTicks);
            decayRate = Mth.m_14036_(decayRate, 0f, 1f);
        }
    }

    /**
     * Stats are per item type; state that changes per stack lives in NBT instead.
     */
    private final GunStats stats;

    /** Maximum distance from the shooter for a neighbor to feel the camera shake. */
    public static final double SHAKE_RADIUS = 3.0;

    /**
     * The stats are normalised already by the GunStats constructor.
     */
    protected GunItemBase(Properties properties, GunStats stats) {
        super(properties);
        this.stats = stats;
    }

    public GunStats stats() { return stats; }

    /** Applies one bullet. Server-side only. */
    protected abstract void fireShot(Level level, Player player, ItemStack stack, int shotIndex);

    /** Client-side visuals for a shot. Defaults to recoil. */
    protected void playShotEffects(Level level, Player player, ItemStack stack, int shotIndex) {
        // Subclasses that override this must call triggerRecoil themselves to keep the kick.
        triggerRecoil(level, stack);
    }

    /** Extra can-fire check for subclasses. Default true. */
    protected boolean canStartBurst(Level level, Player player, ItemStack stack) {
        // This runs on both sides, so it should return the same result on client and server.
        return true;
    }

    /** Called when the trigger is pressed but the burst cannot start because durability is empty.
     *  Client-side only. */
    protected void playDryFire(Level level, Player player, ItemStack stack) {}

    /** Triggers client-side recoil with every parameter supplied by the caller. No-op on server. */
    public static void triggerRecoil(Level level, ItemStack stack, float amount, int durationTicks) {
        // On the server, recoil is skipped because it is purely a client camera effect.
        if (!level.m_5776_()) return;
        GunRecoil.trigger(stack, amount, durationTicks);
    }

    /** Triggers client-side recoil using the configured {@link GunStats}. No-op on server. */
    public final void triggerRecoil(Level level, ItemStack stack) {
        triggerRecoil(level, stack, stats.recoilAmount(), stats.recoilDurationTicks());
    }

    /**
     * Sends a camera shake to nearby players when a shot fires. Server-side only; does nothing
     * for {@link Shake#NONE}. Only players within {@link #SHAKE_RADIUS} feel the shake.
     */
    protected void triggerShake(Level level, Player player, ItemStack stack, int shotIndex) {
        Shake shake = stats.shake();
        // A zero magnitude, as with Shake.NONE, sends no packet at all.
        if (shake.magnitude() <= 0f) return;
        if (!(level instanceof ServerLevel serverLevel)) return;
        ModNetwork.sendShake(
                serverLevel,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SHAKE_RADIUS, shake.magnitude(), shake.durationTicks(), shake.decayRate());
    }

    // ---------------- Trigger ----------------

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Both client and server run this path and set the NBT the same way, so their burst state
        // agrees.
        ItemStack stack = player.m_21120_(hand);

        // Off-hand fires nothing; it only starts the cycle so the gun counts as busy.
        if (hand == InteractionHand.OFF_HAND) {
            // Marking the off-hand gun busy makes a same-type main-hand gun wait for it.
            beginCycleFromOffHand(level, player, stack);
            return InteractionResultHolder.m_19100_(stack);
        }

        // A press only starts a burst when this gun is idle. Pressing again during the cycle
        // does not enqueue another shot.
        if (!isBurstReady(level, stack)) return InteractionResultHolder.m_19100_(stack);

        // The same gun held in the other hand is exclusive: while it is still mid-cycle, this press
        // does nothing.
        if (sameGunBusyInOtherHand(level, player, stack)) return InteractionResultHolder.m_19100_(stack);

        // Out of durability: play the dry-fire effect on the client.
        if (!hasDurabilityFor(stack)) {
            // The dry-fire effect plays only on the client, so it is not duplicated.
            if (level.m_5776_()) playDryFire(level, player, stack);
            return InteractionResultHolder.m_19100_(stack);
        }

        // The subclass veto runs last, after the built-in checks have passed.
        if (!canStartBurst(level, player, stack)) return InteractionResultHolder.m_19100_(stack);

        // Start the cycle and fire shot 0 immediately.
        setBurstStart(stack, level.m_46467_());
        // Shot 0 fires here, not in inventoryTick, which only handles shots 1 and later.
        shoot(level, player, stack, 0);
        // The result is consume even on the server; the burst continues through ticks.
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Off-hand variant of the trigger: if the gun could fire, marks the cycle as started in NBT
     * without shooting.
     */
    private void beginCycleFromOffHand(Level level, Player player, ItemStack stack) {
        // These are the same gate checks as a main-hand press, so the off-hand never starts a
        // cycle the main hand could not.
        if (!isBurstReady(level, stack)) return;
        if (sameGunBusyInOtherHand(level, player, stack)) return;
        if (!hasDurabilityFor(stack)) return;
        if (!canStartBurst(level, player, stack)) return;
        setBurstStart(stack, level.m_46467_());
    }

    /** Burst-cycle progress. Runs on both sides; {@link #shoot} splits server work from client effects.
     *  Ends the cycle once cycleTicks have passed and fires the remaining shots on their ticks. */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean held) {
        // Only players are tracked; other holders never progress or reset a burst.
        if (!(entity instanceof Player player)) return;

        long start = burstStart(stack);
        if (start == NO_BURST) return;
        long elapsed = level.m_46467_() - start;
        // If game time went backwards, the cycle is dropped so the gun does not lock up.
        if (elapsed < 0) { setBurstStart(stack, NO_BURST); return; } // time rewound

        // At this point the idle state is reached, and any shots not yet fired are dropped.
        if (elapsed > stats.cycleTicks()) {
            setBurstStart(stack, NO_BURST);
            return;
        }

        int interval = stats.shotIntervalTicks();
        // With an interval of 0, every shot would fall on the same tick as shot 0, so no extra
        // shots are fired.
        if (interval <= 0 || (elapsed % interval) != 0) return;

        // For example, with an interval of 4, elapsed 8 gives shot 2; index 0 is skipped because
        // it was already fired.
        int shotIndex = (int) (elapsed / interval);
        if (shotIndex <= 0 || shotIndex >= stats.burstShots()) return;

        // Only fire while this exact stack is in the main hand.
        if (player.m_21205_() != stack) return;

        // This compares identity, so a moved or copied stack stops the burst.
        shoot(level, player, stack, shotIndex);
    }

    /** Fires one shot: server does the actual work and consumes durability; client plays effects. */
    private void shoot(Level level, Player player, ItemStack stack, int shotIndex) {
        // The client only plays effects; it never uses durability or fires bullets.
        if (level.m_5776_()) {
            playShotEffects(level, player, stack, shotIndex);
            return;
        }
        // Durability is checked again on every shot, because a burst can run out partway through.
        if (!hasDurabilityFor(stack)) {
            setBurstStart(stack, NO_BURST);
            return;
        }
        fireShot(level, player, stack, shotIndex);
        triggerShake(level, player, stack, shotIndex);
        if (stats.durabilityPerShot() > 0) {
            // The break callback plays the break animation for whichever hand actually holds the
            // stack.
            stack.m_41622_(stats.durabilityPerShot(), player, p -> p.m_21190_(handOf(player, stack)));
        }
    }

    // ---------------- State helpers ----------------

    /** True iff this gun is currently idle (no cycle in progress) relative to {@code level}'s game time. */
    public final boolean isBurstReady(Level level, ItemStack stack) {
        long start = burstStart(stack);
        if (start == NO_BURST) return true;
        long elapsed = level.m_46467_() - start;
        // Negative elapsed time counts as ready, which matches the reset in inventoryTick.
        return elapsed < 0 || elapsed >= stats.cycleTicks();
    }

    /** True if the other hand holds another stack of this gun that is still mid-cycle. */
    private boolean sameGunBusyInOtherHand(Level level, Player player, ItemStack stack) {
        // The hand is found by identity; if neither hand holds this stack, the main hand is
        // treated as the other one.
        InteractionHand other = player.m_21205_() == stack ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack otherStack = player.m_21120_(other);
        // The same stack in both hands is never treated as busy with itself.
        if (otherStack == stack) return false;
        if (!otherStack.m_150930_(this)) return false;
        return !isBurstReady(level, otherStack);
    }

    /** Re-equip only when the slot or the item changes, so burst-state NBT updates don't replay
     *  the equip animation. */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        if (slotChanged) return true;
        // The comparison ignores NBT, so burst-start writes do not play the equip animation again.
        return !ItemStack.m_41656_(oldStack, newStack);
    }

    /** True iff the stack has enough durability for another shot. */
    public final boolean hasDurabilityFor(ItemStack stack) {
        int per = stats.durabilityPerShot();
        // Guns with no durability cost, or that cannot be damaged, can always fire.
        if (per <= 0 || !stack.m_41763_()) return true;
        // The check is strict, so the last point is kept and the gun never breaks from a shot (max
        // 100, damage 95, cost 5 gives false).
        return stack.m_41776_() - stack.m_41773_() > per;
    }

    private static InteractionHand handOf(Player player, ItemStack stack) {
        // The result is the off-hand whenever the stack is not the main-hand instance.
        return player.m_21205_() == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    // ---------------- NBT accessors ----------------

    /** Current burst-start tick from NBT, or {@link #NO_BURST} if idle. */
    public static long burstStart(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_BURST_START)) return NO_BURST;
        // This reads the value as a long; an idle stack has no key rather than a sentinel stored
        // in NBT.
        return tag.m_128454_(TAG_BURST_START);
    }

    /** Sets the burst-start tick. {@link #NO_BURST} removes the key and prunes an empty tag. */
    public static void setBurstStart(ItemStack stack, long startTick) {
        if (startTick == NO_BURST) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.m_128473_(TAG_BURST_START);
                // An empty tag is removed so an idle gun stacks with and matches a fresh one.
                if (tag.m_128456_()) stack.m_41751_(null);
            }
            return;
        }
        // This creates the tag if it is missing.
        stack.m_41784_().m_128356_(TAG_BURST_START, startTick);
    }

    // ---------------- Misc ----------------

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Guns can never be repaired in an anvil.
        return false;
    }
}
