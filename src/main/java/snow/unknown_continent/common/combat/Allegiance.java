/*
 * Tracks who owns an entity, where it was recruited and whether it is a boss or mini-boss, all as
 * keys in the entity's persistent data tag, and judges alliances from that data plus scoreboard
 * teams. recruit writes every key at once and, on the server, also puts the entity on the owner's
 * player team, which isAllyOf and isSummonedBy later read back.
 */
package snow.unknown_continent.common.combat;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;

public final class Allegiance {
    public static final String TAG_OWNER_UUID = "UnknownContinentOwner";
    public static final String TAG_SUMMON_POS = "UnknownContinentSummonPos";
    public static final String TAG_BOSS = "UnknownContinentBoss";
    public static final String TAG_MINI_BOSS = "UnknownContinentMiniBoss";

    private Allegiance() {
    }

    /**
     * Returns null when no owner UUID is stored, so callers must check before comparing.
     */
    public static UUID getOwnerUUID(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        return data.m_128403_(TAG_OWNER_UUID) ? data.m_128342_(TAG_OWNER_UUID) : null;
    }

    /**
     * A null owner removes the key rather than storing a value, so getOwnerUUID reports no owner
     * afterwards.
     */
    public static void setOwner(Entity entity, UUID ownerId) {
        if (ownerId == null) {
            entity.getPersistentData().m_128473_(TAG_OWNER_UUID);
        } else {
            entity.getPersistentData().m_128362_(TAG_OWNER_UUID, ownerId);
        }
    }

    public static void rememberSummonPos(Entity entity) {
        CompoundTag pos = new CompoundTag();
        pos.m_128347_("x", entity.m_20185_());
        pos.m_128347_("y", entity.m_20186_());
        pos.m_128347_("z", entity.m_20189_());
        entity.getPersistentData().m_128365_(TAG_SUMMON_POS, pos);
    }

    @Nullable
    public static Vec3 getSummonPos(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        if (!data.m_128441_(TAG_SUMMON_POS)) return null;
        CompoundTag pos = data.m_128469_(TAG_SUMMON_POS);
        return new Vec3(pos.m_128459_("x"), pos.m_128459_("y"), pos.m_128459_("z"));
    }

    public static boolean isBoss(Entity entity) {
        return entity.getPersistentData().m_128471_(TAG_BOSS);
    }

    public static boolean isMiniBoss(Entity entity) {
        return entity.getPersistentData().m_128471_(TAG_MINI_BOSS);
    }

    /**
     * Either of two checks is enough: the owner has a team and the entity is on the same team, or
     * the entity's stored owner UUID equals the owner's own UUID. Null on either side gives false.
     */
    public static boolean isAllyOf(@Nullable Entity owner, @Nullable Entity entity) {
        if (owner == null || entity == null) return false;
        Team mine = owner.m_5647_();
        if (mine != null && mine.equals(entity.m_5647_())) return true;
        UUID marked = getOwnerUUID(entity);
        return marked != null && marked.equals(owner.m_20148_());
    }

    /**
     * Plain negation, so a null owner or entity counts as an enemy.
     */
    public static boolean isEnemyOf(@Nullable Entity owner, @Nullable Entity entity) {
        return !isAllyOf(owner, entity);
    }

    public static boolean isSummonedBy(@Nullable UUID ownerId, @Nullable Entity entity) {
        if (ownerId == null || entity == null) return false;
        UUID marked = getOwnerUUID(entity);
        return ownerId.equals(marked);
    }

    public static void recruit(@Nullable Entity owner, @Nullable Entity entity) {
        recruit(owner, entity, false, false);
    }

    public static void recruit(@Nullable Entity owner, @Nullable Entity entity,
                               boolean miniBoss, boolean boss) {
        if (owner == null || entity == null) return;
        CompoundTag data = entity.getPersistentData();
        // Both boss flags are overwritten every time, so recruiting with the two-argument form
        // clears a boss marking set earlier.
        data.m_128362_(TAG_OWNER_UUID, owner.m_20148_());
        data.m_128379_(TAG_MINI_BOSS, miniBoss);
        data.m_128379_(TAG_BOSS, boss);
        rememberSummonPos(entity);
        // Only on the server and only for a scoreboard player team; the entity joins under its
        // scoreboard name.
        if (owner.m_5647_() instanceof PlayerTeam team
                && entity.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6188_().m_6546_(entity.m_6302_(), team);
        }
    }
}
