/*
 * Spawns a tiny fully lit star that keeps the caller's velocity, ignores gravity and collision,
 * and shrinks linearly to nothing over a random 5-to-12 step life. The constructor picks its
 * sprite once with m_108335_, and m_5989_ never changes it. RENDER_TYPE sets up depth, texture,
 * blend and shader state, then opens a quad buffer. FadedParticle reuses this same RENDER_TYPE, so
 * the two share it.
 */
package snow.unknown_continent.client.particle;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.SimpleParticleType;

public class VoidStarParticle extends TextureSheetParticle {

	public static final int MIN_LIFETIME = 5;
	public static final int MAX_LIFETIME = 12;
	public static final float BASE_SIZE = 0.18F;
	public static final float FRICTION = 0.92F;

	// 自定义渲染类型：加法混合，不写入深度
	public static final ParticleRenderType RENDER_TYPE = new ParticleRenderType() {
		@Override
		public void m_6505_(BufferBuilder buffer, TextureManager textureManager) {
			// With depth writes off, overlapping stars all show instead of hiding one another by
			// draw order.
			RenderSystem.depthMask(false);
			RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
			RenderSystem.enableBlend();
			// SRC_ALPHA with ONE adds alpha-scaled colour onto what is already drawn, so stars
			// only brighten the scene and never darken it.
			RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
			RenderSystem.setShader(GameRenderer::m_172829_);
			// Particles of this type must write vertices in DefaultVertexFormat.f_85813_ as QUADS
			// before m_6294_ calls tesselator.m_85914_.
			buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
		}

		@Override
		public void m_6294_(Tesselator tesselator) {
			tesselator.m_85914_();
		}

		@Override
		public String toString() {
			// Name returned when the render type is printed.
			return "VOID_STAR";
		}
	};

	private final float baseSize;

	// 构造函数
	// level (ClientLevel): 当前的客户端世界
	// x, y, z (double): 粒子的生成坐标
	// vx, vy, vz (double): 粒子的初始速度
	// sprites (SpriteSet): 粒子的纹理图集
	protected VoidStarParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
		super(level, x, y, z);

		this.m_107250_(0.05F, 0.05F);// 设置渲染块大小
		this.m_108335_(sprites); // 设置纹理图集

		this.f_107215_ = vx * 1.0D;
		this.f_107216_ = vy * 1.0D;
		this.f_107217_ = vz * 1.0D;

		// The bound 12 - 5 + 1 = 8 gives offsets 0 to 7, so the lifetime is 5 to 12 inclusive.
		this.f_107225_ = MIN_LIFETIME + level.f_46441_.m_188503_(MAX_LIFETIME - MIN_LIFETIME + 1);
		// Size jitter of 0.7 to 1.3 times BASE_SIZE, which is about 0.126 to 0.234.
		this.baseSize = BASE_SIZE * (0.7F + level.f_46441_.m_188501_() * 0.6F);
		this.f_107663_ = this.baseSize;
		this.f_107226_ = 0.0F;
		this.f_172258_ = FRICTION;
		this.f_107219_ = false;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Linear shrink after the parent update. For example, lifetime 10 at age 4 leaves 0.6 of
		// baseSize. The zero check avoids a division by zero.
		float progress = this.f_107225_ <= 0 ? 1.0F : (float) this.f_107224_ / (float) this.f_107225_;
		this.f_107663_ = this.baseSize * Math.max(0.0F, 1.0F - progress);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return RENDER_TYPE;
	}

	@Override
	public int m_6355_(float partialTick) {
		return LightTexture.m_202421_(15, 15);
	}

	//----------------------------使用record修饰----------------------------
	// Provider (内部类)，工厂类
	public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
			return new VoidStarParticle(level, x, y, z, vx, vy, vz, this.sprites);
		}
	}

}
