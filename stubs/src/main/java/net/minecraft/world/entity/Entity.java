// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Team;

/**
 * Anything that lives in a level: position, rotation, motion with block collision, a box sized by
 * its type, synched data, ticking, removal and NBT.
 */
public abstract class Entity implements Nameable, EntityAccess {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double GRAVITY = 0.04D;

    /**
     * Three separate booleans here; the game keeps invisibility and crouching as bits of one
     * shared-flags byte.
     */
    private static final EntityDataAccessor<Boolean> DATA_INVISIBLE =
            SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY =
            SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_SHIFT_KEY_DOWN =
            SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);

    protected final SynchedEntityData f_19804_;
    /** The same object as f_19804_, under the name the official-named mod classes use. */
    protected final SynchedEntityData entityData;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** The same object as f_19796_, under the official name. */
    protected final RandomSource random = this.f_19796_;
    public int f_19797_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19794_;
    public boolean f_19811_;
    public boolean f_19812_;
    public int f_19802_;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public float fallDistance;
    private int remainingFireTicks;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private CompoundTag persistentData;
    @Nullable
    private Collection<ItemEntity> capturedDrops;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.bb = this.makeBoundingBox(0.0D, 0.0D, 0.0D);
        this.f_19804_ = new SynchedEntityData(this);
        this.entityData = this.f_19804_;
        this.f_19804_.m_135372_(DATA_INVISIBLE, false);
        this.f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        this.f_19804_.m_135372_(DATA_SHIFT_KEY_DOWN, false);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    // ---- synched data and NBT hooks (both names; the official one holds the body) ----

    protected void m_8097_() {
        this.defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    protected void m_7378_(CompoundTag tag) {
        this.readAdditionalSaveData(tag);
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
        this.addAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    /** Reads saved motion, position, flags, UUID and Forge data, then the subclass data. */
    public void load(CompoundTag tag) {
        // The game saves position, motion and rotation as the list tags Pos, Motion and Rotation,
        // not as separate PosX-style numbers, so its saves do not load through these keys.
        this.m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        this.m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"),
                tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        this.fallDistance = tag.m_128457_("FallDistance");
        this.remainingFireTicks = tag.m_128451_("Fire");
        this.onGround = tag.m_128471_("OnGround");
        this.m_20242_(tag.m_128471_("NoGravity"));
        this.m_6842_(tag.m_128471_("Invisible"));
        if (tag.m_128403_("UUID")) {
            this.uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("ForgeData")) {
            this.persistentData = tag.m_128469_("ForgeData");
        }
        this.m_7378_(tag);
    }

    /** Writes what load reads: motion, position, flags, UUID and Forge data, then the subclass data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        Vec3 motion = this.m_20184_();
        tag.m_128347_("MotionX", motion.f_82479_);
        tag.m_128347_("MotionY", motion.f_82480_);
        tag.m_128347_("MotionZ", motion.f_82481_);
        tag.m_128347_("PosX", this.m_20185_());
        tag.m_128347_("PosY", this.m_20186_());
        tag.m_128347_("PosZ", this.m_20189_());
        tag.m_128350_("YRot", this.m_146908_());
        tag.m_128350_("XRot", this.m_146909_());
        tag.m_128350_("FallDistance", this.fallDistance);
        tag.m_128405_("Fire", this.remainingFireTicks);
        tag.m_128379_("OnGround", this.onGround);
        tag.m_128379_("NoGravity", this.f_19804_.m_135370_(DATA_NO_GRAVITY));
        tag.m_128379_("Invisible", this.f_19804_.m_135370_(DATA_INVISIBLE));
        tag.m_128362_("UUID", this.m_20148_());
        if (this.persistentData != null) {
            tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        }
        this.m_7380_(tag);
        return tag;
    }

    /** Called on the entity credited with a kill (a player's kill fires the kill criteria). */
    public void awardKillScore(Entity killed, DamageSource source) {
    }

    /** Forge's per-entity data, saved under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    public SynchedEntityData getEntityData() {
        return this.f_19804_;
    }

    // ---- identity ----

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public Level level() {
        return this.m_9236_();
    }

    @Override
    public int m_19879_() {
        return this.id;
    }

    public int getId() {
        return this.m_19879_();
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public UUID m_20148_() {
        return this.uuid;
    }

    public UUID getUUID() {
        return this.m_20148_();
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String m_6302_() {
        return this.uuid.toString();
    }

    @Override
    public Component m_5446_() {
        // No custom name in this stub: the game returns the custom name when one is set, else the
        // type's name.
        return Component.m_237115_(this.type.getDescriptionId());
    }

    @Nullable
    public Team m_5647_() {
        return this.level.m_6188_().getPlayersTeam(this.m_6302_());
    }

    public boolean m_7307_(Entity other) {
        Team team = this.m_5647_();
        return team != null && team.isAlliedTo(other.m_5647_());
    }

    // ---- position and rotation ----

    public double m_20185_() {
        return this.position.f_82479_;
    }

    public double getX() {
        return this.m_20185_();
    }

    public double m_20186_() {
        return this.position.f_82480_;
    }

    public double getY() {
        return this.m_20186_();
    }

    public double m_20189_() {
        return this.position.f_82481_;
    }

    public double getZ() {
        return this.m_20189_();
    }

    /** The height at the given fraction of the box, 0 being the feet. */
    public double m_20227_(double scale) {
        return this.position.f_82480_ + this.m_20206_() * scale;
    }

    public Vec3 m_20182_() {
        return this.position;
    }

    public Vec3 position() {
        return this.m_20182_();
    }

    @Override
    public BlockPos m_20183_() {
        return this.blockPosition;
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.m_274561_(x, y, z);
        this.bb = this.makeBoundingBox(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    /** Places the entity and sets its rotation, with no interpolation from the old spot. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.setOldPosAndRot();
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.m_7678_(x, y, z, yRot, xRot);
    }

    public void m_6021_(double x, double y, double z) {
        // Moves on either side here; the game's Entity.teleportTo moves only on a server level and
        // also moves any passengers.
        this.m_7678_(x, y, z, this.yRot, this.xRot);
    }

    /** Position update from the other side; entities without smoothing snap to it. */
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
    }

    /** Copies the current position and rotation into the previous-tick fields (done before each tick). */
    public void setOldPosAndRot() {
        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        this.f_19859_ = this.yRot;
        this.f_19860_ = this.xRot;
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float getYRot() {
        return this.m_146908_();
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public void setYRot(float yRot) {
        this.m_146922_(yRot);
    }

    public float m_146909_() {
        return this.xRot;
    }

    public float getXRot() {
        return this.m_146909_();
    }

    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) {
            // Clamps to -90..90 here; the game's setter keeps any finite value and clamps only in
            // methods such as turn.
            this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
        }
    }

    public void setXRot(float xRot) {
        this.m_146926_(xRot);
    }

    public float m_6080_() {
        return 0.0F;
    }

    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? this.yRot : lerp(partialTick, this.f_19859_, this.yRot);
    }

    public Direction m_6350_() {
        int quarter = (int) Math.floor(this.yRot / 90.0D + 0.5D) & 3;
        return switch (quarter) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public Vec3 m_20252_(float partialTick) {
        float x = partialTick == 1.0F ? this.xRot : lerp(partialTick, this.f_19860_, this.xRot);
        float y = partialTick == 1.0F ? this.yRot : lerp(partialTick, this.f_19859_, this.yRot);
        return calculateViewVector(x, y);
    }

    public Vec3 getViewVector(float partialTick) {
        return this.m_20252_(partialTick);
    }

    public Vec3 m_20154_() {
        return this.m_20252_(1.0F);
    }

    public Vec3 getLookAngle() {
        return this.m_20154_();
    }

    /** Unit vector for a pitch and yaw in degrees: yaw 0 faces +z, positive pitch looks down. */
    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    private static float lerp(float t, float from, float to) {
        return from + t * (to - from);
    }

    // ---- size and eyes ----

    public float m_20205_() {
        // Read from the type on every call: dimensions never change with pose here, and a baby
        // gets the full adult box, while the game scales living entities and refreshes dimensions.
        return this.type.getWidth();
    }

    public float getBbWidth() {
        return this.m_20205_();
    }

    public float m_20206_() {
        return this.type.getHeight();
    }

    public float getBbHeight() {
        return this.m_20206_();
    }

    public float m_20192_() {
        return this.m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return this.m_20186_() + this.m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());
    }

    public Vec3 getEyePosition() {
        return this.m_146892_();
    }

    @Override
    public AABB m_20191_() {
        return this.bb;
    }

    public AABB getBoundingBox() {
        return this.m_20191_();
    }

    protected AABB makeBoundingBox(double x, double y, double z) {
        double half = this.m_20205_() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + this.m_20206_(), z + half);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.m_20185_() - x;
        double dy = this.m_20186_() - y;
        double dz = this.m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return this.m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public boolean m_6783_(double distanceSqr) {
        return this.shouldRenderAtSqrDistance(distanceSqr);
    }

    /** Render range grows with the box: 64 times its mean side, squared. */
    public boolean shouldRenderAtSqrDistance(double distanceSqr) {
        AABB box = this.m_20191_();
        double size = (box.m_82362_() + box.m_82376_() + box.m_82385_()) / 3.0D;
        if (Double.isNaN(size)) {
            size = 1.0D;
        }
        size *= 64.0D;
        // The game also multiplies the size by the render distance view scale, which this stub
        // leaves out.
        return distanceSqr < size * size;
    }

    // ---- motion ----

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return this.m_20184_();
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public boolean onGround() {
        return this.onGround;
    }

    public boolean m_20068_() {
        return this.f_19804_.m_135370_(DATA_NO_GRAVITY);
    }

    public void m_20242_(boolean noGravity) {
        this.f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity);
    }

    /** Downward pull per tick used by {@link #applyGravity}. */
    protected double getDefaultGravity() {
        return GRAVITY;
    }

    /**
     * Moves by the given offset, stopped by the collision boxes of the blocks on the way (unless
     * {@code noPhysics}); sets the ground and collision flags, fall distance and fall damage.
     */
    public void move(Vec3 offset) {
        if (this.f_19794_) {
            this.m_6034_(this.m_20185_() + offset.f_82479_, this.m_20186_() + offset.f_82480_, this.m_20189_() + offset.f_82481_);
            this.horizontalCollision = false;
            this.verticalCollision = false;
            this.onGround = false;
            return;
        }
        Vec3 allowed = this.collide(offset);
        this.m_6034_(this.m_20185_() + allowed.f_82479_, this.m_20186_() + allowed.f_82480_, this.m_20189_() + allowed.f_82481_);
        boolean stoppedX = allowed.f_82479_ != offset.f_82479_;
        boolean stoppedZ = allowed.f_82481_ != offset.f_82481_;
        this.horizontalCollision = stoppedX || stoppedZ;
        this.verticalCollision = allowed.f_82480_ != offset.f_82480_;
        boolean wasOnGround = this.onGround;
        this.onGround = this.verticalCollision && offset.f_82480_ < 0.0D;
        if (this.onGround) {
            if (!wasOnGround || this.fallDistance > 0.0F) {
                float fell = this.fallDistance;
                this.fallDistance = 0.0F;
                if (fell > 0.0F && !this.level.m_5776_()) {
                    this.m_142535_(fell, 1.0F, this.m_269291_().fall());
                }
            }
        } else if (allowed.f_82480_ < 0.0D) {
            this.fallDistance -= (float) allowed.f_82480_;
        }
        Vec3 motion = this.deltaMovement;
        if (stoppedX || stoppedZ || this.verticalCollision) {
            this.deltaMovement = new Vec3(stoppedX ? 0.0D : motion.f_82479_,
                    this.verticalCollision ? 0.0D : motion.f_82480_,
                    stoppedZ ? 0.0D : motion.f_82481_);
        }
    }

    /** Clips an offset against every solid block box around the path, y first, then x and z. */
    protected Vec3 collide(Vec3 offset) {
        // Axis order is always y, x, z here; the game also clips y first but then takes z before x
        // when the z offset is larger, and adds step-up, entity colliders such as boats, and the
        // world border.
        AABB box = this.m_20191_();
        List<AABB> blocks = this.blockBoxes(box.m_82369_(offset));
        if (blocks.isEmpty()) {
            return offset;
        }
        double dy = offset.f_82480_;
        for (AABB block : blocks) {
            dy = clipY(block, box, dy);
        }
        box = box.move(0.0D, dy, 0.0D);
        double dx = offset.f_82479_;
        for (AABB block : blocks) {
            dx = clipX(block, box, dx);
        }
        box = box.move(dx, 0.0D, 0.0D);
        double dz = offset.f_82481_;
        for (AABB block : blocks) {
            dz = clipZ(block, box, dz);
        }
        return new Vec3(dx, dy, dz);
    }

    private List<AABB> blockBoxes(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        int minX = (int) Math.floor(area.f_82288_);
        int minY = (int) Math.floor(area.f_82289_);
        int minZ = (int) Math.floor(area.f_82290_);
        int maxX = (int) Math.floor(area.f_82291_);
        int maxY = (int) Math.floor(area.f_82292_);
        int maxZ = (int) Math.floor(area.f_82293_);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY - 1; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = this.level.m_8055_(pos).m_60812_(this.level, pos);
                    if (!shape.m_83281_()) {
                        for (AABB b : shape.toAabbs()) {
                            boxes.add(b.move(x, y, z));
                        }
                    }
                }
            }
        }
        return boxes;
    }

    private static double clipY(AABB block, AABB box, double dy) {
        if (box.f_82291_ <= block.f_82288_ || box.f_82288_ >= block.f_82291_
                || box.f_82293_ <= block.f_82290_ || box.f_82290_ >= block.f_82293_) {
            return dy;
        }
        if (dy > 0.0D && box.f_82292_ <= block.f_82289_) {
            return Math.min(dy, block.f_82289_ - box.f_82292_);
        }
        if (dy < 0.0D && box.f_82289_ >= block.f_82292_) {
            return Math.max(dy, block.f_82292_ - box.f_82289_);
        }
        return dy;
    }

    private static double clipX(AABB block, AABB box, double dx) {
        if (box.f_82292_ <= block.f_82289_ || box.f_82289_ >= block.f_82292_
                || box.f_82293_ <= block.f_82290_ || box.f_82290_ >= block.f_82293_) {
            return dx;
        }
        if (dx > 0.0D && box.f_82291_ <= block.f_82288_) {
            return Math.min(dx, block.f_82288_ - box.f_82291_);
        }
        if (dx < 0.0D && box.f_82288_ >= block.f_82291_) {
            return Math.max(dx, block.f_82291_ - box.f_82288_);
        }
        return dx;
    }

    private static double clipZ(AABB block, AABB box, double dz) {
        if (box.f_82291_ <= block.f_82288_ || box.f_82288_ >= block.f_82291_
                || box.f_82292_ <= block.f_82289_ || box.f_82289_ >= block.f_82292_) {
            return dz;
        }
        if (dz > 0.0D && box.f_82293_ <= block.f_82290_) {
            return Math.min(dz, block.f_82290_ - box.f_82293_);
        }
        if (dz < 0.0D && box.f_82290_ >= block.f_82293_) {
            return Math.max(dz, block.f_82293_ - box.f_82290_);
        }
        return dz;
    }

    /** True when the box, moved by the offset, overlaps no solid block. */
    public boolean isFree(double dx, double dy, double dz) {
        // Only block shapes count here; the game also fails on entity colliders and on any liquid
        // in the box.
        AABB moved = this.m_20191_().move(dx, dy, dz);
        for (AABB block : this.blockBoxes(moved)) {
            if (block.intersects(moved)) {
                return false;
            }
        }
        return true;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void m_183634_() {
        this.fallDistance = 0.0F;
    }

    /**
     * The game skips the push when either entity has noPhysics or both ride the same vehicle, and
     * pushes only entities without passengers; here only m_6094_ gates each side.
     */
    public void m_7334_(Entity other) {
        double dx = other.m_20185_() - this.m_20185_();
        double dz = other.m_20189_() - this.m_20189_();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01D) {
            double dist = Math.sqrt(max);
            dx /= dist;
            dz /= dist;
            double scale = Math.min(1.0D, 1.0D / dist) * 0.05D;
            dx *= scale;
            dz *= scale;
            if (this.m_6094_()) {
                this.push(-dx, 0.0D, -dz);
            }
            if (other.m_6094_()) {
                other.push(dx, 0.0D, dz);
            }
        }
    }

    public void push(double x, double y, double z) {
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    // ---- ticking ----

    public void m_8119_() {
        this.tick();
    }

    public void tick() {
        this.baseTick();
    }

    /** The part of a tick every entity shares: rotation memory, fire and the hurt cooldown. */
    public void baseTick() {
        this.f_19860_ = this.xRot;
        this.f_19859_ = this.yRot;
        // Fire only counts down here and never hurts; the game's baseTick also burns the entity
        // every 20 ticks and handles lava, water, portals and falling out of the world.
        if (this.remainingFireTicks > 0) {
            this.remainingFireTicks--;
        }
        if (this.f_19802_ > 0) {
            this.f_19802_--;
        }
    }

    /** Pulls the motion down by gravity unless the entity has none. */
    protected void applyGravity() {
        if (!this.m_20068_()) {
            this.m_20256_(this.deltaMovement.m_82520_(0.0D, -this.getDefaultGravity(), 0.0D));
        }
    }

    public void m_6043_() {
    }

    // ---- life ----

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    public boolean isAlive() {
        return this.m_6084_();
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    @Nullable
    public RemovalReason getRemovalReason() {
        return this.removalReason;
    }

    public void m_142687_(RemovalReason reason) {
        // Keeps the first reason as the game does, but unlike the game makes no level callback and
        // dismounts nothing.
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        this.m_146870_();
    }

    public void m_6074_() {
        this.m_142687_(RemovalReason.KILLED);
    }

    public boolean m_6060_() {
        return this.remainingFireTicks > 0;
    }

    public void m_20095_() {
        this.remainingFireTicks = 0;
    }

    public void m_6842_(boolean invisible) {
        this.f_19804_.m_135381_(DATA_INVISIBLE, invisible);
    }

    public boolean isInvisible() {
        return this.f_19804_.m_135370_(DATA_INVISIBLE);
    }

    public boolean m_6144_() {
        return this.f_19804_.m_135370_(DATA_SHIFT_KEY_DOWN);
    }

    public void setShiftKeyDown(boolean down) {
        this.f_19804_.m_135381_(DATA_SHIFT_KEY_DOWN, down);
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6097_() {
        return true;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    // ---- damage ----

    public DamageSources m_269291_() {
        return this.level.m_269111_();
    }

    public DamageSources damageSources() {
        return this.m_269291_();
    }

    public boolean m_6673_(DamageSource source) {
        // Only a removed entity is invulnerable here; the game also checks the invulnerable flag,
        // fire immunity and fall-damage-immune types.
        return this.m_213877_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return false;
        }
        this.f_19812_ = true;
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return this.m_6469_(source, amount);
    }

    /** Client side of a hurt: the server's damage event arrives here. */
    public void m_269138_(DamageSource source) {
    }

    /** Client side of {@code Level.broadcastEntityEvent}. */
    public void handleEntityEvent(byte id) {
    }

    // ---- interaction ----

    /** A player's use on this entity. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A player's box touched this entity (server side); most entities ignore it. */
    public void playerTouch(Player player) {
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    // ---- sound, items, ray ----

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // The game skips the sound for a silent entity; this stub has no silent flag.
        this.level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch);
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return this.spawnAtLocation(new ItemStack(item), 0.0F);
    }

    /** Drops a stack as an item entity at this entity's feet plus the offset (server only). */
    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || this.level.m_5776_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(this.level, this.m_20185_(), this.m_20186_() + yOffset, this.m_20189_(), stack);
        item.m_32060_();
        if (this.capturedDrops != null) {
            this.capturedDrops.add(item);
        } else {
            this.level.m_7967_(item);
        }
        return item;
    }

    /** While a collection is set, dropped items go into it instead of the level (Forge); returns the old one. */
    @Nullable
    public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> drops) {
        Collection<ItemEntity> old = this.capturedDrops;
        this.capturedDrops = drops;
        return old;
    }

    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        Vec3 from = this.m_146892_();
        Vec3 view = this.m_20252_(partialTick);
        Vec3 to = from.m_82520_(view.f_82479_ * distance, view.f_82480_ * distance, view.f_82481_ * distance);
        return this.level.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE,
                fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[" + this.type + " #" + this.id + " at "
                + String.format("%.2f, %.2f, %.2f", this.m_20185_(), this.m_20186_(), this.m_20189_()) + "]";
    }

    /** Why an entity left its level. */
    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
