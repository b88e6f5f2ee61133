/*
 * Renders the boss and drives its client-side effects. Each frame, m_7392_ eases a body-yaw offset
 * toward the head, draws the body through the superclass, then rebuilds the root transforms on a
 * fresh stack. That stack is used to measure arm and tentacle positions for sweep trails, attack-5
 * laser rays, a ground dust ring and posed afterimages, spawning star particles along the way.
 * Once per game tick, tickFor re-poses the model and sends measured part positions to the server
 * as ModelPointPacket. Client fields on the entity, such as clientParticleTick and
 * clientLaserImpactMask, latch effects to once per game tick however many frames render.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.ClientEvents;
import snow.unknown_continent.common.effect.GroundDustRing;
import snow.unknown_continent.common.entity.VoidHijackerAfterimage;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.entity.VoidHijackerTrail;
import snow.unknown_continent.common.model.VoidHijacker;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;

public class VoidHijackerRenderer extends MobRenderer<VoidHijackerEntity, VoidHijacker<VoidHijackerEntity>> {
   /**
    * Returns 0.0F for every entity, whatever its state.
    */
   @Override
   protected float m_6441_(VoidHijackerEntity entity) {
      return 0.0F;
   }

   /**
    * bodyTextureFor chooses among these body textures from two flags, phase two and faded, giving
    * four combinations; the afterimage texture follows only the faded flag.
    */
   public static final ResourceLocation PHASE2_TEXTURE = UnknownContinent.id("textures/entity/void_hijacker_2phase.png");
   public static final ResourceLocation TEXTURE = UnknownContinent.id("textures/entity/void_hijacker.png");
   /** Textures of the faded form. */
   public static final ResourceLocation FADED_TEXTURE = UnknownContinent.id("textures/entity/void_hijacker_faded.png");
   public static final ResourceLocation FADED_PHASE2_TEXTURE = UnknownContinent.id("textures/entity/void_hijacker_faded_2phase.png");
   public static final ResourceLocation FADED_AFTERIMAGE_TEXTURE = UnknownContinent.id("textures/entity/void_hijacker_faded_afterimage.png");
   /** Trail color of the faded form (#BBBBBB). */
   public static final int FADED_TRAIL_COLOR = 0xBBBBBB;

   /**
    * Resolve the body texture for this form. Render sites should not hardcode
    * {@link #TEXTURE}: the faded form has its own textures.
    */
   public static ResourceLocation bodyTextureFor(VoidHijackerEntity entity) {
      // Faded is checked first, so a faded entity in phase two gets FADED_PHASE2_TEXTURE, never
      // PHASE2_TEXTURE.
      if (entity.isFaded()) return entity.isPhaseTwo() ? FADED_PHASE2_TEXTURE : FADED_TEXTURE;
      return entity.isPhaseTwo() ? PHASE2_TEXTURE : TEXTURE;
   }

   /**
    * Used by renderAfterimages for the ghost render type; phase two does not change the ghost
    * texture.
    */
   public static ResourceLocation afterimageTextureFor(VoidHijackerEntity entity) {
      return entity.isFaded() ? FADED_AFTERIMAGE_TEXTURE : AFTERIMAGE_TEXTURE;
   }

   /** Trail color by form: normal → #EB83FF, faded → #BBBBBB. */
   public static int trailColorFor(VoidHijackerEntity entity) {
      // Returned as a packed 0xRRGGBB int; renderTrails splits it into three 0..1 channels, e.g.
      // 0xBBBBBB gives 187/255 ≈ 0.733 for each.
      return entity.isFaded() ? FADED_TRAIL_COLOR : 0xEB83FF;
   }
   /** Texture of the arm sweep trails. */
   public static final ResourceLocation TRAIL_TEXTURE =
      UnknownContinent.id("textures/render/summon_light.png");
   /**
    * Normal-form ghost texture, picked by afterimageTextureFor when the entity is not faded.
    */
   public static final ResourceLocation AFTERIMAGE_TEXTURE =
      UnknownContinent.id("textures/entity/void_hijacker_afterimage.png");
   /** Laser body textures; one is picked at random per tick. */
   public static final ResourceLocation[] LASER_TEXTURES = new ResourceLocation[] {
      UnknownContinent.id("textures/render/void_hijacker_laser_0.png"),
      UnknownContinent.id("textures/render/void_hijacker_laser_1.png"),
      UnknownContinent.id("textures/render/void_hijacker_laser_2.png"),
      UnknownContinent.id("textures/render/void_hijacker_laser_3.png")
   };
   /** Camera-facing cap drawn at both ends of each laser ray. */
   public static final ResourceLocation LASER_CAP_TEXTURE =
      UnknownContinent.id("textures/render/void_hijacker_laser_start.png");

   /** Right/left-arm particle emission windows of attack 4. */
   public static final int ATTACK4_RIGHT_EMIT_FROM = 11;
   public static final int ATTACK4_RIGHT_EMIT_TO = 14;
   /**
    * Both windows are inclusive. spawnAttackParticles also accepts the tick just before each FROM
    * (10 and 20) to record arm points without emitting, so stars begin on tick 11 or 21 with a
    * previous segment to sweep from.
    */
   public static final int ATTACK4_LEFT_EMIT_FROM = 21;
   public static final int ATTACK4_LEFT_EMIT_TO = 24;
   /** Stars spawned along the laser each tick. */
   public static final int LASER_PARTICLE_MIN_PER_TICK = 1;
   /**
    * Per-tick counts are MIN plus a random int below MAX - MIN + 1, so here one, two or three
    * stars.
    */
   public static final int LASER_PARTICLE_MAX_PER_TICK = 3;
   /**
    * Laser stars rise at this vertical speed; their horizontal speed is LASER_PARTICLE_SPREAD
    * times a random value in [-0.5, 0.5).
    */
   public static final double LASER_PARTICLE_UP_SPEED = 0.25;
   public static final double LASER_PARTICLE_SPREAD = 0.08;
   /** Stars spawned where a laser ray hits a block. */
   public static final int LASER_IMPACT_STAR_MIN = 2;
   public static final int LASER_IMPACT_STAR_MAX = 3;

   /**
    * Afterimages: each keeps a frozen copy of the model pose and drifts
    * backward in a straight line. One is sampled every
    * {@code AFTERIMAGE_INTERVAL_TICKS} ticks; each fades on its own and is
    * dropped once spent.
    */
   public static final int AFTERIMAGE_INTERVAL_TICKS = 2;
   public static final float AFTERIMAGE_LIFETIME_TICKS = 7.0F;
   /**
    * renderAfterimages skips any ghost younger than this, so a ghost first shows one tick after it
    * is spawned.
    */
   public static final float AFTERIMAGE_SKIP_TICKS = 1.0F;
   public static final double AFTERIMAGE_BACKWARD_SPEED = 0.15;
   /** Afterimages fainter than this are skipped. */
   public static final float MIN_VISIBLE_ALPHA = 0.12F;
   /**
    * When a new ghost pushes the list above this size, entries are removed from index 0, which
    * holds the earliest added.
    */
   public static final int MAX_AFTERIMAGES = 8;
   public static final double AFTERIMAGE_BURST_SPEED = 3.0;
   public static final float AFTERIMAGE_BURST_LIFETIME_FACTOR = 0.5F;
   /**
    * Emission window for base attacks 1 (right arm) and 2 (left arm), inclusive, with tick 11 used
    * only to prime the previous arm segment.
    */
   public static final int PARTICLE_FIRST_TICK = 12;
   public static final int PARTICLE_LAST_TICK = 14;
   /**
    * Each emitting tick spawns 6 or 7 arm stars.
    */
   public static final int PARTICLE_MIN_PER_TICK = 6;
   public static final int PARTICLE_MAX_PER_TICK = 7;

   /**
    * Arm particles move against the sweep between two samples, plus a small
    * random spread, scaled by this factor.
    */
   public static final double PARTICLE_SPEED_FACTOR = 0.07;
   public static final double PARTICLE_RANDOM_SPREAD = 0.1;
   /**
    * Passed to the superclass constructor as its third argument.
    */
   public static final float SHADOW_RADIUS = 1.1F;
   /**
    * Flattened array of every model part, built lazily by poseParts() and then reused; its order
    * defines the layout of every pose snapshot array.
    */
   private ModelPart[] poseParts;
   /**
    * Body catches up to the head at a fixed exponential rate per tick instead
    * of snapping. The per-frame fraction is derived from tick deltas, so it
    * does not depend on the frame rate.
    */
   public static final float BODY_FOLLOW_RATE_PER_TICK = 0.75F;
   /**
    * Used instead of the normal rate while isInAttack() is true; updateBodyYaw turns either rate
    * into a per-frame step.
    */
   public static final float ATTACK_BODY_FOLLOW_RATE_PER_TICK = 0.7F;
   /** Horizontal movement per tick that counts as full walking. */
   public static final double WALK_MOVE_PER_TICK = 0.03;
   /** Vertical offset of the model root. */
   private static final float MODEL_ROOT_Y_OFFSET = -1.501f;

   /**
    * Builds the model from the baked layer VoidHijacker.LAYER_LOCATION, then adds the glow layer
    * followed by the flash layer.
    */
   public VoidHijackerRenderer(EntityRendererProvider.Context context) {
      super(context, new VoidHijacker<>(context.m_174023_(VoidHijacker.LAYER_LOCATION)), SHADOW_RADIUS);
      this.m_115326_(new VoidHijackerGlowLayer(this));
      this.m_115326_(new VoidHijackerFlashLayer(this));
   }

   /**
    * Returns true for any frustum and camera position, so the frustum check never rejects this
    * entity.
    */
   @Override
   public boolean m_5523_(VoidHijackerEntity entity, Frustum frustum, double camX, double camY, double camZ) {
      return true;
   }

   @Override
   public ResourceLocation m_5478_(VoidHijackerEntity entity) {
      return bodyTextureFor(entity);
   }

   @Override
   protected RenderType m_7225_(VoidHijackerEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
      ResourceLocation texture = this.m_5478_(entity);
      if (translucent) {
         return RenderType.m_110467_(texture);
      }
      if (bodyVisible) {
         return RenderType.m_110452_(texture);
      }
      return glowing ? RenderType.m_110491_(texture) : null;
   }

   @Override
   public void m_7392_(VoidHijackerEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
      this.updateBodyYaw(entity, partialTick);
      super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
      this.renderTrails(entity, partialTick, poseStack, bufferSource);
      this.renderLaser(entity, partialTick, poseStack, bufferSource);
      this.spawnSmashDust(entity);
      this.updateAfterimages(entity, partialTick);
      this.spawnHurtBurst(entity, partialTick);
      this.renderAfterimages(entity, partialTick, poseStack, bufferSource);
   }

   /** Hurt animation frame times in milliseconds; the burst fires once the first has passed. */
   private static final float[] HURT_FRAME_MILLIS = new float[] {50.0F, 150.0F};
   private static final Map<Integer, Boolean> HURT_AFTERIMAGE_FIRED = new HashMap<>();

   /**
    * Eases entity.clientBodyYawOffset, the extra yaw added on top of the interpolated body yaw,
    * toward the head-minus-body difference at a speed that does not depend on the frame rate.
    */
   private void updateBodyYaw(VoidHijackerEntity entity, float partialTick) {
      float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
      float headYaw = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
      // dt is the fraction of a tick since the previous frame; the first call, before
      // clientRenderReady is set, counts as one full tick.
      float dt = 1.0F;
      if (entity.clientRenderReady) {
         dt = partialTick - entity.clientLastPartialTick;
         // partialTick starts again near 0 at each new tick, so a negative delta means a tick
         // boundary was crossed: going from 0.9 to 0.1 gives -0.8 + 1 = 0.2.
         if (dt < 0.0F) {
            dt += 1.0F;
         }
      }
      entity.clientRenderReady = true;
      entity.clientLastPartialTick = partialTick;
      // Clamped so a stall of several ticks never moves the offset further than one tick's worth.
      dt = Mth.m_14036_(dt, 0.0F, 1.0F);
      boolean attacking = entity.isInAttack();
      float rate = attacking ? ATTACK_BODY_FOLLOW_RATE_PER_TICK : BODY_FOLLOW_RATE_PER_TICK;
      // step = 1 - (1 - rate)^dt keeps the per-tick result fixed however frames split the tick.
      // With rate 0.75 and two frames of dt 0.5, each step is 1 - 0.25^0.5 = 0.5, leaving 0.5 ×
      // 0.5 = 0.25 of the gap, the same as one 0.75 step.
      float step = 1.0F - (float) Math.pow(1.0 - rate, dt);
      double dx = entity.m_20185_() - entity.f_19790_;
      double dz = entity.m_20189_() - entity.f_19792_;
      // walking is the horizontal movement since the previous tick divided by WALK_MOVE_PER_TICK
      // and clamped to 0..1: moving 0.015 blocks gives 0.5, and 0.03 or more gives 1.
      float walking = Mth.m_14036_((float) (Math.sqrt(dx * dx + dz * dz) / WALK_MOVE_PER_TICK), 0.0F, 1.0F);
      // While attacking, the target is the full head-body difference; otherwise it shrinks as
      // walking rises, so at full walking speed the offset eases back to 0.
      float target = Mth.m_14177_(headYaw - bodyYaw) * (attacking ? 1.0F : 1.0F - walking);
      // The remaining gap, passed through Mth.m_14177_, is scaled by step, which is at most the
      // per-tick rate, so the offset moves only part of the way each frame.
      entity.clientBodyYawOffset += Mth.m_14177_(target - entity.clientBodyYawOffset) * step;
   }

   @Override
   protected void m_7523_(VoidHijackerEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
      super.m_7523_(entity, poseStack, ageInTicks, rotationYaw + entity.clientBodyYawOffset, partialTick);
   }

   /**
    * Trails are hidden while vanished and, during attack 6, outside its
    * ticks 60 to 81.
    */
   private boolean trailsVisible(VoidHijackerEntity entity) {
      if (entity.isVanished()) return false;
      // Like every attack check in this class, this compares baseAttackOf(getAttackType()), not
      // the raw attack type.
      if (entity.isInAttack() && VoidHijackerEntity.baseAttackOf(entity.getAttackType()) == 6) {
         int tick = entity.getAttackTick();
         return tick >= VoidHijackerEntity.ATTACK_6_TRAIL_FROM_TICK && tick <= VoidHijackerEntity.ATTACK_6_TRAIL_TO_TICK;
      }
      return true;
   }

   /**
    * Runs each frame after the body render. It measures both arms' two points in world space,
    * appends them to entity.trail, and spawns any due arm stars. It then draws both trails as
    * ribbons relative to the entity's interpolated position.
    */
   private void renderTrails(VoidHijackerEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
      if (!this.trailsVisible(entity)) {
         // Drop the whole stroke so it never reappears with a stale arc.
         entity.trail.samples().clear();
         return;
      }
      // Interpolated entity position for this frame; the render pose stack is centred here, so
      // world points are converted back by subtracting it.
      Vec3 origin = new Vec3(
         Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
         Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
         Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
      );
      // A fresh stack repeats the body render's root transforms: m_7523_, the -1, -1, 1 flip,
      // m_7546_, and the root Y offset. This keeps measured points at the drawn positions. The
      // same sequence appears in sendModelPoint, measureAndSend and renderLaser, and must stay
      // identical in all of them.
      PoseStack modelStack = new PoseStack();
      float bob = this.m_6930_(entity, partialTick);
      float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
      this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
      modelStack.m_85841_(-1.0F, -1.0F, 1.0F);
      this.m_7546_(entity, modelStack, partialTick);
      modelStack.m_252880_(0.0F, MODEL_ROOT_Y_OFFSET, 0.0F);

      VoidHijacker<VoidHijackerEntity> model = this.m_7200_();
      // Each arm is measured at two depths of its part chain, ending at leftArm2 and at bone
      // (right arm: rightArm2 and bone2); the pair becomes the two edges of that arm's ribbon.
      Vec3 leftArm = this.measure(modelStack, model.m_142109_(), model.bodyAll(), model.body(), model.leftArm(), model.leftArm2());
      Vec3 leftBone = this.measure(modelStack, model.m_142109_(), model.bodyAll(), model.body(), model.leftArm(), model.leftArm2(), model.bone());
      Vec3 rightArm = this.measure(modelStack, model.m_142109_(), model.bodyAll(), model.body(), model.rightArm(), model.rightArm2());
      Vec3 rightBone = this.measure(modelStack, model.m_142109_(), model.bodyAll(), model.body(), model.rightArm(), model.rightArm2(), model.bone2());
      // Time in fractional ticks, the clock shared by trail sample ages and afterimage ages.
      double now = entity.f_19797_ + partialTick;
      Vec3 leftArmWorld = leftArm.m_82549_(origin);
      Vec3 leftBoneWorld = leftBone.m_82549_(origin);
      Vec3 rightArmWorld = rightArm.m_82549_(origin);
      Vec3 rightBoneWorld = rightBone.m_82549_(origin);
      entity.trail.record(now, leftArmWorld, leftBoneWorld, rightArmWorld, rightBoneWorld);
      // Stars use the same world-space points as the trail, so they leave from the drawn arm
      // positions.
      this.spawnAttackParticles(entity, leftArmWorld, leftBoneWorld, rightArmWorld, rightBoneWorld);

      var samples = entity.trail.samples();
      if (samples.isEmpty()) {
         return; // nothing recorded yet
      }
      // Vertices go through the render stack's current matrices, so positions passed to drawTrail
      // must be entity-relative, not world coordinates.
      Matrix4f pose = poseStack.m_85850_().m_252922_();
      Matrix3f normal = poseStack.m_85850_().m_252943_();
      VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_234338_(TRAIL_TEXTURE));
      // Tinted by form: #EB83FF normally, #BBBBBB when faded.
      int trailColor = trailColorFor(entity);
      // Unpacks 0xRRGGBB: for 0xEB83FF, red is 235/255 ≈ 0.922, green 131/255 ≈ 0.514 and blue
      // 255/255 = 1.0.
      float trailRed = ((trailColor >> 16) & 255) / 255.0F;
      float trailGreen = ((trailColor >> 8) & 255) / 255.0F;
      float trailBlue = (trailColor & 255) / 255.0F;
      // Both arms share one consumer and colour; the boolean picks the left or right end points
      // from each sample.
      this.drawTrail(consumer, pose, normal, origin, samples, now, true, trailRed, trailGreen, trailBlue);
      this.drawTrail(consumer, pose, normal, origin, samples, now, false, trailRed, trailGreen, trailBlue);
   }

   /**
    * Position of the last part of {@code chain} under {@code base}, read from
    * the pose matrix. The stack is restored afterwards.
    */
   private Vec3 measure(PoseStack base, ModelPart... chain) {
      // The push and matching pop leave base unchanged, so one stack can be measured repeatedly,
      // as renderTrails does four times.
      base.m_85836_();
      for (ModelPart part : chain) {
         part.m_104299_(base);
      }
      Matrix4f matrix = base.m_85850_().m_252922_();
      Vec3 result = new Vec3(matrix.m30(), matrix.m31(), matrix.m32());
      base.m_85849_();
      return result;
   }

   /**
    * One arm's trail: the smoothed samples are meshed into a double-sided
    * quad strip between the two end points of each sample, fading out over
    * five ticks.
    */
   private void drawTrail(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 origin, List<VoidHijackerTrail.Sample> samples, double now, boolean left, float red, float green, float blue) {
      // The arrays below are sized from the smoothed list, not from the recorded one.
      samples = VoidHijackerTrail.smoothed(samples);
      int count = samples.size();
      Vec3[] first = new Vec3[count];
      Vec3[] second = new Vec3[count];
      float[] alpha = new float[count];
      float[] v = new float[count];
      for (int i = 0; i < count; i++) {
         VoidHijackerTrail.Sample sample = samples.get(i);
         first[i] = endPoint(sample, left, true).m_82546_(origin);
         second[i] = endPoint(sample, left, false).m_82546_(origin);
         // Age in ticks is clamped to 0..5; alpha falls linearly while v rises. A sample 2 ticks
         // old gets alpha 0.6 and v 0.4, and one 5 or more ticks old gets alpha 0 and v 1.
         float age = (float) Mth.m_14008_(now - sample.time(), 0.0, 5.0);
         alpha[i] = 1.0F - age / 5.0F;
         v[i] = age / 5.0F;
      }
      // Quads whose both ends are fully faded are skipped.
      for (int i = 0; i < count - 1; i++) {
         // A segment spans samples i and i + 1, so fewer than two samples draw nothing. A segment
         // with only one faded end is still drawn, fading across its length.
         if (alpha[i] <= 0.0F && alpha[i + 1] <= 0.0F) {
            continue;
         }
         // Front quad with the first edge at u 0 and the second at u 1; the next four vertices
         // repeat it in reverse winding so the ribbon shows from both sides.
         vertex(consumer, pose, normal, first[i], 0.0F, v[i], alpha[i], red, green, blue);
         vertex(consumer, pose, normal, second[i], 1.0F, v[i], alpha[i], red, green, blue);
         vertex(consumer, pose, normal, second[i + 1], 1.0F, v[i + 1], alpha[i + 1], red, green, blue);
         vertex(consumer, pose, normal, first[i + 1], 0.0F, v[i + 1], alpha[i + 1], red, green, blue);
         // Back face with the same UVs.
         vertex(consumer, pose, normal, first[i + 1], 0.0F, v[i + 1], alpha[i + 1], red, green, blue);
         vertex(consumer, pose, normal, second[i + 1], 1.0F, v[i + 1], alpha[i + 1], red, green, blue);
         vertex(consumer, pose, normal, second[i], 1.0F, v[i], alpha[i], red, green, blue);
         vertex(consumer, pose, normal, first[i], 0.0F, v[i], alpha[i], red, green, blue);
      }
   }

   /**
    * Spawns star particles between the previous and the current arm segment
    * while an attack's emission window is active.
    */
   private void spawnAttackParticles(VoidHijackerEntity entity, Vec3 leftArm, Vec3 leftBone, Vec3 rightArm, Vec3 rightBone) {
      int tick = entity.isInAttack() ? entity.getAttackTick() : -1;
      int base = VoidHijackerEntity.baseAttackOf(entity.getAttackType());
      int emitFrom;
      int emitTo;
      boolean rightHand;
      // Attack 1 uses the right arm and attack 2 the left, both over
      // PARTICLE_FIRST_TICK..PARTICLE_LAST_TICK.
      if (base == 1 || base == 2) {
         rightHand = base == 1;
         emitFrom = PARTICLE_FIRST_TICK;
         emitTo = PARTICLE_LAST_TICK;
      } else if (base == 11) {
         // Attack 11 switches arms by window: the left arm in the first bomb window and the right
         // arm in the second.
         if (tick >= VoidHijackerEntity.ATTACK_11_BOMB_FROM_1 && tick <= VoidHijackerEntity.ATTACK_11_BOMB_TO_1) {
            rightHand = false;
            emitFrom = VoidHijackerEntity.ATTACK_11_BOMB_FROM_1;
            emitTo = VoidHijackerEntity.ATTACK_11_BOMB_TO_1;
         } else if (tick >= VoidHijackerEntity.ATTACK_11_BOMB_FROM_2 && tick <= VoidHijackerEntity.ATTACK_11_BOMB_TO_2) {
            rightHand = true;
            emitFrom = VoidHijackerEntity.ATTACK_11_BOMB_FROM_2;
            emitTo = VoidHijackerEntity.ATTACK_11_BOMB_TO_2;
         } else {
            // An empty window (0 to -1) for ticks in neither window; any attack tick of 0 or more
            // then fails the range check below.
            emitFrom = 0;
            emitTo = -1;
            rightHand = true;
         }
      } else if (base == 4) {
         if (tick >= ATTACK4_RIGHT_EMIT_FROM && tick <= ATTACK4_RIGHT_EMIT_TO) {
            rightHand = true;
            emitFrom = ATTACK4_RIGHT_EMIT_FROM;
            emitTo = ATTACK4_RIGHT_EMIT_TO;
         } else if (tick >= ATTACK4_LEFT_EMIT_FROM && tick <= ATTACK4_LEFT_EMIT_TO) {
            rightHand = false;
            emitFrom = ATTACK4_LEFT_EMIT_FROM;
            emitTo = ATTACK4_LEFT_EMIT_TO;
         } else {
            emitFrom = 0;
            emitTo = -1;
            rightHand = true;
         }
      } else {
         emitFrom = 0;
         emitTo = -1;
         rightHand = true;
      }
      // The accepted range starts one tick before emitFrom; that priming tick only stores the arm
      // segment, so the first emitting tick has a previous segment. Leaving the range clears the
      // stored segment, so a later window never sweeps from old points.
      if (tick < emitFrom - 1 || tick > emitTo) {
         entity.clientParticleTick = -1; // outside the window: reset
         entity.clientParticlePoints = null;
         return;
      }
      if (tick == entity.clientParticleTick) {
         return; // rendered twice inside one game tick
      }
      // False only on the priming tick emitFrom - 1.
      boolean emit = tick >= emitFrom;
      Vec3 a = rightHand ? rightArm : leftArm;
      Vec3 b = rightHand ? rightBone : leftBone;
      Vec3[] previous = entity.clientParticlePoints;
      if (previous != null && emit) {
         Vec3 previousA = previous[0];
         Vec3 previousB = previous[1];
         var random = entity.m_217043_();
         // 6 plus a random int below 2, so 6 or 7 stars.
         int count = PARTICLE_MIN_PER_TICK + random.m_188503_(PARTICLE_MAX_PER_TICK - PARTICLE_MIN_PER_TICK + 1);
         for (int i = 0; i < count; i++) {
            // t spaces stars evenly between the two segments, e.g. 1/12, 3/12 … 11/12 for 6 stars.
            // s picks one random spot used on both segments, so each star lies inside the swept
            // band.
            double t = (i + 0.5) / count;
            double s = random.m_188500_();
            Vec3 from = previousA.m_165921_(previousB, s);
            Vec3 to = a.m_165921_(b, s);
            Vec3 pos = from.m_165921_(to, t);
            // Velocity is the negated sweep (current minus previous point) plus per-axis spread in
            // [-0.1, 0.1), all times 0.07, so stars drift against the arm's motion. A 2-block
            // sweep along x gives about -0.14 on x.
            Vec3 delta = to.m_82546_(from);
            entity.m_9236_().m_7106_(
               entity.starParticle(),
               pos.f_82479_, pos.f_82480_, pos.f_82481_,
               (-delta.f_82479_ + this.randomSpread(entity)) * PARTICLE_SPEED_FACTOR,
               (-delta.f_82480_ + this.randomSpread(entity)) * PARTICLE_SPEED_FACTOR,
               (-delta.f_82481_ + this.randomSpread(entity)) * PARTICLE_SPEED_FACTOR
            );
         }
      }
      // Stored after emitting, so each game tick's segment becomes the next tick's previous one.
      entity.clientParticleTick = tick;
      entity.clientParticlePoints = new Vec3[] {a, b};
   }

   /**
    * Uniform in [-0.1, 0.1): a random double in [0, 1) is mapped to [-1, 1) and scaled by
    * PARTICLE_RANDOM_SPREAD.
    */
   private double randomSpread(VoidHijackerEntity entity) {
      return (entity.m_217043_().m_188500_() * 2.0 - 1.0) * PARTICLE_RANDOM_SPREAD;
   }

   /**
    * Once per {@code hurt} animation, after its first frame has passed,
    * scatters four afterimages sideways around the body.
    */
   private void spawnHurtBurst(VoidHijackerEntity entity, float partialTick) {
      if (!entity.hurtAnimationState.m_216984_()) {
         // Animation off → reset latch so next hurt fires a fresh burst.
         entity.clientHurtBurstDone = false;
         return;
      }
      if (entity.hurtAnimationState.m_216981_() < HURT_FRAME_MILLIS[0] || entity.clientHurtBurstDone) {
         return; // first frame not over yet, or already fired this cycle
      }
      // The latch is set before spawning and cleared only when the animation stops, so one hurt
      // cycle yields one burst.
      entity.clientHurtBurstDone = true;
      double now = entity.f_19797_ + partialTick;
      // Uses the drawn yaw, the body yaw plus clientBodyYawOffset, so the burst lines up with the
      // visible body.
      float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_) + entity.clientBodyYawOffset;
      Vec3 spawn = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
      double yawRad = Math.toRadians(visualBodyYaw);
      // (cos, 0, sin) is perpendicular to the (sin, 0, -cos) backward vector used in
      // updateAfterimages, so these ghosts move sideways.
      Vec3 side = new Vec3(Math.cos(yawRad), 0.0, Math.sin(yawRad));
      // Four ghosts, two on each side, at speed multipliers 3 and 1.5. renderAfterimages moves
      // each by dir × 0.15 × age, so at age 2 the outer pair are 0.9 blocks out and the inner pair
      // 0.45.
      Vec3[] dirs = {side.m_82490_(3.0), side.m_82490_(1.5), side.m_82490_(-3.0), side.m_82490_(-1.5)};
      for (Vec3 dir : dirs) {
         // Each ghost takes a fresh pose snapshot and lifetime 3.5 ticks, so it is drawn until
         // about age 3.08, where alpha 1 - 3.08/3.5 ≈ 0.12 reaches MIN_VISIBLE_ALPHA.
         entity.afterimages.add(new VoidHijackerAfterimage(spawn, dir, now, visualBodyYaw, this.snapshotPose(), 3.5F));
      }
      // Four ghosts at once can push the list over MAX_AFTERIMAGES; the oldest are dropped to make
      // room.
      while (entity.afterimages.size() > MAX_AFTERIMAGES) {
         entity.afterimages.remove(0);
      }
   }

   /**
    * Clears all ghosts while vanished or outside attack 6's afterimage window, expires old ones,
    * then adds one ghost on every even game tick.
    */
   private void updateAfterimages(VoidHijackerEntity entity, float partialTick) {
      if (entity.isVanished()) {
         entity.afterimages.clear();
         return;
      }
      // Attack 6 only shows afterimages in the same window as the trails.
      if (entity.isInAttack() && VoidHijackerEntity.baseAttackOf(entity.getAttackType()) == 6
         && (entity.getAttackTick() < VoidHijackerEntity.ATTACK_6_AFTERIMAGE_FROM_TICK || entity.getAttackTick() > VoidHijackerEntity.ATTACK_6_AFTERIMAGE_TO_TICK)) {
         entity.afterimages.clear();
         return;
      }
      double now = entity.f_19797_ + partialTick;
      // A ghost is removed once its age reaches its lifetime; renderAfterimages already skips it
      // earlier, once alpha drops below MIN_VISIBLE_ALPHA.
      entity.afterimages.removeIf(ghost -> now - ghost.spawnTime() >= ghost.lifetime());

      // f_19797_ % 2 == 0 selects every other tick, and clientAfterimageTick stops the several
      // frames rendered within that tick from each adding a ghost.
      if (entity.f_19797_ % AFTERIMAGE_INTERVAL_TICKS == 0 && entity.clientAfterimageTick != entity.f_19797_) {
         entity.clientAfterimageTick = entity.f_19797_;
         float visualBodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_) + entity.clientBodyYawOffset;
         double yawRad = Math.toRadians(visualBodyYaw);
         // Points opposite the direction the drawn body faces; renderAfterimages moves the ghost
         // along it at 0.15 blocks per tick of age.
         Vec3 backward = new Vec3(Math.sin(yawRad), 0.0, -Math.cos(yawRad));
         entity.afterimages.add(new VoidHijackerAfterimage(
            new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), backward, now, visualBodyYaw, this.snapshotPose()
         ));
         while (entity.afterimages.size() > MAX_AFTERIMAGES) {
            entity.afterimages.remove(0); // oldest are the most transparent anyway
         }
      }
   }

   /**
    * Draws each live ghost with its frozen pose and yaw, translated to where it has drifted; it
    * runs after the main body has been drawn.
    */
   private void renderAfterimages(VoidHijackerEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
      if (entity.afterimages.isEmpty()) {
         return;
      }
      double now = entity.f_19797_ + partialTick;
      Vec3 origin = new Vec3(
         Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
         Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
         Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
      );
      // One consumer serves all ghosts, and its texture follows the current faded flag, not the
      // form at spawn time.
      VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110488_(afterimageTextureFor(entity)));
      VoidHijacker<VoidHijackerEntity> model = this.m_7200_();
      ModelPart[] parts = this.poseParts();
      for (VoidHijackerAfterimage ghost : entity.afterimages) {
         float age = (float) (now - ghost.spawnTime());
         // Hidden during its first tick.
         if (age < AFTERIMAGE_SKIP_TICKS) {
            continue;
         }
         // Alpha falls linearly over the ghost's lifetime: lifetime 3.5 at age 2 gives 1 - 2/3.5 ≈
         // 0.43.
         float alpha = Mth.m_14036_(1.0F - age / ghost.lifetime(), 0.0F, 1.0F);
         if (alpha < MIN_VISIBLE_ALPHA) {
            continue;
         }
         // Drift grows linearly with age along the ghost's stored direction.
         Vec3 pos = ghost.spawnPos().m_82549_(ghost.backward().m_82490_(AFTERIMAGE_BACKWARD_SPEED * age));
         poseStack.m_85836_();
         // Offset from the interpolated entity position, because the pose stack is centred there.
         poseStack.m_85837_(pos.f_82479_ - origin.f_82479_, pos.f_82480_ - origin.f_82480_, pos.f_82481_ - origin.f_82481_);
         // Same root transforms as the main model, with the ghost's own yaw.
         super.m_7523_(entity, poseStack, (float) now, ghost.bodyYaw(), partialTick);
         poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
         this.m_7546_(entity, poseStack, partialTick);
         poseStack.m_252880_(0.0F, MODEL_ROOT_Y_OFFSET, 0.0F);
         applyPose(parts, ghost.pose()); // ghost re-poses the rig; main render already happened
         // All four colour arguments receive alpha, so a ghost darkens as well as becoming more
         // transparent while it fades.
         model.m_7695_(poseStack, consumer, 0xF000F0, OverlayTexture.f_118083_, alpha, alpha, alpha, alpha);
         poseStack.m_85849_();
      }
   }

   private ModelPart[] poseParts() {
      // Built once on first use. snapshotPose and applyPose index parts by position in this array,
      // so a snapshot only matches the model it was taken from.
      if (this.poseParts == null) {
         // Every part of the model tree, root included.
         this.poseParts = this.m_7200_().m_142109_().m_171331_().toArray(ModelPart[]::new);
      }
      return this.poseParts;
   }

   /** Snapshot every part's transform: 6 floats (pos xyz + rot xyz) per part. */
   private float[] snapshotPose() {
      ModelPart[] parts = this.poseParts();
      // Six floats per part, position xyz then rotation xyz; part i starts at offset i × 6, e.g.
      // part 3 at 18.
      float[] pose = new float[parts.length * 6];
      for (int i = 0; i < parts.length; i++) {
         ModelPart part = parts[i];
         int o = i * 6;
         pose[o] = part.f_104200_;
         pose[o + 1] = part.f_104201_;
         pose[o + 2] = part.f_104202_;
         pose[o + 3] = part.f_104203_;
         pose[o + 4] = part.f_104204_;
         pose[o + 5] = part.f_104205_;
      }
      return pose;
   }

   private void applyPose(ModelPart[] parts, float[] pose) {
      // Copies only as many parts as both the array and the snapshot cover, so a short snapshot
      // leaves later parts unchanged.
      int count = Math.min(parts.length, pose.length / 6);
      for (int i = 0; i < count; i++) {
         ModelPart part = parts[i];
         int o = i * 6;
         part.f_104200_ = pose[o];
         part.f_104201_ = pose[o + 1];
         part.f_104202_ = pose[o + 2];
         part.f_104203_ = pose[o + 3];
         part.f_104204_ = pose[o + 4];
         part.f_104205_ = pose[o + 5];
      }
   }

   /** Ground dust ring at tick 76 of attack 6. */
   private void spawnSmashDust(VoidHijackerEntity entity) {
      // Resetting to Integer.MIN_VALUE on every other tick rearms the latch, so each time attack 6
      // reaches tick 76, one ring is spawned.
      if (!entity.isInAttack() || VoidHijackerEntity.baseAttackOf(entity.getAttackType()) != 6
         || entity.getAttackTick() != 76) {
         entity.clientSmashDustTick = Integer.MIN_VALUE;
         return;
      }
      if (entity.clientSmashDustTick == entity.getAttackTick()) {
         return; // one burst per landing
      }
      entity.clientSmashDustTick = entity.getAttackTick();
      Vec3 center = entity.smashCenter();
      GroundDustRing.spawn(entity.m_9236_(), center.f_82479_, center.f_82480_, center.f_82481_, 3.0);
   }

   /** Per-tick client hook: tracks the boss and runs this renderer's model-point logic. */
   public static void tickFor(VoidHijackerEntity entity) {
      ClientEvents.trackBoss(entity);
      // The renderer registered for the entity is fetched each tick; a renderer of another class,
      // or none, skips the model-point step.
      if (Minecraft.m_91087_().m_91290_().m_114382_(entity) instanceof VoidHijackerRenderer renderer) {
         renderer.tickModelPoint(entity);
      }
   }

   /**
    * Runs once per game tick: it re-poses the model at partial tick 1.0, sends any due model
    * point, then spawns retreat stars at tick 8 of attack 10.
    */
   public void tickModelPoint(VoidHijackerEntity entity) {
      // Pose the model as rendered before measuring points from it.
      VoidHijacker<VoidHijackerEntity> model = this.m_7200_();
      // renderAfterimages leaves the model in the last ghost's pose, so without this the measured
      // points would follow a ghost instead of the entity.
      model.m_6973_(entity, entity.f_267362_.m_267590_(1.0F), entity.f_267362_.m_267731_(), entity.f_19797_,
         entity.m_6080_() - entity.f_20883_, entity.m_146909_());
      this.sendModelPoint(entity, 1.0F);
      // Retreat stars at tick 8 of attack 10.
      if (VoidHijackerEntity.baseAttackOf(entity.getAttackType()) == 10
         && entity.getAttackTick() == 8) {
         spawnRetreatStars(entity);
      }
   }

   /** Two small stars around the measured point. */
   private void spawnMouthStars(VoidHijackerEntity entity, Vec3 point) {
      // Each star is offset by up to ±0.2 on each axis and drifts up at 0.02; measureAndSend calls
      // this for attack 12.
      for (int i = 0; i < 2; i++) {
         double jx = (entity.m_217043_().m_188500_() - 0.5) * 0.4;
         double jy = (entity.m_217043_().m_188500_() - 0.5) * 0.4;
         double jz = (entity.m_217043_().m_188500_() - 0.5) * 0.4;
         entity.m_9236_().m_7106_(entity.starParticle(), point.f_82479_ + jx, point.f_82480_ + jy, point.f_82481_ + jz, 0.0, 0.02, 0.0);
      }
   }

   /** Stars around the body, drifting backward. */
   private void spawnRetreatStars(VoidHijackerEntity entity) {
      // (sin, 0, -cos) of the entity yaw is the backward direction, giving each star a horizontal
      // drift of 0.25 per tick behind the entity.
      double radian = Math.toRadians(entity.m_146908_());
      double backX = Math.sin(radian);
      double backZ = -Math.cos(radian);
      for (int i = 0; i < 12; i++) {
         // Twelve stars at random points: x and z within ±m_20205_() of the entity position, and y
         // between that position and m_20206_() above it.
         double x = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * entity.m_20205_() * 2.0;
         double y = entity.m_20186_() + entity.m_217043_().m_188500_() * entity.m_20206_();
         double z = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * entity.m_20205_() * 2.0;
         entity.m_9236_().m_7106_(entity.starParticle(), x, y, z, backX * 0.25, 0.05, backZ * 0.25);
      }
   }

   /**
    * Decides whether this tick reports a bomb point and from which part, then measures and sends
    * it; tickModelPoint passes partialTick 1.0.
    */
   private void sendModelPoint(VoidHijackerEntity entity, float partialTick) {
      // While entity.m_21224_() is true, ball2 is sent once per game tick, plus the laser start
      // stored by the last renderLaser call if there is one. This branch's guard compares
      // clientBombPointTick with the game tick; the attack branch below compares it with the
      // attack tick.
      if (entity.m_21224_()) {
         if (entity.clientBombPointTick == entity.f_19797_) {
            return; // once per tick
         }
         entity.clientBombPointTick = entity.f_19797_;
         this.measureAndSend(entity, partialTick, "ball2", ModelPointPacket.KIND_BOMB);
         if (entity.laserRenderOrigin != null) {
            ModNetwork.sendToServer(
                  new ModelPointPacket(entity.m_19879_(), ModelPointPacket.KIND_LASER,
                        entity.laserRenderOrigin.f_82479_, entity.laserRenderOrigin.f_82480_,
                        entity.laserRenderOrigin.f_82481_));
         }
         return;
      }
      if (!entity.isInAttack()) {
         return;
      }
      // For any base attack other than 12 and 11, or on ticks they do not list, nothing is sent.
      int tick = entity.getAttackTick();
      int base = VoidHijackerEntity.baseAttackOf(entity.getAttackType());
      String partName;
      if (base == 12) {
         // Every fourth tick from 24 to 39.
         // Tentacle6 is sent on ticks 24, 28, 32 and 36.
         if (tick < VoidHijackerEntity.ATTACK_12_BOMB_FROM || tick > VoidHijackerEntity.ATTACK_12_BOMB_TO
               || (tick - VoidHijackerEntity.ATTACK_12_BOMB_FROM) % VoidHijackerEntity.BOMB_SPAWN_INTERVAL != 0) return;
         this.m_7200_().tentacle6();
         partName = "tentacle6";
      } else if (base == 11) {
         // Ticks 14 and 35; the faded form also sends on the two ticks after each.
         boolean faded = entity.isFaded();
         if (tick == VoidHijackerEntity.ATTACK_11_BOMB_FROM_1
               || (faded && tick > VoidHijackerEntity.ATTACK_11_BOMB_FROM_1 && tick <= VoidHijackerEntity.ATTACK_11_BOMB_TO_1)) {
            this.m_7200_().bone();
            partName = "bone";
         } else if (tick == VoidHijackerEntity.ATTACK_11_BOMB_FROM_2
               || (faded && tick > VoidHijackerEntity.ATTACK_11_BOMB_FROM_2 && tick <= VoidHijackerEntity.ATTACK_11_BOMB_TO_2)) {
            this.m_7200_().bone2();
            partName = "bone2";
         } else {
            return;
         }
      } else {
         return;
      }
      // Shares clientBombPointTick with the branch above, so this branch sends at most one packet
      // per attack tick.
      if (entity.clientBombPointTick == tick) {
         return; // once per tick
      }
      entity.clientBombPointTick = tick;
      PoseStack modelStack = new PoseStack();
      float bob = this.m_6930_(entity, partialTick);
      float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
      this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
      modelStack.m_85841_(-1.0F, -1.0F, 1.0F);
      this.m_7546_(entity, modelStack, partialTick);
      modelStack.m_252880_(0.0F, MODEL_ROOT_Y_OFFSET, 0.0F);
      this.measureAndSend(entity, partialTick, partName, ModelPointPacket.KIND_BOMB);
   }

   /** Measures the named part in world space and sends it to the server. */
   private void measureAndSend(VoidHijackerEntity entity, float partialTick, String partName, int kind) {
      PoseStack modelStack = new PoseStack();
      float bob = this.m_6930_(entity, partialTick);
      float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
      this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
      modelStack.m_85841_(-1.0F, -1.0F, 1.0F);
      this.m_7546_(entity, modelStack, partialTick);
      modelStack.m_252880_(0.0F, MODEL_ROOT_Y_OFFSET, 0.0F);
      VoidHijacker<VoidHijackerEntity> model = this.m_7200_();
      List<ModelPart> chain = pathTo(model, partName);
      if (chain != null && !chain.isEmpty()) {
         Vec3 local = this.measure(modelStack, chain.toArray(new ModelPart[0]));
         Vec3 world = local.m_82520_(
            Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
            Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
            Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
         );
         ModNetwork.sendToServer(new ModelPointPacket(entity.m_19879_(), kind, world.f_82479_, world.f_82480_, world.f_82481_));
         // Attack 12 points also spawn two stars locally at the sent position.
         if (VoidHijackerEntity.baseAttackOf(entity.getAttackType()) == 12) {
            this.spawnMouthStars(entity, world);
         }
      }
   }

   /** Part path from the model root to the named model point. */
   private static List<ModelPart> pathTo(VoidHijacker<VoidHijackerEntity> model, String name) {
      // Chains always start with the root and bodyAll. The names ball2, bone and bone2 have their
      // own paths; every other name, tentacle6 included, takes the tentacle path ending at
      // tentacle6.
      List<ModelPart> chain = new ArrayList<>();
      chain.add(model.m_142109_());
      chain.add(model.bodyAll());
      if ("ball2".equals(name)) {
         chain.add(model.bodyAll().m_171324_("ball2"));
      } else if ("bone".equals(name)) {
         chain.add(model.body());
         chain.add(model.leftArm());
         chain.add(model.leftArm2());
         chain.add(model.bone());
      } else if ("bone2".equals(name)) {
         chain.add(model.body());
         chain.add(model.rightArm());
         chain.add(model.rightArm2());
         chain.add(model.bone2());
      } else {
         // Children are resolved by name through m_171324_ on each call; renderLaser builds the
         // same tentacle chain by hand.
         ModelPart ball2 = model.bodyAll().m_171324_("ball2");
         ModelPart t1 = ball2.m_171324_("tentacle");
         ModelPart t2 = t1.m_171324_("tentacle2");
         ModelPart t3 = t2.m_171324_("tentacle3");
         ModelPart t4 = t3.m_171324_("tentacle4");
         chain.add(ball2);
         chain.add(t1);
         chain.add(t2);
         chain.add(t3);
         chain.add(t4);
         chain.add(model.tentacle6());
      }
      return chain;
   }

   // Width jitter of the laser rays.
   private final RandomSource laserRandom = RandomSource.m_216327_();

   /**
    * Draws attack 5's laser from the tentacle6 position measured this frame. There is one centre
    * ray toward the synced laserEnd() and side rays at LASER_SPREAD_DEGREES, each with end caps,
    * plus impact and beam particles.
    */
   private void renderLaser(VoidHijackerEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
      if (!entity.isInAttack() || VoidHijackerEntity.baseAttackOf(entity.getAttackType()) != 5) {
         return;
      }
      // Width is sampled at fractional attack time, so its ramps change smoothly between ticks;
      // outside ticks 23..61 it is zero and nothing is drawn.
      float width = laserWidth(entity.getAttackTick() + partialTick);
      if (width <= 0.0F) {
         return;
      }
      Vec3 origin = new Vec3(
         Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_()),
         Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_()),
         Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())
      );
      // The beam starts at the rendered tentacle6 position of this frame.
      PoseStack modelStack = new PoseStack();
      float bob = this.m_6930_(entity, partialTick);
      float bodyYaw = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
      this.m_7523_(entity, modelStack, bob, bodyYaw, partialTick);
      modelStack.m_85841_(-1.0F, -1.0F, 1.0F);
      this.m_7546_(entity, modelStack, partialTick);
      modelStack.m_252880_(0.0F, MODEL_ROOT_Y_OFFSET, 0.0F);
      VoidHijacker<VoidHijackerEntity> model = this.m_7200_();
      ModelPart ball2 = model.bodyAll().m_171324_("ball2");
      ModelPart tentacle = ball2.m_171324_("tentacle");
      ModelPart tentacle2 = tentacle.m_171324_("tentacle2");
      ModelPart tentacle3 = tentacle2.m_171324_("tentacle3");
      ModelPart tentacle4 = tentacle3.m_171324_("tentacle4");
      Vec3 start = this.measure(
            modelStack, model.m_142109_(), model.bodyAll(), ball2, tentacle,
            tentacle2, tentacle3, tentacle4, model.tentacle6()).m_82549_(origin);
      // Stored on the entity so sendModelPoint can report the drawn start to the server.
      entity.laserRenderOrigin = start;
      Vec3 end = entity.laserEnd();
      Vec3 laserVec = end.m_82546_(start);
      // If the end coincides with the start, the entity's view direction from m_20252_ is used so
      // the ray still has a direction.
      Vec3 direction = laserVec.m_82556_() < 1.0E-8 ? entity.m_20252_(partialTick).m_82541_() : laserVec.m_82541_();
      boolean hitBlock = laserVec.m_82556_() < 1023.9999;
      // Camera position in world space, used to turn each ray and cap toward the viewer.
      Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
      Vec3 rayStart = start;
      Vec3 syncedEnd = entity.laserEnd();
      Vec3 centerVec = syncedEnd.m_82546_(rayStart);
      boolean centerDegenerate = centerVec.m_82556_() < 1.0E-8;
      Vec3 centerDirection = centerDegenerate ? direction : centerVec.m_82541_();
      // The centre ray reaches exactly to the synced end; when start and end coincide, it uses
      // laserLengthOf(0) along the fallback direction.
      double centerLength = centerDegenerate ? entity.laserLengthOf(0) : rayStart.m_82554_(syncedEnd);
      int rayCount = entity.laserRayCount();
      for (int ray = 0; ray < rayCount; ray++) {
         // Side rays rotate the centre direction by their LASER_SPREAD_DEGREES entry, converted to
         // radians, via m_82524_, and use their own synced lengths; ray 0 ignores the table.
         Vec3 rayDirection = ray == 0 ? centerDirection
               : centerDirection.m_82524_((float) Math.toRadians(VoidHijackerEntity.LASER_SPREAD_DEGREES[ray]));
         double rayLength = ray == 0 ? centerLength : entity.laserLengthOf(ray);
         Vec3 rayEnd = rayStart.m_82549_(rayDirection.m_82490_(rayLength));
         // A ray shorter than 31.9999 counts as stopped by a block and gets impact particles at
         // its end.
         boolean rayHitBlock = rayLength < 31.9999;
         this.drawLaserRay(entity, bufferSource, poseStack, origin, cameraPos,
               rayStart, rayDirection, rayLength, width);
         if (rayHitBlock) this.spawnImpactParticles(entity, rayEnd, ray);
      }
      // Beam stars run between laserOrigin() and laserEnd(), not the drawn start, and are limited
      // to once per attack tick.
      this.spawnLaserParticles(entity, entity.laserOrigin(), entity.laserEnd());
   }

   /** Draws one camera-facing laser ray with a cap at each end. */
   private void drawLaserRay(VoidHijackerEntity entity, MultiBufferSource bufferSource,
         PoseStack poseStack, Vec3 origin, Vec3 cameraPos, Vec3 start, Vec3 direction,
         double length, float width) {
      // The ribbon is widened along the vector perpendicular to both the ray and the line to the
      // camera, so it faces the viewer. When the camera looks straight along the ray that vector
      // vanishes and nothing is drawn.
      Vec3 end = start.m_82549_(direction.m_82490_(length));
      Vec3 view = cameraPos.m_82546_(start);
      Vec3 side = direction.m_82537_(view);
      if (side.m_82556_() < 1.0E-6) return;
      side = side.m_82541_();
      // wobble is random in [0.9, 1.1) per ray per frame: width 0.5525 gives a half-width between
      // about 0.249 and 0.304.
      float wobble = (float) (1.0 + (this.laserRandom.m_188500_() * 2.0 - 1.0) * 0.1);
      Vec3 offset = side.m_82490_(width * 0.5F * wobble);
      Vec3 localStart = start.m_82546_(origin);
      Vec3 localEnd = end.m_82546_(origin);
      Matrix4f pose = poseStack.m_85850_().m_252922_();
      Matrix3f normal = poseStack.m_85850_().m_252943_();
      // The body texture changes once per attack tick through laserTextureFor, and all rays of a
      // frame share it.
      VertexConsumer consumer = bufferSource.m_6299_(ModRenderTypes.eyesTranslucentDepthWrite(laserTextureFor(entity, entity.getAttackTick())));
      // v runs from 0 at the start to the length in blocks at the end, growing by 1 per block of
      // ray.
      float vEnd = (float) length;
      laserVertex(consumer, pose, normal, localStart.m_82549_(offset), 0.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, localStart.m_82546_(offset), 1.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, localEnd.m_82546_(offset), 1.0F, vEnd, 1.0F);
      laserVertex(consumer, pose, normal, localEnd.m_82549_(offset), 0.0F, vEnd, 1.0F);
      // The second quad repeats the first in reverse winding so the ray shows from both sides.
      laserVertex(consumer, pose, normal, localEnd.m_82549_(offset), 0.0F, vEnd, 1.0F);
      laserVertex(consumer, pose, normal, localEnd.m_82546_(offset), 1.0F, vEnd, 1.0F);
      laserVertex(consumer, pose, normal, localStart.m_82546_(offset), 1.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, localStart.m_82549_(offset), 0.0F, 0.0F, 1.0F);
      // Caps are twice the beam width times the same wobble, e.g. 0.5525 × 2 = 1.105 at wobble 1.
      float capSize = (float) (width * 2.0 * wobble);
      VertexConsumer capConsumer = bufferSource.m_6299_(ModRenderTypes.eyesTranslucentDepthWrite(LASER_CAP_TEXTURE));
      // The camera and cap centres are both made relative to the entity origin so they share the
      // pose stack's space.
      Vec3 cameraLocal = cameraPos.m_82546_(origin);
      drawLaserCap(capConsumer, pose, normal, cameraLocal, localStart, capSize);
      drawLaserCap(capConsumer, pose, normal, cameraLocal, localEnd, capSize);
   }

   /** Double-sided camera-facing square centered on {@code center}. */
   public static void drawLaserCap(VertexConsumer consumer, Matrix4f pose, Matrix3f normal,
         Vec3 camera, Vec3 center, float size) {
      // Builds a square whose plane faces the camera; nothing is drawn if the camera sits on the
      // centre.
      Vec3 toCap = camera.m_82546_(center);
      if (toCap.m_82556_() < 1.0E-6) return;
      toCap = toCap.m_82541_();
      // right is perpendicular to the view line and world up; when the camera is directly above or
      // below the cap that vector vanishes, and the x axis is used instead.
      Vec3 right = toCap.m_82537_(new Vec3(0.0, 1.0, 0.0));
      if (right.m_82556_() < 1.0E-6) right = new Vec3(1.0, 0.0, 0.0);
      right = right.m_82541_();
      // up is perpendicular to right and to the view line, completing the square's axes; each
      // half-extent is size / 2.
      Vec3 up = right.m_82537_(toCap).m_82541_();
      Vec3 r = right.m_82490_(size * 0.5F);
      Vec3 u = up.m_82490_(size * 0.5F);
      Vec3 bottomRight = center.m_82549_(r).m_82546_(u);
      Vec3 topRight = center.m_82549_(r).m_82549_(u);
      Vec3 topLeft = center.m_82546_(r).m_82549_(u);
      Vec3 bottomLeft = center.m_82546_(r).m_82546_(u);
      // UV corners put u 1 on the right edge and v 0 on the top edge; the last four vertices
      // repeat the quad in reverse winding for the back face.
      laserVertex(consumer, pose, normal, bottomRight, 1.0F, 1.0F, 1.0F);
      laserVertex(consumer, pose, normal, topRight, 1.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, topLeft, 0.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, bottomLeft, 0.0F, 1.0F, 1.0F);
      laserVertex(consumer, pose, normal, bottomLeft, 0.0F, 1.0F, 1.0F);
      laserVertex(consumer, pose, normal, topLeft, 0.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, topRight, 1.0F, 0.0F, 1.0F);
      laserVertex(consumer, pose, normal, bottomRight, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Beam width over the attack: ramps up to 0.85 from tick 23, settles to
    * 0.5525, holds until tick 50, then fades out by tick 61.
    */
   public static float laserWidth(double tick) {
      // Zero outside ticks 23..61, which renderLaser treats as no beam.
      if (tick < 23.0 || tick > 61.0) {
         return 0.0F;
      }
      // Ticks 23 to 25 grow from 0 to 0.85: tick 24 gives p 0.5 and width 0.425.
      if (tick < 25.0) {
         double p = (tick - 23.0) / 2.0;
         return (float) Mth.m_14139_(p, 0.0, 0.85);
      }
      // Ticks 25 to 27 shrink from 0.85 to 0.5525: tick 26 gives 0.70125.
      if (tick < 27.0) {
         double p = (tick - 25.0) / 2.0;
         return (float) Mth.m_14139_(p, 0.85, 0.5525);
      }
      if (tick < 50.0) {
         return 0.5525F;
      }
      // Cosine ease from 0.5525 at tick 50 to 0 at tick 61: tick 55.5 gives p 0.5, cos(π/2) = 0,
      // and width 0.27625.
      double p = (tick - 50.0) / 11.0;
      return (float) (0.5525 * (0.5 + 0.5 * Math.cos(Math.PI * p)));
   }

   private static ResourceLocation laserTextureFor(VoidHijackerEntity entity, int tick) {
      // Picks a new random index the first time each attack tick is seen, or when no index is
      // stored yet (negative), so every frame within a tick uses the same texture.
      if (entity.clientLaserTextureTick != tick || entity.clientLaserTexture < 0) {
         entity.clientLaserTextureTick = tick;
         entity.clientLaserTexture = entity.m_217043_().m_188503_(LASER_TEXTURES.length);
      }
      return LASER_TEXTURES[entity.clientLaserTexture];
   }

   /** A few rising stars at random points along the laser, once per tick. */
   private void spawnLaserParticles(VoidHijackerEntity entity, Vec3 start, Vec3 end) {
      int tick = entity.getAttackTick();
      if (entity.clientLaserParticleTick == tick) {
         return; // already spawned this tick
      }
      entity.clientLaserParticleTick = tick;
      RandomSource random = entity.m_217043_();
      // 1 plus a random int below 3 gives one to three stars, each at a random point along the
      // beam.
      int count = LASER_PARTICLE_MIN_PER_TICK
            + random.m_188503_(LASER_PARTICLE_MAX_PER_TICK - LASER_PARTICLE_MIN_PER_TICK + 1);
      for (int i = 0; i < count; i++) {
         Vec3 pos = start.m_165921_(end, random.m_188500_());
         entity.m_9236_().m_7106_(entity.starParticle(), pos.f_82479_, pos.f_82480_, pos.f_82481_,
            (random.m_188500_() - 0.5) * LASER_PARTICLE_SPREAD, LASER_PARTICLE_UP_SPEED,
            (random.m_188500_() - 0.5) * LASER_PARTICLE_SPREAD);
      }
   }

   /**
    * Spawns one ParticleTypes.f_123813_ particle and two or three stars near a ray's block hit, at
    * most once per ray per attack tick.
    */
   private void spawnImpactParticles(VoidHijackerEntity entity, Vec3 point, int ray) {
      int tick = entity.getAttackTick();
      // The bit mask resets whenever the attack tick changes, so each ray fires once per tick
      // however many frames render.
      if (entity.clientLaserImpactMaskTick != tick) {
         entity.clientLaserImpactMaskTick = tick;
         entity.clientLaserImpactMask = 0;
      }
      // Each ray owns one bit of the int mask; ray 2 uses bit value 4.
      int bit = 1 << ray;
      if ((entity.clientLaserImpactMask & bit) != 0) return;
      entity.clientLaserImpactMask |= bit;
      RandomSource random = entity.m_217043_();
      // The hit point is jittered by up to ±0.23 on each axis, and all particles of this burst
      // share the jittered position.
      double spread = 0.23;
      double x = point.f_82479_ + (random.m_188500_() * 2.0 - 1.0) * spread;
      double y = point.f_82480_ + (random.m_188500_() * 2.0 - 1.0) * spread;
      double z = point.f_82481_ + (random.m_188500_() * 2.0 - 1.0) * spread;
      entity.m_9236_().m_7106_(ParticleTypes.f_123813_, x, y, z, 0.0, 0.0, 0.0);
      int stars = LASER_IMPACT_STAR_MIN + random.m_188503_(LASER_IMPACT_STAR_MAX - LASER_IMPACT_STAR_MIN + 1);
      for (int i = 0; i < stars; i++) {
         entity.m_9236_().m_7106_(entity.starParticle(), x, y, z,
            (random.m_188500_() - 0.5) * LASER_PARTICLE_SPREAD, LASER_PARTICLE_UP_SPEED,
            (random.m_188500_() - 0.5) * LASER_PARTICLE_SPREAD);
      }
   }

   /**
    * Writes one full vertex: tint for red, green and blue, alpha fixed at 1, a fixed overlay, the
    * constant 0xF000F0 light, and normal (0, 1, 0) transformed by the normal matrix.
    */
   private static void laserVertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 pos, float u, float v, float tint) {
      consumer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
         .m_85950_(tint, tint, tint, 1.0F)
         .m_7421_(u, v)
         .m_86008_(OverlayTexture.f_118083_)
         .m_85969_(0xF000F0)
         .m_252939_(normal, 0.0F, 1.0F, 0.0F)
         .m_5752_();
   }

   /**
    * Maps the arm flag and edge flag to one of a sample's four stored points: first picks leftA or
    * rightA, otherwise leftB or rightB.
    */
   private static Vec3 endPoint(VoidHijackerTrail.Sample sample, boolean left, boolean first) {
      if (left) {
         return first ? sample.leftA() : sample.leftB();
      }
      return first ? sample.rightA() : sample.rightB();
   }

   /**
    * Fills in the normal trail colour #EB83FF as 0..1 floats (235/255, 131/255, 255/255).
    */
   private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 pos, float u, float v, float alpha) {
      vertex(consumer, pose, normal, pos, u, v, alpha, 0.92156863F, 0.5137255F, 1.0F);
   }

   /**
    * Same vertex layout as laserVertex but with caller-chosen colour and alpha; drawTrail uses it
    * with the form's trail colour.
    */
   private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 pos, float u, float v, float alpha,
         float red, float green, float blue) {
      consumer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
         .m_85950_(red, green, blue, alpha)
         .m_7421_(u, v)
         .m_86008_(OverlayTexture.f_118083_)
         .m_85969_(0xF000F0)
         .m_252939_(normal, 0.0F, 1.0F, 0.0F)
         .m_5752_();
   }

   /**
    * Float-coordinate variant with the fixed #EB83FF colour.
    */
   private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, float u, float v, float alpha) {
      consumer.m_252986_(pose, x, y, z)
         .m_85950_(0.92156863F, 0.5137255F, 1.0F, alpha)
         .m_7421_(u, v)
         .m_86008_(OverlayTexture.f_118083_)
         .m_85969_(0xF000F0)
         .m_252939_(normal, 0.0F, 1.0F, 0.0F)
         .m_5752_();
   }

}
