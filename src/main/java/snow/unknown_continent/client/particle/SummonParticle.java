/*
 * Draws a stationary flat square lying in the horizontal plane instead of a camera-facing quad.
 * Its size grows to MAX_SIZE along a square-root curve, and its alpha holds at 1 before fading
 * linearly to 0 by the end of its 60-step life. The constructor zeroes velocity and gravity, and
 * the provider drops the caller's velocity. m_5989_ sets size and alpha from the age before
 * calling the parent update. m_5744_ then emits four vertices around the interpolated position
 * with an upward normal and fixed full light.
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

public class SummonParticle extends TextureSheetParticle {

	public static final float MAX_SIZE = 3.0F;
	public static final int LIFETIME = 60;
	public static final int GROW_TICKS = 40;
	/**
	 * An exponent of 0.5 makes growth a square root: fast at first, then slowing toward MAX_SIZE.
	 */
	public static final float GROW_EXPONENT = 0.5F;
	public static final int FADE_START = 20;

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	// 构造函数
	// level (ClientLevel): 当前的客户端世界
	// x, y, z (double): 粒子的生成坐标
	// sprites (SpriteSet): 粒子的纹理图集
	protected SummonParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
		super(level, x, y, z);

		this.m_108339_(sprites);

		// Velocity and gravity are zeroed, so the square stays where it was spawned.
		this.f_107225_ = LIFETIME;
		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;
		this.f_107226_ = 0.0F;

		this.f_107219_ = false;

		this.f_107663_ = 0F;
		this.f_107231_ = 0.0F;
		this.f_107204_ = 0.0F;
	}

	@Override
	public int m_6355_(float partialTick) {
		return LightTexture.m_202421_(15, 15);
	}


	@Override
	public void m_5989_() {
		float life = (float)this.f_107225_;
		// 当前年龄
		int age = this.f_107224_;
		// Worked example: at age 10, progress is 0.25, its square root is 0.5, so the size is 1.5.
		// From age 40 on, the size holds at 3.0.
		if (age < GROW_TICKS) {
			float progress = (float)age / (float)GROW_TICKS;
			this.f_107663_ = MAX_SIZE * (float)Math.pow(progress, GROW_EXPONENT);
		} else {
			this.f_107663_ = MAX_SIZE;
		}
		if (age <= FADE_START) {
			this.f_107230_ = 1.0F;
		} else {
			// The fade spans age 20 to f_107225_; age 40 with lifetime 60 gives (40-20)/40 = 0.5
			// alpha. Math.max keeps the divisor at 1 or more, and the clamp holds alpha in 0..1.
			float fadeProgress = (float)(age - FADE_START) / Math.max(1.0F, life - (float)FADE_START);
			this.f_107230_ = Mth.m_14036_(1.0F - fadeProgress, 0.0F, 1.0F);
		}
		// Size and alpha are set from the age read before the parent update.
		super.m_5989_();
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
		// 当前渲染的粒子大小
		float size = this.m_5902_(partialTick);
		// Emits nothing while the size is zero or below.
		if (size <= 0.0F) {
			return;
		}
		// Blends by partialTick between the previous fields (f_107209_ to f_107211_) and the
		// current ones (f_107212_ to f_107214_), then subtracts the camera position.
		double x = Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - camera.m_90583_().f_82479_;
		double y = Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - camera.m_90583_().f_82480_;
		double z = Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - camera.m_90583_().f_82481_;
		float half = size * 0.5F;
		float u0 = this.m_5970_();
		float u1 = this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();
		int packedLight = this.m_6355_(partialTick);
		// The corners keep one y and step through x/z as (-,-), (-,+), (+,+), (+,-); u follows x
		// and v follows z.
		this.vertex(buffer, x - half, y, z - half, u0, v0, packedLight);
		this.vertex(buffer, x - half, y, z + half, u0, v1, packedLight);
		this.vertex(buffer, x + half, y, z + half, u1, v1, packedLight);
		this.vertex(buffer, x + half, y, z - half, u1, v0, packedLight);
	}

	private void vertex(VertexConsumer buffer, double x, double y, double z, float u, float v, int packedLight) {
		// Writes position, the u/v pair, the colour fields with f_107230_ as the fourth,
		// packedLight and an upward (0, 1, 0) vector.
		buffer.m_5483_(x, y, z).m_7421_(u, v).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(packedLight).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
	}


	//----------------------------使用record修饰----------------------------
	// Provider (内部类)，工厂类
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			// The velocity arguments are dropped because the constructor takes none.
			return new SummonParticle(level, x, y, z, this.sprites);
		}
	}

}
