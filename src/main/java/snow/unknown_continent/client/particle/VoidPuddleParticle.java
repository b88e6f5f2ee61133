/*
 * Simulates a flat, fully lit puddle that falls under gravity, lands on a floor and then lies
 * there while it grows, holds and shrinks. The constructor adds a random horizontal drift to the
 * caller's vx and vz, takes vy as given, and draws a lifetime of 300 to 340. Each m_5989_ call
 * sets the size for the grow, hold or shrink phase and damps the drift. It then updates the
 * grounded/floorTop state, runs the parent update, and afterwards pins a grounded puddle just
 * above floorTop. m_5744_ draws it as a horizontal square like SummonParticle.
 */
package snow.unknown_continent.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

public class VoidPuddleParticle extends TextureSheetParticle {

	public static final int BASE_LIFETIME = 320;
	public static final int LIFETIME_VARIANCE = 20;
	public static final int GROW_TICKS = 4;
	public static final int SHRINK_TICKS = 20;
	public static final float NORMAL_SIZE = 1.5F;
	/**
	 * Tolerance unit: a landed puddle sits this far above the floor, the landing window is twice
	 * it, and rising more than six times it above floorTop ends the grounded state.
	 */
	public static final double GROUND_EPSILON = 0.01D;
	public static final double HORIZONTAL_DECAY = 0.97D;
	public static final double HORIZONTAL_SPEED_MIN = 0.02D;
	public static final double HORIZONTAL_SPEED_MAX = 0.06D;
	public static final double GRAVITY = 1.0D;

	/**
	 * True while the puddle is pinned to a floor; floorTop then holds that floor's whole-block y.
	 */
	private boolean grounded;
	private double floorTop;

	// 构造函数
	// level (ClientLevel): 当前的客户端世界
	// x, y, z (double): 粒子的生成坐标
	// vx, vy, vz (double): 粒子的初始速度
	// sprites (SpriteSet): 粒子的纹理图集
	protected VoidPuddleParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
		super(level, x, y, z);

		m_108339_(sprites);// 设置纹理图集

		// m_188503_(41) gives an offset of 0..40; subtracting 20 makes it -20..+20, so the
		// lifetime is 300 to 340.
		this.f_107225_ = BASE_LIFETIME + this.f_107223_.m_188503_(LIFETIME_VARIANCE * 2 + 1) - LIFETIME_VARIANCE;

		// 使用random生成一个随机角度（弧度）
		// 根据角度和速度大小，设置粒子的水平运动方向和速度
		double angle = this.f_107223_.m_188500_() * Math.PI * 2.0D;
		double speed = HORIZONTAL_SPEED_MIN + this.f_107223_.m_188500_()
					   * (HORIZONTAL_SPEED_MAX - HORIZONTAL_SPEED_MIN);
		// Keeps the caller's push and adds a random drift of 0.02 to 0.06 in a random direction.
		this.f_107215_ = Math.cos(angle) * speed + vx;
		this.f_107217_ = Math.sin(angle) * speed + vz;
		this.f_107216_ = vy;// 由外部速度决定

		this.f_107226_ = (float) GRAVITY;
		// Gravity and collision are both on until landing; after landing the grounded branch takes
		// over the vertical motion.
		this.f_107219_ = true;

		this.f_107663_ = 0.0F;
		this.f_107231_ = 0.0F;
		this.f_107204_ = 0.0F;
	}

	@Override
	public int m_6355_(float partialTick) {
		return LightTexture.m_202421_(15, 15);
	}

	@Override
	public void m_5989_() {
		// Grows to 1.5 over 4 steps (age 2 gives 0.75), then shrinks over the last 20. With
		// lifetime 320, age 310 gives 1.5 × 10/20 = 0.75.
		if (this.f_107224_ < GROW_TICKS) {
			this.f_107663_ = NORMAL_SIZE * ((float) this.f_107224_ / (float) GROW_TICKS);
		} else if (this.f_107224_ > this.f_107225_ - SHRINK_TICKS) {
			float progress = (float) (this.f_107225_ - this.f_107224_) / (float) SHRINK_TICKS;
			this.f_107663_ = NORMAL_SIZE * Math.max(0.0F, progress);
		} else {
			this.f_107663_ = NORMAL_SIZE;
		}

		// Decay continues after landing, so a landed puddle slides to a stop.
		this.f_107215_ *= HORIZONTAL_DECAY;
		this.f_107217_ *= HORIZONTAL_DECAY;

		if (!this.grounded) {
			// Only a move that ended on a block can land the puddle; then a y within
			// 0.02 of floor plus 0.01 counts as landed.
			double nearestFloor = Math.floor(this.f_107213_);
			// For example, y 64.02 after a move that ended on a block has floor 64 and distance
			// 0.01, so it lands with floorTop 64. y 64.05 is 0.04 away and keeps falling.
			if (this.f_107218_ && Math.abs(this.f_107213_ - (nearestFloor + GROUND_EPSILON)) <= GROUND_EPSILON * 2.0D) {
				this.grounded = true;
				this.floorTop = nearestFloor;
				// Gravity and vertical speed are cleared before the parent update, so that update
				// adds no fall on the landing step.
				this.f_107226_ = 0.0F;
				this.f_107216_ = 0.0D;
			}
		} else if (this.f_107213_ - this.floorTop > GROUND_EPSILON * 6.0D) {
			this.grounded = false;
			this.f_107226_ = (float) GRAVITY;
		}

		super.m_5989_();
		if (this.grounded) {
			// 地面状态固定在“当前底面平面+epsilon”，防止下沉
			this.f_107216_ = 0.0D;
			// Runs after the parent update, so its vertical result is overwritten while x and z
			// keep the parent's movement.
			this.m_107264_(this.f_107212_, this.floorTop + GROUND_EPSILON, this.f_107214_);
		}
	}

	/**
	 * Same horizontal square as SummonParticle, drawn at the interpolated y, which sits 0.01 above
	 * the floor once landed.
	 */
	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		// 当前渲染的粒子大小
		float size = this.m_5902_(partialTick);
		if (size <= 0.0F) {
			return;
		}
		double x = Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - camera.m_90583_().f_82479_;
		double y = Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - camera.m_90583_().f_82480_;
		double z = Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - camera.m_90583_().f_82481_;
		float half = size * 0.5F;
		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();
		int packedLight = this.m_6355_(partialTick);
		this.vertex(buffer, x - half, y, z - half, u0, v0, packedLight);
		this.vertex(buffer, x - half, y, z + half, u0, v1, packedLight);
		this.vertex(buffer, x + half, y, z + half, u1, v1, packedLight);
		this.vertex(buffer, x + half, y, z - half, u1, v0, packedLight);
	}

	private void vertex(VertexConsumer buffer, double x, double y, double z, float u, float v, int packedLight) {
		// Writes position, u/v, the colour fields, packedLight and an upward (0, 1, 0) vector for
		// one corner.
		buffer.m_5483_(x, y, z).m_7421_(u, v).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
	}

	@Override
	public ParticleRenderType m_7556_() {
		// Shares SummonParticle's render type.
		return ParticleRenderType.f_107431_;
	}


	//----------------------------使用record修饰----------------------------
	// Provider (内部类)，工厂类
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			// Unlike SummonParticle's provider, this one passes the velocity on, and the
			// constructor adds it to the random drift.
			return new VoidPuddleParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}
	}

}
