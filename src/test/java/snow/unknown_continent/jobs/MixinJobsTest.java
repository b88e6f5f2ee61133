/*
 * Checks, through Host, what the mod's mixins change: the trim sprite sources and trim materials,
 * which entities a splash potion reaches around faded allies, and the swap of render types that
 * have a grayscale mask. start registers one beneficial effect before the tests so the splash test
 * can compare a harmful effect with a helpful one. Each test sets up and removes its own entities,
 * since the class has no per-test reset.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.client.render.GrayscaleMaskState;
import snow.unknown_continent.client.render.GrayscaleMaskTypes;
import snow.unknown_continent.client.trim.TrimPaletteInjection;
import snow.unknown_continent.common.entity.InvasionFadedMob;
import snow.unknown_continent.registry.ModEntities;
import standin.Host;

/** The mod's mixins as the host applies them. */
class MixinJobsTest {
    /** A beneficial effect for the splash test (the stand-in's vanilla effects hold only harmful blindness); registered so potions carry it. */
    private static final ResourceLocation BENEFICIAL_ID = new ResourceLocation("mixinjobs", "beneficial");

    @BeforeAll
    static void start() {
        Host.start(Path.of("config"));
        // The guard keeps a second run of start in the same JVM from registering the id twice.
        if (!ForgeRegistries.MOB_EFFECTS.containsKey(BENEFICIAL_ID)) {
            ForgeRegistries.MOB_EFFECTS.register(BENEFICIAL_ID, new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) { });
        }
    }

    @Test
    void trimPaletteSourceGetsTheModsPalettesWhenResourcesLoad() {
        Minecraft mc = Minecraft.m_91087_();
        // The gold and iron palettes are checked beside the mod's three to show the injection adds
        // palettes rather than replacing them.
        Set<ResourceLocation> sprites = mc.armorTrimSprites().list(mc.m_91098_());
        for (String palette : List.of("gold", "iron", "faded_essence", "void_shard", "viscid_void")) {
            assertTrue(sprites.contains(new ResourceLocation("trims/models/armor/coast_" + palette)), palette);
        }
    }

    @Test
    void theModsTrimMaterialsTakeTheInjectedPalettes() {
        Minecraft mc = Minecraft.m_91087_();
        Set<ResourceLocation> sprites = mc.armorTrimSprites().list(mc.m_91098_());
        TagKey<Item> trimMaterials = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("trim_materials"));
        Collection<TrimMaterial> trims = RegistryManager.ACTIVE.getRegistry(Registries.TRIM_MATERIAL).getValues();
        // The registered trim materials' asset names must equal the injected palette keys exactly,
        // so every material has a palette and every palette has a material.
        assertEquals(TrimPaletteInjection.TRIM_PALETTES.keySet(), trims.stream().map(TrimMaterial::assetName).collect(Collectors.toSet()));
        for (TrimMaterial trim : trims) {
            assertTrue(sprites.contains(new ResourceLocation("trims/models/armor/sentry_" + trim.assetName())), trim.assetName());
            // The ingredient must be in the trim_materials item tag, or smithing would not accept
            // it.
            assertTrue(new ItemStack(trim.ingredient()).m_204117_(trimMaterials), "smithing takes " + trim.assetName());
            // A translatable description with no lang entry renders as its own key, so a
            // "trim_material." prefix means the lang file lacks the name.
            assertFalse(trim.description().getString().startsWith("trim_material."), "named by the lang");
        }
    }

    @Test
    void harmfulSplashSparesTheThrowersFadedAlliesButABeneficialOneReachesThem() {
        double x = 12.5D;
        double z = 12.5D;
        // The three mobs stand 1.5 blocks west, east and south of the landing point, all within
        // splash reach.
        Mob ally = Host.spawn(ModEntities.VOIDFOLK.get(), x - 1.5D, 0.0D, z);
        Mob other = Host.spawn(ModEntities.VOIDFOLK.get(), x + 1.5D, 0.0D, z);
        Mob stranger = Host.spawn(ModEntities.VOIDFOLK.get(), x, 0.0D, z + 1.5D);
        // The ally is made faded with the player as its owner. The stranger is made faded with a
        // different mob as owner, so it is faded but not the thrower's ally.
        InvasionFadedMob.makeFaded(ally, Host.player());
        InvasionFadedMob.makeFaded(stranger, other);
        MobEffect beneficial = ForgeRegistries.MOB_EFFECTS.getValue(BENEFICIAL_ID);
        // The finally block removes the mobs even when an assertion fails, since no reset runs
        // after each test.
        try {
            throwSplash(x, z, new MobEffectInstance(MobEffects.BLINDNESS, 400, 0));
            assertFalse(ally.m_21023_(MobEffects.BLINDNESS), "faded ally spared");
            assertTrue(other.m_21023_(MobEffects.BLINDNESS), "other mob hit");
            assertTrue(stranger.m_21023_(MobEffects.BLINDNESS), "a faded mob that is not the thrower's ally is hit");

            throwSplash(x, z, new MobEffectInstance(beneficial, 400, 0));
            assertTrue(ally.m_21023_(beneficial), "beneficial splash reaches the ally");
            assertTrue(other.m_21023_(beneficial));
        } finally {
            ally.m_146870_();
            other.m_146870_();
            stranger.m_146870_();
        }
    }

    /** The player throws a splash potion that falls onto the ground at x, z. */
    private static void throwSplash(double x, double z, MobEffectInstance effect) {
        // The potion starts 1.5 blocks above the target moving down 0.5 per tick, so it lands
        // within a few ticks. The loop stops as soon as the potion is gone, or after 20 ticks.
        ThrownPotion potion = new ThrownPotion(Host.level(), Host.player());
        potion.setItem(PotionUtils.setCustomEffects(new ItemStack(Items.f_42590_), List.of(effect)));
        potion.m_7678_(x, 1.5D, z, 0.0F, 0.0F);
        potion.m_20256_(new Vec3(0.0D, -0.5D, 0.0D));
        Host.level().m_7967_(potion);
        for (int i = 0; i < 20 && !potion.m_213877_(); i++) Host.tick(1);
        assertTrue(potion.m_213877_(), "potion hit the ground");
    }

    @Test
    void grayscaleCaptureSwapsRenderTypesThatHaveAMask() {
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        RenderType textured = RenderType.m_110458_(new ResourceLocation("textures/entity/pig.png"));
        RenderType untextured = RenderType.gui();
        // Reset clears any earlier capture state and count before begin starts the capture.
        GrayscaleMaskState.reset();
        int swaps;
        GrayscaleMaskState.begin();
        try {
            // One vertex is written through each buffer. Only the textured type has a mask, so
            // exactly one swap is expected.
            buffers.getBuffer(textured).m_5483_(0, 0, 0).m_5752_();
            buffers.getBuffer(untextured).m_5483_(0, 0, 0).m_5752_();
            swaps = GrayscaleMaskState.takeSwapCount();
        } finally {
            // Release runs in finally so a failure cannot leave the capture on for later tests.
            GrayscaleMaskState.release();
        }
        buffers.m_109911_();
        List<RenderTarget.Draw> draws = RenderTarget.bound().draws();
        assertEquals(1, swaps);
        // The last two draws on the bound target must be the textured type's mask followed by the
        // untouched gui type, in that order.
        assertEquals(List.of(GrayscaleMaskTypes.maskOf(textured).toString(), untextured.toString()),
                draws.subList(draws.size() - 2, draws.size()).stream().map(RenderTarget.Draw::name).toList());
    }
}
