/*
 * Contract shared by golem entities, extending head tracking, through which common and render code
 * read attack type, attack progress, animation states and laser geometry and particle tuning.
 * Implementors also keep mutable client-side laser state: a nullable render origin and the last
 * ticks at which laser and impact particles were emitted, each exposed as a getter and setter
 * pair.
 */
package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.client.renderer.HeadTracking;

/**
 * 魔像共享的攻击、动画与激光状态接口。
 */
public interface GolemAttackHost extends HeadTracking {
    int getAttackType();

    boolean isInAttack();

    int getAttackTick();

    boolean isLaserAttack();

    AnimationState idleAnimationState();

    AnimationState hurtAnimationState();

    AnimationState deathAnimationState();

    AnimationState attack1AnimationState();

    AnimationState attack2AnimationState();

    AnimationState attack3AnimationState();

    AnimationState attack4AnimationState();

    float getWalkAnimationFactor();

    double laserWidth(int ticks);

    Vec3 laserEnd();

    double laserLength();

    int laserParticleMinPerTick();

    int laserParticleMaxPerTick();

    double laserParticleUpSpeed();

    double laserParticleSpread();

    double laserImpactSpread();

    int laserImpactStarMin();

    int laserImpactStarMax();

    /**
     * May be null when no origin has been set.
     */
    @Nullable
    Vec3 laserRenderOrigin();

    void setLaserRenderOrigin(@Nullable Vec3 origin);

    /**
     * Paired with its setter so client code can remember the last particle tick.
     */
    int clientLaserParticleTick();

    void setClientLaserParticleTick(int tick);

    int clientLaserImpactTick();

    void setClientLaserImpactTick(int tick);
}
