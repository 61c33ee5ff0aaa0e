/*
 * Holds the namespaced entity IDs of two mob packs, grouped by tier, and reports whether each
 * pack's namespace appears in the Forge entity registry. The spawner reads the pools and the
 * availability flags, and the buff code uses Tier to decide elite bonuses. The pools come from
 * List.of and cannot be changed at runtime. Each availability answer is computed on the first call
 * and then reused, so whatever that first call sees is kept for the rest of the process.
 */
package melvatro.compat;

import java.util.List;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Third-party mob pools from Zombie Extreme and Undead Revamp 2.
 */
public class ThirdPartyMobRegistry {

    /**
     * Compared with each registry key's namespace by the availability checks. Every ID in a pool
     * below starts with the matching prefix.
     */
    public static final String ZE_NS = "zombie_extreme";
    public static final String UR_NS = "undead_revamp2";

    /**
     * COMMON and MEDIUM only pick pools in the spawner; HARD also triggers the elite buffs.
     */
    public enum Tier { COMMON, MEDIUM, HARD }

    // ── Zombie Extreme — 15 COMMON + 4 MEDIUM + 7 HARD = 26 IDs ────

    public static final List<String> ZE_TIER_COMMON = List.of(
            "zombie_extreme:assasin_black_ops",
            "zombie_extreme:boomer",
            "zombie_extreme:clicker",
            "zombie_extreme:crawler",
            "zombie_extreme:devestated",
            "zombie_extreme:divided",
            "zombie_extreme:faceless",
            "zombie_extreme:goon",
            "zombie_extreme:infected",
            "zombie_extreme:infected_hazmat",
            "zombie_extreme:infected_police",
            "zombie_extreme:military",
            "zombie_extreme:parasite",
            "zombie_extreme:revived",
            "zombie_extreme:runner"
    );

    /**
     * There is no UR counterpart, which is why MEDIUM requests fall back to the UR common pool.
     */
    public static final List<String> ZE_TIER_MEDIUM = List.of(
            "zombie_extreme:chainsaw",
            "zombie_extreme:infected_military",
            "zombie_extreme:inflated",
            "zombie_extreme:night_hunter"
    );

    /**
     * When both packs are present, each ZE hard ID is picked with probability 0.5/7, about 7%.
     */
    public static final List<String> ZE_TIER_HARD = List.of(
            "zombie_extreme:demolisher",
            "zombie_extreme:explosive_infected",
            "zombie_extreme:fetus",
            "zombie_extreme:infected_juggernaut",
            "zombie_extreme:ram",
            "zombie_extreme:rat_king",
            "zombie_extreme:zero_patient"
    );

    // ── Undead Revamp 2 — 14 COMMON + 21 HARD = 35 IDs ────────────

    public static final List<String> UR_TIER_COMMON = List.of(
            "undead_revamp2:axestrom",
            "undead_revamp2:bigsucker",
            "undead_revamp2:clogger",
            "undead_revamp2:deadclogger",
            "undead_revamp2:flame",
            "undead_revamp2:lechery",
            "undead_revamp2:slaveman",
            "undead_revamp2:smokesmitter",
            "undead_revamp2:sucker",
            "undead_revamp2:thebidy",
            "undead_revamp2:thesmoker",
            "undead_revamp2:thespitter",
            "undead_revamp2:theswarmer",
            "undead_revamp2:thewolf"
    );

    /**
     * Each UR hard ID gets 0.5/21, about 2.4%, when both packs are present. So one UR hard mob is
     * a third as likely as one ZE hard mob.
     */
    public static final List<String> UR_TIER_HARD = List.of(
            "undead_revamp2:bomber",
            "undead_revamp2:coppertar",
            "undead_revamp2:crackleball",
            "undead_revamp2:neocrorines",
            "undead_revamp2:the_moonflower",
            "undead_revamp2:thebidyupside",
            "undead_revamp2:thedungeon",
            "undead_revamp2:thegliter",
            "undead_revamp2:theheavy",
            "undead_revamp2:thehorrors",
            "undead_revamp2:thehunter",
            "undead_revamp2:theimmortal",
            "undead_revamp2:thelurker",
            "undead_revamp2:theordure",
            "undead_revamp2:theposessive",
            "undead_revamp2:thepregnant",
            "undead_revamp2:therabidus",
            "undead_revamp2:therod",
            "undead_revamp2:theskeeper",
            "undead_revamp2:thesomnolence",
            "undead_revamp2:thespectre"
            // NOTE: thesmoker is COMMON (listed above) — NOT here.
    );

    // ── Cached availability ──────────────────────────────────────────────────

    private static Boolean _zeAvailable = null;
    /**
     * Boxed Boolean, with null meaning not yet computed; a computed false is cached just like
     * true.
     */
    private static Boolean _urAvailable = null;

    public static boolean isZEAvailable() {
        // Scans every registry key once. Later calls return the cached value without rescanning,
        // even if the registry changes.
        if (_zeAvailable == null)
            _zeAvailable = ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                    .anyMatch(k -> ZE_NS.equals(k.m_135827_()));
        return _zeAvailable;
    }

    public static boolean isURAvailable() {
        if (_urAvailable == null)
            _urAvailable = ForgeRegistries.ENTITY_TYPES.getKeys().stream()
                    .anyMatch(k -> UR_NS.equals(k.m_135827_()));
        return _urAvailable;
    }

    /**
     * True when at least one pack's namespace was found; the spawner still checks each pack
     * separately.
     */
    public static boolean isAvailable() {
        return isZEAvailable() || isURAvailable();
    }
}
