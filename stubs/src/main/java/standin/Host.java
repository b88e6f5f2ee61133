// Stand-in for the game's integrated server and client session (the host's part).
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.ForgeBiomeModifiers;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

/**
 * The running game: a server level with flat ground and one ServerPlayer, and the client mirroring
 * it. {@link #tick(int)} runs server ticks, each followed by a client tick and a frame. The static
 * calls act as the player's input does. Notable events are logged as lines (and printed when
 * printing is on).
 */
public final class Host {
    private static ModLoader.Loaded loaded;
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer player;
    private static final List<String> LOG = new ArrayList<>();
    private static Consumer<String> out = line -> { };
    private static final Map<BossEvent, String> BOSS_BARS = new LinkedHashMap<>();
    private static List<ForgeBiomeModifiers.AddSpawnsBiomeModifier> biomeModifiers;

    private Host() {
    }

    /** Loads the mod and builds the world, once per JVM; configs come from configDir. */
    public static synchronized void start(Path configDir) {
        if (loaded != null) return;
        loaded = ModLoader.load(configDir, Host::log);
        ClientHost.registerClient(loaded, Host::log);
        buildWorld();
        Advancements.start(loaded.modIds, player);
    }

    /** Lines get printed from now on (they are always kept in {@link #log()}). */
    public static void printTo(Consumer<String> printer) {
        out = printer;
        LOG.forEach(printer);
    }

    public static ModLoader.Loaded loaded() {
        return loaded;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static ServerLevel level() {
        return level;
    }

    public static ServerPlayer player() {
        return player;
    }

    public static List<String> log() {
        return List.copyOf(LOG);
    }

    static void log(String line) {
        LOG.add(line);
        out.accept(line);
    }

    private static void buildWorld() {
        DataPack.loadTrimMaterials();
        biomeModifiers = DataPack.biomeModifiers();
        server = new MinecraftServer();
        level = new ServerLevel(server, Level.f_46428_, 0L);
        level.addListener(new Level.Listener() {
            @Override
            public void entityAdded(Entity entity) {
                log("entity added " + name(entity) + " at " + pos(entity));
            }

            @Override
            public void entityRemoved(Entity entity) {
                log("entity removed " + name(entity) + " (" + entity.getRemovalReason() + ")");
            }

            @Override
            public void sound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
                log(String.format("sound %s %s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound.getLocation(), source, x, y, z, volume, pitch));
            }
        });
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, e -> log(String.format(
                "damage %s took %.2f from %s%s", name(e.getEntity()), e.getAmount(), e.getSource().type().msgId(),
                e.getSource().m_7639_() == null ? "" : " by " + name(e.getSource().m_7639_()))));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingDeathEvent.class, e -> log(
                "death " + name(e.getEntity()) + " (" + e.getSource().type().msgId() + ")"));
        Wire.onSend(f -> log("packet " + (f.direction() == NetworkDirection.PLAY_TO_SERVER ? "C2S " : "S2C ")
                + f.channel().getName() + " " + f.type() + " " + f.bytes().length + " bytes"));

        player = new ServerPlayer(server, level, "Dev");
        player.m_7678_(0.5D, 0.0D, 0.5D, 0.0F, 0.0F);
        NetworkRegistry.channels().forEach((name, channel) -> {
            // Client and server share one channel object here, so a channel only has to accept its
            // own version, not a remote side's.
            if (!channel.acceptsVersion(channel.protocolVersion())) {
                throw new IllegalStateException("Channel " + name + " refuses its own version " + channel.protocolVersion());
            }
        });
        Wire.connect(player);
        level.m_7967_(player);
        ClientHost.join(level, player);
        setBiome(new ResourceLocation("plains"));
    }

    /** Re-reads every loaded config file (after a test or a user edited it). */
    public static void reloadConfigs() {
        loaded.contexts.values().forEach(c -> c.configs().forEach(ModConfig::reload));
    }

    // ---- time ----

    /** Runs n game ticks: the server, then the client, then a frame. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            serverTick();
            ClientHost.tick();
            ClientHost.frame(1.0F);
        }
    }

    /** One server tick: messages from the client, LevelTickEvent around the level's tick, boss bars. */
    public static void serverTick() {
        Wire.deliverToServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
        server.tickServer(() -> true);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        reportBossBars();
    }

    /** Stops the server: the client leaves, ServerStoppedEvent is posted. */
    public static void stop() {
        // Only ServerStoppedEvent is posted. A real server posts ServerStoppingEvent before it and
        // saves the world, and neither happens here.
        ClientHost.leave();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
    }

    private static void reportBossBars() {
        List<BossEvent> seen = new ArrayList<>(player.getBossEvents());
        for (BossEvent bar : seen) {
            String state = String.format("%s %.0f%%", bar.m_18861_().getString(), bar.m_142717_() * 100.0F);
            String before = BOSS_BARS.put(bar, state);
            if (before == null) log("boss bar shown " + state);
            else if (!before.equals(state)) log("boss bar " + state);
        }
        BOSS_BARS.keySet().removeIf(bar -> {
            if (seen.contains(bar)) return false;
            log("boss bar hidden " + bar.m_18861_().getString());
            return true;
        });
    }

    // ---- world ----

    /** Gives the level the biome with that id as the world's data makes it: the biome modifiers applied. */
    public static void setBiome(ResourceLocation id) {
        Biome biome = new Biome(id);
        biomeModifiers.forEach(modifier -> modifier.modify(biome));
        level.setBiome(biome);
        List<?> monsters = biome.getMobSettings().getMobs(MobCategory.MONSTER);
        log("level biome " + id + ": " + (monsters.isEmpty() ? "no monster spawns" : "monsters " + monsters));
    }

    /** Lays the level's flat ground (the server's and the client's) with the block. */
    public static void setGround(BlockState state) {
        level.setGround(state);
        ClientHost.level().setGround(state);
        log("level ground " + ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
    }

    public static void place(BlockPos pos, BlockState state) {
        level.m_46597_(pos, state);
    }

    /** Spawns the type at the spot as a spawn egg would (mobs get finalizeSpawn). */
    public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        if (entity == null) throw new IllegalArgumentException("Cannot create " + ForgeRegistries.ENTITY_TYPES.getKey(type));
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(BlockPos.m_274561_(x, y, z)), MobSpawnType.SPAWN_EGG, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    // ---- the player's input ----

    /** Puts the stack in the player's main hand. */
    public static void give(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    public static void moveTo(double x, double y, double z) {
        player.m_7678_(x, y, z, player.m_146908_(), player.m_146909_());
    }

    /** Turns the player to look at the point. */
    public static void lookAt(double x, double y, double z) {
        Vec3 eye = player.m_146892_();
        double dx = x - eye.f_82479_;
        double dy = y - eye.f_82480_;
        double dz = z - eye.f_82481_;
        double flat = Math.sqrt(dx * dx + dz * dz);
        player.m_146922_((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D));
        player.m_146926_((float) -Math.toDegrees(Math.atan2(dy, flat)));
    }

    /** Right click: on the block looked at (within reach) if that takes it, else the item in hand. */
    public static InteractionResult use() {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        HitResult hit = player.m_19907_(4.5D, 1.0F, false);
        if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK) {
            InteractionResult r = player.gameMode.useItemOn(level, stack, InteractionHand.MAIN_HAND, blockHit);
            if (r.m_19077_()) return r;
        }
        ClientHost.useItem();
        return player.gameMode.useItem(level, stack, InteractionHand.MAIN_HAND);
    }

    /** Right click on a face of a block. */
    public static InteractionResult useOn(BlockPos pos, Direction face) {
        // Unlike use(), there is no fallback to using the item in hand when the block does not
        // take the click, as the game's right click has.
        Vec3 at = Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5D, face.m_122430_() * 0.5D, face.m_122431_() * 0.5D);
        lookAt(at.f_82479_, at.f_82480_, at.f_82481_);
        return player.gameMode.useItemOn(level, player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND,
                new BlockHitResult(at, face, pos, false));
    }

    /** Keeps the use button held for n ticks (the item in use ticks). */
    public static void hold(int ticks) {
        tick(ticks);
    }

    /** Lets go of the use button. */
    public static void release() {
        player.releaseUsingItem();
    }

    /** Left click in the air: both the client's and the server's player swing the main hand. */
    public static void swing() {
        ClientHost.swing();
        player.m_21011_(InteractionHand.MAIN_HAND, true);
    }

    /** Left click on an entity: swing and attack it. */
    public static void attack(Entity target) {
        swing();
        player.attack(target);
    }

    /** Right click on an entity. */
    public static InteractionResult interact(Entity target) {
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /**
     * Wears the stack in the player's curio slot (slot type id, e.g. "belt"), as the Curios screen
     * does; false (nothing worn) when the stack does not fit that slot.
     */
    public static boolean equipCurio(String slot, ItemStack stack) {
        // This always uses slot index 0 of the type. In Curios a type can hold several slots, and
        // the screen fills the one clicked.
        SlotContext context = new SlotContext(slot, player, 0, false, true);
        if (!CuriosApi.isStackValid(context, stack)) return false;
        CuriosApi.getCuriosInventory(player).map(inv -> {
            inv.setEquippedCurio(slot, 0, stack);
            return true;
        });
        log("curio " + slot + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        return true;
    }

    // ---- log helpers ----

    static String name(Entity e) {
        if (e == null) return "nothing";
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
        return (id == null ? e.getClass().getSimpleName() : id.toString()) + "#" + e.m_19879_();
    }

    static String pos(Entity e) {
        return String.format("%.2f %.2f %.2f", e.m_20185_(), e.m_20186_(), e.m_20189_());
    }
}
