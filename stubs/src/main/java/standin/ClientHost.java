// Stand-in for the game's client session: Minecraft.getInstance() mirroring the server as the network does (the host's part).
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.client.render.CuriosLayer;

/**
 * The client half of the host: the client registration events and client setup, then a client
 * level and local player that copy the server's: each server entity gets a client copy with the
 * same id, uuid, position, rotation, synched data and equipment; entity events, damage events,
 * block changes, sounds and particle bursts are replayed on the client.
 */
final class ClientHost {
    private static Minecraft mc;
    private static ClientLevel clientLevel;
    private static LocalPlayer localPlayer;
    private static ServerLevel serverLevel;
    private static ServerPlayer serverPlayer;
    private static final Map<Integer, Entity> COPIES = new HashMap<>();

    private ClientHost() {
    }

    /** The client registration events in Forge's order, handed to the client, then client setup. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void registerClient(ModLoader.Loaded loaded, Consumer<String> log) {
        mc = Minecraft.m_91087_();
        loadLanguage("en_us");

        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        ModLoader.postAll(loaded, layers);
        layers.layers().forEach((loc, def) -> mc.m_167973_().register(loc, def.get()));

        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        ModLoader.postAll(loaded, renderers);
        renderers.entityRenderers().forEach((type, provider) -> EntityRenderers.register((EntityType) type, (EntityRendererProvider) provider));
        renderers.blockEntityRenderers().forEach((type, provider) ->
                BlockEntityRenderers.register((BlockEntityType) type, (BlockEntityRendererProvider) provider));

        RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
        ModLoader.postAll(loaded, particles);
        particles.spriteSets().forEach((type, reg) -> mc.particleEngine.register((ParticleType) type, (ParticleEngine.SpriteParticleRegistration) reg));

        RegisterShadersEvent shaders = new RegisterShadersEvent(mc.m_91098_());
        ModLoader.postAll(loaded, shaders);
        for (RegisterShadersEvent.Registration r : shaders.shaders()) {
            mc.f_91063_.registerShader(r.shader());
            r.onLoaded().accept(r.shader());
        }

        RegisterClientTooltipComponentFactoriesEvent tooltips = new RegisterClientTooltipComponentFactoriesEvent();
        ModLoader.postAll(loaded, tooltips);
        ForgeHooksClient.registerTooltipFactories(tooltips.factories());

        mc.reloadResourcePacks();
        mc.m_91290_().getSkinMap().values().forEach(renderer -> renderer.m_115326_(new CuriosLayer<>(renderer)));
        ModLoader.dispatch(loaded, new FMLClientSetupEvent());
        log.accept("client: " + layers.layers().size() + " model layers, " + renderers.entityRenderers().size() + " entity renderers, "
                + renderers.blockEntityRenderers().size() + " block entity renderers, " + particles.spriteSets().size()
                + " particle providers, " + shaders.shaders().size() + " shaders, " + tooltips.factories().size() + " tooltip factories");
    }

    /** The mod's language file from the classpath becomes the current language, when there is one. */
    private static void loadLanguage(String locale) {
        Map<String, String> entries = new HashMap<>();
        for (String modId : Host.loaded().modIds) {
            InputStream in = ClientHost.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/" + locale + ".json");
            if (in == null) continue;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        // Only the mods' own en_us entries make up the language here; the game's language also
        // holds its own keys, so a vanilla key shows as the key itself.
        if (!entries.isEmpty()) Language.inject(new Language(entries));
    }

    /** The client joins: its level and player are made and every server entity gets its copy. */
    static void join(ServerLevel level, ServerPlayer player) {
        serverLevel = level;
        serverPlayer = player;
        clientLevel = new ClientLevel(mc, 0L);
        localPlayer = new LocalPlayer(clientLevel, player.getName());
        localPlayer.setId(player.m_19879_());
        localPlayer.setUUID(player.m_20148_());
        localPlayer.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        COPIES.put(player.m_19879_(), localPlayer);
        clientLevel.m_7967_(localPlayer);
        mc.setLevel(clientLevel, localPlayer);
        for (Entity e : level.m_8583_()) copy(e);
        level.addListener(new Level.Listener() {
            @Override
            public void entityAdded(Entity entity) {
                copy(entity);
            }

            @Override
            public void entityRemoved(Entity entity) {
                Entity c = COPIES.remove(entity.m_19879_());
                if (c != null && c != localPlayer) c.m_146870_();
            }

            @Override
            public void entityEvent(Entity entity, byte event) {
                Entity c = COPIES.get(entity.m_19879_());
                if (c != null) c.handleEntityEvent(event);
            }

            @Override
            public void damageEvent(Entity entity, DamageSource source) {
                Entity c = COPIES.get(entity.m_19879_());
                if (c != null) c.m_269138_(source);
            }

            @Override
            public void blockChanged(BlockPos pos, BlockState oldState, BlockState newState) {
                clientLevel.setBlock(pos, newState, 3);
            }

            @Override
            public void sound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
                if (except != serverPlayer) clientLevel.playLocalSound(x, y, z, sound, source, volume, pitch);
            }

            /** Level event 2001, a block broken: its break sound at the block for all but the breaker. */
            @Override
            public void levelEvent(Player except, int type, BlockPos pos, int data) {
                // Only event 2001 is replayed; the game's client handles every level event type,
                // such as doors and smoke, and the rest are dropped here.
                if (type != 2001 || except == serverPlayer) return;
                // Volume 1 and pitch 0.8 are fixed and no break particles appear; the game plays
                // (volume + 1) / 2 and pitch × 0.8 of the block's sound type and adds its destroy
                // particles.
                clientLevel.playLocalSound(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                        Block.stateById(data).m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0F, 0.8F);
            }

            @Override
            public void particles(ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
                RandomSource random = clientLevel.f_46441_;
                if (count == 0) {
                    clientLevel.m_7106_(particle, x, y, z, xDist * speed, yDist * speed, zDist * speed);
                    return;
                }
                for (int i = 0; i < count; i++) {
                    clientLevel.m_7106_(particle, x + gaussian(random) * xDist, y + gaussian(random) * yDist, z + gaussian(random) * zDist,
                            gaussian(random) * speed, gaussian(random) * speed, gaussian(random) * speed);
                }
            }
        });
    }

    /** A normally distributed value (mean 0, deviation 1), as a particle burst spreads. */
    private static double gaussian(RandomSource random) {
        double u = Math.max(random.m_188500_(), 1.0E-9D);
        return Math.sqrt(-2.0D * Math.log(u)) * Math.cos(2.0D * Math.PI * random.m_188500_());
    }

    /** The client copy of a server entity (the local player for the server player); null if none. */
    static Entity copyOf(Entity serverEntity) {
        return COPIES.get(serverEntity.m_19879_());
    }

    static ClientLevel level() {
        return clientLevel;
    }

    static LocalPlayer player() {
        return localPlayer;
    }

    private static void copy(Entity entity) {
        if (COPIES.containsKey(entity.m_19879_())) return;
        Entity c = entity.m_6095_().m_20615_(clientLevel);
        if (c == null) return;
        c.setId(entity.m_19879_());
        c.setUUID(entity.m_20148_());
        c.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
        c.setOldPosAndRot();
        c.getEntityData().assignValues(entity.getEntityData().getNonDefaultValues());
        c.m_20256_(entity.m_20184_());
        if (entity instanceof LivingEntity living && c instanceof LivingEntity copy) copy.f_20885_ = living.f_20885_;
        COPIES.put(entity.m_19879_(), c);
        clientLevel.m_7967_(c);
    }

    /** What the server changed this tick reaches the client copies: position, rotation, data, attributes, equipment (with its tags: damage too), item use. */
    private static void sync() {
        for (Entity entity : serverLevel.m_8583_()) {
            Entity c = COPIES.get(entity.m_19879_());
            if (c == null) continue;
            if (c == localPlayer) {
                // The local player is put at the server player's place on each sync; in the game
                // the client moves its own player and the server only corrects it.
                c.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
            } else {
                c.m_6453_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_(), 3, false);
            }
            var dirty = entity.getEntityData().packDirty();
            if (dirty != null && !dirty.isEmpty()) c.getEntityData().assignValues(dirty);
            c.m_20256_(entity.m_20184_());
            if (entity instanceof LivingEntity living && c instanceof LivingEntity copy) {
                copy.f_20885_ = living.f_20885_;
                copy.getAttributes().assignValues(living.getAttributes());
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    ItemStack s = living.m_6844_(slot);
                    ItemStack had = copy.m_6844_(slot);
                    if (!ItemStack.isSameItemSameTags(s, had) || s.getCount() != had.getCount()) copy.m_8061_(slot, s.m_41777_());
                }
                if (living.m_6117_() && !copy.m_6117_()) copy.m_6672_(living.m_7655_());
                if (!living.m_6117_() && copy.m_6117_()) copy.m_5810_();
            }
        }
        syncCurios();
        mc.bossOverlay.update(serverPlayer.getBossEvents());
    }

    /** The player's worn curios reach the local player (as Curios' sync packets do). */
    private static void syncCurios() {
        ICuriosItemHandler worn = CuriosApi.getCuriosInventory(serverPlayer).orElse(null);
        ICuriosItemHandler shown = CuriosApi.getCuriosInventory(localPlayer).orElse(null);
        worn.getCurios().forEach((slot, stacks) -> {
            List<ItemStack> had = shown.getCurios().get(slot);
            for (int i = 0; i < stacks.size(); i++) {
                ItemStack s = stacks.get(i);
                if (!ItemStack.m_41656_(s, had.get(i)) || s.getCount() != had.get(i).getCount()) shown.setEquippedCurio(slot, i, s.m_41777_());
            }
        });
    }

    /** One client tick: server state and messages arrive, then the client ticks. */
    static void tick() {
        sync();
        Wire.deliverToClient();
        mc.tick();
    }

    static void frame(float partialTick) {
        mc.render(partialTick);
    }

    /** A left click on the client: the attack strength starts recharging and the main hand swings. */
    static void swing() {
        localPlayer.resetAttackStrengthTicker();
        localPlayer.m_21011_(InteractionHand.MAIN_HAND, false);
    }

    /**
     * A right click with the held item: as in the game, the client runs the item's use too, before the server does,
     * on what it holds now (the hand just given reaches it first), unless the item cools down; a stack handed back
     * replaces the held one.
     */
    static void useItem() {
        sync();
        ItemStack stack = localPlayer.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_() || localPlayer.m_36335_().isOnCooldown(stack.m_41720_())) return;
        ItemStack result = stack.use(clientLevel, localPlayer, InteractionHand.MAIN_HAND).getObject();
        if (result != stack) localPlayer.setItemInHand(InteractionHand.MAIN_HAND, result);
    }

    static void leave() {
        mc.clearLevel();
    }
}
