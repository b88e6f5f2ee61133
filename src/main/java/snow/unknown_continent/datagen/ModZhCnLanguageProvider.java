/*
 * Supplies the Simplified Chinese text for the mod's generated language data. Each override
 * returns the display string, or array of strings, that the ModLanguageProvider superclass
 * declares, one method per translatable thing. The constructor passes the locale code "zh_cn"
 * upward. Every other member is a stateless getter, so calls may come in any order and may repeat.
 * Array-returning methods carry no keys of their own, so position alone ties each string to its
 * target. Several strings hold Java format placeholders (%s, %1$s, %%) that are filled in at
 * display time.
 */
package snow.unknown_continent.datagen;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.PackOutput;

/**
 * 简体中文（zh_cn）语言文件生成器
 */
public class ModZhCnLanguageProvider extends ModLanguageProvider {

    /**
     * Fixes the locale to "zh_cn". The PackOutput is only forwarded, so the superclass decides
     * where the generated file lands.
     */
    public ModZhCnLanguageProvider(PackOutput output) {
        super(output, "zh_cn");
    }

    @Override
    protected String creativeTabMain() {
        return "未知大陆";
    }

    /**
     * Nineteen subtitle strings in a fixed sequence. Nothing here ties a string to its sound
     * except its index, so inserting, removing or reordering one entry shifts every later entry
     * onto the wrong sound. Pairs with the same root, such as 强敌 and 强敌（唱片）, differ only by the
     * （唱片） suffix that marks the disc version.
     */
    @Override
    protected String[] subtitles() {
        return new String[]{
            "虚空劫持者：魔法",
            "白色激光",
            "喷泉：出现",
            "虚空劫持者：噬咬",
            "虚空劫持者：挥动",
            "虚空炸弹：爆炸",
            "虚空回响",
            "失色之瓶：使用",
            "失色炸弹：爆炸",
            "入侵：命中",
            "激光：发射",
            "入侵：召唤生物",
            "强敌",
            "强敌（唱片）",
            "战利品袋：开启",
            "虚空回响（唱片）",
            "入侵：受伤",
            "入侵：死亡",
            "咆哮"
        };
    }

    /**
     * The single %s takes one argument, so passing 虚空劫持者 renders as 虚空劫持者 已苏醒！, with the space
     * kept before the verb.
     */
    @Override
    protected String[] anotherBossSpawnTooltip() {
        return new String[]{
            "%s 已苏醒！"
        };
    }

    /**
     * %1$s binds the slot explicitly to the first format argument, so the name stays correct even
     * if a translation reorders words. With the argument 玩家, the first line reads 玩家被箭射死了.
     */
    @Override
    protected String[] deathMessages() {
        return new String[]{
            "%1$s被箭射死了",
            "%1$s被光球打死了",
        };
    }

    @Override
    protected String entityVoidfolk() {
        return "虚空之民";
    }

    @Override
    protected String entityVoidSpawn() {
        return "虚空胚胎";
    }

    @Override
    protected String entityVoidFountain() {
        return "虚空喷泉";
    }

    @Override
    protected String entityVoidHijacker() {
        return "虚空劫持者";
    }

    @Override
    protected String entityVoidBrute() {
        return "虚空暴徒";
    }

    @Override
    protected String entityVoidWizard() {
        return "虚空巫师";
    }

    @Override
    protected String itemVoidHijackerSpawnEgg() {
        return "虚空劫持者刷怪蛋";
    }

    @Override
    protected String itemVoidfolkSpawnEgg() {
        return "虚空之民刷怪蛋";
    }

    @Override
    protected String itemVoidBruteSpawnEgg() {
        return "虚空暴徒刷怪蛋";
    }

    @Override
    protected String itemVoidWizardSpawnEgg() {
        return "虚空巫师刷怪蛋";
    }

    @Override
    protected String entityFailedSpawn() {
        return "失败之卵";
    }

    @Override
    protected String itemFailedSpawnSpawnEgg() {
        return "失败之卵刷怪蛋";
    }

    @Override
    protected String entityVoidStoneGolem() {
        return "虚空石傀儡";
    }

    @Override
    protected String itemVoidStoneGolemSpawnEgg() {
        return "虚空石傀儡刷怪蛋";
    }

    /**
     * Twenty names in groups of four: base block, stairs, slab, wall. The groups cover the plain
     * stone, the bricks, the shining bricks and the large bricks. They are followed by the pillar,
     * cracked bricks, chiseled bricks and lamp. Since position is the only link, a new variant
     * must keep this layout rather than simply be appended.
     */
    @Override
    protected String[] blockNames() {
        return new String[]{
            "虚空石",
            "虚空石楼梯",
            "虚空石台阶",
            "虚空石墙",
            "虚空石砖",
            "虚空石砖楼梯",
            "虚空石砖台阶",
            "虚空石砖墙",
            "闪光虚空石砖",
            "闪光虚空石砖楼梯",
            "闪光虚空石砖台阶",
            "闪光虚空石砖墙",
            "大虚空石砖",
            "大虚空石砖楼梯",
            "大虚空石砖台阶",
            "大虚空石砖墙",
            "虚空石柱",
            "裂纹虚空石砖",
            "雕纹虚空石砖",
            "虚空石灯"
        };
    }

    @Override
    protected String itemVoidSpawnSpawnEgg() {
        return "虚空胚胎刷怪蛋";
    }

    @Override
    protected String itemVoidSword() {
        return "虚空剑";
    }

    @Override
    protected String itemVoidSpear() {
        return "虚空长枪";
    }

    @Override
    protected String itemVoidGreatsword() {
        return "虚空大剑";
    }

    @Override
    protected String itemVoidScythe() {
        return "虚空镰刀";
    }

    @Override
    protected String itemVoidRitualDagger() {
        return "虚空仪式匕";
    }

    @Override
    protected String itemVoidBlastCrossbow() {
        return "虚空爆破弩";
    }

    @Override
    protected String itemBlackSpotlight() {
        return "黑色追光";
    }

    @Override
    protected String itemNihilEye() {
        return "虚无之眼";
    }

    @Override
    protected String storyFailedSpawn() {
        return "失败之卵";
    }

    @Override
    protected String storyVoidStoneGolem() {
        return "虚空石傀儡";
    }

    @Override
    protected String storyVoidHijacker() {
        return "虚空劫持者";
    }

    /**
     * Two lines in reading order, the second continuing the first. All three story arrays share
     * this two-line shape, and each pairs with a one-line title from storyFailedSpawn,
     * storyVoidStoneGolem or storyVoidHijacker.
     */
    @Override
    protected String[] storyFailedSpawnLines() {
        return new String[]{
            "虚空之民们妄图自己创造生命，这可悲之物就是结果。",
            "让它回归虚空吧。"
        };
    }

    @Override
    protected String[] storyVoidStoneGolemLines() {
        return new String[]{
            "用虚空作为能量驱动的傀儡，",
            "像任何战斗用的傀儡一样，十分笨重，并不难对付。"
        };
    }

    @Override
    protected String[] storyVoidHijackerLines() {
        return new String[]{
            "被注入庞大能量的虚空胚胎，成长为了如此可怖的敌人。",
            "你很幸运，它还不擅长控制自己的力量。"
        };
    }

    /**
     * These are credit strings and are kept in their Latin spelling rather than translated. Index
     * 0 belongs to the Echoing Void disc and index 1 to the Powerful Buster disc.
     */
    @Override
    protected String[] anotherTooltip() {
        return new String[]{
            "Noctis - Echoing Void",
            "Noctis - Powerful Buster"
        };
    }

    @Override
    protected String itemMusicDiscEchoingVoid() {
        // Both discs return the same generic name. The two tracks are told apart only by the
        // matching entries in anotherTooltip.
        return "音乐唱片";
    }

    @Override
    protected String itemMusicDiscPowerfulBuster() {
        return "音乐唱片";
    }

    /**
     * The leading §2 is Minecraft's dark green formatting code, so the name renders in that
     * colour. fadedBait uses the same prefix, while the other names here carry none.
     */
    @Override
    protected String embryoContainer() {
        return "§2胚胎培养皿";
    }

    @Override
    protected String fadedBait() {
        return "§2失色诱饵";
    }

    @Override
    protected String voidDaggerPouch() {
        return "虚空刀袋";
    }

    @Override
    protected String failedTail() {
        return "失败之尾";
    }

    @Override
    protected String hellTail() {
        return "地狱尖尾";
    }

    /**
     * %s takes the numeric bonus and %% yields a literal percent sign. An argument of 20 gives
     * 增加20%对虚空生物的伤害. tooltipHellTail reuses the identical template, so the two tails read alike
     * apart from their number.
     */
    @Override
    protected String tooltipFailedTail() {
        return "增加%s%%对虚空生物的伤害";
    }

    @Override
    protected String tooltipHellTail() {
        return "增加%s%%对虚空生物的伤害";
    }

    /**
     * Unlike the damage tooltips this has no %%, since the argument counts health points rather
     * than a percentage. An argument of 4 renders as 击杀非虚空生物时回复4点生命.
     */
    @Override
    protected String tooltipHellTail2() {
        return "击杀非虚空生物时回复%s点生命";
    }

    @Override
    protected String blockVoidAltar() {
        return "虚空祭坛";
    }

    @Override
    protected String blockVoidHijackerTrophy() {
        return "虚空劫持者奖杯";
    }

    @Override
    protected String effectFadedOmen() {
        return "失色之兆";
    }

    /**
     * %s receives the number of entities affected, and grayscaleOff is the matching message for
     * the reverse. An argument of 3 gives 已将 3 个实体变为纯灰度, then later 已恢复 3 个实体的颜色.
     */
    @Override
    protected String grayscaleOn() {
        return "已将 %s 个实体变为纯灰度";
    }

    @Override
    protected String grayscaleOff() {
        return "已恢复 %s 个实体的颜色";
    }

    @Override
    protected String itemFadedBottle() {
        return "失色之瓶";
    }

    @Override
    protected String entityInvasion() {
        return "入侵";
    }

    @Override
    protected String itemInvasionSpawnEgg() {
        return "入侵刷怪蛋";
    }

    @Override
    protected String entityVoidBomb() {
        return "虚空炸弹";
    }

    @Override
    protected String entityLightPillar() {
        return "虚空激光";
    }

    @Override
    protected String entityVoidBeam() {
        return "光柱";
    }

    @Override
    protected String entityInvasionBullet() {
        return "失色弹";
    }

    @Override
    protected String entityVoidSpear() {
        return "虚空长枪";
    }

    @Override
    protected String itemFriendlyGolemEgg() {
        return "友善虚空石傀儡刷怪蛋";
    }

    @Override
    protected String itemLootBag() {
        return "战利品袋";
    }

    @Override
    protected String itemViscidVoid() {
        return "粘滞虚空";
    }

    @Override
    protected String itemInvasionStory() {
        return "入侵";
    }

    @Override
    protected String invasionStoryLine1() {
        return "在你出现之前，失色生物已经渗透了每个维度——";
    }

    @Override
    protected String invasionStoryLine2() {
        return "看起来，这一只相当难缠。";
    }

    @Override
    protected String itemInvasionLootBag() {
        return "战利品袋";
    }

    @Override
    protected String tooltipInvasionLootBag() {
        return "入侵";
    }

    /**
     * Returns the same text as the fifteenth entry of subtitles. The two strings stay identical
     * only if both are edited together.
     */
    @Override
    protected String subtitleLootBagOpen() {
        return "战利品袋：开启";
    }

    @Override
    protected String itemFadedEssence() {
        return "失色精魂";
    }

    @Override
    protected String trimMaterialFadedEssence() {
        return "失色精魂";
    }

    @Override
    protected String trimMaterialVoidShard() {
        return "虚空碎片";
    }

    @Override
    protected String trimMaterialViscidVoid() {
        return "粘滞虚空";
    }

    @Override
    protected String itemVoidShard() {
        return "虚空碎片";
    }

    @Override
    protected String itemVoidTear() {
        return "虚空之泪";
    }

    @Override
    protected String itemVoidSoul() {
        return "虚空魂魄";
    }

    @Override
    protected String itemVoidMantle() {
        return "虚空斗篷";
    }

    @Override
    protected String tooltipVoidMantleCurio() {
        return "装备在饰品栏时，不提供护甲值";
    }

    @Override
    protected String tooltipVoidMantle() {
        return "减免50%来自虚空生物的伤害";
    }

    @Override
    protected String tooltipEmbryoContainer() {
        return "在虚空祭坛召唤虚空劫持者";
    }

    @Override
    protected String tooltipFadedBait() {
        return "召唤入侵";
    }

    /**
     * %s is the percentage increase for void bombs, again followed by %% for the literal sign.
     * tooltipVoidDaggerPouch2 adds a second line with no arguments.
     */
    @Override
    protected String tooltipVoidDaggerPouch() {
        return "提升%s%%虚空炸弹的伤害";
    }

    @Override
    protected String tooltipVoidDaggerPouch2() {
        return "匕首武器挥动时发射虚空匕首";
    }

    @Override
    protected String tooltipVoidSpear() {
        return "命中时造成爆炸";
    }

    @Override
    protected String tooltipVoidScythe() {
        return "挥动时发射虚空炸弹";
    }

    @Override
    protected String tooltipVoidRitualDagger() {
        return "刺向大地开辟喷泉";
    }

    @Override
    protected String tooltipVoidBlastCrossbow() {
        return "不需要弹药";
    }

    @Override
    protected String tooltipVoidBlastCrossbow2() {
        return "发射追踪虚空炸弹";
    }

    @Override
    protected String tooltipBlackSpotlight() {
        return "不需要弹药";
    }

    @Override
    protected String tooltipBlackSpotlight2() {
        return "发射三连发虚空激光";
    }

    @Override
    protected String blockVoidStoneGolemHead() {
        return "虚空石傀儡头颅";
    }

    @Override
    protected String entityFriendlyVoidStoneGolem() {
        return "友善虚空石傀儡";
    }

    /**
     * The three mode labels share the 状态： prefix and differ only in the mode word: 停留, 闲逛 or 跟随.
     */
    @Override
    protected String friendlyGolemModeStay() {
        return "状态：停留";
    }

    @Override
    protected String friendlyGolemModeWander() {
        return "状态：闲逛";
    }

    @Override
    protected String friendlyGolemModeFollow() {
        return "状态：跟随";
    }

    /**
     * Builds a new map on every call, so callers never share one instance. Keys take the form
     * <advancement>.title and <advancement>.description, ten advancements in all.
     */
    @Override
    protected Map<String, String> advancementTranslations() {
        // LinkedHashMap keeps insertion order, so iteration follows the order written below. A
        // repeated key would replace the earlier value without any error.
        Map<String, String> m = new LinkedHashMap<>();

        m.put("root.title", "未知大陆");
        m.put("root.description", "窥见这片大地的史诗……");

        m.put("fleeting_structures.title", "须臾建筑群");
        m.put("fleeting_structures.description", "进入一个须臾建筑群");

        m.put("molten_creation.title", "熔化造物");
        m.put("molten_creation.description", "杀死一只失败之卵");

        m.put("void_technology.title", "虚空技术");
        m.put("void_technology.description", "摧毁一个虚空石傀儡");

        m.put("otherworld_general.title", "异界神将");
        m.put("otherworld_general.description", "搭建并召唤友善虚空石傀儡");

        m.put("child_who_never_wept.title", "不啼哭的婴孩");
        m.put("child_who_never_wept.description", "杀死一个虚空劫持者");

        m.put("challenge_void_hijacker.title", "挑战：虚空劫持者");
        m.put("challenge_void_hijacker.description", "杀死一个失色虚空劫持者");

        m.put("one_with_nowhere_to_go.title", "无处可归之人");
        m.put("one_with_nowhere_to_go.description", "杀死一个入侵");

        m.put("faded_revelation.title", "失色昭示");
        m.put("faded_revelation.description", "饮用失色之瓶。去挑战更强的boss吧");

        m.put("faded.title", "失色");
        m.put("faded.description", "对着自己的宠物使用失色精魂，以将其变成黑白色");

        // The caller receives the map itself, still mutable. Its twenty entries are exactly the
        // ten title and description pairs above.
        return m;
    }

}
