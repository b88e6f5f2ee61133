// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Experience dropped in the world; a touching player gains its value. */
public class ExperienceOrb extends Entity {
    private static final int LIFETIME = 6000;

    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        this.m_6034_(x, y, z);
        this.value = value;
    }

    /** Drops the amount as one orb at the position (nothing for 0 or less). */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            // Drops the whole amount as one orb, where Minecraft splits it into orbs of standard
            // sizes and may merge them with nearby orbs.
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, amount));
        }
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public void tick() {
        super.tick();
        this.applyGravity();
        this.move(this.m_20184_());
        Vec3 motion = this.m_20184_();
        double friction = this.onGround() ? 0.6D * 0.98D : 0.98D;
        this.m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98D, motion.f_82481_ * friction);
        if (!this.m_9236_().m_5776_() && ++this.age >= LIFETIME) {
            this.m_146870_();
        }
    }

    @Override
    public void playerTouch(Player player) {
        if (!this.m_9236_().m_5776_() && !this.m_213877_()) {
            // There is no pickup delay or Mending repair here, unlike Minecraft.
            player.giveExperiencePoints(this.value);
            this.m_146870_();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128405_("Value", this.value);
        tag.m_128405_("Age", this.age);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        this.value = tag.m_128451_("Value");
        this.age = tag.m_128451_("Age");
    }
}
