// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.monster.piglin.AbstractPiglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Base of the piglins; remembers whether it is spared from zombifying outside the Nether. */
public abstract class AbstractPiglin extends Monster {
    /**
     * Only stored and saved; unlike Minecraft, no piglin here ever zombifies outside the Nether,
     * immune or not.
     */
    private boolean immuneToZombification;

    protected AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) {
        super(type, level);
    }

    public void m_34670_(boolean immune) {
        this.immuneToZombification = immune;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128379_("IsImmuneToZombification", this.immuneToZombification);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.immuneToZombification = tag.m_128471_("IsImmuneToZombification");
    }
}
