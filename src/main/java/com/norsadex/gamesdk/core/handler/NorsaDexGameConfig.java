package com.norsadex.gamesdk.core.handler;

/**
 * Deserialized from the tb_game_config.json asset.
 */
public class NorsaDexGameConfig {
    public boolean landscape;

    public boolean isLandscape() {
        return landscape;
    }
}
