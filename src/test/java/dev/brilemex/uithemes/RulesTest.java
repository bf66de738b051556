/*
 * Checks the rules behind painting without a running game: building a Ramp and reading colours
 * from it, Recolour.pixel on neutral, coloured and clear pixels, the widget ramp and translucent
 * alpha, which texture paths Targets wants, theme lookup by id, and TextLift on text colours. Each
 * test compares exact packed colour ints, so a change to a stop value or to rounding shows up as a
 * hex mismatch.
 */
package dev.brilemex.uithemes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

/** The rules that painting rests on, and the text lift (job 11). */
class RulesTest {
    @Test
    void rampNeedsTwoWholeStopsAndInterpolatesBetweenThem() {
        // Stops come in fours (level, red, green, blue), as the step ramp below shows. Both calls
        // must be rejected: one whole stop alone, and seven floats (one stop plus a partial one).
        assertThrows(IllegalArgumentException.class, () -> Ramp.of(0f, 1f, 2f, 3f));
        assertThrows(IllegalArgumentException.class, () -> Ramp.of(0f, 1f, 2f, 3f, 1f, 4f, 5f));
        Ramp dark = Themes.DARK.ramp();
        // Level 0 gives the first stop's colour exactly, packed as 0xRRGGBB with no alpha byte.
        assertEquals(0x0C0E13, dark.at(0f));
        // Halfway between 0.36 (32,38,49) and 0.55 (46,54,68).
        assertEquals(0x272E3B, dark.at(0.455f));
        // Level 1 gives the last stop.
        assertEquals(0x96A2BA, dark.at(1f));
        assertEquals(0x96A2BA, dark.at(1.5f), "brighter than the last stop is clamped to it");
        // Two stops share level 0.5, which makes a hard step from grey 10 to grey 200; exactly at
        // 0.5 the earlier stop must be chosen.
        Ramp step = Ramp.of(0f, 0f, 0f, 0f, 0.5f, 10f, 10f, 10f, 0.5f, 200f, 200f, 200f, 1f, 255f, 255f, 255f);
        assertEquals(0x0A0A0A, step.at(0.5f), "equal levels: the lower colour wins");
    }

    @Test
    void recolourMapsNeutralPixelsOnly() {
        Theme dark = Themes.DARK;
        // The expected level is the same luma the code is checked against: 0.299*200 + 0.587*180 +
        // 0.114*170 = 59.8 + 105.66 + 19.38 = 184.84, and 184.84/255 ≈ 0.725. C8B4AA is
        // (200,180,170), so (200-170)/200 gives the 0.15.
        assertEquals(0xFF000000 | dark.ramp().at((0.299f * 200 + 0.587f * 180 + 0.114f * 170) / 255f),
                Recolour.pixel(0xFFC8B4AA, dark, false, false), "saturation 0.15 counts as neutral");
        // C86464 is (200,100,100), so (200-100)/200 = 0.5, well past neutral; the pixel comes back
        // unchanged.
        assertEquals(0xFFC86464, Recolour.pixel(0xFFC86464, dark, false, false), "coloured");
        // A pixel with alpha 0 keeps its colour bits as well.
        assertEquals(0x00808080, Recolour.pixel(0x00808080, dark, false, false), "fully clear");
        // Half-alpha grey 128 maps to the ramp at 128/255, and the 0x80 alpha byte is carried over
        // because DARK is not translucent.
        assertEquals(0x80000000 | dark.ramp().at(128 / 255f), Recolour.pixel(0x80808080, dark, false, false),
                "an opaque theme keeps the pixel's alpha");
        // With the ghost flag set, the pixel's own brightness is ignored: dark 0x20, about 0.125,
        // is painted at level 0.86 instead.
        assertEquals(0xFF000000 | dark.ramp().at(0.86f), Recolour.pixel(0xFF202020, dark, true, false),
                "a ghost icon takes the theme's ghost level");
    }

    @Test
    void widgetRampAndTranslucency() {
        // Flat ramps make the chosen ramp visible, because every level gives black from the first
        // and white from the second.
        Ramp black = Ramp.of(0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f);
        Ramp white = Ramp.of(0f, 255f, 255f, 255f, 1f, 255f, 255f, 255f);
        // The seven-argument form adds a widget ramp after the base ramp. The plain theme below
        // passes the same other arguments without one.
        Theme split = new Theme("split", black, white, 1f, 1f, true, 0.5f);
        // The last argument of pixel selects the widget ramp: mid grey becomes white with it and
        // black without it.
        assertEquals(0xFFFFFFFF, Recolour.pixel(0xFF808080, split, false, true));
        assertEquals(0xFF000000, Recolour.pixel(0xFF808080, split, false, false));
        assertEquals(0xFF000000, Recolour.pixel(0xFF808080, new Theme("plain", black, 1f, 1f, true, 0.5f), false, true),
                "no widget ramp: the base");

        Theme transparent = Themes.TRANSPARENT;
        assertTrue(transparent.translucent());
        assertFalse(Themes.DARK.translucent());
        // 0.59 is (0.92 + 0.26) / 2. That fits a straight line from alpha 0.92 at level 0 (black)
        // to 0.26 at level 1 (white), so brighter output is more see-through.
        assertEquals(0.59f, transparent.alphaAt(0.5f), 1e-6f);
        // The alpha is read with >>> so the top byte stays unsigned. 255*0.26 = 66.3 rounds to 66,
        // and 255*0.92 = 234.6 rounds to 235.
        assertEquals(Math.round(255 * 0.26f), Recolour.pixel(0xFFFFFFFF, transparent, false, false) >>> 24);
        assertEquals(Math.round(255 * 0.92f), Recolour.pixel(0xFF000000, transparent, false, false) >>> 24);
    }

    @Test
    void targetsWanted() {
        // Minecraft paths must match a listed prefix or single file. Another namespace passes
        // under textures/gui, but not under its hud folder or other texture folders, as the cases
        // below show.
        assertTrue(Targets.wanted("minecraft", "textures/gui/sprites/widget/button.png"), "a prefix");
        assertTrue(Targets.wanted("minecraft", "textures/gui/book.png"), "a single file");
        assertFalse(Targets.wanted("minecraft", "textures/gui/title/minecraft.png"), "other vanilla GUI");
        assertFalse(Targets.wanted("minecraft", "textures/gui/container/cartography_table/map.png"),
                "skips win over the includes");
        // Only names ending in .png count, so the .mcmeta file beside a wanted texture is skipped.
        assertFalse(Targets.wanted("minecraft", "textures/gui/container/inventory.png.mcmeta"), ".png only");
        assertTrue(Targets.wanted("othermod", "textures/gui/panel.png"), "another namespace's GUI");
        assertFalse(Targets.wanted("othermod", "textures/gui/hud/bar.png"));
        assertFalse(Targets.wanted("othermod", "textures/item/panel.png"));
    }

    @Test
    void themesById() {
        // Lookup is by exact, case-sensitive id. off is not a theme id and gives empty, the same
        // as an unknown id.
        assertEquals(Optional.of(Themes.SOFT), Themes.byId("soft"));
        assertEquals(Optional.empty(), Themes.byId("Soft"));
        assertEquals(Optional.empty(), Themes.byId("off"));
    }

    @Test
    void textLiftRaisesOnlyDimNeutralText() {
        // 0x666666 is neutral and dim, so it is raised to BABEC6 while its 0xCC alpha is kept.
        assertEquals(0xCCBABEC6, TextLift.apply(0xCC666666));
        assertEquals(0xFF993333, TextLift.apply(0xFF993333), "coloured");
        // A very dark grey stays as it is, so the lift has a lower bound as well as an upper one.
        assertEquals(0xFF202020, TextLift.apply(0xFF202020), "very dark");
        assertEquals(0xFFAAAAAA, TextLift.apply(0xFFAAAAAA), "already bright");
    }
}
