package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.scores.PlayerTeam;

import snow.unknown_continent.common.grayscale.GrayscaleSync;
import snow.unknown_continent.common.grayscale.GrayscaleTag;

/**
 * Helpers for faded mobs of the invasion system. A faded mob is flagged and tied to an owner through
 * persistent data, and rendered in grayscale.
 */
public final class InvasionFadedMob {

    private InvasionFadedMob() {}

    /** Persistent-NBT flag set on faded mobs. */
    public static final String TAG_FADED = "FadedMinion";
    /** Persistent-NBT owner UUID set on faded mobs. */
    public static final String TAG_OWNER = "FadedOwner";

    /** True if {@code entity} is a faded mob. */
    public static boolean isFaded(@Nullable Entity entity) {
        return entity != null && entity.getPersistentData().m_128471_(TAG_FADED);
    }

    /** True when both entities are faded mobs. */
    public static boolean bothFaded(@Nullable Entity a, @Nullable Entity b) {
        return isFaded(a) && isFaded(b);
    }

    /** The faded mob's owner, or {@code null} if there is no stored owner, on the client, or the owner is gone. */
    @Nullable
    public static LivingEntity ownerOf(Entity minion) {
        CompoundTag tag = minion.getPersistentData();
        // With no stored owner UUID, null is returned before the level is looked up.
        if (!tag.m_128403_(TAG_OWNER)) return null;
        if (!(minion.m_9236_() instanceof ServerLevel level)) return null;
        // Only finds owners loaded in this same level; an owner in another dimension counts as
        // gone.
        Entity e = level.m_8791_(tag.m_128342_(TAG_OWNER));
        return e instanceof LivingEntity living ? living : null;
    }

    /** True if the faded mob's owner is currently alive. */
    public static boolean ownerAlive(Entity minion) {
        LivingEntity owner = ownerOf(minion);
        return owner != null && owner.m_6084_();
    }

    /**
     * Converts {@code mob} into a faded mob owned by {@code owner}: flags it, stores the owner, turns
     * its skin to grayscale (and syncs it immediately), sets {@code owner} as its target, and puts it
     * on the owner's scoreboard team when the owner is on one (which {@link InvasionFadedEvents} also
     * uses to spare teammates).
     */
    public static void makeFaded(Mob mob, LivingEntity owner) {
        CompoundTag data = mob.getPersistentData();
        data.m_128379_(TAG_FADED, true);
        data.m_128362_(TAG_OWNER, owner.m_20148_());
        GrayscaleTag.setGrayscale(mob, true);
        // Pushed right away so clients see the grayscale skin without waiting for a later sync.
        GrayscaleSync.pushNow(mob, true);
        // The owner is set as the mob's target, and onChangeTarget does not deny it since the
        // owner is not yet faded.
        mob.m_6703_(owner);
        inheritTeam(mob, owner);
    }

    private static void inheritTeam(Mob mob, LivingEntity owner) {
        if (!(mob.m_9236_() instanceof ServerLevel level)) return;
        // With no owner team, the mob keeps whatever team it already had.
        if (owner.m_5647_() instanceof PlayerTeam team) {
            level.m_6188_().m_6546_(mob.m_6302_(), team);
        }
    }
}
