/*
 * Drives the client side of the mod through Host and checks what ends up in render targets, the
 * sound engine and the particle engine. Most tests spawn an entity on the player's sightline with
 * spawnInView, tick the host, then filter the last frame's draws by render type name, texture path
 * or shader. The shared Minecraft instance is fetched once in start, after Host.start, and clear
 * puts the player, camera and position back after every test. The helpers drawn, texture, vertices
 * and playing turn frame and sound state into lists and numbers that the assertions compare.
 */
package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferBuilder;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.client.ClientEvents;
import snow.unknown_continent.client.render.GrayscalePostProcessor;
import snow.unknown_continent.common.entity.GlowBurstEntity;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.entity.SpotlightLaserEntity;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModParticles;
import standin.Host;

/** The client's jobs (rendering, particles, music, overlays, tooltips, model points and model loading) as the launcher runs them, then the rules they rest on. */
class ClientJobsTest {
    /**
     * Every helper reads this field, so it is only usable after start has run Host.start.
     */
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        // Host.start has to run before the Minecraft instance is fetched on the next line.
        Host.start(Path.of("config"));
        mc = Minecraft.m_91087_();
    }

    /**
     * Runs after every test so each test starts from the same player, camera and position.
     */
    @AfterEach
    void clear() {
        // The player is skipped so that it carries over from test to test; every other entity the
        // test spawned gets the call.
        for (Entity e : Host.level().m_8583_()) {
            if (e != Host.player()) e.m_146870_();
        }
        // Puts back what the tests change: the chest slot, the held stack, health and
        // invulnerability.
        Host.player().m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        Host.give(ItemStack.f_41583_);
        Host.player().m_21153_(Host.player().m_21233_());
        Host.player().m_150110_().invulnerable = false;
        mc.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        Host.moveTo(0.5, 0, 0.5);
        // The 40 ticks let state set by the finished test play out before the next test begins.
        Host.tick(40);
    }

    /** The last frame's draws into the main target that pass the filter. */
    private static List<RenderTarget.Draw> drawn(Predicate<RenderTarget.Draw> filter) {
        // Only the last frame is recorded, so a test must tick at least once after changing state
        // before it calls this.
        return mc.m_91385_().draws().stream().filter(filter).toList();
    }

    private static Predicate<RenderTarget.Draw> texture(String path) {
        // Draws without a texture never match, and the suffix match lets a short path like
        // "gun/black_spotlight.png" stand for the full location under any namespace.
        return d -> d.texture() != null && d.texture().m_135815_().endsWith(path);
    }

    /**
     * Spawns at x 0.5 on the ground and turns the player toward a point one block above, so the
     * entity is on screen. For example, z 5.5 puts it five blocks ahead of the reset position 0.5,
     * 0, 0.5.
     */
    private static <T extends Entity> T spawnInView(EntityType<T> type, double z) {
        T e = Host.spawn(type, 0.5, 0, z);
        Host.lookAt(0.5, 1, z);
        return e;
    }

    /**
     * Server and client hold separate copies of each entity, matched here by network id. Renderers
     * and animation states live on the client copy.
     */
    private static Entity client(Entity server) {
        return mc.f_91073_.m_6815_(server.m_19879_());
    }

    /**
     * Returns the volume of the first playing sound whose path equals the name, or 0 when none is
     * playing, so 0 means silent.
     */
    private static float playing(String sound) {
        return mc.m_91106_().playing().entrySet().stream().filter(e -> e.getKey().getLocation().m_135815_().equals(sound))
                .map(e -> e.getValue()).findFirst().orElse(0.0F);
    }

    /**
     * Keeps draw order, so two lists compare equal only when the same vertices come in the same
     * order.
     */
    private static List<BufferBuilder.Vertex> vertices(List<RenderTarget.Draw> draws) {
        List<BufferBuilder.Vertex> out = new ArrayList<>();
        draws.forEach(d -> out.addAll(d.vertices()));
        return out;
    }

    // ---- one test a job ----

    @Test
    void everyEntityDrawsThroughItsRendererAndLayersAndKeyframesMoveBones() {
        // The spotlight laser is built by its own factory from a start point and an end point four
        // blocks apart along z. Every other registered type is spawned in view.
        for (RegistryObject<EntityType<?>> ro : ModEntities.ENTITY_TYPES.getEntries()) {
            Entity e = ro.get() == ModEntities.SPOTLIGHT_LASER.get()
                    ? SpotlightLaserEntity.spawn(Host.level(), new Vec3(0.5, 1, 5.5), new Vec3(0.5, 1, 9.5), 0.25F)
                    : spawnInView(ro.get(), 5.5);
            // Types with a NoopRenderer have nothing to draw, so they are removed and skipped.
            if (mc.m_91290_().m_114382_(client(e)) instanceof NoopRenderer) {
                e.m_146870_();
                continue;
            }
            Host.tick(1);
            // Draws named with a "RenderType[" prefix are taken as the entity's model draws.
            List<RenderTarget.Draw> model = drawn(d -> d.name().startsWith("RenderType["));
            assertFalse(model.isEmpty(), ro.getId() + " drew nothing");
            // A mob needs a second draw besides its model, meaning at least one layer rendered.
            if (e instanceof Mob) assertTrue(model.size() >= 2, ro.getId() + " drew its model but no layer");
            if (e instanceof GlowBurstEntity) assertTrue(model.stream().allMatch(d -> d.name().contains(":emissive_no_cull")), "a ball burst draws as a ball");
            e.m_146870_();
            // The extra tick clears this entity out of the frame before the next type is checked.
            Host.tick(1);
        }
        // These three types use a HierarchicalModel, so their bones can be read straight from the
        // renderer's root part.
        for (EntityType<?> type : List.of(ModEntities.VOID_BRUTE.get(), ModEntities.FAILED_SPAWN.get(), ModEntities.VOID_STONE_GOLEM.get())) {
            Entity e = spawnInView(type, 5.5);
            Host.tick(1);
            var renderer = (LivingEntityRenderer<?, ?>) mc.m_91290_().m_114382_(client(e));
            ModelPart root = ((HierarchicalModel<?>) renderer.m_7200_()).m_142109_();
            Set<List<String>> seen = new HashSet<>();
            // Takes ten snapshots, one per tick. A set holding more than one distinct snapshot
            // means at least one bone value changed.
            for (int i = 0; i < 10; i++) {
                // The player is turned toward the entity each tick because the entity may have
                // moved out of view.
                Host.lookAt(e.m_20185_(), e.m_20186_() + 1, e.m_20189_());
                Host.tick(1);
                seen.add(poses(root));
            }
            assertTrue(seen.size() > 1, type + " bones keep still");
            e.m_146870_();
        }
        VoidHijackerEntity boss = spawnInView(ModEntities.VOID_HIJACKER.get(), 8.5);
        Host.tick(1);
        // No white-texture draw before the attack, so any later white draw comes from attack 10.
        assertTrue(drawn(texture("render/solid_white.png")).isEmpty());
        boss.startAttack(VoidHijackerEntity.ATTACK_10);
        boolean flashed = false;
        // Runs two ticks past the flash tick, and the |= keeps the result true if any frame in
        // that range drew the white texture.
        for (int i = 0; i < VoidHijackerEntity.ATTACK_10_FLASH_TICK + 2; i++) {
            Host.tick(1);
            flashed |= !drawn(texture("render/solid_white.png")).isEmpty();
        }
        assertTrue(flashed, "attack 10 flashes white");
        boss.startAttack(VoidHijackerEntity.ATTACK_13);
        // A second hijacker is spawned after attack 13 starts. The two assertions below check that
        // the animation state is set on the attacker's client copy only, not on both instances.
        VoidHijackerEntity other = spawnInView(ModEntities.VOID_HIJACKER.get(), 12.5);
        Host.tick(2);
        assertTrue(((VoidHijackerEntity) client(boss)).attack13AnimationState.m_216984_(), "attack 13 plays beside another hijacker");
        assertFalse(((VoidHijackerEntity) client(other)).attack13AnimationState.m_216984_(), "and only on the one that attacks");
    }

    /**
     * Joins six fields of each part from m_171331_ into one string, so two lists are equal only
     * when every part's values match.
     */
    private static List<String> poses(ModelPart root) {
        List<String> out = new ArrayList<>();
        root.m_171331_().forEach(p -> out.add(p.f_104203_ + "," + p.f_104204_ + "," + p.f_104205_ + "," + p.f_104200_ + "," + p.f_104201_ + "," + p.f_104202_));
        return out;
    }

    @Test
    void eachParticleLivesMovesDrawsAndDies() {
        for (RegistryObject<?> ro : ModParticles.PARTICLE_TYPES.getEntries()) {
            mc.f_91073_.m_7106_((ParticleOptions) ro.get(), 0.5, 1.5, 3.5, 0.02, 0.05, 0.02);
            Host.tick(3);
            // Exactly one particle is expected, so the engine must already be empty. The previous
            // type is ticked until it dies, which keeps this true.
            assertEquals(1, mc.particleEngine.particles().size(), ro.getId() + " lives");
            List<BufferBuilder.Vertex> before = vertices(drawn(d -> "particle".equals(d.shader())));
            // A single quad gives exactly four vertices.
            assertEquals(4, before.size(), ro.getId() + " draws a quad");
            Host.tick(3);
            // Any change in the quad's vertices over three ticks counts, whether from position,
            // size or colour.
            assertFalse(before.equals(vertices(drawn(d -> "particle".equals(d.shader())))), ro.getId() + " moves, grows or fades");
            // Stops as soon as the engine empties, or gives up after 400 ticks.
            for (int i = 0; i < 400 && !mc.particleEngine.particles().isEmpty(); i++) Host.tick(1);
            assertTrue(mc.particleEngine.particles().isEmpty(), ro.getId() + " dies");
        }
    }

    @Test
    void combatMusicFadesInNearTheHijackerAndOutWhenItIsGone() {
        // Invulnerability keeps the hijacker from killing the player during the roughly ninety
        // ticks of this test.
        Host.player().m_150110_().invulnerable = true;
        Entity hijacker = spawnInView(ModEntities.VOID_HIJACKER.get(), 20.5);
        Host.tick(2);
        assertTrue(playing("echoing_void") > 0.0F);
        Host.tick(40);
        // After 42 ticks the fade-in must have reached the full volume of 0.75.
        assertEquals(0.75F, playing("echoing_void"), 1.0E-4F);
        hijacker.m_146870_();
        Host.tick(20);
        // Twenty ticks after removal the volume must sit strictly between 0 and 0.75. After 25
        // more ticks it must be 0. So the fade-out takes longer than 20 ticks and at most 45.
        float fading = playing("echoing_void");
        assertTrue(fading > 0.0F && fading < 0.75F, "fading " + fading);
        Host.tick(25);
        assertEquals(0.0F, playing("echoing_void"));
    }

    @Test
    void theHijackersBossBarIsDrawnInItsOwnArtInsteadOfTheVanillaBar() {
        spawnInView(ModEntities.VOID_HIJACKER.get(), 20.5);
        Host.tick(2);
        // Each piece of art must be drawn exactly once, and the vanilla bars texture not at all.
        for (String art : List.of("boss_bar_empty.png", "void_hijacker_bar_inner.png", "boss_bar_outside.png")) {
            assertEquals(1, drawn(texture(art)).size(), art);
        }
        assertTrue(drawn(texture("textures/gui/bars.png")).isEmpty());
    }

    @Test
    void shakeAndFlashStartFromTheirPacketsAndDecay() {
        // The last three numbers follow startShake's amplitude, hold ticks and factor, as the rule
        // test at the end shows. The first recorded shake is therefore bounded by the amplitude
        // 2.0.
        ModNetwork.sendShake(Host.level(), 0.5, 0, 0.5, 4.0, 2.0F, 2, 0.5F);
        ModNetwork.sendPhaseFlash(Host.level(), 0.5, 0, 0.5, 4.0);
        Host.tick(1);
        float pitch = Host.player().m_146909_();
        List<Float> shake = new ArrayList<>();
        List<Integer> flash = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Shake is measured as the gap between the camera's x rotation and the player's pitch
            // taken before the loop.
            shake.add(Math.abs(mc.f_91063_.m_109153_().getXRot() - pitch));
            // The brightest alpha among the white fill's vertices, or -1 when no fill was drawn
            // that frame.
            flash.add(whiteFlash().stream().mapToInt(BufferBuilder.Vertex::alpha).max().orElse(-1));
            Host.tick(1);
        }
        assertTrue(shake.get(0) > 0.0F && shake.get(0) <= 2.0F, "shake " + shake);
        assertEquals(0.0F, shake.get(11), "shake " + shake);
        // The alpha must fall from the first frame to the second, and the fill must be gone by the
        // sixth recorded frame.
        assertTrue(flash.get(0) > flash.get(1) && flash.get(1) >= 0, "flash " + flash);
        assertEquals(-1, flash.get(5), "flash " + flash);
    }

    /** The full-screen white fill of the screen flash in the last frame. */
    private static List<BufferBuilder.Vertex> whiteFlash() {
        // Only gui draws whose every vertex is pure white count, so textured gui elements are left
        // out.
        return vertices(drawn(d -> d.name().startsWith("RenderType[gui") && d.vertices().stream()
                .allMatch(v -> v.red() == 255 && v.green() == 255 && v.blue() == 255)));
    }

    @Test
    void aFadedMobIsDrawnIntoTheGrayscaleMaskAndThePostChainRuns() {
        Entity folk = spawnInView(ModEntities.VOIDFOLK.get(), 5.5);
        Host.tick(1);
        RenderTarget mask = GrayscalePostProcessor.maskTarget();
        // The mask target must exist and stay empty until the grayscale packet turns the effect
        // on.
        assertNotNull(mask);
        assertTrue(mask.draws().isEmpty());
        ModNetwork.sendGrayscale(Host.player(), folk, true);
        Host.tick(1);
        assertTrue(mask.draws().stream().anyMatch(d -> d.name().startsWith("RenderType[unknown_continent:grayscale_mask")
                && texture("entity/voidfolk.png").test(d)), "voidfolk in the mask");
        // Exactly one draw with a copy shader in the main frame shows that the post chain ran its
        // final pass.
        assertTrue(drawn(d -> d.shader() != null && d.shader().contains("copy")).size() == 1, "chain's last pass onto the screen");
        ModNetwork.sendGrayscale(Host.player(), folk, false);
        Host.tick(1);
        // Turning the effect off must leave the mask empty again in the next frame.
        assertTrue(mask.draws().isEmpty());
    }

    @Test
    void gunRecoilsMantleRendersWornAndCrossbowDrawsItsPullAndCharge() throws InterruptedException {
        Host.give(new ItemStack(ModItems.BLACK_SPOTLIGHT.get()));
        Host.tick(1);
        List<BufferBuilder.Vertex> rest = vertices(drawn(texture("gun/black_spotlight.png")));
        assertFalse(rest.isEmpty());
        // Using the gun must change its first-person vertices on the next tick.
        Host.use();
        Host.tick(1);
        assertFalse(rest.equals(vertices(drawn(texture("gun/black_spotlight.png")))), "kicked");
        // The return to rest is checked after 250 ms of wall-clock time with a single tick, so the
        // recoil follows real time, not tick count.
        Thread.sleep(250);
        Host.tick(1);
        assertTrue(rest.equals(vertices(drawn(texture("gun/black_spotlight.png")))), "back at rest");

        // Third person makes the player's body, and with it the worn mantle, part of the frame.
        mc.f_91066_.setCameraType(CameraType.THIRD_PERSON_BACK);
        Host.give(ItemStack.f_41583_);
        Host.tick(1);
        assertTrue(drawn(texture("armor/void_mantle_layer.png")).isEmpty());
        Host.player().m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.VOID_MANTLE.get()));
        Host.tick(1);
        assertFalse(drawn(texture("armor/void_mantle_layer.png")).isEmpty(), "mantle as chest armour");
        Host.player().m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        // equipCurio returns whether the stack went into the named slot.
        assertTrue(Host.equipCurio("back", new ItemStack(ModItems.VOID_MANTLE.get())));
        Host.tick(1);
        List<BufferBuilder.Vertex> armsDown = vertices(drawn(texture("armor/void_mantle_layer.png")));
        assertFalse(armsDown.isEmpty(), "mantle as curio");
        Host.give(new ItemStack(ModItems.BLACK_SPOTLIGHT.get()));
        Host.tick(1);
        // Holding the gun raises the arms, and the curio mantle's vertices must change with them.
        assertFalse(armsDown.equals(vertices(drawn(texture("armor/void_mantle_layer.png")))), "the curio mantle follows the raised arms");
        Host.equipCurio("back", ItemStack.f_41583_);

        mc.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        Host.give(new ItemStack(ModItems.VOID_BLAST_CROSSBOW.get()));
        Host.tick(1);
        assertEquals("void_blast_crossbow", crossbowSprite());
        Host.use();
        List<String> pulled = new ArrayList<>();
        // Holds use for 30 ticks and records a sprite only when it differs from the last one, so
        // the list holds the order of distinct sprites.
        for (int tick = 0; tick < 30; tick++) {
            Host.hold(1);
            if (pulled.isEmpty() || !pulled.get(pulled.size() - 1).equals(crossbowSprite())) pulled.add(crossbowSprite());
        }
        // The crossbow loads itself at full charge, while use is still held.
        assertEquals(List.of("void_blast_crossbow_pulling_0", "void_blast_crossbow_pulling_1", "void_blast_crossbow_pulling_2",
                "void_blast_crossbow_charged"), pulled);
        // After release the charged sprite must stay.
        Host.release();
        Host.tick(1);
        assertEquals("void_blast_crossbow_charged", crossbowSprite());
    }

    /** Which of the crossbow's sprites holds every item vertex of the last frame. */
    private static String crossbowSprite() {
        List<BufferBuilder.Vertex> drawn = vertices(drawn(d -> d.name().startsWith("RenderType[item")));
        // Tries the plain name first, then the pulling stages, then charged. It returns the first
        // sprite whose atlas rectangle holds every item vertex, or "none" when nothing fits or no
        // item was drawn.
        return Stream.of("", "_pulling_0", "_pulling_1", "_pulling_2", "_charged").map(s -> "void_blast_crossbow" + s).filter(name -> {
            TextureAtlasSprite sprite = mc.m_91258_(TextureAtlas.f_118259_).apply(new ResourceLocation("unknown_continent", "item/" + name));
            return !drawn.isEmpty() && drawn.stream().allMatch(v -> v.u() >= sprite.u0() && v.u() <= sprite.u1()
                    && v.v() >= sprite.v0() && v.v() <= sprite.v1());
        }).findFirst().orElse("none");
    }

    @Test
    void aStoryItemsMarkedLinesBreatheThroughTheirColours() throws InterruptedException {
        ItemStack story = new ItemStack(ModItems.VOID_HIJACKER_STORY_ITEM.get());
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            RenderTarget screen = new RenderTarget(854, 480, false);
            screen.m_83947_(true);
            new GuiGraphics(mc, mc.m_91269_().m_110104_()).renderTooltip(mc.f_91062_, story, 10, 10);
            mc.m_91385_().m_83947_(true);
            // Packs each vertex colour as 0xRRGGBB so colours can be collected in a set.
            screen.draws().forEach(d -> d.vertices().forEach(v -> colours.add(v.red() << 16 | v.green() << 8 | v.blue())));
            Thread.sleep(300);
        }
        // At least two distinct non-white colours must lie between the two endpoints on every
        // channel, showing the marked lines change colour over time.
        assertTrue(colours.stream().filter(c -> c != 0xFFFFFF && between(c, 0x6914BB, 0xFFB3F0)).count() >= 2, "colours " + colours);
    }

    private static boolean between(int c, int a, int b) {
        // Shifts 0, 8 and 16 pick blue, green and red, and each channel must fall between the two
        // bounds in either order. For example, 0x8040D0 passes: 0x80 lies between 0x69 and 0xFF,
        // 0x40 between 0x14 and 0xB3, and 0xD0 between 0xBB and 0xF0.
        for (int shift = 0; shift < 24; shift += 8) {
            int v = c >> shift & 0xFF, x = a >> shift & 0xFF, y = b >> shift & 0xFF;
            if (v < Math.min(x, y) || v > Math.max(x, y)) return false;
        }
        return true;
    }

    @Test
    void theRenderersModelPointReachesTheServer() {
        InvasionEntity invasion = spawnInView(ModEntities.INVASION.get(), 6.5);
        Host.tick(1);
        // Once the attack starts, the client copy computes laserRenderOrigin while rendering.
        // After one server tick the server's modelPoint must equal it exactly, so the value
        // measured on the client is what the server uses.
        invasion.startAttack(3, true, true);
        Host.tick(2);
        Vec3 measured = ((InvasionEntity) client(invasion)).laserRenderOrigin;
        assertNotNull(measured);
        Host.serverTick();
        assertEquals(measured, invasion.modelPoint());
    }

    @Test
    void everyBlockAndItemLoadsItsBlockstateModelsAndTexturesOnTheClient() {
        // An empty missing list means every blockstate, model and texture referenced on the client
        // resolved.
        assertEquals(List.of(), mc.modelBakery().missing());
    }

    // ---- the rules they rest on ----

    @Test
    void shakeHoldsForItsDurationThenHalvesEachTickUntilItSnapsToZero() {
        ClientEvents.startShake(1.0F, 2, 0.5F);
        float pitch = Host.player().m_146909_();
        // The first two bounds cover the two hold ticks at full amplitude. Each later bound halves
        // the one before, and the final 0 requires the shake to snap to zero after 0.015625.
        float[] bound = {1.0F, 1.0F, 0.5F, 0.25F, 0.125F, 0.0625F, 0.03125F, 0.015625F, 0.0F};
        for (float b : bound) {
            Host.tick(1);
            float d = Math.abs(mc.f_91063_.m_109153_().getXRot() - pitch);
            // The 1.0E-4 tolerance absorbs float error in the camera rotation.
            assertTrue(d <= b + 1.0E-4F, d + " > " + b);
        }
    }

    @Test
    void theFlashIsDrawnOnceAFrameHoweverManyOverlaysThereAre() {
        ClientEvents.startFlash();
        Host.tick(1);
        // Four vertices mean exactly one white quad, even with several overlays active.
        assertEquals(4, whiteFlash().size());
    }

    @Test
    void theHijackersMusicTakesTheChannelFromAMiniBossAndGivesItBack() {
        Host.player().m_150110_().invulnerable = true;
        spawnInView(ModEntities.VOID_STONE_GOLEM.get(), 10.5);
        // The golem's music must be playing before the hijacker arrives.
        Host.tick(10);
        assertTrue(playing("powerful_buster") > 0.0F);
        Entity hijacker = spawnInView(ModEntities.VOID_HIJACKER.get(), 20.5);
        // Within twelve ticks the hijacker's music must have replaced the golem's entirely.
        Host.tick(12);
        assertEquals(0.0F, playing("powerful_buster"));
        assertTrue(playing("echoing_void") > 0.0F);
        hijacker.m_146870_();
        // After removal the hijacker's music must fade out and the golem's must return on the same
        // channel.
        Host.tick(45);
        assertEquals(0.0F, playing("echoing_void"));
        assertTrue(playing("powerful_buster") > 0.0F);
    }
}
